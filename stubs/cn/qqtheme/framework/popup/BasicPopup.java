// Stand-in for AndroidPicker's BasicPopup (cn.qqtheme.framework, not served): a dialog pinned to
// the bottom of the screen whose content the subclass builds once, on the first show().
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BasicPopup<V extends View> {
    protected final Activity activity;
    protected final int screenWidthPixels;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private Dialog dialog;

    public BasicPopup(Activity activity) {
        this.activity = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.screenWidthPixels = metrics.widthPixels;
    }

    protected abstract V makeContentView();

    public int getScreenWidthPixels() {
        return screenWidthPixels;
    }

    public void setWidth(int width) {
        this.width = width;
        applyWidth();
    }

    public Activity getActivity() {
        return activity;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(makeContentView());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
            }
            applyWidth();
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void applyWidth() {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
