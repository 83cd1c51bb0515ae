/*
 * Looks up each view that ZhengfuFirstAty needs by id in a source object, casts it to the field's
 * type and stores it in the activity, and points the back button and the retry text at the
 * activity's onClick. inject has to run after the layout holding these ids is in place, since
 * every lookup is required and fails when the id is absent; reset nulls the same fields
 * afterwards.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

public class ZhengfuFirstAty$$ViewInjector
{
  /**
   * target is final so the two anonymous listeners can capture it. The third argument of each
   * findRequiredView call only describes the field or method, for the error raised when the view
   * is missing.
   */
  public static void inject(final ButterKnife.Finder finder, final ZhengfuFirstAty target, Object source)
  {
    // view is reused for the two lookups that need both a field and a click listener; the other
    // lookups cast the result directly.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = ((ImageView)view);
    // Both listeners forward to the same onClick, which tells the back button from the retry text
    // by view id.
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        target.onClick(paramAnonymousView);
      }
    });
    // Each cast assumes the layout declares that widget type under the id; a different type throws
    // ClassCastException here.
    target.pullTitleBg = ((ImageView)finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'"));
    target.pullIcon = ((ImageView)finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'"));
    target.refreshingIcon = ((ImageView)finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'"));
    target.stateIv = ((ImageView)finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'"));
    target.stateTv = ((TextView)finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'"));
    target.headView = ((RelativeLayout)finder.findRequiredView(source, R.id.head_view, "field 'headView'"));
    target.imgBanner = ((ImageView)finder.findRequiredView(source, R.id.img_banner, "field 'imgBanner'"));
    target.edtKeyword = ((EditText)finder.findRequiredView(source, R.id.edt_keyword, "field 'edtKeyword'"));
    target.listView = ((ListViewForScrollView)finder.findRequiredView(source, R.id.listView, "field 'listView'"));
    target.scrollView = ((PullableScrollview)finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"));
    target.pullupIcon = ((ImageView)finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'"));
    target.loadingIcon = ((ImageView)finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'"));
    target.loadstateIv = ((ImageView)finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'"));
    target.loadstateTv = ((TextView)finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'"));
    target.loadmoreView = ((RelativeLayout)finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'"));
    target.refreshView = ((PullToRefreshLayout)finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'"));
    // Second view that gets both a field and a listener; it shares the onClick used by the back
    // button.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        target.onClick(paramAnonymousView);
      }
    });
    target.llNetworkError = ((LinearLayout)finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'"));
    target.llNoData = ((LinearLayout)finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"));
  }
  
  /**
   * Nulls every field inject set; the listeners attached in inject stay on their views.
   */
  public static void reset(ZhengfuFirstAty target)
  {
    target.imgBack = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.headView = null;
    target.imgBanner = null;
    target.edtKeyword = null;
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
  }
}
