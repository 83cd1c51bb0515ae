/*
 * Shows the detail of one government branch, chosen by the government_id and branch_id extras, and
 * lets the user call it, navigate to it and toggle its collection state. onResume fetches the
 * detail again each time the screen returns. The result fills the name, address, HTML body and
 * collection icon and is stored in data. Click handling reads that stored record. dealCollection
 * posts the current flag and flips it locally once the server accepts.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.CallDialog;
import com.cyriza.wanjia.user.dialog.MapPop;
import com.cyriza.wanjia.user.model.ZhengfuDetailModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;

import java.util.HashMap;

public class ZhengfuDetailAty extends  BaseActivity {


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_collete)
    ImageView imgCollete;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.tv_daohang)
    TextView tvDaohang;

    String b_id;
    String g_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zf_detail);
        ButterKnife.inject(this);
        g_id = getIntent().getStringExtra("government_id");
        b_id = getIntent().getStringExtra("branch_id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the detail, including the collection
        // state, whenever the user comes back to the screen.
        getDetail();

    }

    /**
     * 获取详情
     */

    void getDetail() {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("branch_id", b_id);
        map.put("government_id", g_id);

        HttpHelper.postString(this, "http://www.server.example/consumer/app/Government/getDeclareInfo", map, "detail ", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // checkJsonFormat gates parsing. When it rejects a response nothing changes, and
                // data keeps its previous value.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {

                    ZhengfuDetailModel model = new Gson().fromJson(result, ZhengfuDetailModel.class);
                    // data is replaced even when the new record is null, which leaves every button
                    // except back inert through the guard in onClick.
                    data=model.data;
                    if(data!=null){
                        tvAddress.setText(data.address);
                        tvName.setText(data.name);
                        webView.loadDataWithBaseURL(null, data.content, "text/html", "utf-8", null);
                        // A flag of 1 shows the normal icon and any other value the checked one.
                        // dealCollection uses the same convention.
                        if(data.is_collection==1){
                            imgCollete.setImageResource(R.mipmap.ic_collete_normal);
                        }else{
                            imgCollete.setImageResource(R.mipmap.ic_collete_chekced);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }
    ZhengfuDetailModel.ZhengfuModel data;

    @OnClick({R.id.img_back, R.id.tv_mobile, R.id.tv_daohang,R.id.img_collete})
    public void onClick(View view) {
        // 详情未加载时只允许返回
        if (data == null && view.getId() != R.id.img_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_daohang:
                // Both coordinates must be non-zero. A record with either one at 0 gets the toast
                // instead of the map popup.
                if(data.latitude!=0&&data.longitude!=0){
                    MapPop pop = new MapPop(ZhengfuDetailAty.this, new LatLng(data.latitude, data.longitude),data.address);
                    pop.showAtLocation(tvDaohang, Gravity.BOTTOM, 0, 0);
                }else{
                    showToast("经纬度为空");
                }

                break;
            case R.id.tv_mobile:
                if(!TextUtils.isEmpty(data.tel)){
                    CallDialog dialog = new CallDialog(ZhengfuDetailAty.this,data.tel,101);
                    dialog.show();
                }else{
                    showToast("电话为空");
                }

                break;
            case R.id.img_collete:
                // The current flag is passed by value, so the request and the later flip both use
                // the state at tap time.
                dealCollection(data.is_collection);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * 收藏或取消收藏
     *
     */

    public void dealCollection(final int is_collection) {

        // Flag 1 sends saveCollection, and any other value sends rmCollection.
        String url = "";
        if (is_collection == 1) {
            url = "http://www.server.example/consumer/app/user/saveCollection";
        } else {
            url = "http://www.server.example/consumer/app/user/rmCollection";
        }

        HashMap<String, String> map = getHashMap();
        map.put("relation_id", b_id);
        // relation_id carries the branch id, not the government id.
        map.put("type", "4");
        showLoadingDialog();
        HttpHelper.postString(this, url, map, "deal collection", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    // Example: tapping with flag 1 saves, then on success sets the flag to 2 and
                    // shows the checked icon. The next tap, with 2, removes and sets it back to 1.
                    if (is_collection == 1) {
                        data.is_collection=2;
                        imgCollete.setImageResource(R.mipmap.ic_collete_chekced);
                    } else {
                        data.is_collection=1;
                        imgCollete.setImageResource(R.mipmap.ic_collete_normal);
                    }
                }
            }


            @Override
            public void onError(String error) {
                // On failure, data and the icon stay unchanged, so the user can tap again.
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }
}
