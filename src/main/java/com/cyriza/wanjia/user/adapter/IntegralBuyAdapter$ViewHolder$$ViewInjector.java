/*
 * Binds the image, name, price, decrement, count and increment views of one IntegralBuyAdapter row
 * to its ViewHolder, failing with the quoted field name if an id is missing. reset sets the same
 * six fields back to null.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;

public class IntegralBuyAdapter$ViewHolder$$ViewInjector {
  /**
   * The decrement and increment controls are plain TextViews here; IntegralBuyAdapter attaches
   * click listeners to them after binding.
   */
  public static void inject(ButterKnife.Finder finder, final IntegralBuyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jian, "field 'tvJian'");
    target.tvJian = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = (TextView) view;
  }

  public static void reset(IntegralBuyAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvJian = null;
    target.tvCount = null;
    target.tvAdd = null;
  }
}
