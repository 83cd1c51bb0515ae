/*
 * Binds the password-change screen's two input fields and two eye icons onto a PwdModifyAty and
 * points four clickable views at its one onClick. The back and submit views get listeners but no
 * field, so reset clears only the four stored fields. inject must run before the activity reads
 * edtOld, edtNew or the eye icons.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class PwdModifyAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.PwdModifyAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_old, "field 'edtOld'");
    target.edtOld = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.edt_new, "field 'edtNew'");
    target.edtNew = (android.widget.EditText) view;
    // Each eye icon is both stored and clickable, because onClick swaps its image.
    view = finder.findRequiredView(source, R.id.img_eye_old, "field 'img_eye_old' and method 'onClick'");
    target.img_eye_old = (android.widget.ImageView) view;
    ((android.view.View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_eye_new, "field 'img_eye_new' and method 'onClick'");
    target.img_eye_new = (android.widget.ImageView) view;
    ((android.view.View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Only a listener is attached here, yet findRequiredView still fails if this id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.cyriza.wanjia.user.activity.PwdModifyAty target) {
    target.edtOld = null;
    target.edtNew = null;
    target.img_eye_old = null;
    target.img_eye_new = null;
  }
}
