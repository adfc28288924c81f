/*
 * Sends the completed profile (id type, id number, name, unit id, sex, birthday, height) with a
 * token to the server on an IO thread and handles the LoginResp on the main thread. When the
 * status is "success", it saves the returned user name and the passed-in token in SharedPrefs,
 * keeps the returned data in UserSession, and calls the view's onInfoSubmitted. Otherwise it
 * toasts the server's error text. The view must be attached before submitInfo is called, because
 * every callback uses mvpView.
 */
package com.syretix.zkjk.ui.information;

import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.data.model.LoginResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.UserApi;
import com.syretix.zkjk.ui.base.BasePresenter;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;

import io.reactivex.Observer;

public class CompleteInfoPresenter extends BasePresenter<CompleteInfoView> {

    private UserApi apiService;

    public CompleteInfoPresenter() {
        apiService = HttpClient.getInstance().createService(UserApi.class);
    }

    @Override
    public void attachView(CompleteInfoView mvpView) {
        super.attachView(mvpView);
    }


    /**
     * token is final because the observer captures it. The token that gets stored is this
     * argument, not one read from the response.
     */
    public void submitInfo(final String token, int id_type,
                           String identity_card,
                           String name,
                           int unit_id,
                           int sex,
                           String birthday,
                           int height) {
        apiService.completeUserInfo(token, id_type, identity_card, name, unit_id, sex, birthday, height)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResp>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(LoginResp loginResp) {
                        // If reading the nested response throws, for example because data or
                        // userinfo is null, this catch turns it into a "提交失败" toast instead of a
                        // crash.
                        try {
                            if ("success".equals(loginResp.getStatus())) {
                                mvpView.showToast("提交成功");
                                //保存用户信息到本地
                                SharedPrefs.put(mvpView.getContext(), Constants.KEY_USERNAME, loginResp.getData().getUserinfo().getName());
                                //保存Token到本地
                                SharedPrefs.put(mvpView.getContext(), Constants.KEY_TOKEN, token);


                                SharedPrefs.put(mvpView.getContext(), Constants.KEY_USERNAME, loginResp.getData().getUserinfo().getName());
                                //保存用户信息到内存中
                                UserSession.getInstance().setUserData(loginResp.getData());

                                mvpView.onInfoSubmitted();

                            } else {
                                // On a non-success status, the toast text comes from data.error. A
                                // null data object throws and lands in the catch below.
                                mvpView.showToast(loginResp.getData().getError());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            mvpView.showToast("提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        mvpView.showToast("提交失败"+throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



}
