// Stand-in for AndroidPicker's SinglePicker (cn.qqtheme.framework, not served): one wheel of items
// with an optional fixed label beside it; submit hands the chosen item to onItemPicked().
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class SinglePicker<T> extends WheelPicker {
    protected final List<T> items = new ArrayList<>();
    protected int selectedItemIndex = 0;
    private String label = "";

    public SinglePicker(Activity activity) {
        super(activity);
    }

    public void setSelectedItem(T item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            selectedItemIndex = index;
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    protected String formatItem(T item) {
        return String.valueOf(item);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(formatItem(item));
        }
        View wheel = makeWheel(texts, selectedItemIndex, new OnWheelListener() {
            @Override
            public void onSelected(int index) {
                selectedItemIndex = index;
            }
        });
        layout.addView(wheel, new LinearLayout.LayoutParams(0, wheel.getLayoutParams().height, 1f));
        if (!TextUtils.isEmpty(label)) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(textColorFocus);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            labelView.setPadding(0, 0, dp(24), 0);
            layout.addView(labelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (selectedItemIndex >= 0 && selectedItemIndex < items.size()) {
            onItemPicked(selectedItemIndex, items.get(selectedItemIndex));
        }
    }

    protected abstract void onItemPicked(int index, T item);
}
