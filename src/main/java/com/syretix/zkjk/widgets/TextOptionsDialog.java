/*
 * Shows a bottom-anchored sheet of up to four text options and a close text. The constructor's
 * texts are applied in onCreate, which the platform runs on the first show(). The first three
 * options report to OnItemClickListener and the fourth to the separate OnOtherClickListener.
 * Option taps don't dismiss the sheet, so a listener that wants it closed must call dismiss()
 * itself; only the close text dismisses it.
 */
package com.syretix.zkjk.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syretix.zkjk.R;

public class TextOptionsDialog extends Dialog {
    private Context context;
    private String textOne;
    private String textTwo;
    private String textThree;
    private String textFour;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvFour;
    private TextView tvClose;
    private OnItemClickListener itemClickListener;
    private OnOtherClickListener otherClickListener;

    /**
     * Leaves textFour null, so the fourth option keeps the visibility it has in the layout.
     */
    public TextOptionsDialog(@NonNull Context context, String textOne, String textTwo, String textThree) {
        super(context);
        this.context = context;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    public TextOptionsDialog(@NonNull Context context, String textOne, String textTwo, String textThree, String textFour) {
        super(context);
        this.context = context;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    /**
     * Leaves every text null, so bindTexts makes no option visible.
     */
    public TextOptionsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected TextOptionsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void setupViews() {
        // Inflated without a parent, because setContentView makes the dialog window its parent.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_select_dialog, null);
        setContentView(contentView);

        tvOne = contentView.findViewById(R.id.tv_one);
        // Listeners are looked up on each click, so they can be set before or after show(). With a
        // null listener, the tap does nothing.
        tvOne.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onFirstClick();
            }
        });

        tvTwo = contentView.findViewById(R.id.tv_two);
        tvTwo.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onSecondClick();
            }
        });

        tvThree = contentView.findViewById(R.id.tv_tree);
        tvThree.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onThirdClick();
            }
        });

        tvFour = contentView.findViewById(R.id.tv_four);
        tvFour.setOnClickListener(v -> {
            if (otherClickListener != null) {
                otherClickListener.onOtherClick();
            }
        });

        tvClose = contentView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(v -> dismiss());

        // Runs only after all four option views have been found, since it writes into each of
        // them.
        bindTexts();

        Window window = getWindow();
        // A transparent window background and zero decor padding let the content layout fill the
        // full width at the bottom edge.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        wl.y = 0;
        window.setAttributes(wl);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * This only ever shows options and never hides one. A null or empty text leaves that view at
     * its layout visibility, so which options appear with fewer texts depends on the layout's
     * defaults.
     */
    private void bindTexts() {
        if (!TextUtils.isEmpty(textOne)) {
            tvOne.setText(textOne);
            tvOne.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(textTwo)) {
            tvTwo.setText(textTwo);
            tvTwo.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(textThree)) {
            tvThree.setText(textThree);
            tvThree.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(textFour)) {
            tvFour.setText(textFour);
            tvFour.setVisibility(View.VISIBLE);
        }
    }


    public interface OnOtherClickListener {
        void onOtherClick();
    }

    public interface OnItemClickListener {
        void onFirstClick();

        void onSecondClick();

        void onThirdClick();
    }

    public OnOtherClickListener getOtherClickListener() {
        return otherClickListener;
    }

    public void setOnOtherClickListener(OnOtherClickListener itemOtherCilckListener) {
        this.otherClickListener = itemOtherCilckListener;
    }

    public void setOnItemClickListener(OnItemClickListener mItemCilckListener) {
        this.itemClickListener = mItemCilckListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }
}
