/*
 * Binds the add-account screen's back image, two input fields and commit text to the activity's
 * fields. Both clickable views forward to the activity's onClick(View) and pass the clicked view,
 * so one handler can branch on the view's id. reset sets the same four fields to null again.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class AliAddAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.AliAddAty target, Object source) {
    View view;
    // Looking the view up this way makes injection fail at once if the view is missing from the
    // layout.
    view = finder.findRequiredView(source, 2131296477, "field 'imgBack' and method 'onClick'");
    target.imgBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.edt_user_name, "field 'edtUserName'");
    target.edtUserName = (android.widget.EditText) view;
    // The commit text shares the back image's handler, so the activity's switch on the view id
    // must include both ids.
    view = finder.findRequiredView(source, 2131296959, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (android.widget.TextView) view;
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

  public static void reset(com.cyriza.wanjia.user.activity.AliAddAty target) {
    target.imgBack = null;
    target.edtCode = null;
    target.edtUserName = null;
    target.tvCommit = null;
  }
}
