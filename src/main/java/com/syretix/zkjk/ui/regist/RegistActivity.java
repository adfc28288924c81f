/*
 * Runs the sign-up screen: initView wires the click handlers, and onClick routes taps to sending
 * an SMS code, submitting the form, opening the agreement page or closing the screen. Input checks
 * happen here before anything reaches RegistPresenter, which makes the network calls and reports
 * back through the RegistView methods showToast and navigateToCompleteInfo. The presenter is
 * created and attached in onCreate before initView, so it exists by the time any click can call
 * it. A 60-second CountDownTimer keeps the code button disabled while it runs and is cancelled in
 * onDestroy.
 */
package com.syretix.zkjk.ui.regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.syretix.zkjk.R;
import com.syretix.zkjk.business.web.WebActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.ui.information.CompleteInfoActivity;

/**
 * 注册账号界面
 */
public class RegistActivity extends AppCompatActivity implements RegistView, View.OnClickListener {

    private Button btnRegist;
    private TextView tvSignCode, tvAgreement,tvLogin;
    private EditText etMobile, etCaptcha, etPassword, etRePassword;
    //注册协议
    private CheckBox cbAgree;
    private String mobile;
    private RegistPresenter presenter;
    /**
     * Counts 60 s in 1 s steps; onTick shows whole seconds left by integer division, so 42,700 ms
     * left reads as 42, and onFinish restores the label and re-enables the button that sendCode
     * disabled.
     */
    CountDownTimer codeTimer = new CountDownTimer(60*1000,1000) {

        /**
         * 执行完成
         */
        @Override
        public void onFinish() {
            tvSignCode.setEnabled(true);
            tvSignCode.setText("获取验证码");
        }

        /**
         * 每秒执行 参数是毫秒数
         * @param millisUntilFinished
         */
        @Override
        public void onTick(long millisUntilFinished) {
            tvSignCode.setText(millisUntilFinished/1000 + "秒");
        }
    };

    /**
     * Must run after setContentView, since every findViewById here needs the inflated
     * activity_regist layout; all four clickable views share this activity as their listener.
     */
    private void initView() {
        btnRegist = findViewById(R.id.btn_regist);
        tvSignCode = findViewById(R.id.tv_signcode);
        tvAgreement = findViewById(R.id.tv_agreement);
        tvLogin = findViewById(R.id.login_tv);
        tvSignCode.setOnClickListener(this);
        etMobile = findViewById(R.id.et_mobile);
        etCaptcha = findViewById(R.id.et_captcha);
        etPassword = findViewById(R.id.et_password);
        etRePassword = findViewById(R.id.et_re_password);
        cbAgree = findViewById(R.id.cb_check_agree);

        btnRegist.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    /**
     * The number is checked only for emptiness, and the button is disabled and the timer started
     * before the request goes out, so a second tap cannot repeat the request within 60 s whatever
     * the server answers.
     */
    private void sendCode() {
        mobile = etMobile.getText().toString();
        if(TextUtils.isEmpty(mobile)) {
            Toast.makeText(getApplicationContext(), "手机号码为空", Toast.LENGTH_SHORT).show();
            return;
        }
        tvSignCode.setEnabled(false);
        codeTimer.start();
        presenter.requestSmsCode(mobile);

    }

    private void submitRegist() {
        // The agreement box is checked first, so an unchecked box is reported even when fields are
        // also empty.
        if(!cbAgree.isChecked()) {
            Toast.makeText(getApplicationContext(), "请先同意协议", Toast.LENGTH_SHORT).show();
            return;
        }

        String zMobile = etMobile.getText().toString();
        String zCode = etCaptcha.getText().toString();
        String zPass = etPassword.getText().toString();
        String zRePass = etRePassword.getText().toString();
        if(TextUtils.isEmpty(zMobile) || TextUtils.isEmpty(zCode) || TextUtils.isEmpty(zPass) || TextUtils.isEmpty(zRePass)) {
            Toast.makeText(getApplicationContext(), "信息不完整", Toast.LENGTH_SHORT).show();
            return ;
        }

        // Passwords are compared exactly with no trimming, so "abc" and "abc " count as different.
        if(!zPass.equals(zRePass)) {
            Toast.makeText(getApplicationContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
            return ;
        }

        presenter.register(zMobile, zCode, zPass);
    }


    @Override
    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void navigateToCompleteInfo(String mobile, String password, String token) {
        Intent intent = new Intent(this, CompleteInfoActivity.class);
        intent.putExtra(Constants.KEY_TOKEN, token);
        intent.putExtra(Constants.KEY_MOBILE, mobile);
        intent.putExtra(Constants.KEY_PASSWORD, password);
        // The mobile, password and server token travel on as extras, and finish() then drops this
        // screen so Back from CompleteInfoActivity does not return to the sign-up form.
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("web_title", "隐私协议");
                bundle.putString("web_url", "http://h5.example/webPage/user_agreement.html");
                ActivityUtils.startActivity(bundle, WebActivity.class);
                break;

            case R.id.tv_signcode:
                sendCode();
                break;

            case R.id.btn_regist:
                submitRegist();
                break;
            // The login link only closes this screen, returning to the previous one in the back
            // stack.
            case R.id.login_tv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);

        presenter = new RegistPresenter();
        presenter.attachView(this);
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer update tvSignCode after the screen is gone.
        codeTimer.cancel();
    }



    @Override
    public Context getContext() {
        return this;
    }


}
