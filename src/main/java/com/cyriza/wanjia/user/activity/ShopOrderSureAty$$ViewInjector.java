/*
 * Puts the views of ShopOrderSureAty's layout into that activity's fields, and takes them out
 * again. inject looks up each id in source through ButterKnife's Finder, casts the view to the
 * field's type and stores it on target. Nine of the clickable views also get a listener that sends
 * the click to target.onClick, which tells them apart by view id. reset sets all 27 fields back to
 * null. inject only works once source already shows the layout that holds these ids.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.ListViewForScrollView;

public class ShopOrderSureAty$$ViewInjector {
    /**
     * Each findRequiredView call throws, naming the field in the description string, if the id is
     * not in source's view tree. A wrong view type in the layout fails at the cast instead. Either
     * way the activity cannot open with a layout that lacks one of these views.
     */
    public static void inject(ButterKnife.Finder finder, final ShopOrderSureAty target, Object source) {
        // Holds the found view only when a listener has to be attached after the cast. Lookups
        // that need no listener cast the found view at once.
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
//找到imgback
        target.imgBack = (ImageView) view;//对imgback赋值
        // Each click listener captures the final target and passes the clicked view through. One
        // onClick can serve every view because it switches on the view's id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);//给view设置监听，回调target.onclick（p0）；
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send_home, "field 'tvSendHome' and method 'onClick'");
//同上
        target.tvSendHome = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_to_shop, "field 'tvToShop' and method 'onClick'");
//同上
        target.tvToShop = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are looked up and cast with no listener, so clicks on them never
        // reach target.onClick.
        target.tvHint = (TextView) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
//tvhint
        target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
//用户名
        target.tvUserAddress = (TextView) finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
//用户地址
        view = finder.findRequiredView(source, R.id.ll_send_address, "field 'llSendAddress' and method 'onClick'");
        // The whole send-address row is clickable, not just its text views, so a tap anywhere on
        // the row reaches onClick with this row's id.
        target.llSendAddress = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llSendHome = (LinearLayout) finder.findRequiredView(source, R.id.ll_send_home, "field 'llSendHome'");
//线性布局
        target.tvShopName = (TextView) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
//店铺名字
        target.tvShopAddress = (TextView) finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
//店铺地址
        view = finder.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onClick'");
        target.imgMsg = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_daohang, "field 'imgDaohang' and method 'onClick'");
        target.imgDaohang = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvDay = (TextView) finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
        target.llToShop = (LinearLayout) finder.findRequiredView(source, R.id.ll_to_shop, "field 'llToShop'");
        target.tvShopNameList = (TextView) finder.findRequiredView(source, R.id.tv_shop_name_list, "field 'tvShopNameList'");
        // The goods list has to be a ListViewForScrollView in the layout, or this cast fails.
        target.listGoods = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_goods, "field 'listGoods'");
        target.tvPostFee = (TextView) finder.findRequiredView(source, R.id.tv_post_fee, "field 'tvPostFee'");
        target.tvRedBag = (TextView) finder.findRequiredView(source, R.id.tv_red_bag, "field 'tvRedBag'");
        view = finder.findRequiredView(source, R.id.ll_red_bag, "field 'llRedBag' and method 'onClick'");
        target.llRedBag = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTicket = (TextView) finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'");
        view = finder.findRequiredView(source, R.id.ll_ticket, "field 'llTicket' and method 'onClick'");
        target.llTicket = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
        // The remark input is the only EditText here, and its text is read straight from this
        // field.
        target.edtRemark = (EditText) finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
        target.tvCut = (TextView) finder.findRequiredView(source, R.id.tv_cut, "field 'tvCut'");
        target.tvPay = (TextView) finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
        // The commit button is the last clickable view bound, so it is the ninth id that
        // target.onClick has to handle.
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field set by inject, so the activity stops holding its views. Any use of these
     * fields after reset, and before another inject, gets null.
     */
    public static void reset(ShopOrderSureAty target) {
        target.imgBack = null;
        target.tvSendHome = null;
        target.tvToShop = null;
        target.tvHint = null;
        target.tvUserName = null;
        target.tvUserAddress = null;
        target.llSendAddress = null;
        target.llSendHome = null;
        target.tvShopName = null;
        target.tvShopAddress = null;
        target.imgMsg = null;
        target.imgDaohang = null;
        target.tvTime = null;
        target.tvDay = null;
        target.llToShop = null;
        target.tvShopNameList = null;
        target.listGoods = null;
        target.tvPostFee = null;
        target.tvRedBag = null;
        target.llRedBag = null;
        target.tvTicket = null;
        target.llTicket = null;
        target.tvRemark = null;
        target.edtRemark = null;
        target.tvCut = null;
        target.tvPay = null;
        target.tvCommit = null;
    }
}
