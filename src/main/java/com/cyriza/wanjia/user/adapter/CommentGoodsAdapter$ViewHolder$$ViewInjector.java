/*
 * Binds the six view fields of the goods review row holder to views with matching ids in a row and
 * clears them again. inject fetches each through the finder and casts it to the field's type, and
 * reset nulls them all. The holder's constructor calls ButterKnife.inject, which lands here, so
 * the ids and types must match the holder and the item_comment_goods layout.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.MyRatingBar;

public class CommentGoodsAdapter$ViewHolder$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail, naming the field; a different view class fails at
   * the cast.
   */
  public static void inject(ButterKnife.Finder finder, final CommentGoodsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.star_goods, "field 'starGoods'");
    target.starGoods = (MyRatingBar) view;
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
    target.edtRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.grid_img, "field 'gridImg'");
    target.gridImg = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
  }

  /**
   * Nulls every bound field so the holder holds no view references.
   */
  public static void reset(CommentGoodsAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvName = null;
    target.starGoods = null;
    target.edtRemark = null;
    target.gridImg = null;
    target.tvCount = null;
  }
}
