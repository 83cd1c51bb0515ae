/*
 * Binds the eight TextView fields of ShipFeeDialog.ViewHolder to views found by id in a source
 * layout, and clears them again in reset. The holder's constructor reaches inject here through
 * ButterKnife.inject(this, view).
 */
package com.cyriza.wanjia.user.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class ShipFeeDialog$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShipFeeDialog.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_base_money, "field 'tvBaseMoney'");
    target.tvBaseMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance_money, "field 'tvDistanceMoney'");
    target.tvDistanceMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weight_money, "field 'tvWeightMoney'");
    target.tvWeightMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance_bottom, "field 'tvDistanceBottom'");
    target.tvDistanceBottom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
  }

  /**
   * Drops every view reference so the holder no longer points at the layout.
   */
  public static void reset(ShipFeeDialog.ViewHolder target) {
    target.tvBaseMoney = null;
    target.tvDistance = null;
    target.tvDistanceMoney = null;
    target.tvWeight = null;
    target.tvWeightMoney = null;
    target.tvDistanceBottom = null;
    target.tvTime = null;
    target.tvTotal = null;
  }
}
