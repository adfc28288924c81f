/*
 * Builds AlertDialog and ProgressDialog instances from string resources or plain text. Each
 * resource variant resolves its strings with context.getString and delegates to the text variant.
 * The methods only create dialogs, so callers must call show() themselves.
 */
package com.syretix.zkjk.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.syretix.zkjk.R;

public final class DialogUtil {

    public static Dialog createErrorDialog(Context context, @StringRes int resid) {
        return createErrorDialogFromText(context, context.getString(resid));
    }

    public static Dialog createErrorDialogFromText(Context context, String text) {
        // The title is always the dialog_error_title string; the OK button has a null listener, so
        // a click just dismisses the dialog.
        return new AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.dialog_error_title))
            .setMessage(text)
            .setPositiveButton(R.string.dialog_action_ok, null)
            .create();
    }

    public static ProgressDialog createProgressDialog(Context context, @StringRes int resid) {
        return createProgressDialogFromText(context, context.getString(resid));
    }

    public static ProgressDialog createProgressDialogFromText(Context context, String text) {
        // No title or cancel behavior is set, so ProgressDialog defaults apply.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(text);
        return progressDialog;
    }

    public static Dialog createTitledDialogRes(Context context, @StringRes int titleResid, @StringRes int messageResid) {
        return createTitledDialog(context, context.getString(titleResid), context.getString(messageResid));
    }

    public static Dialog createTitledDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_action_ok, null)
            .create();
    }

}
