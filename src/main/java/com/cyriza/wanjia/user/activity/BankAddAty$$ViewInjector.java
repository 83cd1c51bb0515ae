/*
 * Binds the BankAddAty layout: inject finds each required view in source and casts it into the
 * matching target field. It gives the back, bank-name and commit views a listener that calls
 * target.onClick, and reset sets all six fields back to null.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class BankAddAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.BankAddAty target, Object source) {
    View view;
    // A missing id, or a view of another type at the cast, makes injection fail here, with the
    // field named in the description string.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onClick'");
    target.tvBankName = (TextView) view;
    // The bank-name text is a click target too; BankAddAty.onClick opens the bank chooser from it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_user_name, "field 'edtUserName'");
    target.edtUserName = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
    target.edtMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.cyriza.wanjia.user.activity.BankAddAty target) {
    target.imgBack = null;
    target.tvBankName = null;
    target.edtCode = null;
    target.edtUserName = null;
    target.edtMobile = null;
    target.tvCommit = null;
  }
}
