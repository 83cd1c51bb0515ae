/*
 * Binds the five share-dialog views by id into a ShareDialog.ViewHolder, and clears them again.
 */
package com.cyriza.wanjia.user.dialog;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class ShareDialog$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required: findRequiredView fails, naming the quoted field, when the id is
   * missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.dialog.ShareDialog.ViewHolder target, Object source) {
    target.tvWechat = (TextView) finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'");
    target.tvCircle = (TextView) finder.findRequiredView(source, R.id.tv_circle, "field 'tvCircle'");
    target.tvQq = (TextView) finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.tvZone = (TextView) finder.findRequiredView(source, R.id.tv_zone, "field 'tvZone'");
    target.tvCancell = (TextView) finder.findRequiredView(source, R.id.tv_cancell, "field 'tvCancell'");
  }

  /**
   * Nulls every bound reference so the holder stops holding the views.
   */
  public static void reset(com.cyriza.wanjia.user.dialog.ShareDialog.ViewHolder target) {
    target.tvWechat = null;
    target.tvCircle = null;
    target.tvQq = null;
    target.tvZone = null;
    target.tvCancell = null;
  }
}
