/*
 * Shows a full-screen dialog that steps through three guide images, one per tap, and dismisses
 * itself on the tap after the last. onCreate builds the window: it inflates the layout, binds the
 * image view and shows the first image, then makes the window transparent and full-screen and
 * hides the navigation bar. index counts the images already shown and is used by both the first
 * display and every tap.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syretix.zkjk.R;

public class FilePickRemindDialog extends Dialog {
    /**
     * Images are shown in array order, and the array length sets how many taps pass before the
     * dialog dismisses.
     */
    private int[] imageResIds = {R.mipmap.bg_yindaoye1, R.mipmap.bg_yindaoye2, R.mipmap.bg_yindaoye3};
    private ImageView imageView;
    private Context context;
    private int index = 0;

    public FilePickRemindDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void initWindow() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_file_pick_remind, null);
        setContentView(layout);
        initViews(layout);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Clearing the decor view's padding lets the transparent MATCH_PARENT window reach the
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        setCancelable(true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                (visibility -> onSystemUiVisibilityChanged(visibility)));
    }

    /**
     * Any change in system UI visibility, such as the navigation bar reappearing, applies the
     * immersive sticky full-screen flags again so the bars hide again.
     */
    private void onSystemUiVisibilityChanged(int visibility) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void onImageClick(View v) {
        showNextImage();
    }

    void initViews(View view) {
        imageView = view.findViewById(R.id.ivRemindFilePick);
        showNextImage();
        imageView.setOnClickListener((view1 -> onImageClick(view1)));
    }

    /**
     * With three images, initViews shows image 0 and index becomes 1. Taps then show images 1 and
     * 2, leaving index at 3. The next tap finds index equal to the length and dismisses.
     */
    void showNextImage() {
        if (index >= imageResIds.length) {
            dismiss();
        } else {
            imageView.setImageResource(imageResIds[index]);
            index += 1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
    }

    public FilePickRemindDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected FilePickRemindDialog(@NonNull Context context, boolean cancelable,
                                   @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
}
