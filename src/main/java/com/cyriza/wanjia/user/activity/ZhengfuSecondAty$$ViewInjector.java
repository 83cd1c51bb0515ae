/*
 * Binds the views of ZhengfuSecondAty's layout to that activity's fields and wires click
 * forwarding; ButterKnife.inject on the activity looks up this class by its name and calls inject,
 * and reset undoes the field binding. For each id, inject fetches the view from the source, casts
 * it to the field's declared type and stores it on the target. Seven of the views also get a
 * listener that hands the clicked view to target.onClick, which then branches on the view id.
 */
package com.cyriza.wanjia.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

public class ZhengfuSecondAty$$ViewInjector {
  /**
   * Must run after the content view is set, since every lookup is a required one: if an id is
   * missing from the layout, ButterKnife fails at this call and uses the quoted description to
   * name the field and method involved. Casts assume each id's view has the field's type; a
   * mismatch raises ClassCastException here rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.ZhengfuSecondAty target, Object source) {
    View view;
    // The shared local view is reused for each id that needs both a field and a listener, so the
    // same object is stored and given the listener before the next lookup overwrites the local.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // The anonymous listener holds the final target reference, so a click reaches the activity's
    // onClick with the clicked view, and onClick tells the buttons apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Ids bound only to fields, with no click handling, take the one-line form: find, cast,
    // assign.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.pullTitleBg = (ImageView) finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
    target.pullIcon = (ImageView) finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.refreshingIcon = (ImageView) finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.stateIv = (ImageView) finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateTv = (TextView) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.headView = (RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.linearDian = (LinearLayout) finder.findRequiredView(source, R.id.linear_dian, "field 'linearDian'");
    target.framelayout = (FrameLayout) finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    // Address, phone, the three tab labels, back and the network-error retry text are the seven
    // clickable views; each must also appear in the id list of the activity's @OnClick annotation
    // for onClick to handle it.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onClick'");
    target.tvMobile = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onClick'");
    target.tvInfo = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineInfo = (TextView) finder.findRequiredView(source, R.id.line_info, "field 'lineInfo'");
    view = finder.findRequiredView(source, R.id.tv_part, "field 'tvPart' and method 'onClick'");
    target.tvPart = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.linePart = (TextView) finder.findRequiredView(source, R.id.line_part, "field 'linePart'");
    view = finder.findRequiredView(source, R.id.tv_six, "field 'tvSix' and method 'onClick'");
    target.tvSix = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineSix = (TextView) finder.findRequiredView(source, R.id.line_six, "field 'lineSix'");
    target.llType = (LinearLayout) finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    // The list and scroll view use the app's own view classes, so the cast is to those subclasses
    // rather than the plain Android types.
    target.listView = (ListViewForScrollView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.pullupIcon = (ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.loadingIcon = (ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadstateIv = (ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateTv = (TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadmoreView = (RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    // The pull-to-refresh container wraps the scroll view; the activity hides it and shows the
    // network-error layout on request failure.
    target.refreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The error and empty-state layouts are bound last; the activity toggles their visibility
    // against the list and refresh container.
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.imgNoData = (ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
  }

  /**
   * Sets every bound field back to null but leaves the click listeners attached to the views; the
   * activity's banner Handler checks viewPager for null, so a tick arriving after reset returns
   * without touching the pager.
   */
  public static void reset(com.cyriza.wanjia.user.activity.ZhengfuSecondAty target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.headView = null;
    target.viewPager = null;
    target.linearDian = null;
    target.framelayout = null;
    target.tvAddress = null;
    target.tvMobile = null;
    target.tvInfo = null;
    target.lineInfo = null;
    target.tvPart = null;
    target.linePart = null;
    target.tvSix = null;
    target.lineSix = null;
    target.llType = null;
    target.listView = null;
    target.scrollView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateIv = null;
    target.loadstateTv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.llNoData = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
