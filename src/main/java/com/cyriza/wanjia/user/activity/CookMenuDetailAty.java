/*
 * Shows one recipe's HTML content in a WebView. The recipe id comes from the launching intent.
 * onCreate reads the id, initView turns off pull-up and calls getDetail, and getDetail posts the
 * id and renders the returned "content" string. The retry text calls getDetail again with the same
 * id, and the back image closes the screen.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dingwei.pulltorefresh_lib.SuccessView;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CookMenuDetailAty extends BaseActivity {



    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_head)
    ImageView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.pull_title_bg)
    ImageView pullTitleBg;
    @InjectView(R.id.pull_icon)
    ImageView pullIcon;
    @InjectView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @InjectView(R.id.state_iv)
    ImageView stateIv;
    @InjectView(R.id.state_tv)
    TextView stateTv;
    @InjectView(R.id.successview)
    SuccessView successview;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.pullup_icon)
    ImageView pullupIcon;
    @InjectView(R.id.loading_icon)
    ImageView loadingIcon;
    @InjectView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @InjectView(R.id.loadstate_tv)
    TextView loadstateTv;
    @InjectView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    /**
     * Recipe id taken from the "id" extra and sent unchanged with every request. It is null if the
     * extra is missing or not a String.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cook_detail);
        ButterKnife.inject(this);
        // Read before initView, because initView starts the request that sends it.
        id=getIntent().getStringExtra("id");
        initView();
    }

    public void initView(){
        // The detail view has no further pages, so the pull-up gesture is turned off.
        scrollView.setCanPullUp(false);

        getDetail();

    }

    @OnClick({R.id.tv_refresh, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                getDetail();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }
    public void getDetail(){
        showLoadingDialog();
        HashMap<String, String> params=getHashMap();
        params.put("id",id);
        HttpHelper.postString(this,"http://www.app-server.example/consumer/app/dailyMenus/getInfo",params,"cook detail",
                new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    // A status of 1 means success. Any other status shows the server's "message"
                    // text and leaves the WebView as it was.
                    if (jsonObject.getInt("status")==1){
                        JSONObject data=jsonObject.getJSONObject("data");
                        // The HTML string is rendered directly, with empty base and history URLs.
                        webView.loadDataWithBaseURL("",data.getString("content"),"text/html","utf-8","");
                    }else {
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
                // The retry panel is shown, but unlike the list screen nothing is hidden, so any
                // content loaded earlier stays in the WebView.
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }
}
