/*
 * Shows measurement data in a WebView and gives the page the session token and a JSON copy of the
 * session's user info as cookies. onCreate sets both cookies before loading the page, then wires
 * the close text, the back view and the URL hook. Back, whether the on-screen view or the hardware
 * key, walks page history and closes the screen only when none is left. A fixed app-scheme login
 * URL from the page calls AppSessionUtils.logout instead of loading.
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
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.util.AppSessionUtils;
import com.syretix.zkjk.ui.base.BaseActivity;

import java.net.URLEncoder;

public class ClxxActivity extends BaseActivity {

    private WebView webView;
    private View backView;
    private TextView closeText;
    /**
     * Resolved once when the class loads and used both as the cookie URL and as the loaded URL, so
     * the cookies are scoped to the host the page comes from.
     */
    private static final String DATA_URL = ApiConfig.resolveHost("https://h5.clinic.example/data");

    /**
     * Turns cookie acceptance on, then stores one name=value cookie for webUrl in the process-wide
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
        setContentView(R.layout.activity_yygh);
        this.webView = (WebView) findViewById(R.id.wv_container);
        this.webView.getSettings().setUserAgentString("BNYS/1.0");
        closeText = (TextView) findViewById(R.id.closeText);
        initTitleBar("测量信息");
        webView.getSettings().setJavaScriptEnabled(true);
        setWebCookie(this, DATA_URL, "Bnys-Token="+readStoredString());
        // The cached user info is turned into JSON with Gson and then URL-encoded, because raw
        // JSON quotes and semicolons would break the cookie string.
        final String json = new com.google.gson.Gson().toJson(UserSession.getInstance().getUserData().getUserinfo());
        // If encoding throws, the exception is dropped: the user-info cookie is not set and the
        // page still loads with only the token cookie.
        try {
            // The user info is passed to the page as a URL-encoded JSON cookie
            setWebCookie(this, DATA_URL, "Bnys-Userinfo=" + URLEncoder.encode(json, "utf-8"));
        } catch ( Exception e) {
        }
        this.webView.loadUrl(DATA_URL);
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
                if (ClxxActivity.this.webView == null || !ClxxActivity.this.webView.canGoBack()) {
                    ClxxActivity.this.finish();
                    return;
                }
                ClxxActivity.this.webView.goBack();
            }
        });
        closeText.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient(){
            // Returning true stops the WebView from loading the login URL itself; every other URL
            // returns false and loads in place.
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
