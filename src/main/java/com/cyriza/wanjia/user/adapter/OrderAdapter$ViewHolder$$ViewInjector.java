/*
 * Binds the twelve views of one order row to the fields of OrderAdapter.ViewHolder by resource id,
 * and clears them again. imgHead is cast to CircleImagView and the other eleven views, the three
 * button fields among them, to TextView.
 */
package com.cyriza.wanjia.user.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;

public class OrderAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing one of these ids throws, with the quoted field
   * name, instead of leaving the field null. A view of a different type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final OrderAdapter.ViewHolder target, Object source) {
    target.imgHead = (CircleImagView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.tvShopName = (TextView) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvGoods = (TextView) finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods'");
    target.tvAmount = (TextView) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvLeft = (TextView) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvRemain = (TextView) finder.findRequiredView(source, R.id.tv_remain, "field 'tvRemain'");
    target.btnLeft = (TextView) finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnRight = (TextView) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnSure = (TextView) finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.tvLine = (TextView) finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
  }

  /**
   * Sets all twelve fields back to null so the holder no longer keeps the row's views.
   */
  public static void reset(OrderAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvShopName = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvGoods = null;
    target.tvAmount = null;
    target.tvLeft = null;
    target.tvRemain = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnSure = null;
    target.tvLine = null;
  }
}
