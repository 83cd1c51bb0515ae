/*
 * Attaches the four text views of one address row to HomeAddressAdapter.ViewHolder and clears
 * them. inject finds and casts each view by id, and reset nulls the same four fields.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class HomeAddressAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup throws if its id is missing, so item_address_home needs all four ids.
   */
  public static void inject(ButterKnife.Finder finder, final HomeAddressAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
  }

  /**
   * Releases the four view references that inject set.
   */
  public static void reset(HomeAddressAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvLine = null;
  }
}
