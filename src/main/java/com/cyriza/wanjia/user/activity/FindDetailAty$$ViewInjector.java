/*
 * Binds the views of the find-detail layout to the fields of a FindDetailAty and wires its click
 * handling. inject looks up each id in the given source through the ButterKnife Finder, casts the
 * result to the field's type and stores it on the target. For the eight clickable ids it also
 * attaches a listener that forwards the click to the target's single onClick, which tells the
 * views apart by id. reset undoes the binding by clearing every field that inject set, so the two
 * methods should cover the same thirty-six fields.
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
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

/**
 * Holds no state of its own; both methods are static and act only on the FindDetailAty passed in.
 */
public class FindDetailAty$$ViewInjector {
    /**
     * target is final so the anonymous listeners below can capture it. source is what the Finder
     * searches for each id. Every lookup is a required one, so a layout missing any of these ids
     * makes binding fail with the quoted field description instead of leaving a null field behind.
     */
    public static void inject(ButterKnife.Finder finder, final FindDetailAty target, Object source) {
        // Reused for each lookup that needs both a field assignment and a click listener, so one
        // found view serves both steps.
        View view;
        // The description names both the field and the method, so an error for a missing id can
        // point at either binding.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        // The listener passes the clicked view itself, and the activity's onClick branches on
        // view.getId(). The same pattern repeats for each clickable id below.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onClick'");
        target.imgCollect = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
        target.tvRefresh = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });
        // Plain field bindings need no listener, so the lookup result is cast and stored directly.
        // A view of an unexpected type fails here with a ClassCastException.
        target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
        target.pullTitleBg = (ImageView) finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
        target.pullIcon = (ImageView) finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
        target.refreshingIcon = (ImageView) finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
        target.stateIv = (ImageView) finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
        target.stateTv = (TextView) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
        target.headView = (RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.gridPics = (GridViewForScrollView) finder.findRequiredView(source, R.id.grid_pics, "field 'gridPics'");
        target.listAttrs = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_attrs, "field 'listAttrs'");
        target.llAttrs = (LinearLayout) finder.findRequiredView(source, R.id.ll_attrs, "field 'llAttrs'");
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.imgHead = (CircleImagView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        target.tvUserName = (TextView) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserMobile = (TextView) finder.findRequiredView(source, R.id.tv_user_mobile, "field 'tvUserMobile'");
        target.tvCount = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.listComments = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_comments, "field 'listComments'");
        // Opening the full comment list is one of the click routes, so this lookup is also kept in
        // view for its listener.
        view = finder.findRequiredView(source, R.id.tv_comment_all, "field 'tvCommentAll' and method 'onClick'");
        target.tvCommentAll = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });
        target.llComment = (LinearLayout) finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
        target.listView = (ListViewForScrollView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.pullupIcon = (ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
        target.loadingIcon = (ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
        target.loadstateIv = (ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
        target.loadstateTv = (TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
        target.loadmoreView = (RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
        target.refreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
        target.llNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        // The like icon and the like count below both forward to onClick, which handles the two
        // ids in one case, so tapping either one toggles the like.
        view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike' and method 'onClick'");
        target.imgLike = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount' and method 'onClick'");
        target.tvLikeCount = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });
        // The comment entry opens the comment dialog through the same shared onClick.
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
        target.tvComment = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });
        // The call entry is the last clickable id; after this, every field of the target is set.
        view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
        target.tvCall = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    /**
     * Clears every view reference that inject set, in the same field order, so the activity stops
     * holding the views after unbinding. The click listeners are not removed and stay attached to
     * the views themselves.
     */
    public static void reset(FindDetailAty target) {
        target.imgBack = null;
        target.imgCollect = null;
        target.tvRefresh = null;
        target.llNetworkError = null;
        target.pullTitleBg = null;
        target.pullIcon = null;
        target.refreshingIcon = null;
        target.stateIv = null;
        target.stateTv = null;
        target.headView = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.gridPics = null;
        target.listAttrs = null;
        target.llAttrs = null;
        target.tvAddress = null;
        target.imgHead = null;
        target.tvUserName = null;
        target.tvUserMobile = null;
        target.tvCount = null;
        target.listComments = null;
        target.tvCommentAll = null;
        target.llComment = null;
        target.listView = null;
        target.scrollView = null;
        target.pullupIcon = null;
        target.loadingIcon = null;
        target.loadstateIv = null;
        target.loadstateTv = null;
        target.loadmoreView = null;
        target.refreshView = null;
        target.llNoData = null;
        target.imgLike = null;
        target.tvLikeCount = null;
        target.tvComment = null;
        target.tvCall = null;
    }
}
