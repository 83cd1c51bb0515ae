/*
 * Connects the AmountOutAty screen to its layout. inject looks up each required view in source
 * through the ButterKnife finder, casts it and stores it in the matching target field. For the
 * back, help, bank-row and commit views it also attaches a click listener that forwards to
 * target.onClick. reset sets every one of those fields back to null so the activity no longer
 * holds the views.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class AmountOutAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.AmountOutAty target, Object source) {
    View view;
    // findRequiredView fails with this description text when the id is absent from the layout, so
    // injection stops at that view; the cast on the next line likewise fails if the view is of
    // another type.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Every listener installed here hands the clicked view to the same target.onClick, which tells
    // them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_question, "field 'imgQuestion' and method 'onClick'");
    target.imgQuestion = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
    target.llBank = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_number, "field 'edtNumber'");
    target.edtNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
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

  /**
   * Nulls the same eleven fields that inject sets; a field left out here would keep its view after
   * reset.
   */
  public static void reset(com.cyriza.wanjia.user.activity.AmountOutAty target) {
    target.imgBack = null;
    target.imgQuestion = null;
    target.tvHint = null;
    target.imgLogo = null;
    target.tvName = null;
    target.tvCode = null;
    target.llContent = null;
    target.llBank = null;
    target.edtNumber = null;
    target.tvAmount = null;
    target.tvCommit = null;
  }
}
