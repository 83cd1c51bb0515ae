/*
 * Binds the seven views of one order-detail row to the fields of OrderDetailAdapter.ViewHolder,
 * and clears them again. inject is reached through ButterKnife.inject in the holder's constructor.
 * Each view is looked up by its layout id and cast to TextView.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class OrderDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.adapter.OrderDetailAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the given field description when the id is not
    // in the row, so every id used here must exist in the inflated item layout.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pro, "field 'tvPro'");
    target.tvPro = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_after, "field 'tvAfter'");
    target.tvAfter = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
  }

  /**
   * Sets every bound field back to null, so the holder no longer refers to the row's views.
   */
  public static void reset(com.cyriza.wanjia.user.adapter.OrderDetailAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvPrice = null;
    target.tvPro = null;
    target.tvCount = null;
    target.tvAfter = null;
    target.tvComment = null;
    target.tvLine = null;
  }
}
