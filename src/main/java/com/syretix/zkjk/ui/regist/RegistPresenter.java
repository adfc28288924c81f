/*
 * Sends sign-up and sign-up SMS code requests through UserApi and turns each reply into calls on
 * the attached RegistView. Both requests run on the IO scheduler and deliver results on the
 * Android main thread, so the view callbacks can touch widgets directly. attachView must be called
 * before either request, since every callback goes through mvpView.
 */
package com.syretix.zkjk.ui.regist;

import com.syretix.zkjk.data.model.BaseResponse;
import com.syretix.zkjk.data.model.UserInfoResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.UserApi;
import com.syretix.zkjk.ui.base.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RegistPresenter extends BasePresenter<RegistView> {
    private UserApi userApi = HttpClient.getInstance().createService(UserApi.class);
    private Disposable disposable;

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void attachView(RegistView mvpView) {
        super.attachView(mvpView);
    }

    public void register(final String mobile, String zCode, final String zPass) {
        userApi.signUp(mobile, zCode, zPass).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfoResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserInfoResp userInfo) {
                try {
                    // Putting the literal first keeps a null status from throwing; any other
                    // status counts as failure.
                    if ("success".equals(userInfo.getStatus())) {
                        mvpView.showToast("注册成功");
                        // The token is read through data and userinfo; if either is null the
                        // exception is caught below after the success toast has shown, and
                        // navigation does not happen.
                        String token = userInfo.getData().getUserinfo().getToken();
                        mvpView.navigateToCompleteInfo(mobile, zPass, token);
                    } else {
                        // Shows the server's error text when data and error are both present,
                        // otherwise a generic failure message.
                        mvpView.showToast(userInfo.getData() != null && userInfo.getData().getError() != null ? userInfo.getData().getError() : "注册失败");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Network and parsing errors land here, with the exception message appended to the
                // toast text.
                mvpView.showToast("注册失败：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void requestSmsCode(String mobile) {
        userApi.sendSignUpCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse response) {
                try {
                    // Same status check as register; on failure the server's error text is
                    // preferred over the generic message.
                    if ("success".equals(response.status)) {
                        mvpView.showToast("验证码已经发送");
                    } else {
                        String error = response.data != null ? response.data.error : null;
                        if (error != null) {
                            mvpView.showToast(error);
                        } else {
                            mvpView.showToast("验证码获取失败");
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mvpView.showToast("验证码获取失败：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
