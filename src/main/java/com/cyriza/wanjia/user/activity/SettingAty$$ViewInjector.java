/*
 * Binds SettingAty's views: inject looks up each layout id in source, stores six of them in the
 * activity's fields and gives nine of them a click listener, and reset clears the stored fields
 * again. Every listener forwards the clicked view to target.onClick, so the activity tells the
 * buttons apart by view id rather than by listener. inject has to run after the layout is set and
 * before any field is read; reset leaves the listeners on the views.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class SettingAty$$ViewInjector {
  /**
   * findRequiredView fails with the given description when an id is absent from source, so a
   * layout missing any of these twelve ids stops injection at that view.
   */
  public static void inject(ButterKnife.Finder finder, final SettingAty target, Object source) {
    View view;
    // One lookup serves both the field and the listener, and view is reused for each such pair.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvVersion, tvChat and tvCache are stored without a listener; the activity only sets their
    // text.
    target.tvVersion = (TextView) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onClick'");
    target.tvMobile = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvChat = (TextView) finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat'");
    view = finder.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest' and method 'onClick'");
    target.tvSuggest = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvCache = (TextView) finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    // From here the views only get listeners and are not kept in any field.
    finder.findRequiredView(source, R.id.tv_help, "method 'onClick'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    finder.findRequiredView(source, R.id.ll_cache, "method 'onClick'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    finder.findRequiredView(source, R.id.ll_chat, "method 'onClick'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    finder.findRequiredView(source, R.id.tv_about, "method 'onClick'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    finder.findRequiredView(source, R.id.tv_policy, "method 'onClick'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    finder.findRequiredView(source, R.id.tv_agreement, "method 'onClick'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the six stored fields; target must not read them again until inject runs again.
   */
  public static void reset(SettingAty target) {
    target.imgBack = null;
    target.tvVersion = null;
    target.tvMobile = null;
    target.tvChat = null;
    target.tvSuggest = null;
    target.tvCache = null;
  }
}
