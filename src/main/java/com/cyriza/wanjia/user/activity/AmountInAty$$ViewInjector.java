/*
 * Binds the recharge screen's views to the fields of an AmountInAty. It forwards clicks on the
 * back, help, two payment-method and submit views to target.onClick. inject finds each required id
 * in source and casts it to the field's type; reset nulls the seven fields it set.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class AmountInAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AmountInAty target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain every id looked up here. A view of a different class fails the cast.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_question, "field 'imgQuestion' and method 'onClick'");
    target.imgQuestion = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'onClick'");
    target.imgWechat = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_ali, "field 'imgAli' and method 'onClick'");
    target.imgAli = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // edt_number and tv_amount are only stored. AmountInAty reads the typed amount from edtNumber
    // at submit time and writes the fetched balance into tvAmount.
    view = finder.findRequiredView(source, R.id.edt_number, "field 'edtNumber'");
    target.edtNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears each field inject assigned, so none keeps pointing at a view.
   */
  public static void reset(AmountInAty target) {
    target.imgBack = null;
    target.imgQuestion = null;
    target.imgWechat = null;
    target.imgAli = null;
    target.edtNumber = null;
    target.tvAmount = null;
    target.tvCommit = null;
  }
}
