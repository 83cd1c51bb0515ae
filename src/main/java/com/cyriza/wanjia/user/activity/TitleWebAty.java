/*
 * Shows the page named by the url extra in a WebView, sets the title bar from the page's own title
 * and covers loading with the activity's dialog. initView configures the settings, both clients
 * and a script bridge before loading the URL. Page script can call onUpdate through the bridge
 * name jsGebi. onUpdate uses isAppLive to check for a specific market app, then either offers a
 * dialog that opens this app's listing there or shows a toast.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.util.MyLog;

import java.util.List;

//webView界面
public class TitleWebAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(this);

        initView();
    }

    void initView() {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);//localStorage
        settings.setJavaScriptEnabled(true);
        // Registers the bridge before any page loads, so scripts on the first page can already
        // reach it.
        webView.addJavascriptInterface(new JavaScriptObject(this), "jsGebi");
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        //适配http https
        if (Build.VERSION.SDK_INT > 21) {
            // Applies only above API level 21 and lets HTTPS pages load HTTP resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时不加载页面
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Falls back to a fixed title when the page reports an empty or null one.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText("详情");
                } else {
                    tvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The dialog is shown on every progress step below 100 and dismissed once the page
                // reaches 100.
                if (newProgress == 100) {
                    disLoadingDialog();
                } else {
                    showLoadingDialog();
                }
            }
        });

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = getIntent().getStringExtra("url");
                MyLog.out("url = " + url);
                webView.loadUrl(url);
            }
        });

    }

    public class JavaScriptObject {
        Context mContxt;

        public JavaScriptObject(Context mContxt) {
            super();
            this.mContxt = mContxt;
        }

        /**
         * The WebView calls bridge methods on a thread other than the UI thread. That is why the
         * dialog below is posted with runOnUiThread.
         */
        @JavascriptInterface
        public void onUpdate(String value) {
            if (isAppLive(getApplicationContext(), "com.tencent.android.qqdownloader")) {//手机安装了应用宝
                final HintDialog.MyClick myClick = new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        // Builds a market URI for this app's own package and pins the intent to
                        // the market app checked above, so no other store handles it.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.tencent.android.qqdownloader");
                        startActivity(intent);
                    }
                };
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HintDialog hintDialog = new HintDialog("温馨提醒", "是否跳转应用宝市场更新应用？", TitleWebAty.this, myClick);
                        hintDialog.show();
                    }
                });
            } else {//手机未安装应用宝
                showToast("未安装应用宝");
            }
        }
    }

    //判断应用是否安装
    public boolean isAppLive(Context context, String packageName) {
        // Flag 0 requests plain package entries; a null result or no exact name match returns
        // false.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String thisName = packageInfos.get(i).packageName;
                if (thisName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
