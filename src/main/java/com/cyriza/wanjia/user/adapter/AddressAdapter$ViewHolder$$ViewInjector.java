/*
 * Fills an AddressAdapter row holder with the row's views, looked up by id in the inflated row and
 * cast to each field's type, and clears them again in reset.
 */
package com.cyriza.wanjia.user.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class AddressAdapter$ViewHolder$$ViewInjector
{
  /**
   * Every lookup is required, so a row layout lacking any of these ids fails here; a widget of
   * another type under an id throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, AddressAdapter.ViewHolder target, Object source)
  {
    target.tvName = ((TextView)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"));
    target.tvArea = ((TextView)finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'"));
    target.tvAddress = ((TextView)finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"));
    target.tvEdit = ((TextView)finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'"));
    target.tvDelete = ((TextView)finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"));
    target.imgDefault = ((ImageView)finder.findRequiredView(source, R.id.img_default, "field 'imgDefault'"));
    target.llDefault = ((LinearLayout)finder.findRequiredView(source, R.id.ll_default, "field 'llDefault'"));
    target.tvLine = ((TextView)finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'"));
    target.imgOver = ((ImageView)finder.findRequiredView(source, R.id.img_over, "field 'imgOver'"));
  }
  
  /**
   * Nulls each field inject set, so the holder stops referring to the row's views.
   */
  public static void reset(AddressAdapter.ViewHolder target)
  {
    target.tvName = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.imgDefault = null;
    target.llDefault = null;
    target.tvLine = null;
    target.imgOver = null;
  }
}
