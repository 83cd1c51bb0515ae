/*
 * Binds CollectAty's view fields to the views in its layout, sends clicks on six of them to the
 * activity's single onClick handler, and later clears the fields again. inject finds each view by
 * resource id through the Finder, casts it to the field's type and stores it on the target. Six
 * views also get a listener that forwards to target.onClick: the back image, the shop, find, news
 * and help tabs, and the refresh text. reset nulls the same fields. inject has to run after the
 * layout is in place, because every lookup is a required one.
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

public class CollectAty$$ViewInjector {
    /**
     * source is the object the Finder searches for ids. The string argument names the field, and
     * the method if any, so that a failed required lookup says which binding needed the view. The
     * local view is reused so one found view can be both stored and given a listener.
     */
    public static void inject(ButterKnife.Finder finder, final CollectAty target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        // Each of the six click listeners passes the clicked view straight to target.onClick,
        // which picks the action by the view's id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
        target.tvShop = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        // The underline views get no listeners. CollectAty only toggles their visibility to mark
        // the selected tab.
        target.lineShop = (TextView) finder.findRequiredView(source, R.id.line_shop, "field 'lineShop'");
        view = finder.findRequiredView(source, R.id.tv_find, "field 'tvFind' and method 'onClick'");
        target.tvFind = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        target.lineFind = (TextView) finder.findRequiredView(source, R.id.line_find, "field 'lineFind'");
        view = finder.findRequiredView(source, R.id.tv_news, "field 'tvNews' and method 'onClick'");
        target.tvNews = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        target.lineNews = (TextView) finder.findRequiredView(source, R.id.line_news, "field 'lineNews'");
        view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
        target.tvHelp = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        target.lineHelp = (TextView) finder.findRequiredView(source, R.id.line_help, "field 'lineHelp'");
        target.llType = (LinearLayout) finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
        view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
        target.tvRefresh = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        // The rest are display-only: the network-error and no-data panels, and the pull-to-refresh
        // header, footer, scroll view and list.
        target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
        target.pullTitleBg = (ImageView) finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
        target.pullIcon = (ImageView) finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
        target.refreshingIcon = (ImageView) finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
        target.stateIv = (ImageView) finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
        target.stateTv = (TextView) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
        target.headView = (RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
        // These casts need the layout to declare a SwipeMenuListView at listView and a
        // PullableScrollview at scrollView. Any other class at those ids makes the cast throw
        // ClassCastException.
        target.listView = (SwipeMenuListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.pullupIcon = (ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
        target.loadingIcon = (ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
        target.loadstateIv = (ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
        target.loadstateTv = (TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
        target.loadmoreView = (RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
        target.refreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
        target.llNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.imgNoData = (ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
        target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    }

    /**
     * Sets every field that inject assigned back to null, in the same order. The click listeners
     * attached to the views are left in place here, so a view that outlives this call still
     * forwards clicks to the target.
     */
    public static void reset(CollectAty target) {
        target.imgBack = null;
        target.tvShop = null;
        target.lineShop = null;
        target.tvFind = null;
        target.lineFind = null;
        target.tvNews = null;
        target.lineNews = null;
        target.tvHelp = null;
        target.lineHelp = null;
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
    }
}
