/*
 * Binds the views of the product detail layout to GoodsInfoAty's fields and wires its clicks.
 * inject looks up each id in source through the ButterKnife finder, casts the view to the field's
 * type and stores it on target. For eight clickable ids it also attaches a listener that hands the
 * clicked view to target.onClick, which dispatches by id. reset later clears the same fields.
 * inject has to run after the layout is set, since every lookup is required.
 */
package com.cyriza.wanjia.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.custom.vg.list.CustomListView;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.NumberEditView;
import com.cyriza.wanjia.user.view.PullableScrollview;

public class GoodsInfoAty$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so an id missing from the layout stops injection with the
   * quoted description naming the field or method. A view of another class fails at the cast
   * instead. target is final so the anonymous listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final GoodsInfoAty target, Object source) {
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.tvCur = (TextView) finder.findRequiredView(source, R.id.tv_cur, "field 'tvCur'");
    target.tvTotal = (TextView) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.framelayout = (FrameLayout) finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.tvDetailName = (TextView) finder.findRequiredView(source, R.id.tv_detail_name, "field 'tvDetailName'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvSendTop = (TextView) finder.findRequiredView(source, R.id.tv_send_top, "field 'tvSendTop'");
    target.tvSale = (TextView) finder.findRequiredView(source, R.id.tv_sale, "field 'tvSale'");
    // Views that are both a field and a click source are looked up once into a local. That same
    // instance is then cast for the field and given the listener.
    View view_tv_detail_size = finder.findRequiredView(source, R.id.tv_detail_size, "field 'tvDetailSize' and method 'onClick'");
    target.tvDetailSize = (TextView) view_tv_detail_size;
    // Each listener passes the view itself, so target.onClick can tell the sources apart only by
    // view.getId().
    view_tv_detail_size.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Plain fields like this one get no listener; they are only found, cast and stored.
    target.tvCommentCount = (TextView) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.listMarks = (CustomListView) finder.findRequiredView(source, R.id.list_marks, "field 'listMarks'");
    View view_tv_comment_all = finder.findRequiredView(source, R.id.tv_comment_all, "field 'tvCommentAll' and method 'onClick'");
    target.tvCommentAll = (TextView) view_tv_comment_all;
    view_tv_comment_all.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    // A click here reaches target.onClick, which closes the activity for img_back.
    View view_img_back = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view_img_back;
    view_img_back.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvAmount = (TextView) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    View view_tv_add = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = (TextView) view_tv_add;
    view_tv_add.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    View view_gouwuche = finder.findRequiredView(source, R.id.gouwuche, "field 'gouwuche' and method 'onClick'");
    target.gouwuche = (ImageView) view_gouwuche;
    view_gouwuche.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.shopGoodsTvCarNum = (TextView) finder.findRequiredView(source, R.id.shopGoods_tv_carNum, "field 'shopGoodsTvCarNum'");
    target.listView = (ListViewForScrollView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.llNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    // The tv_refresh click reaches target.onClick, which reloads both the product detail and the
    // cart.
    View view_tv_refresh = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view_tv_refresh;
    view_tv_refresh.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.commentLine = (TextView) finder.findRequiredView(source, R.id.comment_line, "field 'commentLine'");
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.refreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    View view_item_goods_select = finder.findRequiredView(source, R.id.item_goods_select, "field 'itemGoodsSelect' and method 'onClick'");
    target.itemGoodsSelect = (TextView) view_item_goods_select;
    view_item_goods_select.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // itemGoodsAdd gets no click listener here; the activity attaches its own plus/minus callbacks
    // to it in initView.
    target.itemGoodsAdd = (NumberEditView) finder.findRequiredView(source, R.id.item_goods_add, "field 'itemGoodsAdd'");
    target.secondName = (TextView) finder.findRequiredView(source, R.id.tv_detail_second_name, "field 'secondName'");
    // ll_price has no field on the target. It is looked up only to receive the click listener, so
    // its description names the method alone.
    View view_ll_price = finder.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    view_ll_price.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each of the 28 fields that inject set. ll_price has no field, so nothing is cleared for
   * it. The listeners attached in inject stay on the views; only the target's references are
   * dropped.
   */
  public static void reset(GoodsInfoAty target) {
    target.viewPager = null;
    target.tvCur = null;
    target.tvTotal = null;
    target.framelayout = null;
    target.tvDetailName = null;
    target.tvPrice = null;
    target.tvSendTop = null;
    target.tvSale = null;
    target.tvDetailSize = null;
    target.tvCommentCount = null;
    target.listMarks = null;
    target.tvCommentAll = null;
    target.webView = null;
    target.imgBack = null;
    target.tvAmount = null;
    target.tvAdd = null;
    target.gouwuche = null;
    target.shopGoodsTvCarNum = null;
    target.listView = null;
    target.llNoData = null;
    target.tvRefresh = null;
    target.commentLine = null;
    target.llNetworkError = null;
    target.refreshView = null;
    target.scrollView = null;
    target.itemGoodsSelect = null;
    target.itemGoodsAdd = null;
    target.secondName = null;
  }
}
