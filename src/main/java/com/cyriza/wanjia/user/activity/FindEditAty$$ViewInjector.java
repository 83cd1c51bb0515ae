/*
 * Binds the views of the find-edit screen to the activity's fields and wires its clicks. inject
 * finds each required view by resource id in source, casts it to the field's type and stores it on
 * the target. For the five clickable views (back icon, type, city, address and commit) it also
 * installs a listener that passes the clicked view to the target's single onClick. reset sets the
 * same thirteen fields back to null. inject must run before any code reads these fields.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.ListViewForScrollView;

public class FindEditAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.FindEditAty target, Object source) {
    View view;
    // The description string names the field and method, so the error that findRequiredView raises
    // for an absent view says which binding failed; it does not return null.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Every listener here forwards to the same onClick, which switches on the view id. A new
    // clickable view therefore needs both a listener here and a case in onClick.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.edtContent = (EditText) finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.tvCount = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.gridPics = (GridView) finder.findRequiredView(source, R.id.grid_pics, "field 'gridPics'");
    // This cast requires the tv_title view to be an EditText in the layout; any other widget type
    // fails here with a ClassCastException.
    target.tvTitle = (EditText) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.edtName = (EditText) finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.edtMobile = (EditText) finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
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
    target.listAttrs = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_attrs, "field 'listAttrs'");
    target.llAttrs = (LinearLayout) finder.findRequiredView(source, R.id.ll_attrs, "field 'llAttrs'");
  }

  /**
   * Nulls every field that inject assigned, so the activity no longer refers to views of a
   * released layout. Listeners already set on the views are left in place.
   */
  public static void reset(com.cyriza.wanjia.user.activity.FindEditAty target) {
    target.imgBack = null;
    target.edtContent = null;
    target.tvCount = null;
    target.gridPics = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvCity = null;
    target.tvAddress = null;
    target.edtName = null;
    target.edtMobile = null;
    target.tvCommit = null;
    target.listAttrs = null;
    target.llAttrs = null;
  }
}
