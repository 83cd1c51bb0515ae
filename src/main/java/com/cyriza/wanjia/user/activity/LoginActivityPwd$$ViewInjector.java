/*
 * Binds the views of the password login screen to fields of a LoginActivityPwd and sends their
 * clicks to its onClick(View). inject looks up each view by id in source through the finder, casts
 * it to its widget type and stores it in the matching field. Six views get a click listener that
 * forwards the clicked view, and two of these, the QQ and WeChat icons, get only the listener and
 * no field. reset sets the six fields back to null.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class LoginActivityPwd$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.LoginActivityPwd target, Object source) {
    View view;
    // The description string goes to findRequiredView, which fails with it instead of returning
    // null when the id is absent from source.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (android.widget.ImageView) view;
    // Every listener passes the clicked view to target.onClick, so one method handles all six
    // clicks and tells them apart by getId.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.edtMobile = (android.widget.EditText) finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
    target.edtPwd = (android.widget.EditText) finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.img_clear_pwd, "field 'imgClearPwd' and method 'onClick'");
    target.imgClearPwd = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // No field is assigned for this icon or the WeChat one, so reset has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.img_QQ, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_wechat, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the six field references are cleared; the listeners set by inject stay on the views.
   */
  public static void reset(com.cyriza.wanjia.user.activity.LoginActivityPwd target) {
    target.imgBack = null;
    target.edtMobile = null;
    target.edtPwd = null;
    target.imgClearPwd = null;
    target.tvLogin = null;
    target.tvForget = null;
  }
}
