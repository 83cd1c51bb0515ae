/*
 * Binds and clears the view fields of NativeSpeclPop's ViewHolder for Butter Knife. inject looks
 * up each id in the source through the finder and casts the result to the field's type, and reset
 * sets all twelve fields back to null.
 */
package com.cyriza.wanjia.user.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.RoundImageView;

// Generated code from Butter Knife. Do not modify!
public class NativeSpeclPop$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error that names the field when its id is missing, so the
   * inflated layout must contain all twelve ids.
   */
  public static void inject(ButterKnife.Finder finder, final NativeSpeclPop.ViewHolder target, Object source) {
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.imgClose = (ImageView) finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvLeft = (TextView) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.imgMin = (ImageView) finder.findRequiredView(source, R.id.img_min, "field 'imgMin'");
    target.tvCount = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.imgAdd = (ImageView) finder.findRequiredView(source, R.id.img_add, "field 'imgAdd'");
    target.tvCommit = (TextView) finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.imgHead = (RoundImageView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.llCount = (LinearLayout) finder.findRequiredView(source, R.id.ll_count, "field 'llCount'");
    target.listSpec = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_spec, "field 'listSpec'");
    target.listProperty = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_property, "field 'listProperty'");
  }

  /**
   * Drops every view reference, so the holder no longer points into the layout.
   */
  public static void reset(NativeSpeclPop.ViewHolder target) {
    target.tvName = null;
    target.imgClose = null;
    target.tvPrice = null;
    target.tvLeft = null;
    target.imgMin = null;
    target.tvCount = null;
    target.imgAdd = null;
    target.tvCommit = null;
    target.imgHead = null;
    target.llCount = null;
    target.listSpec = null;
    target.listProperty = null;
  }
}
