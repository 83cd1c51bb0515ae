/*
 * Connects the IntegralAty view fields to views in a layout and sends clicks on six of them to the
 * activity's single onClick method; reset clears the same fields again. inject has to run after
 * the activity's content view is set, because each lookup goes through findRequiredView. In
 * ButterKnife, that call fails when the id is missing, and its description string names the field
 * and method in the error. reset nulls all 31 fields that inject assigns, so the activity no
 * longer holds the views.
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
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.GridViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

/**
 * Static helper with no state of its own; every call works only on the target passed in, so one
 * pair of methods serves any IntegralAty instance.
 */
public class IntegralAty$$ViewInjector {

    /**
     * source is the object the finder searches for ids. Each cast assumes the layout declares the
     * matching widget type, so a type mismatch in the layout throws here and not later. Fields are
     * assigned directly, so they must stay non-private in IntegralAty.
     */
    public static void inject(final ButterKnife.Finder finder, final IntegralAty target, Object source) {

        // Reused for each view that needs both a field and a click listener, so the same lookup
        // result can be stored and wired without a second search.
        View view;

        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        // Every click listener forwards the clicked view to target.onClick, which tells the six
        // sources apart by view id. A new clickable view therefore also needs a matching case
        // there.
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(android.view.View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onClick'");
        target.tvRecord = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(android.view.View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_wrap, "field 'tvWrap' and method 'onClick'");
        target.tvWrap = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(android.view.View v) {
                        target.onClick(v);
                    }
                }
        );
        // The three line_* views take no clicks; IntegralAty.setView toggles their visibility to
        // mark the chosen sort tab.
        target.lineWrap = (TextView) finder.findRequiredView(source, R.id.line_wrap, "field 'lineWrap'");
        view = finder.findRequiredView(source, R.id.tv_low, "field 'tvLow' and method 'onClick'");
        target.tvLow = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(android.view.View v) {
                        target.onClick(v);
                    }
                }
        );
        target.lineLow = (TextView) finder.findRequiredView(source, R.id.line_low, "field 'lineLow'");
        view = finder.findRequiredView(source, R.id.tv_high, "field 'tvHigh' and method 'onClick'");
        target.tvHigh = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(android.view.View v) {
                        target.onClick(v);
                    }
                }
        );
        target.lineHigh = (TextView) finder.findRequiredView(source, R.id.line_high, "field 'lineHigh'");
        // The sort bar container is only bound, not listened to; its three tabs get their own
        // listeners above and below.
        target.llType = (LinearLayout) finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
        view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
        target.tvRefresh = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(android.view.View v) {
                        target.onClick(v);
                    }
                }
        );
        // The pull-to-refresh header and footer views from here on are required by the lookup even
        // though IntegralAty only touches a few of them, so removing any of them from the layout
        // breaks inject.
        target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
        target.pullTitleBg = (ImageView) finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
        target.pullIcon = (ImageView) finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
        target.refreshingIcon = (ImageView) finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
        target.stateIv = (ImageView) finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
        target.stateTv = (TextView) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
        target.headView = (RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
        // The listView field is really a GridViewForScrollView, which the activity fills through
        // IntegralAdapter and reads item clicks from.
        target.listView = (GridViewForScrollView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.pullupIcon = (ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
        target.loadingIcon = (ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
        target.loadstateIv = (ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
        target.loadstateTv = (TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
        target.loadmoreView = (RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
        target.refreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
        target.llNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvIntergal = (TextView) finder.findRequiredView(source, R.id.tv_intergal, "field 'tvIntergal'");
        target.imgHead = (CircleImagView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        target.imgNoData = (ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
        target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    }

    /**
     * Call when the views are released. Any code that runs after this, such as a late network
     * callback touching these fields, would see null.
     */
    public static void reset(IntegralAty target) {
        target.imgBack = null;
        target.tvRecord = null;
        target.tvWrap = null;
        target.lineWrap = null;
        target.tvLow = null;
        target.lineLow = null;
        target.tvHigh = null;
        target.lineHigh = null;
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
        target.tvName = null;
        target.tvIntergal = null;
        target.imgHead = null;
        target.imgNoData = null;
        target.tvNoData = null;
    }
}
