/*
 * Looks up the two required views by id in the source, stores them in the target's imgBack and
 * tvDetail fields, and makes a click on either one call the target's single onClick. reset clears
 * both fields so the target holds no view references.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class FindAddSuccessAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.FindAddSuccessAty target, Object source) {
    View view;
    // Both listeners forward to the same target method, which must tell the views apart by id.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  public static void reset(com.cyriza.wanjia.user.activity.FindAddSuccessAty target) {
    target.imgBack = null;
    target.tvDetail = null;
  }
}
