/*
 * Copies each view the item detail screen needs out of a source onto the target activity's fields,
 * and sends clicks on four of them to the target's single onClick method. inject must run once the
 * layout holding these ids is in place, because every field is filled through findRequiredView.
 * The quoted strings name the field, and the method where there is one, that each lookup serves,
 * so the finder can report them when a view cannot be found. reset undoes inject by clearing the
 * same fields.
 */
package com.cyriza.wanjia.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.PullableScrollview;

public class IntegralDetailAty$$ViewInjector {
  /**
   * target is declared final so the anonymous click listeners below can capture it. Each listener
   * passes the clicked view on unchanged, and the target tells the four views apart by their id.
   */
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.IntegralDetailAty target, Object source) {
    View view;
    // The found view is kept in the shared local so one lookup both fills the field and receives
    // the listener. The same pattern repeats for llAddress, tvBuy and imgBack.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here, each lookup only fills a field: these views get no listener.
    target.tvCur = (TextView) finder.findRequiredView(source, R.id.tv_cur, "field 'tvCur'");
    target.tvTotal = (TextView) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.pullTitleBg = (ImageView) finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
    target.pullIcon = (ImageView) finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.refreshingIcon = (ImageView) finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.stateIv = (ImageView) finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateTv = (TextView) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.headView = (RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.framelayout = (FrameLayout) finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvHot = (TextView) finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    // llAddress is the address row, so it needs both the field and click routing to the target's
    // onClick.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvHint = (TextView) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.webInfo = (WebView) finder.findRequiredView(source, R.id.web_info, "field 'webInfo'");
    target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.pullupIcon = (ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.loadingIcon = (ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadstateIv = (ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateTv = (TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadmoreView = (RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.refreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.tvCost = (TextView) finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    // tvBuy is wired in the same way, and its clicks reach the purchase branch of the target's
    // onClick.
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // imgBack is the last view wired here, and its click reaches the branch that closes the
    // activity.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets to null each of the 29 fields that inject fills, in the same order. It removes no click
   * listeners; it only drops the activity's references to the views.
   */
  public static void reset(com.cyriza.wanjia.user.activity.IntegralDetailAty target) {
    target.tvRefresh = null;
    target.tvCur = null;
    target.tvTotal = null;
    target.llNetworkError = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.headView = null;
    target.viewPager = null;
    target.framelayout = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvHot = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvHint = null;
    target.webInfo = null;
    target.scrollView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateIv = null;
    target.loadstateTv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.tvCost = null;
    target.tvBuy = null;
    target.imgBack = null;
  }
}
