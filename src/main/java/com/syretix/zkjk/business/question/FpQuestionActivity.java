/*
 * Shows a web page for an organisation's questionnaire, using the id passed in the intent.
 * onCreate first sets a token cookie and a user-info cookie. It then loads the show page if an
 * "assessment" JSON extra is present, and the edit page if not. A WebViewClient catches two
 * app-scheme links: one logs out, and the other closes this screen and opens the health report.
 * The on-screen back button and the hardware back key both step back through the web history
 * before finishing.
 */
package com.syretix.zkjk.business.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.data.model.RiskAssessment;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.healthyManager.HealthReportActivity;
import com.syretix.zkjk.util.AppSessionUtils;

import java.net.URLEncoder;

import com.google.gson.Gson;

public class FpQuestionActivity extends BaseActivity {

    private static final String EDIT_URL = "https://h5.app.example/evaluation/4pEdit?orgId=";
    private static final String SHOW_URL = "https://h5.app.example/evaluation/4pShow?orgId=";

    private WebView webView;
    private TextView closeView;
    private View backButton;

    /**
     * Read from the "org_id" extra, or 0 when absent; it is added to both page addresses and
     * passed on to the report screen.
     */
    private int orgId;

    /**
     * Set only when the "assessment" extra parses; its questionnaire id picks the record the show
     * page loads.
     */
    private RiskAssessment riskAssessment;

    /**
     * Writes to the process-wide CookieManager for the given url; the context argument is not
     * used.
     */
    public void syncCookie(Context context, String url, String cookie) {
        // 在加载URL前同步Cookies
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yygh);

        webView = (WebView)findViewById(R.id.wv_container);
        closeView = (TextView) findViewById(R.id.closeText);
        initTitleBar("4P健康管理");

        orgId = getIntent().getIntExtra("org_id",0);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUserAgentString("BNYS/1.0");

        // Cookies are set before any loadUrl, so the first page request can already carry them.
        syncCookie(this, EDIT_URL, "Bnys-Token="+readStoredString());
        try {
            // The user info is turned into JSON and then URL-encoded so that quotes, commas and
            // semicolons cannot break the cookie value; if this throws, only the token cookie is
            // set.
            syncCookie(this, EDIT_URL,
                    "Bnys-Userinfo="+ URLEncoder.encode(new Gson().toJson(UserSession.getInstance().getUserData().getUserinfo()),"utf-8"));
        } catch (Exception e) {}

        String riskAssessmentStr =  getIntent().getStringExtra("assessment");
        if (!TextUtils.isEmpty(riskAssessmentStr)){
            try {
                riskAssessment = new Gson().fromJson(riskAssessmentStr,RiskAssessment.class);
                // Example: orgId 12 with questionnaire id 5 gives SHOW_URL followed by "12&id=5".
                webView.loadUrl(SHOW_URL+orgId+"&id="+riskAssessment.getQuestionnaire_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webView.loadUrl(EDIT_URL+orgId);
        }


        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backButton = findViewById(R.id.backTextView);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same rule as the hardware back key in onKeyDown.
                if (webView != null && webView.canGoBack())
                { webView.goBack();
                }else{
                    finish();
                }
            }
        });
        closeView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading these app-scheme links itself; any
                // other url returns false and loads normally.
                if ("bnys://app.example/goto/Login".equals(url)) {
                    AppSessionUtils.logout();
                    return true;
                } else if ("bnys://app.example/goto/myhc".equals(url)) {       //查看评估报告
                    // Finishing before starting the report removes this screen from the back
                    // stack, so going back from the report skips it.
                    FpQuestionActivity.this.finish();
                    Intent intent = new Intent(FpQuestionActivity.this, HealthReportActivity.class);
                    intent.putExtra("source", 2 );
                    intent.putExtra("org_id", FpQuestionActivity.this.orgId);
                    FpQuestionActivity.this.startActivity(intent);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 推出WebView处理
        if(keyCode==KeyEvent.KEYCODE_BACK)
            //在WebView可以返回的情况下才执行
            if(webView!=null&&webView.canGoBack()){
                webView.goBack();//goBack()表示返回webView的上一页面
            } else{
                finish();
            }

        // The back key is always reported as handled, so the superclass never sees it; all other
        // keys go to super.
        return keyCode==KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
