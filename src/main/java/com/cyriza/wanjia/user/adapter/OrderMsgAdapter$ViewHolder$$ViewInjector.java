/*
 * Binds the seven views of one message row to OrderMsgAdapter.ViewHolder and clears them again.
 * inject runs through ButterKnife.inject from the holder's constructor. Six views are cast to
 * TextView and ll_mark to LinearLayout.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class OrderMsgAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.adapter.OrderMsgAdapter.ViewHolder target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with an error quoting the field description. A view
    // of another type under a listed id fails at the cast instead.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_mark, "field 'llMark'");
    target.llMark = (LinearLayout) view;
  }

  /**
   * Sets every bound field back to null, dropping the holder's references to the row's views.
   */
  public static void reset(com.cyriza.wanjia.user.adapter.OrderMsgAdapter.ViewHolder target) {
    target.tvStatus = null;
    target.tvCode = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.tvType = null;
    target.llMark = null;
  }
}
