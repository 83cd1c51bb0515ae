/*
 * Binds MyPointAty's views. inject looks up each layout id in source through the ButterKnife
 * Finder and casts it into the matching field of target. For the five clickable ids (img_back,
 * tv_buy, ll_record, tv_refresh, img_question) it also installs a listener that forwards the
 * clicked view to target.onClick, which tells them apart by id. reset is the counterpart: it nulls
 * the fields inject assigned so the activity stops holding its views, and it leaves the listeners
 * on the views. inject must run once the layout is in place, since every lookup is required.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

public class MyPointAty$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it. source is what the views are
   * searched in; when ButterKnife.inject(this) is called from the activity, the activity is both
   * source and target.
   */
  public static void inject(ButterKnife.Finder finder, final MyPointAty target, Object source) {
    // view is reused for each id that needs both a field and a listener, so the same lookup result
    // can be cast into the field and then be given its listener.
    View view;
    // findRequiredView fails with this description instead of returning null when the id is not in
    // the layout, so a renamed or removed id shows up here as soon as the screen is created.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Each clickable view gets its own listener object, but all of them call the single onClick,
    // which switches on the view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tvAmount = (TextView) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onClick'");
    target.llRecord = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The views from here down to tv_no_data are only stored in fields; none of them gets a click
    // listener.
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.pullTitleBg = (ImageView) finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
    target.pullIcon = (ImageView) finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.refreshingIcon = (ImageView) finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.stateIv = (ImageView) finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateTv = (TextView) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.headView = (RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    // Each cast must match the widget class used in the layout; a mismatch throws
    // ClassCastException here rather than later when the field is used.
    target.listView = (ListViewForScrollView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.pullupIcon = (ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.loadingIcon = (ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadstateIv = (ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateTv = (TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadmoreView = (RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.refreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.llNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.imgNoData = (ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    // img_question gets a listener but no field, which is why reset below has nothing to null for
    // it.
    view = finder.findRequiredView(source, R.id.img_question, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the 23 fields inject assigned, in the same order; the click listeners stay attached to
   * their views.
   */
  public static void reset(MyPointAty target) {
    target.imgBack = null;
    target.tvAmount = null;
    target.tvBuy = null;
    target.llRecord = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.headView = null;
    target.listView = null;
    target.scrollView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateIv = null;
    target.loadstateTv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.llNoData = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
