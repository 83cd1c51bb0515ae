/*
 * Binds PayPwdModifyAty's three password EditTexts by id and attaches click listeners to the back,
 * forget and commit views, each forwarding to target.onClick. Those three click views get no
 * field, so reset nulls only the EditTexts.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class PayPwdModifyAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PayPwdModifyAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_confirm, "field 'edtConfirm'");
    target.edtConfirm = (EditText) view;
    // Click-only views are also looked up as required, so a layout missing any of them fails
    // during inject.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  public static void reset(PayPwdModifyAty target) {
    target.edtCode = null;
    target.edtPwd = null;
    target.edtConfirm = null;
  }
}
