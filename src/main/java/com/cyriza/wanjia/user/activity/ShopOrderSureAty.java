/*
 * Order-confirmation screen for a shop order. onCreate sets the layout and then has ButterKnife
 * fill the annotated view fields. The views bound with a listener all report to the single onClick
 * method, which picks a branch by view id. initView attaches the adapter to the goods list and
 * needs the injected fields to be set first.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.OrderSureAdapter;
import com.cyriza.wanjia.user.view.ListViewForScrollView;

public class ShopOrderSureAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_send_home)
    TextView tvSendHome;
    @InjectView(R.id.tv_to_shop)
    TextView tvToShop;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_user_address)
    TextView tvUserAddress;
    @InjectView(R.id.ll_send_address)
    LinearLayout llSendAddress;
    @InjectView(R.id.ll_send_home)
    LinearLayout llSendHome;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @InjectView(R.id.img_msg)
    ImageView imgMsg;
    @InjectView(R.id.img_daohang)
    ImageView imgDaohang;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_day)
    TextView tvDay;
    @InjectView(R.id.ll_to_shop)
    LinearLayout llToShop;
    @InjectView(R.id.tv_shop_name_list)
    TextView tvShopNameList;
    @InjectView(R.id.list_goods)
    ListViewForScrollView listGoods;
    @InjectView(R.id.tv_post_fee)
    TextView tvPostFee;
    @InjectView(R.id.tv_red_bag)
    TextView tvRedBag;
    @InjectView(R.id.ll_red_bag)
    LinearLayout llRedBag;
    @InjectView(R.id.tv_ticket)
    TextView tvTicket;
    @InjectView(R.id.ll_ticket)
    LinearLayout llTicket;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;
    @InjectView(R.id.edt_remark)
    EditText edtRemark;
    @InjectView(R.id.tv_cut)
    TextView tvCut;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * The adapter for the goods list, passed to listGoods in initView.
     */
    OrderSureAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before inject, because inject looks up the ids in the content
        // view it has just set.
        setContentView(R.layout.activity_shop_order);
        ButterKnife.inject(this);
    }

    /**
     * The nine ids here are the same views the injector gives click listeners, and every branch is
     * picked by comparing the clicked view's id.
     */
    @OnClick({R.id.img_back, R.id.tv_send_home, R.id.tv_to_shop, R.id.ll_red_bag, R.id.ll_ticket, R.id.tv_commit, R.id.ll_send_address, R.id.img_msg, R.id.img_daohang})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                break;
            case R.id.tv_send_home:
                break;
            case R.id.tv_to_shop:
                break;
            case R.id.ll_send_address:
                break;
            case R.id.img_msg:
                break;
            case R.id.img_daohang:
                break;
            case R.id.ll_red_bag:
                break;
            case R.id.ll_ticket:
                break;
            case R.id.tv_commit:
                break;
        }
    }

    public void initView() {
        // listGoods is null until ButterKnife.inject has run, so initView may only be called after
        // onCreate's injection.
        listGoods.setAdapter(adapter);

    }


}
