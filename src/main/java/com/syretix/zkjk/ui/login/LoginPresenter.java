/*
 * Validates input, hashes the password with Md5Utils, and sends the username, the hash, the device
 * model and the Android release to the login API off the main thread. On "success" it branches on
 * the userinfo status. "0" hands the username, plain password and token to the view for the
 * info-completion flow. Any other status stores the mobile, a SHA-256 of the password, the token
 * and the name in SharedPrefs, keeps the data in UserSession and in Hawk under "user", navigates
 * to main and sets "is_first" to false. Failures toast a message and hide loading.
 */
package com.syretix.zkjk.ui.login;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.data.model.LoginResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.UserApi;
import com.syretix.zkjk.ui.base.BasePresenter;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.Md5Utils;
import com.syretix.zkjk.util.SharedPrefs;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginView> {
    private Disposable disposable;
    private UserApi apiService;

    public LoginPresenter() {
        apiService = HttpClient.getInstance().createService(UserApi.class);
    }

    @Override
    public void detachView() {
        super.detachView();
    }
    @Override
    public void attachView(LoginView mvpView) {
        super.attachView(mvpView);
    }

    public void login(final String username, final String password) {
        // For example, a blank username returns here before showLoading, so no dialog appears.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            mvpView.showToast("参数不能为空");
            return;
        }
        mvpView.showLoading();

        // The server receives the Md5Utils hex digest, not the typed password.
        String md5Password = Md5Utils.md5Hex(password);


        apiService.login(username,md5Password, Build.MODEL, Build.VERSION.RELEASE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResp>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginResp loginResp) {
                        try {
                            if ("success".equals(loginResp.getStatus())) {
                                // A null status or a null userinfo throws here. The catch below
                                // then toasts the exception message and hides loading.
                                String is_check = loginResp.getData().getUserinfo().getStatus();
                                String token = loginResp.getData().getUserinfo().getToken();
                                //状态为0时需要先完善信息
                                if (is_check.equals("0")){

                                    // Loading stays visible until the view's onLoginSuccess hides
                                    // it.
                                    mvpView.onLoginSuccess(username,password,token);
                                }else {
                                    //都正确 登陆成功跳转主页

                                    SharedPrefs.put(mvpView.getContext(), Constants.KEY_MOBILE, username);
                                    // The stored password is a SHA-256 string from EncryptUtils,
                                    // which differs from the MD5 value sent to the server.
                                    SharedPrefs.put(mvpView.getContext(), Constants.KEY_PASSWORD, EncryptUtils.encryptSHA256ToString(password));
                                    SharedPrefs.put(mvpView.getContext(), Constants.KEY_TOKEN, token);

                                    SharedPrefs.put(mvpView.getContext(), Constants.KEY_USERNAME,  loginResp.getData().getUserinfo().getName());
                                    //保存用户信息到内存中
                                    UserSession.getInstance().setUserData(loginResp.getData());
                                    com.orhanobut.hawk.Hawk.put("user", loginResp.getData());

                                    //导航跳转主页
                                    mvpView.navigateToMain();

                                    // navigateToMain only posts a delayed task, so this Hawk write
                                    // runs before the screen changes.
                                    com.orhanobut.hawk.Hawk.put("is_first", Boolean.FALSE);
                                }


                            } else {
                                // The server's error text comes from data.error. Loading is hidden
                                // so the user can retry.
                                mvpView.showToast(loginResp.getData().getError());
                                mvpView.hideLoading();

                            }
                        } catch (Exception e) {
                            mvpView.showToast(e.getMessage());
                            mvpView.hideLoading();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network or conversion failures show a generic "网络异常" toast.
                        mvpView.showToast("网络异常");
                        mvpView.hideLoading();
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


}
