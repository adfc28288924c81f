package com.norteno.base;

/**
 * A screen that can cover itself with a modal loading dialog.
 */
public interface LoadingDialogView {
    /**
     * Shows the dialog with the message, or with a default text when the message is empty.
     */
    void showLoading(@org.jetbrains.annotations.NotNull String message);

    void hideLoading();

    void showDefaultLoading();
}
