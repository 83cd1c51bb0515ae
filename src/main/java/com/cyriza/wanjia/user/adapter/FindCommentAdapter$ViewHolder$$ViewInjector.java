/*
 * Attaches the five child views of one comment row to FindCommentAdapter.ViewHolder's fields, and
 * clears them. inject finds each view by id and casts it. reset nulls the same fields.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;

public class FindCommentAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup throws when its id is missing from the source, naming the field. So
   * item_find_comment must contain all five ids.
   */
  public static void inject(ButterKnife.Finder finder, final FindCommentAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
  }

  /**
   * Drops the holder's references to the five row views that inject assigned.
   */
  public static void reset(FindCommentAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvLine = null;
  }
}
