/*
 * Binds each view field of the circle detail screen to its layout id and wires six clickable views
 * to the screen's single click handler. inject looks up each id through the ButterKnife Finder on
 * the given source, casts the view to the field's declared type and stores it on the target. Views
 * that also take clicks get a listener that forwards to target.onClick, which tells them apart by
 * id. reset sets the same fields back to null, so the two methods must be kept in step whenever a
 * field is added to or removed from the screen.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.dingwei.pulltorefresh_lib.SuccessView;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.GridViewForScrollView;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

/**
 * Holds no state of its own; both methods are static and act only on the target passed in.
 */
public class CircleDetailAty$$ViewInjector {
  /**
   * Must run after the layout has been set on the source, because every lookup is required and a
   * missing id makes findRequiredView fail with the quoted description naming the field. A view
   * whose inflated type does not match the field fails at the cast instead. For example,
   * R.id.img_head must inflate as a CircleImagView or a subtype of it.
   */
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.CircleDetailAty target, Object source) {
    View view;
    // The shared local view lets one lookup result both fill the field and receive a listener. The
    // description names both the field and the method, so a failed lookup points at the whole
    // binding.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Each listener captures the final target and passes the clicked view to its onClick. That
    // handler switches on view.getId(), so all six listeners in this method reach the same code.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_collete, "field 'imgCollete' and method 'onClick'");
    target.imgCollete = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View v) {
          target.onClick(v);
        }
      });
    // From here to the next click-bound view, fields are assigned directly with no listener. Their
    // order has no effect because each lookup is independent.
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.pullTitleBg = (ImageView) finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
    target.pullIcon = (ImageView) finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.refreshingIcon = (ImageView) finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.stateIv = (ImageView) finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateTv = (TextView) finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.successview = (SuccessView) finder.findRequiredView(source, R.id.successview, "field 'successview'");
    target.headView = (RelativeLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    // The avatar is click-bound as well; the screen uses that click to open the poster's profile.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = (CircleImagView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View v) {
          target.onClick(v);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.gridPics = (GridViewForScrollView) finder.findRequiredView(source, R.id.grid_pics, "field 'gridPics'");
    target.imgTop = (ImageView) finder.findRequiredView(source, R.id.img_top, "field 'imgTop'");
    target.flVideo = (FrameLayout) finder.findRequiredView(source, R.id.fl_video, "field 'flVideo'");
    target.tvWatch = (TextView) finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike' and method 'onClick'");
    target.imgLike = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_comment, "field 'imgComment' and method 'onClick'");
    target.imgComment = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View v) {
          target.onClick(v);
        }
      });
    target.llLikesContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_likes_content, "field 'llLikesContent'");
    target.llLikes = (LinearLayout) finder.findRequiredView(source, R.id.ll_likes, "field 'llLikes'");
    target.listComments = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_comments, "field 'listComments'");
    // scrollView and refreshView are the two views the screen configures for pulling and
    // refreshing.
    target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.pullupIcon = (ImageView) finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.loadingIcon = (ImageView) finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadstateIv = (ImageView) finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateTv = (TextView) finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadmoreView = (RelativeLayout) finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.refreshView = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.imgNoData = (ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.tvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.llNoData = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.tvLikes = (TextView) finder.findRequiredView(source, R.id.tv_likes, "field 'tvLikes'");
    target.imgPic = (ImageView) finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
  }

  /**
   * Nulls every field that inject assigned, so the target stops holding the views. The click
   * listeners stay attached to the views themselves, because nothing here removes them.
   */
  public static void reset(com.cyriza.wanjia.user.activity.CircleDetailAty target) {
    target.imgBack = null;
    target.imgCollete = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.successview = null;
    target.headView = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.gridPics = null;
    target.imgTop = null;
    target.flVideo = null;
    target.tvWatch = null;
    target.tvAddress = null;
    target.imgLike = null;
    target.imgComment = null;
    target.llLikesContent = null;
    target.llLikes = null;
    target.listComments = null;
    target.scrollView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateIv = null;
    target.loadstateTv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.tvLikes = null;
    target.imgPic = null;
  }
}
