/*
 * Callbacks RegistPresenter uses to report results back to the sign-up screen.
 */
package com.syretix.zkjk.ui.regist;

import com.syretix.zkjk.ui.base.MvpView;

public interface RegistView extends MvpView {
    void onViewReady();

    @Override
    void showToast(String msg);

    void navigateToCompleteInfo(String mobile, String password, String token);
}
