/*
 * Shows the service agreement or the privacy policy in a WebView, chosen by the intent's from
 * extra: 0 or a missing extra gives the agreement, and any other value gives the policy. The
 * WebView is configured before the page is loaded, and the back button only finishes the screen.
 */
package com.dravetor.recite.main.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetor.recite.R;
import com.dravetor.recite.base.LNBaseActivity;

public class LNWebViewActivity extends LNBaseActivity {

    @BindView(R.id.web_view_iv_back)
    ImageView webViewIvBack;
    @BindView(R.id.web_view_tv_title)
    TextView webViewTvTitle;
    @BindView(R.id.web_view_wv)
    WebView webViewWv;
    @BindView(R.id.web_view_sv)
    ScrollView webViewSv;

    @Override
    public int initLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WebSettings settings = webViewWv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Cached copies are used whenever present, even if expired, and the network is used only
        // when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //https引用http的图片问题
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webViewWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops loading any page whose certificate fails instead of
                // proceeding.
                handler.cancel();
            }
        });
        // Moves the enclosing scroll view back to the top before the document loads.
        webViewSv.fullScroll(ScrollView.FOCUS_UP);
        if (getIntent().getIntExtra("from", 0) == 0) {
            webViewTvTitle.setText("服务协议");
            webViewWv.loadUrl("https://m.docs-host.example/view/service.html");
        } else {
            webViewTvTitle.setText("隐私条款");
            webViewWv.loadUrl("https://m.docs-host.example/view/privacy.html");
        }
    }


    @OnClick(R.id.web_view_iv_back)
    public void onViewClicked() {
        finish();
    }
}
