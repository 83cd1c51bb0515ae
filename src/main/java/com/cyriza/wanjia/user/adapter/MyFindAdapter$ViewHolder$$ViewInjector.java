/*
 * Binds the eight text views of one row to the fields of MyFindAdapter.ViewHolder by resource id,
 * and clears those fields again: inject fills them from the row's view tree, and reset sets each
 * one back to null.
 */
package com.cyriza.wanjia.user.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class MyFindAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing one of these ids makes findRequiredView throw,
   * with the quoted field name, rather than leave the field null.
   */
  public static void inject(ButterKnife.Finder finder, final MyFindAdapter.ViewHolder target, Object source) {
    target.tvWatch = (TextView) finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvMark = (TextView) finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvEdit = (TextView) finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvDelete = (TextView) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
  }

  /**
   * Drops all eight view references so the holder no longer points at the row's views.
   */
  public static void reset(MyFindAdapter.ViewHolder target) {
    target.tvWatch = null;
    target.tvTitle = null;
    target.tvMark = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
