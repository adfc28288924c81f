package com.norteno.base;

/**
 * What a view model's state observers may ask of the screen that observes it: loading feedback and
 * short messages.
 */
public interface BaseView {
    /**
     * Shows that the screen's content is loading.
     */
    void showLoading();

    void hideLoading();

    /**
     * Shows the modal loading dialog.
     */
    void showLoadingDialog();

    void dismissLoading();

    void showMessage(@org.jetbrains.annotations.NotNull String message);
}
