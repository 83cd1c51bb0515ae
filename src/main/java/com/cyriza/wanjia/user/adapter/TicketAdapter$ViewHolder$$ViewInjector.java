/*
 * Binds the seven views of a coupon row to the TicketAdapter.ViewHolder fields by resource id
 * through ButterKnife's Finder, and reset clears those fields again. inject runs when the
 * ViewHolder is built.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;

public class TicketAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails if an id is missing from the source view and uses the field description
   * in its error; each cast assumes the layout declares the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final TicketAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_use, "field 'tvUse'");
    target.tvUse = (TextView) view;
  }

  /**
   * Sets every bound field to null so the holder no longer keeps references to the row's views.
   */
  public static void reset(TicketAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvTotal = null;
    target.tvBottom = null;
    target.llContent = null;
    target.tvUse = null;
  }
}
