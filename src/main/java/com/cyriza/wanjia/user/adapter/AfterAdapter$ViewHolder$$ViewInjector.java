/*
 * Fills an AfterAdapter row holder with the row's views, looked up by id in the inflated row and
 * cast to each field's type, and clears them again in reset.
 */
package com.cyriza.wanjia.user.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;

public class AfterAdapter$ViewHolder$$ViewInjector
{
  /**
   * Every lookup is required, so a row layout missing any of these ids fails here; imgHead must be
   * a CircleImagView in that layout or the cast throws.
   */
  public static void inject(ButterKnife.Finder finder, AfterAdapter.ViewHolder target, Object source)
  {
    target.imgHead = ((CircleImagView)finder.findRequiredView(source, R.id.img_head, "field 'imgHead'"));
    target.tvCode = ((TextView)finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'"));
    target.tvStatus = ((TextView)finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"));
    target.tvName = ((TextView)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"));
    target.tvAmount = ((TextView)finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"));
    target.tvCount = ((TextView)finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"));
    target.tvPlant = ((TextView)finder.findRequiredView(source, R.id.tv_plant, "field 'tvPlant'"));
    target.tvShop = ((TextView)finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'"));
    target.tvGoods = ((TextView)finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods'"));
    target.llBtn = ((LinearLayout)finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'"));
  }
  
  /**
   * Nulls each field inject set, leaving the holder with no row views.
   */
  public static void reset(AfterAdapter.ViewHolder target)
  {
    target.imgHead = null;
    target.tvCode = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvCount = null;
    target.tvPlant = null;
    target.tvShop = null;
    target.tvGoods = null;
    target.llBtn = null;
  }
}
