/*
 * Binds NewsSearchAty's view fields to their layout views and sends clicks on the cancel text and
 * the delete icon to the activity's single onClick method. inject needs the activity's content
 * view to be set first, because each findRequiredView lookup searches source for the id. reset
 * clears the same six fields.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.ListViewForScrollView;

public class NewsSearchAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsSearchAty target, Object source) {
    View view;
    target.edtKeyword = (EditText) finder.findRequiredView(source, R.id.edt_keyword, "field 'edtKeyword'");
    // The local view is reused so that one lookup serves both the field cast and the listener. The
    // quoted text tells ButterKnife what the lookup was for when it reports a missing id.
    view = finder.findRequiredView(source, R.id.tv_cancell, "field 'tvCancell' and method 'onClick'");
    target.tvCancell = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.listHot = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_hot, "field 'listHot'");
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.listHistory = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_history, "field 'listHistory'");
    target.llSearch = (LinearLayout) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
  }

  public static void reset(NewsSearchAty target) {
    target.edtKeyword = null;
    target.tvCancell = null;
    target.listHot = null;
    target.imgDelete = null;
    target.listHistory = null;
    target.llSearch = null;
  }
}
