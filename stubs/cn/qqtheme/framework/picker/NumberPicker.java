// Stand-in for AndroidPicker's NumberPicker (cn.qqtheme.framework, not served): a single wheel of
// the numbers start..end by step; submit reports the chosen index and number.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class NumberPicker extends SinglePicker<Number> {

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    private OnNumberPickListener onNumberPickListener;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startNumber, int endNumber, int step) {
        items.clear();
        for (int i = startNumber; i <= endNumber; i += step) {
            items.add(i);
        }
        selectedItemIndex = 0;
    }

    public void setSelectedItem(int number) {
        setSelectedItem((Number) number);
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.onNumberPickListener = listener;
    }

    @Override
    protected void onItemPicked(int index, Number item) {
        if (onNumberPickListener != null) {
            onNumberPickListener.onNumberPicked(index, item);
        }
    }
}
