/*
 * Binds each view in SystemMsgListAty's layout to the matching field of that activity, and later
 * clears those references. inject looks up every id through the Finder against the given source,
 * casts the view to the field's type and assigns it. The back image and the refresh text also get
 * click listeners that pass the click to target.onClick. reset sets to null every field that
 * inject assigned, so it pairs with inject.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class SystemMsgListAty$$ViewInjector {
  /**
   * Each lookup uses ButterKnife's findRequiredView, which throws when the id is missing from
   * source. The description string names the field, and the method where there is one, so the
   * failure points at the binding that broke.
   */
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.SystemMsgListAty target, Object source) {
    View view;
    // The local view is kept because two steps need it: assigning the field and attaching the
    // click listener.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (android.widget.ImageView) view;
    // target is final so this anonymous listener can capture it. onClick in the activity then
    // switches on the view id to tell the back button from the refresh text.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views with no click handler are cast and assigned in a single step.
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llNetworkError = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.pullTitleBg = (android.widget.ImageView) finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
    target.pullIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.refreshingIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.stateIv = (android.widget.ImageView) finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateTv = (android.widget.TextView) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.headView = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    // The cast checks the layout's view against the custom list type, so a different widget under
    // this id fails with ClassCastException during injection.
    target.listView = (com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenuListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.scrollView = (com.cyriza.wanjia.user.view.PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.pullupIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.loadingIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadstateIv = (android.widget.ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateTv = (android.widget.TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadmoreView = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.refreshView = (com.dingwei.pulltorefresh_lib.PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.llNoData = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.imgNoData = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.tvNoData = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
  }

  /**
   * Only fields are cleared here. The listeners that inject attached to the back and refresh views
   * are left in place.
   */
  public static void reset(com.cyriza.wanjia.user.activity.SystemMsgListAty target) {
    target.imgBack = null;
    target.tvTitle = null;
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
