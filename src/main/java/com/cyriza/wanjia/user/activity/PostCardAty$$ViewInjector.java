/*
 * Binds the views of the service-card screen onto the fields of a PostCardAty and connects its
 * clickable views to its one onClick method. inject looks up each view by resource id in the given
 * source, casts it to the field's declared type and stores it. For views that also take clicks, it
 * attaches a listener right after the store. reset later sets the same fields back to null. inject
 * has to run before the activity touches any of these fields, which is why PostCardAty calls it
 * straight after setContentView.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class PostCardAty$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it. Every listener forwards the
   * clicked view to target.onClick, so the activity tells the views apart by id in a single
   * switch.
   */
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.PostCardAty target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent from the layout, so each id used here must exist in the inflated layout. The same
    // view object is then reused for the cast and the listener.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // A view whose real type differs from the cast throws ClassCastException here at inject time,
    // not later when the field is used.
    target.imgBack = (android.widget.ImageView) view;
    ((android.view.View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_question, "field 'imgQuestion' and method 'onClick'");
    target.imgQuestion = (android.widget.ImageView) view;
    ((android.view.View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Title text only, so no listener is attached.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    // Each of the three status tabs is clickable and has a matching line view below it, which
    // clearView shows under the selected tab. The line views themselves take no clicks.
    view = finder.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onClick'");
    target.tvNormal = (android.widget.TextView) view;
    ((android.view.View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Declared as TextView, so the layout's line_normal must be a TextView or a subclass for this
    // cast to succeed.
    view = finder.findRequiredView(source, R.id.line_normal, "field 'lineNormal'");
    target.lineNormal = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_used, "field 'tvUsed' and method 'onClick'");
    target.tvUsed = (android.widget.TextView) view;
    ((android.view.View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_used, "field 'lineUsed'");
    target.lineUsed = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_inval, "field 'tvInval' and method 'onClick'");
    target.tvInval = (android.widget.TextView) view;
    ((android.view.View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_inval, "field 'lineInval'");
    target.lineInval = (android.widget.TextView) view;
    // Container of the three tabs, which the activity hides in pick mode.
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = (android.widget.LinearLayout) view;
    // Retry control; its click goes through the shared onClick and reloads page 1.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (android.widget.TextView) view;
    ((android.view.View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Panel that the error callback shows in place of the list.
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = (android.widget.LinearLayout) view;
    // Header parts of the pull-to-refresh area, bound as plain image and text views.
    view = finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
    target.pullTitleBg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.pullIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.refreshingIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (android.widget.RelativeLayout) view;
    // Cast to the app's own list and scroll view classes, so the layout must use those classes, or
    // subclasses, for these ids.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (com.cyriza.wanjia.user.view.ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (com.cyriza.wanjia.user.view.PullableScrollview) view;
    // Footer parts of the pull-to-refresh area, used while more items load.
    view = finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.pullupIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadingIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateIv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadstateTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.loadmoreView = (android.widget.RelativeLayout) view;
    // Layout whose refresh and load-more callbacks drive paging in the activity.
    view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.refreshView = (com.dingwei.pulltorefresh_lib.PullToRefreshLayout) view;
    // Empty-state views, shown instead of refreshView when the list has no items.
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (android.widget.TextView) view;
    // The field really is named ll_hint, unlike its camel-case neighbours, and the description
    // string matches that name.
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
    target.ll_hint = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls every field that inject assigned, so the activity must not touch these views after this
   * call. The click listeners stay attached to the views themselves.
   */
  public static void reset(com.cyriza.wanjia.user.activity.PostCardAty target) {
    target.imgBack = null;
    target.imgQuestion = null;
    target.tvTitle = null;
    target.tvNormal = null;
    target.lineNormal = null;
    target.tvUsed = null;
    target.lineUsed = null;
    target.tvInval = null;
    target.lineInval = null;
    target.llType = null;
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
    target.tvHint = null;
    target.ll_hint = null;
  }
}
