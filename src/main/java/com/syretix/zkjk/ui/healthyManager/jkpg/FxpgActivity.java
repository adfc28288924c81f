/*
 * Shows the risk assessment web pages in a WebView: either an existing questionnaire passed in as
 * JSON, or the edit form for an org id. Before loading, onCreate stores a token cookie and a
 * URL-encoded user info cookie for the edit address, enables JavaScript and sets a custom user
 * agent. The close button always finishes the screen, while the back button and the hardware back
 * key first step back through web history. A WebViewClient catches two app links from the page,
 * one to log out and one to open the health report screen.
 */
package com.syretix.zkjk.ui.healthyManager.jkpg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.data.model.RiskAssessment;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.healthyManager.HealthReportActivity;
import com.syretix.zkjk.util.AppSessionUtils;

import java.net.URLEncoder;

public class FxpgActivity extends BaseActivity {
    private static final String EDIT_URL = "https://h5.app.example/evaluation/edit";
    private static final String SHOW_URL = "https://h5.app.example/evaluation/show?questionnaire_id=";
    private WebView webView;
    private TextView closeButton;
    private View backButton;
    private RiskAssessment assessment;

    /**
     * Turns on cookie acceptance, then stores one name=value cookie for the given url.
     */
    public void syncCookie(Context context, String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yygh);
        webView = findViewById(R.id.wv_container);
        closeButton = findViewById(R.id.tv_close);
        initTitleBar("风险评估");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("BNYS/1.0");
        syncCookie(this, EDIT_URL, "Bnys-Token=" + readStoredString());
        try {
            // The user info object is serialised to JSON and URL-encoded as UTF-8 so characters
            // such as quotes, semicolons and spaces cannot break the cookie; if this throws, the
            // page still loads without it.
            syncCookie(this, EDIT_URL, "Bnys-Userinfo=" + URLEncoder.encode(
                new Gson().toJson(UserSession.getInstance().getUserData().getUserinfo()),
                "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonAssessment = getIntent().getStringExtra("assessment");
        // A non-empty assessment extra selects the show page for its questionnaire_id; if parsing
        // fails nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(jsonAssessment)) {
            try {
                assessment = new Gson().fromJson(jsonAssessment, RiskAssessment.class);
                webView.loadUrl(SHOW_URL + assessment.getQuestionnaire_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The extra key read here is rog_id; when it is absent the value 16 is used and passed
            // on in the query string.
            int org_id = getIntent().getIntExtra("rog_id", 16);
            webView.loadUrl(EDIT_URL + "?rog_id=" + org_id);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backButton = findViewById(R.id.img_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onKeyDown: go back in page history when possible, otherwise close.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        closeButton.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from trying to load these custom-scheme links;
                // any other url returns false and loads normally.
                if ("hm://app.example/goto/Login".equals(url)) {
                    AppSessionUtils.logout();
                    return true;
                } else if ("hm://app.example/goto/myhc".equals(url)) {
                    // 跳转到我的体检报告
                    finish();
                    Intent intent = new Intent(FxpgActivity.this, HealthReportActivity.class);
                    intent.putExtra("source", 1);
                    intent.putExtra("org_id", 16);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
