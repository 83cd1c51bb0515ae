/*
 * Binds BankAty's views to its fields and forwards taps on some of them to BankAty.onClick. inject
 * looks up each id in source through the finder, casts the view to the field's widget type and
 * stores it on target. The back, bank, Alipay, refresh and add views also get a listener that
 * calls target.onClick(view), where BankAty switches on the view id. reset nulls every field that
 * inject set. inject needs the layout to be in place already, so BankAty calls it right after
 * setContentView.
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
import com.cyriza.wanjia.user.view.PullableScrollview;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenuListView;

public class BankAty$$ViewInjector {
  /**
   * The finder resolves each id against source, the activity here. The quoted text names the
   * field, and the method where there is one, so an error for a missing required view says which
   * binding failed.
   */
  public static void inject(ButterKnife.Finder finder, final BankAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // The cast assumes the layout declares an ImageView under img_back. A different widget type
    // throws ClassCastException here instead of failing later on use.
    target.imgBack = (ImageView) view;
    // Every listener calls the single target.onClick, so adding a clickable view needs both a
    // listener here and a matching case in BankAty's switch.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onClick'");
    target.tvBank = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ali, "field 'tvAli' and method 'onClick'");
    target.tvAli = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    // From here on, fields are only assigned and get no listeners. They include the network error
    // panel, the pull-to-refresh header and footer parts, the list, the scroll view and the
    // refresh layout.
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.pullTitleBg = (ImageView) finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
    target.pullIcon = (ImageView) finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.refreshingIcon = (ImageView) finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.stateIv = (ImageView) finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateTv = (TextView) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.headView = (RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.listView = (SwipeMenuListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.pullupIcon = (ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.loadingIcon = (ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadstateIv = (ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateTv = (TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadmoreView = (RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.refreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.tvAdd = (TextView) finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    // ll_add gets the listener, not tv_add, so a tap anywhere in the add row reaches onClick with
    // the ll_add id.
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Dropping the references stops the fields from keeping the old view tree reachable once the
   * views are no longer used.
   */
  public static void reset(BankAty target) {
    target.imgBack = null;
    target.tvBank = null;
    target.tvAli = null;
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
    target.tvAdd = null;
    target.llAdd = null;
  }
}
