/*
 * Shows the HTML passed in the "html" intent extra inside a WebView, or, when that extra is
 * missing or empty, loads a fixed page URL resolved through ApiConfig.
 */
package com.syretix.zkjk.ui.main.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.syretix.zkjk.R;
import com.syretix.zkjk.network.ApiConfig;
import com.syretix.zkjk.ui.base.BaseActivity;

public class WebviewInfoActivity extends BaseActivity {

    private WebView webView;

    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        // A wide viewport together with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);

        url = getIntent().getStringExtra("html");
        if (TextUtils.isEmpty(url)) {
            webView.loadUrl(ApiConfig.resolveHost("http://203.0.113.22/system/demo/richText"));

        } else {
            // The extra holds HTML markup, not a URL. With a null base URL, the page loads as
            // about:blank, so relative links and images have no host to resolve against.
            webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
    }
}
