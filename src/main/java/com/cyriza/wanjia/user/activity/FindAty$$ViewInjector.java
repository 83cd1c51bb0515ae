/*
 * Binds the views of FindAty's layout to its fields, routes their clicks to its onClick method,
 * and can clear those fields again. inject goes through each resource id in turn, asks the
 * ButterKnife Finder for that view inside source, casts it to the field's type and stores it on
 * target. Eight of the views also get a listener that passes the tapped View to target.onClick,
 * which tells them apart by view id. inject can only find views once the layout has been set on
 * the activity; reset undoes the field assignments but leaves the listeners in place.
 */
package com.cyriza.wanjia.user.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

public class FindAty$$ViewInjector {
  /**
   * Every lookup is required, so findRequiredView fails if an id is absent under source, and the
   * quoted text names the field or method that needed it. A layout edit that drops an id therefore
   * breaks here, not later as a null field. A view of the wrong widget type shows up as a
   * ClassCastException at its cast.
   */
  public static void inject(final ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.FindAty target, Object source) {
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onClick'");
    target.tvDistance = (TextView) view;
    // Each anonymous listener keeps target through the captured final parameter, so every bound
    // click reaches the same onClick method with its own View.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // The shared local view is reused for each clickable binding: assign the field from it first,
    // then attach the listener to the same object.
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
    target.tvNew = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onClick'");
    target.tvHot = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onClick'");
    target.llArea = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    // From here up to img_edit the views are only stored on target and get no click listener.
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.pullTitleBg = (ImageView) finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
    target.pullIcon = (ImageView) finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.refreshingIcon = (ImageView) finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.stateIv = (ImageView) finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateTv = (TextView) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.headView = (RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.listView = (ListViewForScrollView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.pullupIcon = (ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.loadingIcon = (ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadstateIv = (ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateTv = (TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadmoreView = (RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.refreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.llNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    // img_edit keeps both a field and a click binding, like the sort buttons above.
    view = finder.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onClick'");
    target.imgEdit = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.imgLogo = (CircleImagView) finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvArticleCount = (TextView) finder.findRequiredView(source, R.id.tv_article_count, "field 'tvArticleCount'");
    target.tvConcernCount = (TextView) finder.findRequiredView(source, R.id.tv_concern_count, "field 'tvConcernCount'");
    view = finder.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onClick'");
    target.tvConcern = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.tvArea = (TextView) finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.llTop = (LinearLayout) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.imgNoData = (ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    // img_back has a click binding but no field, so nothing is stored on target for it and reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Sets back to null each of the 32 fields that inject assigned, in the same order. Listeners
   * attached by inject stay on the views, and any later code that reads one of these fields gets
   * null.
   */
  public static void reset(com.cyriza.wanjia.user.activity.FindAty target) {
    target.tabLayout = null;
    target.tvDistance = null;
    target.tvNew = null;
    target.tvHot = null;
    target.llArea = null;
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
    target.imgEdit = null;
    target.imgLogo = null;
    target.tvTitle = null;
    target.tvArticleCount = null;
    target.tvConcernCount = null;
    target.tvConcern = null;
    target.tvArea = null;
    target.llTop = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
