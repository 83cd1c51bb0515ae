/*
 * Binds the ten view fields of ShopBagRecieveDialog.ViewHolder to views looked up by id, and
 * clears them in reset. These are the title, four share buttons, the share and money panels, the
 * amount and balance texts, and the close image.
 */
package com.cyriza.wanjia.user.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class ShopBagRecieveDialog$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopBagRecieveDialog.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'");
    target.tvWechat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_circle, "field 'tvCircle'");
    target.tvCircle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.tvQq = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_zone, "field 'tvZone'");
    target.tvZone = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llMoney = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = (ImageView) view;
  }

  /**
   * Nulls every bound reference, leaving the holder detached from its layout.
   */
  public static void reset(ShopBagRecieveDialog.ViewHolder target) {
    target.tvTitle = null;
    target.tvWechat = null;
    target.tvCircle = null;
    target.tvQq = null;
    target.tvZone = null;
    target.llShare = null;
    target.tvMoney = null;
    target.tvBalance = null;
    target.llMoney = null;
    target.imgClose = null;
  }
}
