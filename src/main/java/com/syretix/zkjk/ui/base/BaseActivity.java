package com.syretix.zkjk.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.syretix.zkjk.R;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;
import com.syretix.zkjk.util.StatusBarUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's classic screens. A screen whose layout includes the title bar
 * (layout_base_title: back button img_back_btn, title title_tv, right-hand action tv_set_backup) gets
 * it bound as soon as its content is set; leaving by the back button or the back key runs
 * {@link #onLeaving()} first.
 */
public class BaseActivity extends AppCompatActivity implements MvpView {

    /**
     * The title bar's right-hand text action, hidden until a screen shows it; null when the layout
     * has no title bar.
     */
    protected TextView setBackupView;
    /**
     * The same view as {@link #setBackupView}, for the screens that name it so.
     */
    protected TextView titleRightView;

    private TextView titleView;
    private ProgressDialog progressDialog;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        titleView = findViewById(R.id.title_tv);
        setBackupView = findViewById(R.id.tv_set_backup);
        titleRightView = setBackupView;
        View backView = findViewById(R.id.img_back_btn);
        if (backView != null) {
            backView.setOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * Shows the title in the title bar.
     */
    protected void initTitleBar(String title) {
        setTitleText(title);
    }

    protected void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Dark status-bar icons for a light page (true) or light icons for a dark header (false).
     */
    protected void setStatusBar(boolean dark) {
        BarUtils.setStatusBarLightMode(this, dark);
    }

    /**
     * Lets the content draw behind a transparent status bar (the screen pads its top by
     * {@link #getStatusBarHeight()}).
     */
    protected void initWindow() {
        StatusBarUtils.setTransparent(this);
    }

    protected int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    /**
     * Runs when the user leaves by the back button or the back key, before the screen closes: the
     * place to hand a result back.
     */
    protected void onLeaving() {
    }

    @Override
    public void onBackPressed() {
        onLeaving();
        super.onBackPressed();
    }

    /**
     * The signed-in user's token as stored at login; screens reached before login override it.
     */
    protected String readStoredString() {
        return (String) SharedPrefs.get(this, Constants.KEY_TOKEN, "");
    }

    protected String getUserToken() {
        return readStoredString();
    }

    /**
     * The token as {@link #readStoredString()} gives it, for the fragments of this screen.
     */
    public String getStoredValue() {
        return readStoredString();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    protected void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍候...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Requests whose subscriptions a screen adds here are disposed when it is destroyed, so their
     * replies don't reach a closed screen.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        disposables.clear();
        super.onDestroy();
    }
}
