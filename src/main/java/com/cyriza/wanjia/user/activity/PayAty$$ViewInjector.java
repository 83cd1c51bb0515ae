/*
 * Binds the pay screen's views to PayAty's fields and sends their clicks to its single onClick
 * handler. inject looks up each id in source through the ButterKnife finder, which raises an error
 * when a required id is absent. It casts each found view to the field's type and stores it, and
 * for ids that also take clicks it adds a listener that forwards to target.onClick. reset nulls
 * the same seven fields that inject fills.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class PayAty$$ViewInjector {
  /**
   * The view local is reused for every lookup. Each listener captures the final target, so clicks
   * reach the activity that was injected. The description string only names the field or method
   * for the error message.
   */
  public static void inject(ButterKnife.Finder finder, final PayAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'onClick'");
    target.imgWechat = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_ali, "field 'imgAli' and method 'onClick'");
    target.imgAli = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // tvAmount and tvMoney only display text, so they get a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_amountt, "field 'imgAmountt' and method 'onClick'");
    target.imgAmountt = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The three row containers have no field and are bound only for clicks. In PayAty.onClick each
    // row shares a case with its icon, so tapping anywhere on a row selects the same method as
    // tapping the icon.
    view = finder.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_ali, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_amount, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears only the seven fields; the click listeners set by inject stay on the views.
   */
  public static void reset(PayAty target) {
    target.imgBack = null;
    target.imgWechat = null;
    target.imgAli = null;
    target.tvAmount = null;
    target.imgAmountt = null;
    target.tvMoney = null;
    target.tvCommit = null;
  }
}
