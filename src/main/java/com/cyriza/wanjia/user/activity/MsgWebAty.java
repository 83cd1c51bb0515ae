package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.view.View;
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

/**
 * 消息详情、WebView展示
 */
public class MsgWebAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(this);
        tvTitle.setText("消息详情");
        id = getIntent().getStringExtra("id");
        getDetail();
    }

    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                getDetail();
                break;
        }
    }

    public void getDetail() {
        showLoadingDialog();
        HashMap<String, String> params = getHashMap();
        params.put("message_id", id);
        HttpHelper.postString(this, "http://www.shop.example/consumer/app/message/getInfo", params, "msg detail", new HttpHelper.HttpResult() {
            @Override
            public void onError(String res) {
                disLoadingDialog();
                showNetErrorToast();
                llNetworkError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String res) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                try {
                    JSONObject json = new JSONObject(res);
                    int status = json.getInt("status");
                    if (status == 1) {
                        webView.loadDataWithBaseURL(null, json.getString("data"), "text/html", "utf-8", null);
                    } else {
                        showToast(json.getString("message"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
