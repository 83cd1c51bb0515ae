/*
 * Binds the five views of one goods row, an image and four texts, to OrderSureAdapter.ViewHolder
 * fields, and clears them again. img must be a CircleImagView and the rest TextViews, or the cast
 * fails.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;

public class OrderSureAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.adapter.OrderSureAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView stops with an error quoting the field description when the id is not in the
    // row.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_size, "field 'tvGoodsSize'");
    target.tvGoodsSize = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
  }

  /**
   * Sets all five bound fields back to null.
   */
  public static void reset(com.cyriza.wanjia.user.adapter.OrderSureAdapter.ViewHolder target) {
    target.img = null;
    target.tvGoodsName = null;
    target.tvGoodsSize = null;
    target.tvPrice = null;
    target.tvCount = null;
  }
}
