/*
 * Callbacks ResetPresenter uses to report to the reset screen.
 */
package com.syretix.zkjk.ui.reset;

import com.syretix.zkjk.ui.base.MvpView;

public interface ResetView  extends MvpView {
    void onViewReady();

    @Override
    void showToast(String msg);

    void onResetSuccess();
}
