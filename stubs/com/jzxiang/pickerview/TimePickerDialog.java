// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview, not served): a bottom dialog
// fragment with one wheel per date field (year, month, day, and hour, minute for Type.ALL), each
// kept within the builder's min/max; "sure" reports the chosen moment in milliseconds.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder config;
    private NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;

    private static TimePickerDialog newInstance(Builder config) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.config = config;
        return dialog;
    }

    /** The moment the wheels show now. */
    public long getCurrentMillSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue(),
                hourWheel != null ? hourWheel.getValue() : 0, minuteWheel != null ? minuteWheel.getValue() : 0, 0);
        return Math.max(config.minMillseconds, Math.min(config.maxMillseconds, calendar.getTimeInMillis()));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (config == null) {
            // Rebuilt by the system, which does not keep the builder: default settings, no callback.
            config = new Builder();
        }
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(makeContentView());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return dialog;
    }

    private View makeContentView() {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(requireContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(config.themeColor);
        TextView cancel = barText(config.cancelString);
        TextView title = barText(config.titleString);
        TextView sure = barText(config.sureString);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        bar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        int padding = dp(8);
        wheels.setPadding(padding, padding, padding, padding);
        yearWheel = addWheel(wheels, config.yearText);
        monthWheel = addWheel(wheels, config.monthText);
        dayWheel = addWheel(wheels, config.dayText);
        if (config.type == Type.ALL) {
            hourWheel = addWheel(wheels, config.hourText);
            minuteWheel = addWheel(wheels, config.minuteText);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(Math.max(config.minMillseconds, Math.min(config.maxMillseconds, config.currentMillseconds)));
        updateRanges(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH),
                start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));

        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue(),
                        hourWheel != null ? hourWheel.getValue() : 0, minuteWheel != null ? minuteWheel.getValue() : 0);
            }
        };
        yearWheel.setOnValueChangedListener(onChange);
        monthWheel.setOnValueChangedListener(onChange);
        dayWheel.setOnValueChangedListener(onChange);
        if (hourWheel != null) {
            hourWheel.setOnValueChangedListener(onChange);
            minuteWheel.setOnValueChangedListener(onChange);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long millis = getCurrentMillSeconds();
                if (config.callback != null) {
                    config.callback.onDateSet(TimePickerDialog.this, millis);
                }
                dismiss();
            }
        });
        return root;
    }

    /** Sets each wheel's bounds from min/max and the fields before it, then the wanted values within them. */
    private void updateRanges(int year, int month, int day, int hour, int minute) {
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(config.minMillseconds);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(config.maxMillseconds);

        year = set(yearWheel, min.get(Calendar.YEAR), max.get(Calendar.YEAR), year);
        boolean atMinYear = year == min.get(Calendar.YEAR);
        boolean atMaxYear = year == max.get(Calendar.YEAR);
        month = set(monthWheel, atMinYear ? min.get(Calendar.MONTH) + 1 : 1, atMaxYear ? max.get(Calendar.MONTH) + 1 : 12, month);
        boolean atMinMonth = atMinYear && month == min.get(Calendar.MONTH) + 1;
        boolean atMaxMonth = atMaxYear && month == max.get(Calendar.MONTH) + 1;
        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(year, month - 1, 1);
        int monthDays = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = set(dayWheel, atMinMonth ? min.get(Calendar.DAY_OF_MONTH) : 1, atMaxMonth ? max.get(Calendar.DAY_OF_MONTH) : monthDays, day);
        if (hourWheel == null) {
            return;
        }
        boolean atMinDay = atMinMonth && day == min.get(Calendar.DAY_OF_MONTH);
        boolean atMaxDay = atMaxMonth && day == max.get(Calendar.DAY_OF_MONTH);
        hour = set(hourWheel, atMinDay ? min.get(Calendar.HOUR_OF_DAY) : 0, atMaxDay ? max.get(Calendar.HOUR_OF_DAY) : 23, hour);
        boolean atMinHour = atMinDay && hour == min.get(Calendar.HOUR_OF_DAY);
        boolean atMaxHour = atMaxDay && hour == max.get(Calendar.HOUR_OF_DAY);
        set(minuteWheel, atMinHour ? min.get(Calendar.MINUTE) : 0, atMaxHour ? max.get(Calendar.MINUTE) : 59, minute);
    }

    private int set(NumberPicker wheel, int from, int to, int wanted) {
        if (to < from) {
            to = from;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(from);
        wheel.setMaxValue(to);
        wheel.setWrapSelectorWheel(config.cyclic);
        int value = Math.max(from, Math.min(to, wanted));
        wheel.setValue(value);
        return value;
    }

    private NumberPicker addWheel(LinearLayout parent, String label) {
        NumberPicker wheel = new NumberPicker(requireContext());
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextColor exists only from Android 10 (API 29), so on older devices the
        // wheel items keep the platform color in this stub. The library's own wheel takes the
        // color on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(config.textNormalColor);
        }
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (!TextUtils.isEmpty(label)) {
            TextView labelView = new TextView(requireContext());
            labelView.setText(label);
            labelView.setTextColor(config.textSelectorColor);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
            parent.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return wheel;
    }

    private TextView barText(String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = dp(16);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Unlike the library's Builder, this one has no setters for the day, hour and minute labels or
     * for the starting moment, so those keep the defaults below.
     */
    public static class Builder {
        private OnDateSetListener callback;
        private String cancelString = "取消";
        private String sureString = "确定";
        private String titleString = "";
        private String yearText = "年";
        private String monthText = "月";
        private String dayText = "日";
        private String hourText = "时";
        private String minuteText = "分";
        private boolean cyclic = true;
        private long minMillseconds = 0L;
        private long maxMillseconds = System.currentTimeMillis() + 10L * 365 * 24 * 3600 * 1000;
        private long currentMillseconds = System.currentTimeMillis();
        private int themeColor = 0xFFE60012;
        private Type type = Type.ALL;
        private int textNormalColor = 0xFF999999;
        private int textSelectorColor = 0xFF404040;
        private int textSize = 12;

        public Builder setCallBack(OnDateSetListener listener) {
            this.callback = listener;
            return this;
        }

        public Builder setCancelStringId(String left) {
            this.cancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            this.sureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.titleString = title;
            return this;
        }

        public Builder setYearText(String year) {
            this.yearText = year;
            return this;
        }

        public Builder setMonthText(String month) {
            this.monthText = month;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            this.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            this.maxMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            this.textNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            this.textSelectorColor = color;
            return this;
        }

        /** Text size of the wheel labels, in sp. */
        public Builder setWheelItemTextSize(int size) {
            // In the library this size is for the wheel items. In this stub only the labels use
            // it, and the NumberPicker items keep the platform size.
            this.textSize = size;
            return this;
        }

        public TimePickerDialog build() {
            return newInstance(this);
        }
    }
}
