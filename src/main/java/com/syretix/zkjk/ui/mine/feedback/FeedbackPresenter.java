/*
 * Sends a feedback entry to UserApi on the IO scheduler and handles the reply on the main thread
 * through the attached FeedbackView. A "success" status shows a toast and calls
 * onSubmitResult(true). Any other status shows the server's error text, or a generic failure
 * message when there is none. A network error shows the same generic message. mvpView comes from
 * BasePresenter and must be attached before submitFeedback is called.
 */
package com.syretix.zkjk.ui.mine.feedback;

import com.syretix.zkjk.data.model.BaseResponse;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.UserApi;
import com.syretix.zkjk.ui.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    private UserApi feedbackApi;

    public FeedbackPresenter() {
        this.feedbackApi = HttpClient.getInstance().createService(UserApi.class);
    }

    /**
     * imgs is passed through as given; FeedbackActivity sends the JSON array text of the uploaded
     * URLs.
     */
    public void submitFeedback(String token, int type, String content, String mobile, String imgs) {

        feedbackApi.submitFeedback(token, type, content, mobile, imgs)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        try {
                            if ("success".equals(response.status)) {
                                mvpView.showToast("提交成功");
                                mvpView.onSubmitResult(true);
                            } else {
                                // A null data or error falls back to the generic failure toast.
                                String error = response.data != null ? response.data.error : null;
                                if (error != null) {
                                    mvpView.showToast(error);
                                } else {
                                    mvpView.showToast("提交失败");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mvpView.showToast("提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
