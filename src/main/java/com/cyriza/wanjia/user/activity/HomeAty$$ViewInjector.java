/*
 * Looks up each view HomeAty needs in its inflated layout, stores it in the matching field of
 * HomeAty, and attaches a click listener to each clickable one. inject must run after the layout
 * is set, because every lookup is required and a missing id ends the call with an error that names
 * the binding. Each click listener forwards to HomeAty.onClick, which dispatches on the view id,
 * so one switch there serves every listener made here. reset is the counterpart that drops the
 * view references again.
 */
package com.cyriza.wanjia.user.activity;

import android.support.v4.view.ViewPager;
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
import com.cyriza.wanjia.user.view.gridgallery.GridViewGallery;

// Generated code from Butter Knife. Do not modify!
public class HomeAty$$ViewInjector {
  /**
   * Walks the ids in a fixed order and reuses one local for each lookup; source is the object the
   * finder searches, which is the activity itself when HomeAty calls ButterKnife.inject(this).
   * Because lookups run one by one, a failure part way leaves the earlier fields assigned and the
   * later ones still null.
   */
  public static void inject(ButterKnife.Finder finder, final HomeAty target, Object source) {
    View view;
    // The quoted text only describes the binding for the error raised when this id is absent from
    // the layout; it has no effect when the view is found.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    // The cast throws a ClassCastException if the layout holds a different widget type under this
    // id, so layout and field types must change together.
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.linear_dian, "field 'linearDian'");
    target.linearDian = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.home_gridViewGallery, "field 'homeGridViewGallery'");
    target.homeGridViewGallery = (GridViewGallery) view;
    // A binding described as field and method both stores the view and registers the click
    // forwarding below. HomeAty's index() later sets its own listeners on this tile and the next
    // two, which replace this one.
    view = finder.findRequiredView(source, R.id.img_zhengfu, "field 'imgZhengfu' and method 'onClick'");
    target.imgZhengfu = (ImageView) view;
    // The anonymous listener captures target, which is why the parameter is final. It passes the
    // clicked view through unchanged so HomeAty.onClick can tell the sources apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_jifen, "field 'imgJifen' and method 'onClick'");
    target.imgJifen = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_hongbao, "field 'imgHongbao' and method 'onClick'");
    target.imgHongbao = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // imgTop gets no listener here; HomeAty attaches one itself once its index data has loaded, so
    // clicks on it do nothing before that.
    view = finder.findRequiredView(source, R.id.img_top, "field 'imgTop'");
    target.imgTop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onClick'");
    target.tvDistance = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_distance, "field 'lineDistance'");
    // The line views are bound as TextView, although HomeAty only changes their visibility when a
    // sort tab is chosen.
    target.lineDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onClick'");
    target.tvDeal = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_deal, "field 'lineDeal'");
    target.lineDeal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onClick'");
    target.tvScore = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_score, "field 'lineScore'");
    target.lineScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // llType and its twin llTypeCopy are bound without click handling; HomeAty shows one and hides
    // the other while the content scrolls.
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = (LinearLayout) view;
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
    view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onClick'");
    target.llNews = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_distance_copy, "field 'tvDistanceCopy' and method 'onClick'");
    target.tvDistanceCopy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_distance_copy, "field 'lineDistanceCopy'");
    target.lineDistanceCopy = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deal_copy, "field 'tvDealCopy' and method 'onClick'");
    target.tvDealCopy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_deal_copy, "field 'lineDealCopy'");
    target.lineDealCopy = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_score_copy, "field 'tvScoreCopy' and method 'onClick'");
    target.tvScoreCopy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_score_copy, "field 'lineScoreCopy'");
    target.lineScoreCopy = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type_copy, "field 'tvTypeCopy' and method 'onClick'");
    target.tvTypeCopy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search_content, "field 'tvSearchContent' and method 'onClick'");
    target.tvSearchContent = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_type_copy, "field 'llTypeCopy'");
    target.llTypeCopy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = (RelativeLayout) view;
    // The view with id ll_search is stored in the field named seachlayout, so a rename of either
    // the id or the field must be made here as well.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'seachlayout'");
    target.seachlayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_list_content, "field 'listContent'");
    target.listContent = (LinearLayout) view;
    // img_share and tv_search have no field in HomeAty; they are looked up only to attach the
    // click forwarding, and the local reference is dropped afterwards.
    view = finder.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets each view field that inject assigned back to null so the target stops holding the views.
   * It does not detach the click listeners, so any of these views that is still alive keeps
   * forwarding clicks to the target.
   */
  public static void reset(HomeAty target) {
    target.viewPager = null;
    target.linearDian = null;
    target.homeGridViewGallery = null;
    target.imgZhengfu = null;
    target.imgJifen = null;
    target.imgHongbao = null;
    target.imgTop = null;
    target.tvDistance = null;
    target.lineDistance = null;
    target.tvDeal = null;
    target.lineDeal = null;
    target.tvScore = null;
    target.lineScore = null;
    target.tvType = null;
    target.llType = null;
    target.listView = null;
    target.scrollView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateIv = null;
    target.loadstateTv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.tvAddress = null;
    target.imgSearch = null;
    target.llNews = null;
    target.llNetworkError = null;
    target.tvRefresh = null;
    target.llNoData = null;
    target.tvDistanceCopy = null;
    target.lineDistanceCopy = null;
    target.tvDealCopy = null;
    target.lineDealCopy = null;
    target.tvScoreCopy = null;
    target.lineScoreCopy = null;
    target.tvTypeCopy = null;
    target.tvSearchContent = null;
    target.llTypeCopy = null;
    target.rlTop = null;
    target.seachlayout = null;
    target.listContent = null;
  }
}
