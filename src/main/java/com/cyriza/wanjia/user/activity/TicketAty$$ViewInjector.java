/*
 * Binds the voucher list screen's views into the activity's fields by resource ID. It also routes
 * six of those views to the activity's shared onClick(View). inject has to run after the layout is
 * set, because every lookup is required, and reset undoes it by nulling the same fields.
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

public class TicketAty$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these IDs stops injection with
   * an error built from the quoted description. Each cast likewise fails if the view has a
   * different class. source is the object the finder searches, here the activity passed to
   * ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, final TicketAty target, Object source) {
    View view;
    // One view variable is reused for every lookup, so each listener must be attached before the
    // next assignment overwrites it.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // The listener passes the clicked view through unchanged, so the activity's onClick can switch
    // on its ID. The same wrapper is repeated for the other five clickable views.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_question, "field 'imgQuestion' and method 'onClick'");
    target.imgQuestion = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views without a listener are only stored; tvTitle gets its text in onCreate.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onClick'");
    target.tvNormal = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The tab underlines are bound as TextView, so the layout must declare them with that class or
    // a subclass.
    view = finder.findRequiredView(source, R.id.line_normal, "field 'lineNormal'");
    target.lineNormal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_used, "field 'tvUsed' and method 'onClick'");
    target.tvUsed = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_used, "field 'lineUsed'");
    target.lineUsed = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_inval, "field 'tvInval' and method 'onClick'");
    target.tvInval = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_inval, "field 'lineInval'");
    target.lineInval = (TextView) view;
    // llType is the tab row that the activity hides when it is opened with a positive from extra.
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = (LinearLayout) view;
    // pullTitleBg through headView belong to the pull-down header, and pullupIcon through
    // loadmoreView to the load-more footer. TicketAty only stores these fields.
    view = finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
    target.pullTitleBg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.pullIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.refreshingIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (RelativeLayout) view;
    // listView and scrollView use the app's own view classes, so these casts hold only while the
    // layout keeps those exact types.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (PullableScrollview) view;
    view = finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.pullupIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadingIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadstateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.loadmoreView = (RelativeLayout) view;
    // This is the library's pull-to-refresh container; the activity attaches its refresh and
    // load-more listener to it.
    view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.refreshView = (PullToRefreshLayout) view;
    // The empty-state panel and its image and text, which the activity fills with the voucher
    // picture and message.
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
    target.ll_hint = (LinearLayout) view;
  }
  /**
   * Nulls the same 31 fields that inject sets. The click listeners stay attached to the views and
   * still hold the activity through target.
   */
  public static void reset(TicketAty target) {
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
