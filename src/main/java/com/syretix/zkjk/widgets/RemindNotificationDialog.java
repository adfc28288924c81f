/*
 * Inflates its layout once the dialog is created and shows it centred at content size on a
 * transparent window, so only the layout's own background shows. The agree button dismisses the
 * dialog and then calls the subclass's onAgree. The cancel button and the back key only close it.
 */
package com.syretix.zkjk.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.syretix.zkjk.R;

/**
 * Asks the user to turn notifications on; the subclass decides what agreeing does (open the
 * system settings). Declining only closes the dialog.
 */
public abstract class RemindNotificationDialog extends Dialog {
    /**
     * Kept for inflating the layout later, when onCreate runs initWindow.
     */
    private Context context;

    public RemindNotificationDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public abstract void onAgree();

    private void initWindow() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_remind_notification, null);
        setContentView(layout);
        layout.findViewById(R.id.tv_remind_agree).setOnClickListener(v -> {
            // The dialog is dismissed before onAgree runs, so whatever the subclass opens is not
            // covered by this dialog.
            dismiss();
            onAgree();
        });
        layout.findViewById(R.id.tv_remind_cancel).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        // Without a transparent window background, the dialog frame's default background would
        // show around the inflated layout.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
    }
}
