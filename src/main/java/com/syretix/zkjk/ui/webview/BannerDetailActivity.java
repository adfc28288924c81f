package com.syretix.zkjk.ui.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.network.ApiConfig;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.AppSessionUtils;
import com.syretix.zkjk.util.ShareUtils;
import com.google.gson.Gson;

import java.net.URLEncoder;

public class BannerDetailActivity extends BaseActivity {

    private WebView webView;
    private String bannerId ;

    // 页面与分享相关参数
    private String description ;
    private String imageUrl ;
    private String title ;
    private String url ;

    private ImageView shareIcon;

    /**
     * Skips null addresses and any address outside ApiConfig.h5BaseUrl. Each call sets one
     * name=value cookie on that exact address, so the two calls in onCreate add two cookies.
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
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Each extra is null when the caller did not supply it; a null url gets no cookies and no
        // page.
        bannerId = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        imageUrl = getIntent().getStringExtra("image");

        syncCookies(this, url, "Bnys-Token=" + readStoredString());

        // Userinfo
        String content = new Gson().toJson(UserSession.getInstance().getUserData().getUserinfo());
        // Encoding keeps the JSON's braces, quotes and commas out of the cookie value, e.g.
        // {"a":1} becomes %7B%22a%22%3A1%7D. If encoding throws, only the user-info cookie is
        // skipped and the page still loads.
        try {
            content = URLEncoder.encode(content, "utf-8");
            syncCookies(this, url, "Bnys-Userinfo=" + content);
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the login link. Returning false
                // lets it load every other link in place.
                if ("app://health.example/goto/Login".equals(url)) {
                    AppSessionUtils.logout();
                    return true;
                }
                return false;
            }
        });
        shareIcon = findViewById(R.id.iv_share);

        shareIcon.setVisibility(View.VISIBLE);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link shared is a fixed page address, not the url being shown; only the
                // thumbnail, title and text come from the extras.
                ShareUtils.shareWebPageWithThumb(BannerDetailActivity.this, "http://h5.health.example/appStore/appStore.html", imageUrl, title, description);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here: it steps back through the page history and closes
        // the screen only when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }else{
                finish();
            }
            return true ;
        }
        return super.onKeyDown(keyCode, event);
    }
}
