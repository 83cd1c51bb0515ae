/*
 * Binds the views of the user circle screen to the matching fields of a CircleUserAty, and sends
 * every clickable view to that activity's single onClick handler. reset undoes the binding. inject
 * must run after the activity's content view is set, because every lookup goes through the finder
 * against source. Both methods must stay in step with the activity's @InjectView fields and its
 * @OnClick id list, or the binding and the handler will disagree.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

/**
 * Both methods are static and keep no state, so all binding state lives on the target activity.
 */
public class CircleUserAty$$ViewInjector {
  /**
   * Looks up each view by id through finder against source, casts it to the field's declared type
   * and stores it on target. A missing id makes findRequiredView fail, and the quoted field
   * description goes into that error. A view of another type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final CircleUserAty target, Object source) {
    // Reused for the views that need both a field and a click listener, so the instance stored on
    // target is the one that gets the listener.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (android.widget.ImageView) view;
    // Each click listener here forwards the clicked view to target.onClick, which tells the views
    // apart by id. The four other listeners below follow the same pattern.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Plain field bindings like this one get no listener. They still fail if the id is absent from
    // the layout.
    target.imgHead = (com.cyriza.wanjia.user.view.RoundImageView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.tvName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvMobile = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineLeft = (android.widget.TextView) finder.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineRight = (android.widget.TextView) finder.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    target.llType = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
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
    target.successview = (com.dingwei.pulltorefresh_lib.SuccessView) finder.findRequiredView(source, R.id.successview, "field 'successview'");
    target.headView = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.listView = (com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenuListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listViewCircle = (com.cyriza.wanjia.user.view.ListViewForScrollView) finder.findRequiredView(source, R.id.listView_circle, "field 'listViewCircle'");
    target.scrollView = (com.cyriza.wanjia.user.view.PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.pullupIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.loadingIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadstateIv = (android.widget.ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateTv = (android.widget.TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadmoreView = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.refreshView = (com.dingwei.pulltorefresh_lib.PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.imgNoData = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.tvNoData = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.llNoData = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    // img_edit must exist in the layout even when the activity later hides it, because the lookup
    // is required regardless of visibility.
    view = finder.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onClick'");
    target.imgEdit = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set, in the same order, so the activity keeps no view references
   * once its views are torn down. The click listeners set by inject stay on the views.
   */
  public static void reset(CircleUserAty target) {
    target.imgBack = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvLeft = null;
    target.lineLeft = null;
    target.tvRight = null;
    target.lineRight = null;
    target.llType = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.successview = null;
    target.headView = null;
    target.listView = null;
    target.listViewCircle = null;
    target.scrollView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateIv = null;
    target.loadstateTv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.imgEdit = null;
  }
}
