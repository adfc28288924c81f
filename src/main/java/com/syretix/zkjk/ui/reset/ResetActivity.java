/*
 * Runs the password reset screen with the same flow as sign-up: the form is validated locally,
 * then the request goes to ResetPresenter, which reports back through showToast and
 * onResetSuccess. The presenter is attached in onCreate before initView, so clicks always find it.
 * There is no agreement checkbox here, and a successful reset simply closes the screen.
 */
package com.syretix.zkjk.ui.reset;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;

public class ResetActivity extends BaseActivity implements ResetView, View.OnClickListener {

    private Button btnReset;
    private TextView tvSignCode;
    private EditText etMobile, etCaptcha, etPassword, etRePassword;
    private String mobile;
    private ResetPresenter presenter;
    /**
     * Same 60-second countdown as sign-up: it shows whole seconds left and re-enables the code
     * button when it ends.
     */
    CountDownTimer codeTimer = new CountDownTimer(60 * 1000, 1000) {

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
            tvSignCode.setText(millisUntilFinished / 1000 + "秒");
        }
    };

    /**
     * The button is disabled and the timer started before the request, so even a failed request
     * keeps the button locked for 60 s.
     */
    private void sendCode() {
        mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(getApplicationContext(), "手机号码为空", Toast.LENGTH_SHORT).show();
            return;
        }
        tvSignCode.setEnabled(false);
        codeTimer.start();
        presenter.requestSmsCode(mobile);

    }

    private void submitReset() {
        String zMobile = etMobile.getText().toString();
        String zCode = etCaptcha.getText().toString();
        String zPass = etPassword.getText().toString();
        String zRePass = etRePassword.getText().toString();
        // All four fields must be non-empty and then both passwords must match exactly before the
        // request is sent.
        if (TextUtils.isEmpty(zMobile) || TextUtils.isEmpty(zCode) || TextUtils.isEmpty(zPass) || TextUtils.isEmpty(zRePass)) {
            Toast.makeText(getApplicationContext(), "信息不完整", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!zPass.equals(zRePass)) {
            Toast.makeText(getApplicationContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        presenter.resetPassword(zMobile, zCode, zPass);
    }


    private void initView() {
        // The reset layout reuses the btn_regist id for its button, which is why onClick matches
        // on R.id.btn_regist.
        btnReset = findViewById(R.id.btn_regist);
        tvSignCode = findViewById(R.id.tv_signcode);
        tvSignCode.setOnClickListener(this);
        etMobile = findViewById(R.id.et_mobile);
        etCaptcha = findViewById(R.id.et_captcha);
        etPassword = findViewById(R.id.et_password);
        etRePassword = findViewById(R.id.et_re_password);

        btnReset.setOnClickListener(this);
    }


    @Override
    public void onResetSuccess() {
        // Closing returns the user to the previous screen in the back stack.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_signcode:
                sendCode();
                break;

            case R.id.btn_regist:
                submitReset();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);

        presenter = new ResetPresenter();
        presenter.attachView(this);

        initTitleBar("找回密码");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating tvSignCode after the screen is destroyed.
        codeTimer.cancel();
    }

    @Override
    public void onViewReady() {

    }
}
