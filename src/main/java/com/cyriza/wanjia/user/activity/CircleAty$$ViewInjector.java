/*
 * Binds the views of an already inflated circle-list screen to the matching fields of a CircleAty
 * and routes their clicks back into it. inject looks up 23 views by resource id in source, casts
 * each to its field's type and stores it; five of them (the back image, both tab labels, the retry
 * label and the edit image) also get a listener that forwards the tapped view to
 * CircleAty.onClick, which tells them apart by id. reset sets the same 23 fields back to null.
 * inject must run after the layout is set, since every lookup requires the view to exist.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.dingwei.pulltorefresh_lib.PullableListView;
import com.dingwei.pulltorefresh_lib.SuccessView;
import com.cyriza.wanjia.user.R;

public class CircleAty$$ViewInjector {

    /**
     * Each lookup goes through findRequiredView, which fails at once when the id is missing from
     * source; the quoted text names the field and method so that failure says which binding broke.
     * Views are looked up and cast one by one, so a view whose type differs from its field fails
     * with a cast error at that line.
     */
    public static void inject(ButterKnife.Finder finder, final CircleAty circleAty, Object source) {
        // The view is kept in a local before the cast so the same object can both fill the field
        // and receive the click listener.
        View view6 = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        circleAty.imgBack = (ImageView) view6;
        // The listener captures circleAty, which is why the parameter is final; every forwarded
        // click lands in the single onClick switch of the activity.
        view6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleAty.onClick(v);
            }
        });
        View view7 = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        circleAty.tvLeft = (TextView) view7;
        view7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleAty.onClick(v);
            }
        });
        View view8 = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        circleAty.tvRight = (TextView) view8;
        view8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleAty.onClick(v);
            }
        });
        View view9 = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
        circleAty.tvRefresh = (TextView) view9;
        view9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleAty.onClick(v);
            }
        });
        // From here on the views only fill fields and get no listener: the network-error panel,
        // the pull-to-refresh header and footer parts, the list itself and the empty-data panel.
        circleAty.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
        circleAty.pullTitleBg = (ImageView) finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
        circleAty.pullIcon = (ImageView) finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
        circleAty.refreshingIcon = (ImageView) finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
        circleAty.stateIv = (ImageView) finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
        circleAty.stateTv = (TextView) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
        circleAty.successview = (SuccessView) finder.findRequiredView(source, R.id.successview, "field 'successview'");
        circleAty.headView = (RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
        circleAty.listView = (PullableListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        circleAty.pullupIcon = (ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
        circleAty.loadingIcon = (ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
        circleAty.loadstateIv = (ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
        circleAty.loadstateTv = (TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
        circleAty.loadmoreView = (RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
        circleAty.refreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
        circleAty.imgNoData = (ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
        circleAty.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        circleAty.llNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        // The edit image is bound last but wired like the first four, so its clicks also reach
        // onClick.
        View view10 = finder.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onClick'");
        circleAty.imgEdit = (ImageView) view10;
        view10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleAty.onClick(v);
            }
        });
    }

    /**
     * Clears every field that inject filled, in the same order, so the activity no longer holds
     * the views after its layout is released; the click listeners already set on the views are
     * left in place.
     */
    public static void reset(CircleAty target) {
        target.imgBack = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.tvRefresh = null;
        target.llNetworkError = null;
        target.pullTitleBg = null;
        target.pullIcon = null;
        target.refreshingIcon = null;
        target.stateIv = null;
        target.stateTv = null;
        target.successview = null;
        target.headView = null;
        target.listView = null;
        target.pullupIcon = null;
        target.loadingIcon = null;
        target.loadstateIv = null;
        target.loadstateTv = null;
        target.loadmoreView = null;
        target.refreshView = null;
        target.imgNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.imgEdit = null;
    }
}
