/*
 * Binds each view of the address entry screen into the matching field of an AddressAddAty and
 * later drops those references. inject looks up each id in the given source through the
 * ButterKnife Finder, casts it to the field's widget type, and for the back, area, address and
 * commit views also installs a click listener that forwards to target.onClick, where the view id
 * picks the action. reset nulls each of the eleven fields that inject assigns, so it only makes
 * sense after inject has run.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class AddressAddAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyriza.wanjia.user.activity.AddressAddAty target, Object source) {
    // One local is reused for the four clickable views, so the same found view is both stored in
    // its field and given its listener.
    View view;
    // The description string names the field and method, and ButterKnife puts it in the error
    // raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(android.view.View view) {
          // target is final so the anonymous listener can capture it; all four listeners call the
          // same onClick, which tells them apart by view id.
          target.onClick(view);
        }
      });
    // Views without click handling are cast and stored directly, with no listener.
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.edtName = (android.widget.EditText) finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.radioMan = (android.widget.RadioButton) finder.findRequiredView(source, R.id.radio_man, "field 'radioMan'");
    target.radioWomen = (android.widget.RadioButton) finder.findRequiredView(source, R.id.radio_women, "field 'radioWomen'");
    target.radios = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.radios, "field 'radios'");
    target.edtMobile = (android.widget.EditText) finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
    target.edtDoor = (android.widget.EditText) finder.findRequiredView(source, R.id.edt_door, "field 'edtDoor'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears every injected field, leaving the activity holding no view references.
   */
  public static void reset(com.cyriza.wanjia.user.activity.AddressAddAty target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.edtName = null;
    target.radioMan = null;
    target.radioWomen = null;
    target.radios = null;
    target.edtMobile = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.edtDoor = null;
    target.tvCommit = null;
  }
}
