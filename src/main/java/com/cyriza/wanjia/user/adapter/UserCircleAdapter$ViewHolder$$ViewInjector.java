/*
 * Binds the twelve views of a circle-post row to the UserCircleAdapter.ViewHolder fields by
 * resource id through ButterKnife's Finder, and reset nulls the same fields again. inject runs
 * once, when the ViewHolder is built for a newly inflated row; later binds reuse the filled
 * fields.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.GridViewForScrollView;

public class UserCircleAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call fails if the id is absent from the row and names the field in its
   * error; each cast assumes the layout uses that widget type, for example GridViewForScrollView
   * for grid_pics.
   */
  public static void inject(ButterKnife.Finder finder, final UserCircleAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.grid_pics, "field 'gridPics'");
    target.gridPics = (GridViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.img_top, "field 'imgTop'");
    target.imgTop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_video, "field 'flVideo'");
    target.flVideo = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
    target.tvWatch = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike'");
    target.imgLike = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_comment, "field 'imgComment'");
    target.imgComment = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
    target.imgDelete = (ImageView) view;
    // img_pic is the single-image view; the adapter shows it instead of the grid when a post has
    // exactly one image.
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = (ImageView) view;
  }

  /**
   * Clears every bound field in the same set that inject filled, so the holder drops its
   * references to the row's views.
   */
  public static void reset(UserCircleAdapter.ViewHolder target) {
    target.tvContent = null;
    target.tvTime = null;
    target.gridPics = null;
    target.imgTop = null;
    target.flVideo = null;
    target.tvWatch = null;
    target.tvAddress = null;
    target.tvCount = null;
    target.imgLike = null;
    target.imgComment = null;
    target.imgDelete = null;
    target.imgPic = null;
  }
}
