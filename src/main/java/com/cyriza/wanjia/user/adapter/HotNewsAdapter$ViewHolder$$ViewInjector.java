/*
 * Binds the views of one news row to HotNewsAdapter.ViewHolder and can clear them again. The row
 * layout holds two alternative blocks. Fields ending in H belong to the llH block with one
 * picture, and fields ending in V plus img1 to img3 belong to the llV block with up to three
 * pictures. tvLine sits outside both blocks. inject needs all thirteen ids present with matching
 * view classes, whichever block a row will show.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class HotNewsAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails with the quoted field name when its id is missing, and a view of the wrong
   * class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final HotNewsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head_h, "field 'imgHeadH'");
    target.imgHeadH = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_content_h, "field 'tvContentH'");
    target.tvContentH = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count_h, "field 'tvCountH'");
    target.tvCountH = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_h, "field 'llH'");
    target.llH = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_content_v, "field 'tvContentV'");
    target.tvContentV = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_count_v, "field 'tvCountV'");
    target.tvCountV = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_source_h, "field 'tvSourceH'");
    target.tvSourceH = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_source_v, "field 'tvSourceV'");
    target.tvSourceV = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_v, "field 'llV'");
    target.llV = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
  }

  /**
   * Nulls the same thirteen fields that inject sets, leaving the views themselves as they are.
   */
  public static void reset(HotNewsAdapter.ViewHolder target) {
    target.imgHeadH = null;
    target.tvContentH = null;
    target.tvCountH = null;
    target.llH = null;
    target.tvContentV = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.tvCountV = null;
    target.tvSourceH = null;
    target.tvSourceV = null;
    target.llV = null;
    target.tvLine = null;
  }
}
