/*
 * Shows an order's logistics details as HTML in a web view. onCreate reads the order id extra and
 * calls getDetail, which posts it. When the status is 1, getDetail loads data.html into the web
 * view. Other statuses show the server message, and parse or network failures show a network-error
 * toast. The back image finishes the activity.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.webView)
    WebView webView;

    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logis);
        ButterKnife.inject(this);
        // A missing "id" extra gives null, which is then put as order_id.
        id = getIntent().getStringExtra("id");
        initView();

        getDetail();
    }

    void initView(){

    }

    void getDetail(){
        showLoadingDialog();
        HashMap<String,String> params = getHashMap();
        params.put("order_id",id);

        HttpHelper.postString(LogisAty.this, "https://www.app-backend.example/consumer/app/product/getOrderExpress", params, "logs", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String t) {
                disLoadingDialog();
                try{
                    JSONObject json = new JSONObject(t);
                    if(json.getInt("status") == 1){
                        JSONObject json1 = json.getJSONObject("data");
                        String html = json1.getString("html");
                        // The HTML comes from the response string and is not fetched by URL; the
                        // base and history URLs are null, and the encoding is given as utf-8.
                        webView.loadDataWithBaseURL(null,html, "text/html", "utf-8", null);
                    }else{
                        showToast(json.getString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    // A response without "data", "html" or "status" also ends here and shows the
                    // network-error toast.
                    showNetErrorToast();
                }
            }

            @Override
            public void onError(String e) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    @OnClick({R.id.img_back})
    public void onClick() {
        finish();
    }
}
