/*
 * Binds the order-detail screen's views to OrderDetailAty fields and routes its clickable views to
 * one handler. inject looks up each view by resource id in the source, casts it to the field's
 * declared type and stores it in the target. Clickable views get a listener that forwards the
 * clicked view to target.onClick, which branches on the view id. reset later clears the stored
 * fields. The two methods share no state besides the target's fields, and inject must run after
 * the layout is set so the ids can be found.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;
import com.cyriza.wanjia.user.view.RoundImageView;

/**
 * Static helper that ButterKnife.inject calls for OrderDetailAty; it holds no state of its own.
 */
public class OrderDetailAty$$ViewInjector {
    /**
     * Each findRequiredView call fails when its id is missing from the source. The quoted text
     * names the field, the method, or both, so that failure says what was not found. The single
     * local variable is reused for each view that needs both a field and a click listener.
     */
    public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.OrderDetailAty target, Object source) {
        View view;
    // The view is kept in a local first so the same instance can be cast into the field and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
  // Each listener passes the clicked view straight on; the target's onClick tells the views apart
  // by id, so one method serves all eleven clickable views bound here.
  view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0) {
          target.onClick(p0);
        }
      });
    // Plain field bindings like this only cast and store; a wrong view type in the layout surfaces
    // as a ClassCastException here.
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
  view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0) {
          target.onClick(p0);
        }
      });
    target.tvMerchant = (TextView) finder.findRequiredView(source, R.id.tv_merchant, "field 'tvMerchant'");
    target.imgMark = (ImageView) finder.findRequiredView(source, R.id.img_mark, "field 'imgMark'");
    // The shop icon also opens the shop page, so it is both a field and a click source.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = (RoundImageView) view;
  view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0) {
          target.onClick(p0);
        }
      });
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.btnLeft = (TextView) finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnRight = (TextView) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnDelete = (TextView) finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.imgArrow = (ImageView) finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    // This row toggles the expandable shop section in onClick, together with imgArrow and
    // llShopContent bound nearby.
    view = finder.findRequiredView(source, R.id.ll_shop_click, "field 'llShopClick' and method 'onClick'");
    target.llShopClick = (LinearLayout) view;
  view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0) {
          target.onClick(p0);
        }
      });
    target.imgCode = (ImageView) finder.findRequiredView(source, R.id.img_code, "field 'imgCode'");
    target.tvCode = (TextView) finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.llShopContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_shop_content, "field 'llShopContent'");
    target.llShopOrder = (LinearLayout) finder.findRequiredView(source, R.id.ll_shop_order, "field 'llShopOrder'");
    // Both lists are custom ListViewForScrollView types, used because they sit inside the
    // pull-to-scroll container bound further down.
    target.listView = (ListViewForScrollView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listMoney = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_money, "field 'listMoney'");
    target.tvFee = (TextView) finder.findRequiredView(source, R.id.tv_fee, "field 'tvFee'");
    target.llFee = (LinearLayout) finder.findRequiredView(source, R.id.ll_fee, "field 'llFee'");
    target.tvRed = (TextView) finder.findRequiredView(source, R.id.tv_red, "field 'tvRed'");
    target.tvTotal = (TextView) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvPay = (TextView) finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPayHint = (TextView) finder.findRequiredView(source, R.id.tv_pay_hint, "field 'tvPayHint'");
    target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserAddress = (TextView) finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvSend = (TextView) finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.llAddress = (LinearLayout) finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.tvOrderCode = (TextView) finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvOrderTime = (TextView) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvPayType = (TextView) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvArriveTime = (TextView) finder.findRequiredView(source, R.id.tv_arrive_time, "field 'tvArriveTime'");
    target.tvMerchantBottom = (TextView) finder.findRequiredView(source, R.id.tv_merchant_bottom, "field 'tvMerchantBottom'");
    target.tvMerchantAddress = (TextView) finder.findRequiredView(source, R.id.tv_merchant_address, "field 'tvMerchantAddress'");
    // Navigation and call icons only act once the order detail has loaded; onClick checks for
    // that.
    view = finder.findRequiredView(source, R.id.img_daohang, "field 'imgDaohang' and method 'onClick'");
    target.imgDaohang = (ImageView) view;
  view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onClick'");
    target.imgCall = (ImageView) view;
  view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0) {
          target.onClick(p0);
        }
      });
    // The scroll view's touch callback drives the header alpha in onCreate, so it and rlTop must
    // both be bound before that callback is set.
    target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.rlTop = (RelativeLayout) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.llStock = (LinearLayout) finder.findRequiredView(source, R.id.ll_stock, "field 'llStock'");
    target.llRemark = (LinearLayout) finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.tvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    // Tapping this text shows the llQue panel, and tv_sure, bound at the end, hides it again.
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock' and method 'onClick'");
    target.tvStock = (TextView) view;
  view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0) {
          target.onClick(p0);
        }
      });
    target.tvRemain = (TextView) finder.findRequiredView(source, R.id.tv_remain, "field 'tvRemain'");
    target.llPay = (LinearLayout) finder.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
    target.tvCut = (TextView) finder.findRequiredView(source, R.id.tv_cut, "field 'tvCut'");
    // Some fields use underscore names; the quoted names follow the field names exactly as
    // declared.
    target.ll_remain = (LinearLayout) finder.findRequiredView(source, R.id.ll_remain, "field 'll_remain'");
    target.tv_cut_remain = (TextView) finder.findRequiredView(source, R.id.tv_cut_remain, "field 'tv_cut_remain'");
    target.llDiliverly = (LinearLayout) finder.findRequiredView(source, R.id.ll_diliverly, "field 'llDiliverly'");
    target.llDiliverlying = (LinearLayout) finder.findRequiredView(source, R.id.ll_diliverlying, "field 'llDiliverlying'");
    target.btn_diliver_mobile = (TextView) finder.findRequiredView(source, R.id.btn_diliver_mobile, "field 'btn_diliver_mobile'");
    target.btn_diliver_map = (TextView) finder.findRequiredView(source, R.id.btn_diliver_map, "field 'btn_diliver_map'");
    target.tv_diliver_name = (TextView) finder.findRequiredView(source, R.id.tv_diliver_name, "field 'tv_diliver_name'");
    target.tv_diliver_mobile = (TextView) finder.findRequiredView(source, R.id.tv_diliver_mobile, "field 'tv_diliver_mobile'");
    target.img_diliver_head = (CircleImagView) finder.findRequiredView(source, R.id.img_diliver_head, "field 'img_diliver_head'");
    target.tvReady = (TextView) finder.findRequiredView(source, R.id.tv_ready, "field 'tvReady'");
    // The panel itself is also clickable, so a tap on it reaches onClick with the ll_que id.
    view = finder.findRequiredView(source, R.id.ll_que, "field 'llQue' and method 'onClick'");
    target.llQue = (LinearLayout) view;
  view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0) {
          target.onClick(p0);
        }
      });
    target.ll_draw = (LinearLayout) finder.findRequiredView(source, R.id.ll_draw, "field 'll_draw'");
    target.tv_draw_time = (TextView) finder.findRequiredView(source, R.id.tv_draw_time, "field 'tv_draw_time'");
    target.tvChange = (TextView) finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
    target.listReasons = (ListView) finder.findRequiredView(source, R.id.list_reasons, "field 'listReasons'");
    target.edtRemark = (EditText) finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
    // These last three views are bound for clicks only; no field keeps them, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.img_shop, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0) {
          target.onClick(p0);
        }
      });
    // Shares its onClick branch with img_head and img_shop, all opening the shop page.
    view = finder.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0) {
          target.onClick(p0);
        }
      });
    // Hides the llQue panel that tv_stock shows.
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each field that inject set, in the same order, so the activity stops holding the views.
   * Listeners already attached to the views are left in place.
   */
  public static void reset(com.cyriza.wanjia.user.activity.OrderDetailAty target) {
    // Clearing means any later use of these fields before another inject would throw a
    // NullPointerException.
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.imgBack = null;
    target.tvMerchant = null;
    target.imgMark = null;
    target.imgHead = null;
    target.tvStatus = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnDelete = null;
    target.imgArrow = null;
    target.llShopClick = null;
    target.imgCode = null;
    target.tvCode = null;
    target.llShopContent = null;
    target.llShopOrder = null;
    target.listView = null;
    target.listMoney = null;
    target.tvFee = null;
    target.llFee = null;
    target.tvRed = null;
    target.tvTotal = null;
    target.tvPay = null;
    target.tvPayHint = null;
    target.tvUserName = null;
    target.tvUserAddress = null;
    target.tvSend = null;
    target.llAddress = null;
    target.tvOrderCode = null;
    target.tvOrderTime = null;
    target.tvPayType = null;
    target.tvArriveTime = null;
    target.tvMerchantBottom = null;
    target.tvMerchantAddress = null;
    target.imgDaohang = null;
    target.imgCall = null;
    target.scrollView = null;
    target.rlTop = null;
    target.llStock = null;
    target.llRemark = null;
    target.tvRemark = null;
    target.tvStock = null;
    target.tvRemain = null;
    target.llPay = null;
    target.tvCut = null;
    target.ll_remain = null;
    target.tv_cut_remain = null;
    target.llDiliverly = null;
    target.llDiliverlying = null;
    target.btn_diliver_mobile = null;
    target.btn_diliver_map = null;
    target.tv_diliver_name = null;
    target.tv_diliver_mobile = null;
    target.img_diliver_head = null;
    target.tvReady = null;
    target.llQue = null;
    target.ll_draw = null;
    target.tv_draw_time = null;
    target.tvChange = null;
    target.listReasons = null;
    target.edtRemark = null;
  }
}
