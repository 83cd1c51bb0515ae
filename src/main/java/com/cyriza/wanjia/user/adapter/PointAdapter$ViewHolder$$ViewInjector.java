/*
 * Binds the five text views of one points-record row to PointAdapter.ViewHolder fields and clears
 * them again; inject runs through ButterKnife.inject in the holder's constructor.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class PointAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.adapter.PointAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the field description if the id is absent. A
    // view that is not a TextView fails at the cast.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
  }

  /**
   * Sets all five bound fields back to null.
   */
  public static void reset(com.cyriza.wanjia.user.adapter.PointAdapter.ViewHolder target) {
    target.tvType = null;
    target.tvResult = null;
    target.tvDate = null;
    target.tvMoney = null;
    target.tvLine = null;
  }
}
