package com.syretix.zkjk.ui.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.network.ApiConfig;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.AppSessionUtils;
import com.google.gson.Gson;

import java.net.URLEncoder;

public class WebviewActivity extends BaseActivity {

    private WebView webView ;
    private String url ;

    /**
     * Null addresses and any address outside ApiConfig.h5BaseUrl get no cookie. Each call adds one
     * name=value cookie for that address.
     */
    public void syncCookies(Context context, String url, String cookies) {
        // The session goes only to the app's own pages, under the H5 base address.
        if (url == null || !url.startsWith(ApiConfig.h5BaseUrl)) {
            return;
        }
        CookieManager.getInstance().setAcceptCookie(true) ;
        CookieManager.getInstance().setCookie(url, cookies) ;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_webview);
        initTitleBar("示例应用");

        webView = findViewById(R.id.webview);

        //禁止访问文件资源
        webView.getSettings().setAllowFileAccess(false);
        //webview设置启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //获得webview的焦点
        webView.requestFocus();

        //取消缓存
        webView.getSettings().setAppCacheEnabled(false);

        //自定义UA
        webView.getSettings().setUserAgentString("BNYS/1.0");

        // The client is installed before loadUrl, so the login-link check covers the first page's
        // own redirects as well.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if ("app://health.example/goto/Login".equals(url)) {
                    AppSessionUtils.logout();
                    return true;
                }
                return false;
            }
        });

        // Set Token
        url  = getIntent().getStringExtra("url") ;
        // With a null url this call returns at once and no page is loaded below.
        syncCookies(this, url, "Bnys-Token=" + readStoredString());

        // The try also wraps the Gson call and the session lookups, so any exception while
        // building the user info drops only this cookie.
        try {
            // Userinfo
            String content = new Gson().toJson(UserSession.getInstance().getUserData().getUserinfo());
            content = URLEncoder.encode(content, "utf-8");
            syncCookies(this, url, "Bnys-Userinfo=" + content);
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
