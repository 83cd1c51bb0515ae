/*
 * Connects ShopCommentsFragment's fields to the views of its inflated layout, and later
 * disconnects them. inject looks up each resource id in the source through the finder, casts the
 * view to the field's type and stores it on the target. The tv_refresh view also gets a click
 * listener that calls target.onClick(). reset sets each of the 24 fields that inject fills back to
 * null. The fragment's network callbacks detect this through their null checks on refreshView
 * after its view is destroyed.
 */
package com.cyriza.wanjia.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.custom.vg.list.CustomListView;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.MyRatingBar;
import com.cyriza.wanjia.user.view.PullableScrollview;

public class ShopCommentsFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, which throws with the quoted field description
   * when the id is not found in source. A layout lacking any of these ids therefore fails here
   * instead of at first use, and a view of the wrong class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.fragment.ShopCommentsFragment target, Object source) {
    target.pullTitleBg = (ImageView) finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
    target.pullIcon = (ImageView) finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.refreshingIcon = (ImageView) finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.stateIv = (ImageView) finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateTv = (TextView) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.headView = (RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.tvAllScore = (TextView) finder.findRequiredView(source, R.id.tv_all_score, "field 'tvAllScore'");
    target.starShop = (MyRatingBar) finder.findRequiredView(source, R.id.star_shop, "field 'starShop'");
    target.starGoods = (MyRatingBar) finder.findRequiredView(source, R.id.star_goods, "field 'starGoods'");
    target.listMarks = (CustomListView) finder.findRequiredView(source, R.id.list_marks, "field 'listMarks'");
    target.listView = (ListViewForScrollView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.pullupIcon = (ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.loadingIcon = (ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadstateIv = (ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateTv = (TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadmoreView = (RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.refreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    View view;
    // The view is held in a local so the same instance becomes both the tvRefresh field and the
    // owner of the click listener.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        // The clicked view argument is ignored; the fragment's onClick takes no parameters and
        // restarts loading from page 1.
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llMark = (LinearLayout) finder.findRequiredView(source, R.id.ll_mark, "field 'llMark'");
    target.imgNoData = (ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
  }

  /**
   * Only the fields are cleared; the click listener set in inject stays on the tv_refresh view
   * itself, and after this call any fragment code reading a view field sees null.
   */
  public static void reset(com.cyriza.wanjia.user.fragment.ShopCommentsFragment target) {
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.headView = null;
    target.tvAllScore = null;
    target.starShop = null;
    target.starGoods = null;
    target.listMarks = null;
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
    target.llMark = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
