/*
 * Binds the views of a PayPwdSetAty to its fields and sends clicks on three views to its onClick.
 * inject looks up each required view in source through the finder, casts it, stores it in the
 * target and attaches listeners that pass the clicked view on. reset clears the stored references
 * afterwards. inject must run once the layout with these ids is in place, because every lookup is
 * required.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class PayPwdSetAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PayPwdSetAty target, Object source) {
    target.edtMobile = (EditText) finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
    target.edtCode = (EditText) finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtPwd = (EditText) finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtConfirm = (EditText) finder.findRequiredView(source, R.id.edt_confirm, "field 'edtConfirm'");
    View view;
    // tv_code is both stored in tvCode and wired to onClick, so one lookup serves both purposes.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // img_back and tv_commit only get listeners; no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the five field references are nulled; the click listeners stay attached to the views.
   */
  public static void reset(PayPwdSetAty target) {
    target.edtMobile = null;
    target.edtCode = null;
    target.edtPwd = null;
    target.edtConfirm = null;
    target.tvCode = null;
  }
}
