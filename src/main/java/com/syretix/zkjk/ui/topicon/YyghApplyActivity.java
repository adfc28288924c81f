/*
 * Lets the user apply for appointment-booking rights. onCreate fills the form from the cached
 * session user info and wires the submit button to submitApply. submitApply sends the stored
 * token, shows a success or failure toast based on the reply, and then calls loadUserInfo.
 * loadUserInfo fetches the user info again, writes it into UserSession and closes the screen when
 * the reply status is success. Both calls run on the RxJava io scheduler and deliver their results
 * on the Android main thread, where the toasts and finish have to run.
 */
package com.syretix.zkjk.ui.topicon;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.UserInfo;
import com.syretix.zkjk.data.model.UserInfoResp;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.api.SystemApi;
import com.syretix.zkjk.api.UserApi;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;
import com.syretix.zkjk.ui.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class YyghApplyActivity extends BaseActivity {

    private SystemApi applyApi;
    private UserApi userApi;
    private TextView cardTypeView;
    private TextView cardNumView;
    private TextView trueNameView;
    private Button submitButton;

    /**
     * Copies the ID number, the ID type label and the name into the three text views; those views
     * must already be found, which is why onCreate calls this last.
     */
    private void fillUserInfo(UserInfo userInfo) {
        this.cardNumView.setText(userInfo.getIdentity_card());
        this.cardTypeView.setText(this.getIdTypeName(userInfo.getId_type()));
        this.trueNameView.setText(userInfo.getName());
        // An application that is still being reviewed cannot be submitted again
        if (userInfo.getAppoint_auth() == 2) {
            submitButton.setEnabled(false);
            submitButton.setText("审核中");
        }
    }


    public void submitApply() {
        // The token is read fresh on every submit, with "" as the default when none is stored.
        String token = (String) SharedPrefs.get(getContext(), Constants.KEY_TOKEN, "");
        applyApi.applyAppointment(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only prints the stack trace: no toast is shown and
                        // loadUserInfo is not called, so the screen stays open.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A body that is not JSON and a status other than "success", including
                            // a missing one, both end in the failure toast.
                            String body = new String(responseBody.bytes());
                            // Only a "success" status counts as acceptance.
                            if ("success".equals(new JSONObject(body).optString("status"))) {
                                YyghApplyActivity.this.showToast("申请成功");
                            } else {
                                YyghApplyActivity.this.showToast("申请失败");
                            }
                        } catch (Exception e) {
                            YyghApplyActivity.this.showToast("申请失败");
                        }

                        // Runs after either toast, so the session is refreshed whatever the apply
                        // result was.
                        YyghApplyActivity.this.loadUserInfo();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    public void loadUserInfo() {
        String token = (String) SharedPrefs.get(getContext(), Constants.KEY_TOKEN, "");
        userApi.getUserInfo(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoResp>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(UserInfoResp userInfoResp) {
                        try {
                            // Only a success status updates the session and closes the screen; any
                            // other status, or an exception such as missing data, leaves the
                            // activity open with its old fields.
                            if ("success".equals(userInfoResp.getStatus())) {
                                UserInfo userInfo = userInfoResp.getData().getUserinfo();
                                // The session is updated before finish, so anything that reads
                                // UserSession afterwards sees the refreshed user info.
                                UserSession.getInstance().setUserInfo(userInfo);
                                YyghApplyActivity.this.finish();
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yygh_apply);
        // Both API services are created before the submit listener is set, so a click always finds
        // applyApi assigned.
        applyApi = HttpClient.getInstance().createService(SystemApi.class);
        userApi = HttpClient.getInstance().createService(UserApi.class);
        initTitleBar("预约挂号申请");
        cardTypeView = (TextView) findViewById(R.id.tv_card_type);
        cardNumView = (TextView) findViewById(R.id.tv_card_num);
        trueNameView = (TextView) findViewById(R.id.tv_true_name);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YyghApplyActivity.this.submitApply();
            }
        });
        // Uses the session's cached user info; the form is not refreshed from the network here.
        fillUserInfo(UserSession.getInstance().getUserData().getUserinfo());
    }


    /**
     * Maps the numeric ID type to a label: 2 gives the passport label, 3 the officer-ID label, and
     * every other value, for example 1 or 0, the identity-card label.
     */
    public String getIdTypeName(int idType) {
        if (idType == 2) {
            return "护照";
        } else {
            return idType == 3 ? "军官证" : "身份证";
        }
    }
}
