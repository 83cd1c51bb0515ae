/*
 * Shows the tracking page for one order as server-supplied HTML in a WebView. onCreate reads the
 * order id, configures the WebView in initView and then calls getData. getData posts the id and
 * renders the "data" string when status is 1. The retry text repeats the request, and the back
 * image closes the screen. initData is a separate path that renders HTML carried in the intent's
 * "data" extra and closes the screen when that payload is unusable.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.view.View;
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DiliverlyMapAty extends BaseActivity {


    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    /**
     * Order id from the "order_id" extra, sent unchanged with every tracking request.
     */
    String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diliverly_map);
        ButterKnife.inject(this);
        order_id=getIntent().getStringExtra("order_id");
        // The settings must be in place before getData loads any HTML, so JavaScript and zoom
        // apply to the first page.
        initView();
        getData();
    }

    public void initView(){
        // These settings apply to every later load into this WebView, including those from retry
        // and from initData.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存

        // Allows file access and lets scripts open windows without a user gesture.
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
    }

    public void getData(){
        showLoadingDialog();
        HashMap<String,String > params=getHashMap();
        params.put("order_id",order_id);
        // Retry reaches this method again, so every call shows a fresh loading dialog and sends
        // the same order id.
        HttpHelper.postString(this,"http://www.app-server.example/consumer/app/product/orderTracking",params,"map ", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                // Success makes the WebView visible again, since onError may have hidden it.
                webView.setVisibility(View.VISIBLE);

                try{
                    JSONObject jsonObject=new JSONObject(json);
                    if (jsonObject.getInt("status")==1){
                        // Here "data" is itself the HTML string, loaded with "androidwebdata:" as
                        // the base URL.
                        webView.loadDataWithBaseURL("androidwebdata:", jsonObject.getString("data"), "text/html", "utf-8", "");
                    }else {
                        // Any status other than 1 keeps the screen open and only shows the
                        // server's message.
                        showToast(jsonObject.getString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    showToast("数据异常");
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.VISIBLE);
                // The WebView is hidden on failure so the retry panel takes its place.
                webView.setVisibility(View.GONE);
            }
        });
    }




    /**
     * Expects the whole JSON response as a string in the "data" extra, with HTML under data.html.
     * Unlike getData, it closes the activity when status is not 1 or parsing fails, so a bad
     * payload never leaves an empty screen.
     */
    public void initData(){
        String data=getIntent().getStringExtra("data");

        try{
            JSONObject jsonObject=new JSONObject(data);
            if(jsonObject.getInt("status")==1){
                JSONObject jobjData=jsonObject.getJSONObject("data");
                webView.loadDataWithBaseURL("androidwebdata:", jobjData.getString("html"), "text/html", "utf-8", "");

            }else{
                showToast(jsonObject.getString("message"));
                // The toast is shown first, then the screen closes.
                finish();
            }
        }catch (JSONException e){
            e.printStackTrace();
            // A malformed payload or missing key closes the screen without a toast.
            finish();

        }
    }

    @OnClick({R.id.tv_refresh, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry does not reset the panels first. getData's callbacks set them when the
            // response arrives.
            case R.id.tv_refresh:
                getData();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }
}
