/*
 * Hosts a health-education WebView screen with JavaScript on, a close text that ends the activity,
 * and back handling that steps through page history before closing. The on-screen back view and
 * the hardware back key follow the same rule, so both must change together. The URL hook calls
 * AppSessionUtils.logout when the page navigates to the fixed app-scheme login URL.
 */
package com.syretix.zkjk.ui.topicon;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.util.AppSessionUtils;
import com.syretix.zkjk.ui.base.BaseActivity;

public class JkjyActivity extends BaseActivity {

    private WebView webView;
    private TextView closeText;
    private View backView;

    /**
     * Enables cookie acceptance and then stores one cookie for webUrl in the process-wide
     * CookieManager.
     */
    public void setWebCookie(Context context, String webUrl, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(webUrl, cookie);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jkjy);
        this.webView = (WebView) findViewById(R.id.wv_container);
        closeText = (TextView) findViewById(R.id.closeText);
        initTitleBar("健康教育");
        webView.getSettings().setJavaScriptEnabled(true);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backView = findViewById(R.id.backTextView);
        this.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no WebView or no history left the activity finishes; otherwise exactly one
                // page is popped and the screen stays open.
                if (JkjyActivity.this.webView == null || !JkjyActivity.this.webView.canGoBack()) {
                    JkjyActivity.this.finish();
                    return;
                }
                JkjyActivity.this.webView.goBack();
            }
        });
        closeText.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The page asks the app to go to the login screen
                if ("clinicapp://clinic.example/goto/Login".equals(url)) {
                    // After logout the method still returns false, so the WebView also goes on to
                    // handle the login URL itself.
                    AppSessionUtils.logout();
                }
                return false;
            }
        });
    }


    /**
     * Back steps through page history first and closes the screen only when none is left; other
     * keys go to the default handling.
     */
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
