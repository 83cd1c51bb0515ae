/*
 * Binds the twelve view fields of the shop comment row holder to the views with matching ids in a
 * row, and clears them again. These cover the avatar, name, date, rating bar, text, the picture
 * grid with its horizontal scroller, the goods name and size lines, the reply text with its
 * container, and a divider. inject fetches each view through the finder and casts it to the
 * field's declared type, and reset nulls each field. The holder's constructor calls
 * ButterKnife.inject, which lands here, so the ids and types must agree with the holder
 * annotations and the item_comment_shop layout.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.MyRatingBar;

public class CommentContentAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails on any id absent from source, naming the field in its message; a layout
   * view of another class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final CommentContentAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = (MyRatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.grid_pics, "field 'gridPics'");
    target.gridPics = (GridView) view;
    view = finder.findRequiredView(source, R.id.hor_scroll, "field 'horScroll'");
    target.horScroll = (HorizontalScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_size, "field 'tvGoodsSize'");
    target.tvGoodsSize = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
  }

  /**
   * Nulls each bound field so the holder keeps no references to the row's views.
   */
  public static void reset(CommentContentAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.star = null;
    target.tvContent = null;
    target.gridPics = null;
    target.horScroll = null;
    target.tvGoodsName = null;
    target.tvGoodsSize = null;
    target.tvAnswer = null;
    target.llAnswer = null;
    target.tvLine = null;
  }
}
