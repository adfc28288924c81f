/*
 * Shows a centered, non-cancelable dialog with agree, disagree and agreement buttons, and leaves
 * the response to a subclass through three abstract methods. onCreate inflates the layout, wires
 * the buttons and sizes the window to its content. Agree and disagree dismiss the dialog before
 * calling their method. The agreement button leaves it open so the user can still choose.
 */
package com.syretix.zkjk.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syretix.zkjk.R;

public abstract class OpenRemindDialog extends Dialog {
    private Context context;

    public OpenRemindDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void initWindow() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_open_remind, null);
        setContentView(layout);
        bindButtons(layout);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Applied in onCreate, this overrides the cancelable flag passed to the three-argument
        // constructor. Back presses and outside taps then cannot close the dialog, so one of the
        // two buttons must be used.
        setCancelable(false);

    }

    public abstract void onAgree();

    public abstract void onDisagree();

    public abstract void onShowAgreement();

    private void onAgreeClicked(View v) {
        // dismiss runs before onAgree, so the dialog is already dismissed when the subclass
        // handles the choice; onDisagreeClicked keeps the same order.
        dismiss();
        onAgree();
    }

    private void onDisagreeClicked(View v) {
        dismiss();
        onDisagree();
    }

    private void onAgreementClicked(View v) {
        onShowAgreement();
    }

    void bindButtons(View view) {
        view.findViewById(R.id.tvAgree).setOnClickListener((view1 -> onAgreeClicked(view1)));
        view.findViewById(R.id.tvUnagree).setOnClickListener((view1 -> onDisagreeClicked(view1)));
        view.findViewById(R.id.tvAgreement).setOnClickListener((view1 -> onAgreementClicked(view1)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
    }

    public OpenRemindDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected OpenRemindDialog(@NonNull Context context, boolean cancelable,
                               @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
}
