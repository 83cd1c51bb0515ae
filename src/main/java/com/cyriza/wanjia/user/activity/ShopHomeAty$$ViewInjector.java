/*
 * Binds the shop-list screen's layout views to fields on a ShopHomeAty and hooks click handling,
 * then undoes the field binding. inject looks up each view in the given source by its resource id,
 * casts it to the field's declared type and stores it on the target. Every view that takes a click
 * gets a listener that hands the clicked view to target.onClick, which then branches on the view
 * id. reset clears the same fields afterwards, so inject must run before any field is used.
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
import com.cyriza.wanjia.user.view.gridgallery.GridViewGallery;

public class ShopHomeAty$$ViewInjector {
  /**
   * Runs the lookups in a fixed sequence. findRequiredView fails at the first id missing from the
   * layout, using the quoted text to say which field or method needed it. A view whose class does
   * not match its field fails on the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final ShopHomeAty target, Object source) {
    View view;
    // tv_refresh is stored in a field and also wired for clicks, so one lookup serves both,
    // through the shared local view.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    // Each listener only forwards the clicked view to target.onClick. Which action runs is decided
    // there by the view's id, so every wired view needs a matching case in that method.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Views that only need a field are looked up and cast in a single step, with no listener
    // attached.
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.pullTitleBg = (ImageView) finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
    target.pullIcon = (ImageView) finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.refreshingIcon = (ImageView) finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.stateIv = (ImageView) finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateTv = (TextView) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.headView = (RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.linearDian = (LinearLayout) finder.findRequiredView(source, R.id.linear_dian, "field 'linearDian'");
    target.framelayout = (FrameLayout) finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.homeGridViewGallery = (GridViewGallery) finder.findRequiredView(source, R.id.home_gridViewGallery, "field 'homeGridViewGallery'");
    // The three images img_zhengfu, img_jifen and img_hongbao are forwarded to onClick here. After
    // a successful index response, ShopHomeAty sets its own listeners on them, and those replace
    // these.
    view = finder.findRequiredView(source, R.id.img_zhengfu, "field 'imgZhengfu' and method 'onClick'");
    target.imgZhengfu = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_jifen, "field 'imgJifen' and method 'onClick'");
    target.imgJifen = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_hongbao, "field 'imgHongbao' and method 'onClick'");
    target.imgHongbao = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The sort tabs tv_distance, tv_deal and tv_score are forwarded to onClick so it can change
    // the sort value and reload. Their line_* underline views are stored without a listener.
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onClick'");
    target.tvDistance = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.lineDistance = (TextView) finder.findRequiredView(source, R.id.line_distance, "field 'lineDistance'");
    view = finder.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onClick'");
    target.tvDeal = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.lineDeal = (TextView) finder.findRequiredView(source, R.id.line_deal, "field 'lineDeal'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onClick'");
    target.tvScore = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.lineScore = (TextView) finder.findRequiredView(source, R.id.line_score, "field 'lineScore'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.llType = (LinearLayout) finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    // The list, the scroll view and the refresh layout are cast to the project's own view classes,
    // so the layout must declare exactly those classes for these ids.
    target.listView = (ListViewForScrollView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.llNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.pullupIcon = (ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.loadingIcon = (ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadstateIv = (ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateTv = (TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.tvCount = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.loadmoreView = (RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.refreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.llGrid = (LinearLayout) finder.findRequiredView(source, R.id.ll_grid, "field 'llGrid'");
    target.imgNoData = (ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // img_back and img_right have no field on the target. Only their click forwarding is set up,
    // and that is why they have nothing to clear in reset.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field bound by inject back to null. The click listeners attached in inject stay on
   * the views, since only the target's references are cleared.
   */
  public static void reset(ShopHomeAty target) {
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.headView = null;
    target.viewPager = null;
    target.linearDian = null;
    target.framelayout = null;
    target.homeGridViewGallery = null;
    target.imgZhengfu = null;
    target.imgJifen = null;
    target.imgHongbao = null;
    target.tvDistance = null;
    target.lineDistance = null;
    target.tvDeal = null;
    target.lineDeal = null;
    target.tvScore = null;
    target.lineScore = null;
    target.tvType = null;
    target.llType = null;
    target.listView = null;
    target.llNoData = null;
    target.scrollView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateIv = null;
    target.loadstateTv = null;
    target.tvCount = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.llGrid = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvTitle = null;
  }
}
