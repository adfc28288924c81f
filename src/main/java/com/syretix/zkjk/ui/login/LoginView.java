/*
 * Callbacks LoginPresenter drives: the loading dialog, the info-completion hand-off and
 * main-screen navigation.
 */
package com.syretix.zkjk.ui.login;

import com.syretix.zkjk.ui.base.MvpView;

public interface LoginView extends MvpView {
    void showLoading();

    void onLoginSuccess(String mobile, String password, String token);

    void navigateToMain();

    void hideLoading();



}
