package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * TitleWebAty with the title given by the caller: extras "title" and "url". The page's own title
 * does not replace it.
 */
public class WebAty extends TitleWebAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    disLoadingDialog();
                } else {
                    showLoadingDialog();
                }
            }
        });
    }
}
