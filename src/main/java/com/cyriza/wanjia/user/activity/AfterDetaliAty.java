/*
 * Shows one after-sales service record and lets the user act on it. onCreate reads the code,
 * service id and message id from the launching Intent, then getDetail posts the non-empty ones to
 * the server, parses the reply with Gson into data, and setData fills the views. onClick reads the
 * same data to start a new application, open call dialogs or show a map popup, and refreshes by
 * calling getDetail again. When the re-apply screen returns RESULT_OK, onActivityResult reloads
 * the record.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.AfterDetailAdapter;
import com.cyriza.wanjia.user.adapter.FindPicAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.CallDialog;
import com.cyriza.wanjia.user.dialog.MapPop;
import com.cyriza.wanjia.user.model.AfterDetailModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.ListViewForScrollView;

import java.util.HashMap;

/**
 * 售后详情
 */
public class AfterDetaliAty extends BaseActivity{

    /**
     * The after-sales code from the Intent; it is reused for refresh and after returning from the
     * re-apply screen.
     */
    String code;
    String id;//售后主键id
    String message_id;
    /**
     * Stays null until a successful response with a non-null payload; the click handlers check it
     * before use.
     */
    AfterDetailModel.AfterDetail data;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.tv_after_code)
    TextView tvAfterCode;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_order_code)
    TextView tvOrderCode;
    @InjectView(R.id.ll_order)
    LinearLayout llOrder;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.img_msg)
    ImageView imgMsg;
    @InjectView(R.id.img_daohang)
    ImageView imgDaohang;
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_reason)
    TextView tvReason;
    @InjectView(R.id.tv_reply)
    TextView tvReply;
    @InjectView(R.id.tv_deal_status)
    TextView tvDealStatus;
    @InjectView(R.id.tv_again)
    TextView tvAgain;
    @InjectView(R.id.tv_store)
    TextView tvStore;
    @InjectView(R.id.tv_plant)
    TextView tvPlant;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.grid_imgs)
    GridView gridPics;
    @InjectView(R.id.list_goods)
    ListViewForScrollView listGoods;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_detail);
        ButterKnife.inject(this);
        // Any of these extras may be absent; getDetail only sends the ones that are non-empty.
        code = getIntent().getStringExtra("code");
        id = getIntent().getStringExtra("id");
        message_id = getIntent().getStringExtra("message_id");

        imgHead.setRectAdius(8);//设置圆角
        getDetail(code);

    }

    /**
     * 获取售后详情
     * @param code
     */
    void getDetail(final String code){
        // The loading dialog opened here is closed in both onSuccess and onError, so every request
        // path dismisses it.
        showLoadingDialog();
        HashMap<String,String> map = getHashMap();
        // Each parameter is added only when non-empty. For example, an Intent with code "A1" and
        // no id or message id sends only code, on top of whatever getHashMap supplies.
        if(!TextUtils.isEmpty(code))
            map.put("code",code);
        if(!TextUtils.isEmpty(id))
            map.put("service_id",id);
        if(!TextUtils.isEmpty(message_id))
            map.put("message_id",message_id);
        HttpHelper.postString(this, "http://www.shop-service.example/consumer/app/product/getServiceDetail", map, "after detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // When checkJsonFormat rejects the reply, nothing is parsed, and data and the
                // views keep their previous values.
                if(MyJsonUtil.checkJsonFormat(result,getApplicationContext())){
                    AfterDetailModel model = new Gson().fromJson(result,AfterDetailModel.class);
                    // data is replaced even with null, but setData runs only for a non-null
                    // payload, so a null reply leaves the old values on screen while clicks then
                    // see no data.
                    data = model.data;
                    if(data!=null)setData();

                }
            }

            @Override
            public void onError(String errorMsg) {
                // A failed request only shows a toast; the network-error layout is not toggled
                // here.
                disLoadingDialog();
                showNetErrorToast();

            }
        });
    }

    /**
     * Reads data.base, data.shop and data.service directly, so it depends on the response
     * containing those nested objects.
     */
    void setData(){
        tvAfterCode.setText(data.code);
        tvStatus.setText(data.status_name);
        // The same status name appears both in the header and in the processing-status field.
        tvDealStatus.setText(data.status_name);
        tvOrderCode.setText(data.order_code);
        tvTime.setText(data.base.addtime);
        tvShopName.setText(data.shop.shop_name);

        AfterDetailAdapter adapter = new AfterDetailAdapter(getApplicationContext(),data.product);
        listGoods.setAdapter(adapter);
        // The reason is wrapped in a green font tag and the remark follows as plain text;
        // Html.fromHtml turns the markup into styled text for the view.
        String str = "</font><font color = '#70ad47'>"+ data.service.reason +"</font>"+data.service.remark;
        tvReason.setText(Html.fromHtml(str));
        // An empty reply leaves the view's existing text in place rather than clearing it.
        if(!TextUtils.isEmpty(data.service.complete_remark))
            tvReply.setText(data.service.complete_remark);
        // Only status 4 shows the re-apply button; any other value hides it, so a refresh updates
        // its visibility.
        if(data.status==4){//可再次申请
            tvAgain.setVisibility(View.VISIBLE);
        }else {
            tvAgain.setVisibility(View.GONE);
        }

        //图片
        if(data.pic!=null&&data.pic.size()>0){
            gridPics.setVisibility(View.VISIBLE);
            FindPicAdapter adapter1 = new FindPicAdapter(this,data.pic);
            gridPics.setAdapter(adapter1);
        }else {
            gridPics.setVisibility(View.GONE);
        }
    }

    /**
     * The eight ids here are the same views the injector wires to this method, and the switch
     * tells them apart by id.
     */
    @OnClick({R.id.img_back, R.id.tv_again, R.id.img_msg, R.id.img_daohang, R.id.ll_order, R.id.tv_refresh, R.id.tv_plant, R.id.tv_store})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Needs loaded data because the new application is filled from its order id, refund
            // amount, order code and time.
            case R.id.tv_again:
                if(data==null){
                    showToast("售后信息异常");
                    return;
                }
                Intent intent = new Intent(getApplicationContext(),AfterCommitAty.class);
                intent.putExtra("order_id",data.order_id);
                intent.putExtra("price",data.refund_amount);
                intent.putExtra("order_code",data.order_code);
                intent.putExtra("order_time",data.addtime);
                // Request code 1 starts the re-apply screen; its result is handled in
                // onActivityResult.
                startActivityForResult(intent,1);
                break;
            case R.id.tv_store:
                // Both phone buttons open a CallDialog with code 101 and only differ in which shop
                // number they pass.
                if(data!=null&&!TextUtils.isEmpty(data.shop.store_tel)){
                    new CallDialog(this,data.shop.store_tel,101).show();
                }else showToast("商家电话为空");

                break;
            case R.id.tv_plant:
                if(data!=null&&!TextUtils.isEmpty(data.shop.service_tel)){
                    new CallDialog(this,data.shop.service_tel,101).show();
                }else showToast("平台电话为空");

                break;
            case R.id.img_daohang:
                // Latitude and longitude are strings parsed by Double.valueOf, so non-numeric text
                // throws NumberFormatException here; empty values get the toast instead.
                if(data!=null&&!TextUtils.isEmpty(data.shop.latitude)&&!TextUtils.isEmpty(data.shop.longitude)){
                    MapPop mapPop = new MapPop(this,new LatLng(Double.valueOf(data.shop.latitude),Double.valueOf(data.shop.longitude)),data.shop.address);
                    mapPop.showAtLocation(imgDaohang, Gravity.BOTTOM,0,0);
                }else {
                    showToast("商家定位为空");
                }

                break;
            case R.id.tv_refresh:
                // Refresh sends the same code, and the id and message id fields still hold their
                // Intent values, so the request matches the first one.
                getDetail(code);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the record whatever the request code, so a successful return from
        // the re-apply screen shows the updated status.
        if(resultCode==RESULT_OK)
            getDetail(code);
    }
}
