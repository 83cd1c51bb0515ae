/*
 * Shows the shopping cart as server-supplied HTML in a WebView and lets the page call back into
 * native code. getData posts the cart request and loads the returned HTML, or shows a
 * network-error panel instead. Page scripts call JavaScriptObject methods, and most of them post
 * Messages to handler. Message 1 sends a request whose response goes back to a named page function
 * through message 2. Message 3 opens a SpecHtmlPop, whose commit calls editCar, and editCar passes
 * its result to the page's setChangeVariant. Checkout opens OrderInfoAty for a result, and
 * RESULT_OK closes this screen.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.SpecHtmlPop;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarAty extends BaseActivity {

    /**
     * Built with no looper argument while the activity is constructed, so handleMessage runs on
     * that thread. The bridge methods run on a WebView thread and reach the views through this
     * handler. Every message carries a List<String> whose layout depends on what.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 1 comes from the bridge's deal as [url, JSON object, callback name]. Each
            // top-level key is added as a string to the base params, so {"num":2} adds num="2".
            if (msg.what == 1) {
                List<String> list = (List<String>) msg.obj;
                String url = list.get(0);
                String jsonStr = list.get(1);
                String willDeal = list.get(2);

                HashMap<String, String> p = getHashMap();

                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String v = jsonObject.getString(key);
                        MyLog.out("key = " + key + " value = " + v);
                        p.put(key, v);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                deal(url, p, willDeal);

            } else if( msg.what == 2){

                List<String> list = (List<String>) msg.obj;
                String dataStr = list.get(0);

                String jsMethod = list.get(1);

                // JSONObject.quote turns the response into a quoted, escaped JavaScript string
                // literal, so the page function gets the raw text as one string argument.
                String js = "javascript:" + jsMethod + "(" + JSONObject.quote(dataStr) + ")";

                MyLog.out("js = " + js);

                // A javascript: URL runs the script in the page that is already loaded instead of
                // navigating away.
                webView.loadUrl("" + js);

            } else if( msg.what == 3){

                List<String> list = (List<String>) msg.obj;
                String json1 = list.get(0);
                String json2 = list.get(1);

                // With empty spec JSON the user sees a toast and no popup opens.
                if (TextUtils.isEmpty(json1)) {
                    showToast("所选商品不能选择其他规格");
                    return;
                }

                SpecHtmlPop pop = new SpecHtmlPop(ShopCarAty.this, json1, json2);
                pop.setClick(new SpecHtmlPop.MyClick() {
                    @Override
                    public void onCommit(HashMap<String, String> p) {
                       // The parameters the user commits in the popup are posted as a cart edit.
                       editCar(p);
                    }
                });

                // Shown at the bottom of the window that holds the WebView, with no offset.
                pop.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
            }
        }
    };

    @InjectView(R.id.webView)
    WebView webView;

    @InjectView(R.id.img_back)
    ImageView imgBack;

    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;

    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;

    /**
     * ButterKnife.inject must run before initView and getData, because both use the injected
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        ButterKnife.inject(this);

        initView();
        getData();
    }

    /**
     * JavaScript has to be on for the page to reach the bridge, which page scripts find under the
     * name jsCxsm. The background is fully transparent, with alpha 0.
     */
    public void initView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);

        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.addJavascriptInterface(new JavaScriptObject(this), "jsCxsm");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    /**
     * The refresh button calls this too. It posts only the base params from getHashMap.
     */
    public void getData() {
        showLoadingDialog();
        String url = "http://www.shop.example/consumer/app/cart/shop_car";

        HashMap<String, String> p = getHashMap();

        HttpHelper.postString(this, url, p, "shop car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();

                // Any successful HTTP reply hides the error panel and shows the WebView, even when
                // status is not 1.
                llNetworkError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        String data = jsonObject.getString("data");
                        // A null base URL loads the HTML string directly, encoded as UTF-8.
                        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();

                llNetworkError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the page-supplied params to the page-supplied url. A response that passes
     * checkJsonFormat is forwarded as message 2 together with jsMethod.
     */
    public void deal(String url, HashMap<String, String> p, final String jsMethod) {
        showLoadingDialog();

        HttpHelper.postString(this, url, p, "deal car ", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();

                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Message message = new Message();
                    message.what = 2;
                    List<String> list = new ArrayList<>();
                    list.add(result);
                    list.add(jsMethod);
                    message.obj = list;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Posts the spec chosen in SpecHtmlPop. A well-formed response goes to the page's
     * setChangeVariant, quoted as a string literal the same way as in message 2.
     */
    public void editCar(HashMap<String, String> p) {
        showLoadingDialog();
        String url = "http://www.shop.example/consumer/app/cart/edit";

        HttpHelper.postString(this, url, p, "edt car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {

                    String js = "javascript:setChangeVariant" + "(" + JSONObject.quote(result) + ")";

                    webView.loadUrl(js);
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Any RESULT_OK closes the cart, whatever the requestCode. The only request started here is
     * code 1, from previewOrder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * img_back closes the screen. tv_refresh loads the cart again, which also restores the WebView
     * after an error.
     */
    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                getData();
                break;
        }
    }

    /**
     * The object the page sees as jsCxsm. Its methods run on a WebView thread: showspec and deal
     * hand their arguments to handler, while previewOrder starts the order screen directly.
     */
    public class JavaScriptObject {

        Context mContxt;

        public JavaScriptObject(Context c){
            this.mContxt = c;
        }

        @JavascriptInterface
        public void previewOrder(String goods){

            MyLog.out("goods = " + goods);

            if( TextUtils.isEmpty(goods)){
                showToast("未选择任何商品");
                return;
            }

            Intent intent = new Intent(getApplicationContext(), OrderInfoAty.class);
            intent.putExtra("goods",goods);
            startActivityForResult(intent,1);
        }

        @JavascriptInterface
        public void showspec(String json1, String json2) {

            if( TextUtils.isEmpty(json1)){
                return;
            }

            Message message = new Message();
            message.what = 3;
            List<String> list = new ArrayList<>();
            list.add(json1);
            list.add(json2);
            message.obj = list;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void deal( String url, String data, String name){
            MyLog.out("url = " + url + "  data = " + data + "   name " + name);
            Message message = new Message();
            message.what = 1;
            List<String> list = new ArrayList<>();
            list.add(url);
            list.add(data);
            list.add(name);
            message.obj = list;
            handler.sendMessage(message);
        }

    }


}
