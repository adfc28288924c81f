/*
 * Sends password reset and reset SMS code requests through UserApi and turns each reply into calls
 * on the attached ResetView. Requests run on the IO scheduler and results arrive on the main
 * thread, so the view can update widgets directly. On a successful reset the view first gets a
 * toast and then onResetSuccess.
 */
package com.syretix.zkjk.ui.reset;

import android.text.TextUtils;

import com.syretix.zkjk.data.model.BaseResponse;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.UserApi;
import com.syretix.zkjk.ui.base.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ResetPresenter extends BasePresenter<ResetView> {
    private UserApi userApi = HttpClient.getInstance().createService(UserApi.class);
    private Disposable disposable;

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void attachView(ResetView mvpView) {
        super.attachView(mvpView);
    }

    public void resetPassword(String mobile, String zCode, String zPass) {
        // Subscribing starts the request; onNext runs for each reply on the main thread.
        userApi.resetPassword(mobile, zCode, zPass).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse response) {
                try {
                    // A literal-first comparison keeps a null status from throwing.
                    if ("success".equals(response.status)) {
                        mvpView.showToast("设置成功");
                        mvpView.onResetSuccess();
                    } else {
                        BaseResponse.Data data = response.data;
                        // Shows the server's error text only when data is present and error is
                        // non-empty.
                        if (data != null && !TextUtils.isEmpty(data.error)) {
                            mvpView.showToast(response.data.error);
                            return;
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Transport and parsing failures end here, with the exception message appended to
                // the toast.
                mvpView.showToast("设置失败：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void requestSmsCode(String mobile) {
        userApi.sendResetPasswordCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse response) {
                try {
                    // A success status shows a confirmation; otherwise the server's error text is
                    // shown if there is one, else a generic message.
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
