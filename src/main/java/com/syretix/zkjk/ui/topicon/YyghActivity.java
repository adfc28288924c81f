/*
 * Opens the appointment-booking page in a WebView after storing the session token as a cookie for
 * that page's URL. onCreate sets the cookie before calling loadUrl so that the first request
 * includes it. Back, whether on screen or on the hardware key, pops one page of history and closes
 * the activity only when none remains. The close text always closes it. Navigation to the fixed
 * app-scheme login URL is intercepted and turned into a call to AppSessionUtils.logout.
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
import com.syretix.zkjk.network.ApiConfig;
import com.syretix.zkjk.util.AppSessionUtils;
import com.syretix.zkjk.ui.base.BaseActivity;

public class YyghActivity extends BaseActivity {

    private WebView webView;
    private TextView closeText;
    private View backView;

    /**
     * Stores a single cookie string for webUrl in the process-wide CookieManager, switching cookie
     * acceptance on first.
     */
    public void setWebCookie(Context context, String webUrl, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(webUrl, cookie);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yygh);
        initTitleBar("预约挂号");
        this.webView = (WebView) findViewById(R.id.wv_container);
        closeText = (TextView) findViewById(R.id.closeText);
        webView.getSettings().setJavaScriptEnabled(true);
        // The cookie URL and the load URL are built from the same literal through
        // ApiConfig.resolveHost, which keeps the cookie scoped to the host actually loaded.
        setWebCookie(this, ApiConfig.resolveHost("https://h5.clinic.example/appointment"), "Bnys-Token="+readStoredString());
        this.webView.loadUrl(ApiConfig.resolveHost("https://h5.clinic.example/appointment"));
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
                if (YyghActivity.this.webView == null || !YyghActivity.this.webView.canGoBack()) {
                    YyghActivity.this.finish();
                    return;
                }
                YyghActivity.this.webView.goBack();
            }
        });
        closeText.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // The page asks the app to go to the login screen
                if("clinicapp://clinic.example/goto/Login".equals(url)){
                    AppSessionUtils.logout();
                    return true;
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
        // Returning true consumes back in both branches, so the system never closes the activity
        // on its own here.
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
