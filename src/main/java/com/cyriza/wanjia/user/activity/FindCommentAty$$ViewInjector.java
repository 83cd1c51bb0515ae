/*
 * Binds the views of the comment screen's layout to the fields of FindCommentAty and routes taps
 * on four of them to its single onClick method. inject looks up each view by resource id in source
 * through the finder, casts it to the field's type and stores it on target. For clickable views it
 * also attaches a listener that passes the tapped view on to target.onClick, which tells the views
 * apart by id. reset clears the same fields, so inject must run after the layout is set and reset
 * undoes it.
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
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

public class FindCommentAty$$ViewInjector {

    /**
     * Each findRequiredView call fails when the id is missing from the layout, and the quoted text
     * names the field and method in that failure. A view of another class in the layout makes the
     * cast throw a ClassCastException here instead.
     */
    public static void inject( final ButterKnife.Finder finder, final FindCommentAty target, Object source ) {
        // Holds each view that needs both a field and a listener, so one lookup serves both steps.
        View view;
        view = finder.findRequiredView( source, R.id.img_back, "field 'imgBack' and method 'onClick'" );
        target.imgBack = ( ImageView ) view;
        // Each of the four listeners forwards the view unchanged, so the ids wired here must match
        // the cases in FindCommentAty.onClick, or the tap does nothing.
        view.setOnClickListener( new android.view.View.OnClickListener() {

            @Override
            public void onClick( android.view.View p0 ) {
                target.onClick( p0 );
            }

        } );
        view = finder.findRequiredView( source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'" );
        target.tvRefresh = ( TextView ) view;
        view.setOnClickListener( new android.view.View.OnClickListener() {

            @Override
            public void onClick( android.view.View p0 ) {
                target.onClick( p0 );
            }

        } );
        // Views with no click handling are cast and assigned straight from the lookup, with no
        // listener.
        target.llNetworkError = ( LinearLayout ) finder.findRequiredView( source, R.id.ll_network_error,
                "field 'llNetworkError'" );
        target.pullTitleBg = ( ImageView ) finder.findRequiredView( source, R.id.pull_title_bg, "field 'pullTitleBg'" );
        target.pullIcon = ( ImageView ) finder.findRequiredView( source, R.id.pull_icon, "field 'pullIcon'" );
        target.refreshingIcon = ( ImageView ) finder.findRequiredView( source, R.id.refreshing_icon,
                "field 'refreshingIcon'" );
        target.stateIv = ( ImageView ) finder.findRequiredView( source, R.id.state_iv, "field 'stateIv'" );
        target.stateTv = ( TextView ) finder.findRequiredView( source, R.id.state_tv, "field 'stateTv'" );
        target.headView = ( RelativeLayout ) finder.findRequiredView( source, R.id.head_view, "field 'headView'" );
        target.listView = ( ListViewForScrollView ) finder.findRequiredView( source, R.id.listView, "field 'listView'" );
        target.scrollView = ( PullableScrollview ) finder.findRequiredView( source, R.id.scrollView, "field 'scrollView'" );
        target.pullupIcon = ( ImageView ) finder.findRequiredView( source, R.id.pullup_icon, "field 'pullupIcon'" );
        target.loadingIcon = ( ImageView ) finder.findRequiredView( source, R.id.loading_icon, "field 'loadingIcon'" );
        target.loadstateIv = ( ImageView ) finder.findRequiredView( source, R.id.loadstate_iv, "field 'loadstateIv'" );
        target.loadstateTv = ( TextView ) finder.findRequiredView( source, R.id.loadstate_tv, "field 'loadstateTv'" );
        target.loadmoreView = ( RelativeLayout ) finder.findRequiredView( source, R.id.loadmore_view, "field 'loadmoreView'" );
        target.refreshView = ( PullToRefreshLayout ) finder.findRequiredView( source, R.id.refreshView, "field 'refreshView'" );
        target.llNoData = ( LinearLayout ) finder.findRequiredView( source, R.id.ll_no_data, "field 'llNoData'" );
        // The comment entry is bound as a TextView and only takes clicks here; onClick opens a
        // dialog for the text rather than reading typed input from this view.
        view = finder.findRequiredView( source, R.id.edt_comment, "field 'edtComment' and method 'onClick'" );
        target.edtComment = ( TextView ) view;
        view.setOnClickListener( new android.view.View.OnClickListener() {

            @Override
            public void onClick( android.view.View p0 ) {
                target.onClick( p0 );
            }

        } );
        view = finder.findRequiredView( source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'" );
        target.tvCommit = ( TextView ) view;
        view.setOnClickListener( new android.view.View.OnClickListener() {

            @Override
            public void onClick( android.view.View p0 ) {
                target.onClick( p0 );
            }

        } );
        target.llCommentCommit = ( LinearLayout ) finder.findRequiredView( source, R.id.ll_comment_commit,
                "field 'llCommentCommit'" );
    }

    /**
     * Sets all 21 fields that inject assigned back to null, in the same order. It leaves the
     * activity's other state, such as page and list, alone.
     */
    public static void reset( FindCommentAty target ) {
        target.imgBack = null;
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
        target.edtComment = null;
        target.tvCommit = null;
        target.llCommentCommit = null;
    }
}
