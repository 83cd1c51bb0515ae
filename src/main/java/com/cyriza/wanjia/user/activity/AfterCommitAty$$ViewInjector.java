/*
 * Wires AfterCommitAty's layout views into its fields and routes clicks on three of them to its
 * onClick. inject looks up each id with findRequiredView, casts the view to the field's type and
 * assigns it. The back image, the reason text and the commit text also get a listener that
 * forwards the clicked view to target.onClick. reset sets all ten fields back to null.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.ListViewForScrollView;

public class AfterCommitAty$$ViewInjector {
  /**
   * findRequiredView throws if the id is missing from source, so every one of these views must
   * exist in the layout; the quoted text only feeds that error message.
   */
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.AfterCommitAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Each forwarding listener passes the clicked view on, and AfterCommitAty.onClick then picks
    // the action by its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
    target.tvReason = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
    target.edtRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_amount, "field 'edtAmount'");
    target.edtAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.grid_img, "field 'gridImg'");
    target.gridImg = (GridView) view;
    view = finder.findRequiredView(source, R.id.list_goods, "field 'listGoods'");
    // The cast must match the layout's widget type, or a ClassCastException is thrown here.
    target.listGoods = (ListViewForScrollView) view;
  }

  /**
   * After this call the activity's view fields are null until inject runs again, so nothing may
   * touch them in between.
   */
  public static void reset(com.cyriza.wanjia.user.activity.AfterCommitAty target) {
    target.imgBack = null;
    target.tvReason = null;
    target.edtRemark = null;
    target.edtAmount = null;
    target.tvCommit = null;
    target.tvCount = null;
    target.tvTime = null;
    target.tvCode = null;
    target.gridImg = null;
    target.listGoods = null;
  }
}
