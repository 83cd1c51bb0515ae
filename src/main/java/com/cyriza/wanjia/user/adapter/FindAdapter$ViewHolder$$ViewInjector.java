/*
 * Attaches the eight child views of one find-list row to the fields of FindAdapter.ViewHolder, and
 * detaches them again. inject looks up each view by id in the source and casts it to the field's
 * type. reset undoes that by nulling the same fields.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;

public class FindAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from the source, naming the quoted field in the
   * message. So every id here must exist in the row layout, and a view of another class fails at
   * its cast.
   */
  public static void inject(ButterKnife.Finder finder, final FindAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
    target.tvWatch = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
  }

  /**
   * Nulls exactly the fields inject filled, so the holder no longer references the row's views.
   */
  public static void reset(FindAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvWatch = null;
    target.tvTitle = null;
    target.tvMark = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvLine = null;
  }
}
