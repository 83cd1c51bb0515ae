/*
 * Shows a server-supplied HTML page in a WebView and lets the page's script start social sharing
 * or open a share-code dialog. onCreate binds the views, configures the WebView, then posts to the
 * extend endpoint. A status of 1 loads the returned markup, and any other status shows the server
 * message as a toast. Script calls arrive through the jsGebi bridge object, which packs them into
 * a Message for the handler. The handler parses the JSON payload and opens either ShareDialog or
 * PicDialog. The index chosen in ShareDialog picks the platform, and umShareListener reports the
 * outcome as toasts.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.PicDialog;
import com.cyriza.wanjia.user.dialog.ShareDialog;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.ShareUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class WebShareAty extends BaseActivity {


    /**
     * Filled by ButterKnife.inject in onCreate and null before that call, so initView must run
     * after it.
     */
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
        // Loading starts only after initView, so the bridge and both clients are in place before
        // any markup arrives.
        getHtml("http://www.server.example/consumer/app/user/extend");
    }

    void initView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        // Page script calls window.jsGebi.onShare(what, msg). JavaScript must be enabled above for
        // the page to reach it.
        webView.addJavascriptInterface(new JavaScriptObject(this), "jsGebi");
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAppCacheEnabled(true);
        //设置自适应
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        //使用插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // The test is strict greater-than, so API 21 keeps the default mixed-content mode and only
        // 22 and up get the always-allow setting.
        if (Build.VERSION.SDK_INT > 21) {    //如果API级别高于21
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses any resource whose certificate fails validation, so that
                // content does not load.
                handler.cancel();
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
                // another page opens in the browser, away from the jsGebi bridge
                startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                // Returning true tells the WebView not to navigate itself, so the current page
                // stays loaded behind the launched intent.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty or null title falls back to the fixed caption.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText("分享得红包");
                } else {
                    tvTitle.setText(title);
                }

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Every update below 100 calls showLoadingDialog again, so the dialog stays up
                // until progress reaches 100.
                if (newProgress == 100) {
                    disLoadingDialog();
                } else {
                    showLoadingDialog();
                }
            }
        });
    }


    public void getHtml(String baseUrl) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();

        // The POST body is only the common map from getHashMap, with no page-specific parameters
        // added.
        HttpHelper.postString(WebShareAty.this, baseUrl, map, "get html", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {

                disLoadingDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("status") == 1) {
                        // The current time is appended to the base URL, so each load has a
                        // different base URL. The markup comes from the data field and is loaded
                        // as UTF-8 HTML.
                        webView.loadDataWithBaseURL("androidwebdata:" + System.currentTimeMillis(), json.getString("data"), "text/html", "utf-8", null);
                    } else {
                        showToast(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showNetErrorToast();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    public class JavaScriptObject {
        Context mContxt;

        public JavaScriptObject(Context mContxt) {
            this.mContxt = mContxt;
        }

        /**
         * 分享
         *
         * @param what 1,分享 其他,分享码
         */
        @JavascriptInterface
        public void onShare(int what, String msg) {
            // WebView calls bridge methods on its own background thread, so the work goes to the
            // activity's handler instead of touching views here.
            MyLog.out(what + " = " + msg);
            Message message = new Message();
            message.obj = msg;
            message.what = what;
            handler.sendMessage(message);
        }

    }


    /**
     * Created while the activity is being constructed, so handleMessage runs on the main thread,
     * where dialogs can be shown.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // All five keys are read before the branch. A payload missing any of them, even
                // code on a share request, is dropped with only a stack trace.
                JSONObject object = new JSONObject((String) msg.obj);
                String sharp_title = object.getString("sharp_title");
                String sharp_icon = object.getString("sharp_icon");//图标
                String sharp_url = object.getString("sharp_url");//链接
                String sharp_desc = object.getString("sharp_desc");//描述
                String code = object.getString("code");//分享码


                // what == 1 opens the share sheet, and every other value shows PicDialog with the
                // share code.
                if (msg.what == 1) {
                    share(sharp_url, sharp_icon, sharp_title, sharp_desc);
                } else {
                    new PicDialog(code, WebShareAty.this).show();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };


    public void share(final String sharp_url, final String sharp_icon, final String sharp_title, final String sharp_desc) {
        new ShareDialog(this, new ShareDialog.MyClick() {
            @Override
            public void onShare(int index) {

                // Example: sharp_url a/b with stored user id 42 gives a/b?pid=42, which tags the
                // shared link with the sharer's id.
                ShareAction action = new ShareAction(WebShareAty.this)
                        .withText("示例应用")
                        .withMedia(ShareUtil.getNativeImgWeb(sharp_url + "?pid=" +
                                MySharedPrefrenceUtil.getUserId(getApplicationContext()), sharp_icon, sharp_title, sharp_desc, WebShareAty.this))
                        .setCallback(umShareListener);


                // The dialog's index order must match these four cases. Reordering its items
                // changes which platform each button shares to.
                switch (index) {
                    case 0:

                        action.setPlatform(SHARE_MEDIA.WEIXIN);

                        break;
                    case 1:

                        action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);


                        break;
                    case 2:

                        action.setPlatform(SHARE_MEDIA.QQ);

                        break;
                    case 3:

                        action.setPlatform(SHARE_MEDIA.QZONE);
                        break;
                }

                action.share();

            }
        }).show();
    }

    /**
     * onStart is left empty, so the only feedback is the toast on success, failure or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
            Log.d("share_log", "msg = " + t.getMessage() + " code = " + t.getCause());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
