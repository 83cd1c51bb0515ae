/*
 * Connects the eight views of a PreviewGoodsAdapter row to its ViewHolder fields by id, and sets
 * them back to null in reset. The holder's constructor triggers inject through ButterKnife, and
 * each field keeps the view found in the row passed as source.
 */
package com.cyriza.wanjia.user.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;

public class PreviewGoodsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PreviewGoodsAdapter.ViewHolder target, Object source) {
    // The view found under img_head must really be a CircleImagView, or the cast throws
    // ClassCastException.
    target.imgHead = (CircleImagView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvSpec = (TextView) finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
    target.tvProperty = (TextView) finder.findRequiredView(source, R.id.tv_property, "field 'tvProperty'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvMarket = (TextView) finder.findRequiredView(source, R.id.tv_market, "field 'tvMarket'");
    target.tvCount = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvSpecial = (TextView) finder.findRequiredView(source, R.id.tv_special, "field 'tvSpecial'");
  }

  public static void reset(PreviewGoodsAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvProperty = null;
    target.tvPrice = null;
    target.tvMarket = null;
    target.tvCount = null;
    target.tvSpecial = null;
  }
}
