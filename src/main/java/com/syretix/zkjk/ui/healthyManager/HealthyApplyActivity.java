/*
 * Shows the signed-in user's ID type, masked ID number and name from UserSession, and lets them
 * apply for health management. Submitting posts through SystemApi and shows a toast chosen by the
 * reply's status. After any reply that reaches onNext, it fetches fresh user info through UserApi.
 * That reply updates UserSession first and then rebinds the views, which is how the submit button
 * switches to its disabled state once the server reports health_auth 2. The views must be found
 * before the first bind, since bindUserInfo writes to all four.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.data.model.UserInfo;
import com.syretix.zkjk.data.model.UserInfoResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.SystemApi;
import com.syretix.zkjk.api.UserApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.IdCardUtils;
import com.syretix.zkjk.util.SharedPrefs;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HealthyApplyActivity extends BaseActivity {

    ///////////////////////////////////////////////////////////////////////////
    // widget
    ///////////////////////////////////////////////////////////////////////////
    private TextView cardTypeView;
    private TextView cardNumView;
    private TextView trueNameView;
    private Button submitButton;

    /**
     * Both services are built once in onCreate from the shared HttpClient and reused for every
     * submit and refresh.
     */
    private SystemApi healthRiskApi;
    private UserApi userInfoApi;

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_apply);

        healthRiskApi = HttpClient.getInstance().createService(SystemApi.class);
        userInfoApi = HttpClient.getInstance().createService(UserApi.class);

        initTitleBar("健康管理申请");

        // Every view must be looked up before bindUserInfo runs below, because binding first would
        // call setText on null fields.
        cardTypeView = findViewById(R.id.tv_card_type);
        cardNumView = findViewById(R.id.tv_card_num);
        trueNameView = findViewById(R.id.tv_true_name);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(v -> onSubmitClick(v));

        // The views are bound here from the user info UserSession holds at creation, and again
        // after user info is refreshed.
        bindUserInfo(UserSession.getInstance().getUserData().getUserinfo());
    }

    private void onSubmitClick(View view) {
        submitApply();
    }

    /**
     * Writes the user's fields into the views. The button is only ever disabled here and never
     * re-enabled, so once a bind sees health_auth 2 the button keeps its disabled label for the
     * rest of this activity.
     */
    private void bindUserInfo(UserInfo userInfo) {
        cardTypeView.setText(cardTypeName(userInfo.getId_type()));
        cardNumView.setText(IdCardUtils.maskIdCard(userInfo.getIdentity_card()));
        trueNameView.setText(userInfo.getName());

        if (userInfo.getHealth_auth() == 2) {
            submitButton.setEnabled(false);
            submitButton.setText("审核中");
        }
    }

    public void submitApply() {
        // The token is read fresh on each submit, so a token saved after this screen opened is
        // still used.
        String token = (String) SharedPrefs.get(getContext(), Constants.KEY_TOKEN, "");
        healthRiskApi.applyHealthCare(token, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            // A "success" status gets the first toast, and every other status the
                            // second; a body that isn't JSON gets the third.
                            if ("success".equals(new JSONObject(json).optString("status"))) {
                                showToast("申请成功");
                            } else {
                                showToast("4p多组学风险评估已开启，无需重复申请");
                            }
                        } catch (Exception ignored) {
                            showToast("申请结果获取失败，请稍后查看");
                        }
                        // Runs after every reply that reaches onNext, including an unreadable
                        // body, so the button state follows the server rather than the toast.
                        refreshUserInfo();
                    }

                    // A failed request only prints the trace: no toast appears and user info is
                    // not refreshed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void refreshUserInfo() {
        String token = (String) SharedPrefs.get(getContext(), Constants.KEY_TOKEN, "");
        userInfoApi.getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoResp userInfoResp) {
                        // Any exception, for example from missing data in the reply, is swallowed
                        // and leaves the views and session as they were, and so does a status
                        // other than success.
                        try {
                            if ("success".equals(userInfoResp.getStatus())) {
                                UserInfo userInfo = userInfoResp.getData().getUserinfo();
                                // The session is updated before the views, so later screens
                                // reading UserSession see the same info this screen now shows.
                                UserSession.getInstance().setUserInfo(userInfo);
                                bindUserInfo(userInfo);
                            }
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Maps the numeric ID type to a display label: 2 and 3 get their own labels, and every other
     * value, such as 1, 0 or an unknown code, falls back to the ID-card label.
     */
    public String cardTypeName(int cardType) {
        if (cardType == 2) {
            return "护照";
        } else if (cardType == 3) {
            return "军官证";
        }
        return "身份证";

    }
}
