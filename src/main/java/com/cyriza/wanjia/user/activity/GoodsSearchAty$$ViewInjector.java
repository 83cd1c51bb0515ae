/*
 * Binds the search screen's views to fields of a GoodsSearchAty and undoes that binding. inject
 * looks up each view by id through the finder on the given source, casts it to the field's type
 * and stores it. It also hooks the cancel text and the delete-history image to the activity's
 * onClick(View). reset sets the same eleven fields back to null, so the target stops holding its
 * views; it pairs with an earlier inject.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class GoodsSearchAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.GoodsSearchAty target, Object source) {
    // findRequiredView fails with the quoted description when no view with this id can be found,
    // so every id used here must exist in the layout the activity sets.
    target.edtKeyword = (android.widget.EditText) finder.findRequiredView(source, R.id.edt_keyword, "field 'edtKeyword'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancell, "field 'tvCancell' and method 'onClick'");
    target.tvCancell = (android.widget.TextView) view;
    // Both click listeners pass the clicked view on unchanged, and the activity's onClick tells
    // the cancel text and the delete image apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.listHot = (com.custom.vg.list.CustomListView) finder.findRequiredView(source, R.id.list_hot, "field 'listHot'");
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.listHistory = (com.custom.vg.list.CustomListView) finder.findRequiredView(source, R.id.list_history, "field 'listHistory'");
    target.llSearch = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.listResult = (android.widget.ListView) finder.findRequiredView(source, R.id.list_result, "field 'listResult'");
    target.llResult = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_result, "field 'llResult'");
    target.llNoData = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.imgNoData = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.tvNoData = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
  }

  /**
   * Every field that inject fills is nulled here, including the two whose views carry click
   * listeners.
   */
  public static void reset(com.cyriza.wanjia.user.activity.GoodsSearchAty target) {
    target.edtKeyword = null;
    target.tvCancell = null;
    target.listHot = null;
    target.imgDelete = null;
    target.listHistory = null;
    target.llSearch = null;
    target.listResult = null;
    target.llResult = null;
    target.llNoData = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
