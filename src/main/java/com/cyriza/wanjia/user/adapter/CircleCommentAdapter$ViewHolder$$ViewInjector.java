/*
 * Binds each view field of the comment row holder to the view with the matching id in a row, and
 * clears those fields again. inject looks each id up through the finder and casts the view to the
 * field's declared type; reset sets every field back to null. The holder's constructor calls
 * ButterKnife.inject, which lands here, so the ids and field types here must match the holder's
 * annotations and the row layout.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;

public class CircleCommentAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when the id is missing from source, and the quoted field name is used
   * in its message; a view of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final CircleCommentAdapter.ViewHolder target, Object source) {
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
    view = finder.findRequiredView(source, R.id.img_comment, "field 'imgComment'");
    target.imgComment = (ImageView) view;
  }

  /**
   * Clears the references so the holder no longer keeps the row's views reachable.
   */
  public static void reset(CircleCommentAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvLine = null;
    target.imgComment = null;
  }
}
