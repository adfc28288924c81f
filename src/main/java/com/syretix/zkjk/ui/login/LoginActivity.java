/*
 * Login screen. It collects the username and password, requires the agreement checkbox, and hands
 * the values to LoginPresenter, which calls back through LoginView. An account that still needs
 * completing goes to CompleteInfoActivity with token, mobile and password as extras. Other
 * accounts reach MainActivity after a one-second delay, and this screen then finishes. The screen
 * also opens registration, password reset and the agreement page, and shows an update dialog when
 * an UpdateAppBean arrives in the launch Intent. The presenter is attached in onCreate and
 * detached in onDestroy.
 */
package com.syretix.zkjk.ui.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.vector.update_app.UpdateAppBean;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.information.CompleteInfoActivity;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.regist.RegistActivity;
import com.syretix.zkjk.ui.reset.ResetActivity;
import com.syretix.zkjk.ui.webview.WebviewActivity;
import com.syretix.zkjk.util.AppSessionUtils;
import com.syretix.zkjk.util.Constants;

public class LoginActivity extends AppCompatActivity  implements  LoginView, View.OnClickListener{

    private Button loginButton;
    private EditText usernameEdit,passwordEdit;
    private TextView registTextView,resetTextView, agreementTextView;
    private TextView hiddenTextView;
    private LoginPresenter presenter;
    private ProgressDialog progressDialog;
    private CheckBox protocolCheckBox;


    /**
     * Hides the tip and title views and wires the click targets. The protocol checkbox gets no
     * listener; its state is only read when login is tapped.
     */
    private void initView(){
        hiddenTextView = findViewById(R.id.log_init_tip);
        hiddenTextView.setVisibility(View.INVISIBLE);
        registTextView = findViewById(R.id.tv_regist);
        registTextView.setOnClickListener(this);
        loginButton = findViewById(R.id.btn_login);
        agreementTextView = findViewById(R.id.tvAgreement);
        loginButton.setOnClickListener(this);
        agreementTextView.setOnClickListener(this);
        usernameEdit = findViewById(R.id.et_username);
        resetTextView = findViewById(R.id.lly_reset);
        protocolCheckBox = findViewById(R.id.protocolCb);
        passwordEdit = findViewById(R.id.et_pwd);
        View title = findViewById(R.id.title_tv);
        title.setVisibility(View.INVISIBLE);
        resetTextView.setOnClickListener(this);

    }


    /**
     * Reads the UpdateAppBean under "update_dialog_values". No dialog appears if there are no
     * extras or no value under that key.
     */
    private void checkUpdate(){
        //版本信息通过intent传递过来时弹出更新框
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            UpdateAppBean updateAppBean = (UpdateAppBean) bundle.getSerializable("update_dialog_values");
            if (updateAppBean != null) {
                AppSessionUtils.showUpdateDialog(updateAppBean);
            }
        }
    }



    @Override
    public void showLoading() {
        // Does nothing once the activity is finishing, so no dialog is opened for a closing
        // window.
        if (isFinishing()) {
            return;
        }
        // The dialog is built once and reused by later calls. Being cancelable lets Back dismiss
        // it, but the login request keeps running.
        if (null == progressDialog){
            progressDialog = new ProgressDialog(this);// 创建ProgressDialog对象
            progressDialog.setTitle("登录");
            progressDialog.setMessage("正在登录中，请稍等......");// 设置进度条的提示信息
            progressDialog.setCancelable(true);// 设置进度条是否可以按后退键取消
            progressDialog.show(); // 让ProgressDialog显示
        }else {
            progressDialog.show();
        }

    }

    @Override
    public void navigateToMain() {
        // The Handler is bound to the current thread's Looper, which is the main thread because
        // the presenter observes on it. After 1000 ms the dialog is dismissed and nulled, then
        // MainActivity is started and this activity finishes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    LoginActivity.this.finish();
                } catch (Exception e) {
                    Log.e("报错点日志","e--- "+ e.getMessage());
                }
            }
        }, 1000);
    }


    @Override
    public void showToast(String message) {
        // Uses the application context, so the toast does not depend on this activity's window.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();;
    }

    @Override
    public void onLoginSuccess(String mobile, String password, String token) {
        // Passes token, mobile and plain password to the completion screen. This activity is not
        // finished, so it stays in the back stack.
        Intent intent = new Intent(this, CompleteInfoActivity.class);
        intent.putExtra(Constants.KEY_TOKEN, token);
        intent.putExtra(Constants.KEY_MOBILE, mobile);
        intent.putExtra(Constants.KEY_PASSWORD, password);
        startActivity(intent);
        hideLoading();
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog but keeps the reference, so the next showLoading reuses it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);

        presenter = new LoginPresenter();
        // The presenter is attached before initView wires the login button, so a click always has
        // a view to call back.
        presenter.attachView(this);
        checkUpdate();//检查版本更新
        initView();


    }

    @Override
    public Context getContext() {
        return LoginActivity.this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_regist:
                Intent registIntent = new Intent(this, RegistActivity.class);
                this.startActivity(registIntent);
                break;

            case R.id.lly_reset:
                Intent resetIntent = new Intent(this, ResetActivity.class);
                this.startActivity(resetIntent);
                break;

            case R.id.btn_login:
                // The agreement checkbox must be ticked before any request is sent. Empty fields
                // are checked later by the presenter.
                if(!protocolCheckBox.isChecked()){
                    ToastUtils.showShort("您还未阅读并同意用户协议");
                    return;
                }
                String username = usernameEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                presenter.login(username, password);
                break;

            case R.id.tvAgreement:
                Intent agreementIntent = new Intent(this, WebviewActivity.class);
                agreementIntent.putExtra("url","http://privacy.example/index.html");
                startActivity(agreementIntent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }
}
