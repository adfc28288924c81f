package com.norteno.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the app's screens: sets the layout given to the constructor, then runs the template steps
 * in this order: initStatusBar, initParam, initView, initViews, initEventAndData, startObserve,
 * loadData, checkUpdate. Each step does nothing unless a screen overrides it.
 */
public abstract class BaseActivity extends InjectionActivity implements BaseView, LoadingDialogView {
    private final int layoutResId;
    private KProgressHUD loadingDialog;
    private String lastMessage;

    public BaseActivity(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        initStatusBar(savedInstanceState);
        initParam();
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initEventAndData(savedInstanceState);
        startObserve();
        loadData();
        checkUpdate();
    }

    /**
     * Transparent status bar with dark icons.
     */
    protected void initStatusBar(@Nullable Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Reads the screen's arguments, before any view is set up.
     */
    protected void initParam() {
    }

    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    protected void initViews(@Nullable Bundle savedInstanceState) {
    }

    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Subscribes to the screen's data, after the views exist.
     */
    protected void startObserve() {
    }

    protected void loadData() {
    }

    protected void checkUpdate() {
    }

    /**
     * Puts the screen back in its starting state when it is delivered a new intent.
     */
    protected void resetView() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resetView();
    }

    @Override
    public void showLoading(@NotNull String message) {
        if (TextUtils.isEmpty(message)) {
            message = "请稍等...";
        }
        // A new text needs a new dialog.
        if (!message.equals(lastMessage) || loadingDialog == null) {
            hideLoading();
            loadingDialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(message).setCancellable(true);
        }
        lastMessage = message;
        loadingDialog.show();
    }

    @Override
    public void showDefaultLoading() {
        showLoading("");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void showLoadingDialog() {
        showDefaultLoading();
    }

    @Override
    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public void showMessage(@NotNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    // The screens keep their own view caches under these names; all of them share the base cache.

    public View _$_findCachedViewById(int viewId) {
        return findCachedView(viewId);
    }

    public void _$_clearFindViewByIdCache() {
        clearViewCache();
    }

    public View findCachedViewById(int viewId) {
        return findCachedView(viewId);
    }

    public void clearFindViewByIdCache() {
        clearViewCache();
    }

    public View findViewCached(int viewId) {
        return findCachedView(viewId);
    }

    public View getViewCached(int viewId) {
        return findCachedView(viewId);
    }
}
