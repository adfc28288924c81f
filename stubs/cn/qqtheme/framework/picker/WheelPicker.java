// Stand-in for AndroidPicker's WheelPicker (cn.qqtheme.framework, not served): holds the wheel
// settings and builds the wheel as a list showing 2 * offset + 1 rows, the chosen row highlighted.
// The list does not wrap around, so setCycleDisable only records the choice.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import cn.qqtheme.framework.popup.ConfirmPopup;

public abstract class WheelPicker extends ConfirmPopup<View> {
    protected static final int ITEM_HEIGHT_DP = 40;
    protected int textColorNormal = 0xFF999999;
    protected int textColorFocus = 0xFF0288CE;
    protected boolean cycleDisable = true;
    protected boolean dividerVisible = true;
    protected int dividerColor = 0xFF83CDE6;
    protected float dividerRatio = 0f;
    protected int offset = 3;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setDividerVisible(boolean visible) {
        this.dividerVisible = visible;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    /** Share of the width the divider spans, 0 for the full width. */
    public void setDividerRatio(float ratio) {
        this.dividerRatio = ratio;
    }

    /** Rows shown above and below the chosen one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Interface for picking a row of a wheel. */
    protected interface OnWheelListener {
        void onSelected(int index);
    }

    protected ListView makeWheel(final List<String> texts, int selected, final OnWheelListener listener) {
        final int itemHeight = dp(ITEM_HEIGHT_DP);
        final ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setVerticalScrollBarEnabled(false);
        if (dividerVisible) {
            Drawable line = new ColorDrawable(dividerColor);
            if (dividerRatio > 0f && dividerRatio < 1f) {
                int inset = (int) (screenWidthPixels * (1f - dividerRatio) / 2f);
                line = new InsetDrawable(line, inset, 0, inset, 0);
            }
            list.setDivider(line);
            list.setDividerHeight(1);
        } else {
            list.setDivider(null);
            list.setDividerHeight(0);
        }
        list.setAdapter(new ArrayAdapter<String>(activity, 0, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) convertView;
                if (view == null) {
                    view = new TextView(activity);
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    view.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                }
                view.setText(getItem(position));
                view.setTextColor(list.isItemChecked(position) ? textColorFocus : textColorNormal);
                return view;
            }
        });
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * (2 * offset + 1)));
        if (selected >= 0 && selected < texts.size()) {
            list.setItemChecked(selected, true);
            list.setSelectionFromTop(selected, itemHeight * offset);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list.setItemChecked(position, true);
                ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
                list.smoothScrollToPositionFromTop(position, itemHeight * offset);
                listener.onSelected(position);
            }
        });
        return list;
    }
}
