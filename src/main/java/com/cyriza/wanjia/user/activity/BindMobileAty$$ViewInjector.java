/*
 * Binds BindMobileAty's view fields to views looked up by id, and routes clicks on four of those
 * views to the activity's single onClick handler. inject must run after the layout is set, because
 * every lookup is a required one. reset clears the seven fields again but leaves the click
 * listeners attached.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class BindMobileAty$$ViewInjector {
    /**
     * Each findRequiredView call uses its description string only to name the field or method in
     * the error it raises when the id is missing from source. The returned view is cast to the
     * field's declared type.
     */
    public static void inject(ButterKnife.Finder finder, final BindMobileAty target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        // The anonymous listener captures target, which is why that parameter is final. It passes
        // the clicked view on, so onClick can switch on its id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.edtMobile = (EditText) finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.edtCode = (EditText) finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
        target.imgClearPwd = (ImageView) finder.findRequiredView(source, R.id.img_clear_pwd, "field 'imgClearPwd'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.cbXieyi = (CheckBox) finder.findRequiredView(source, R.id.cb_xieyi, "field 'cbXieyi'");
        // The agreement link gets only a click listener and no field, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    public static void reset(BindMobileAty target) {
        target.imgBack = null;
        target.edtMobile = null;
        target.tvCode = null;
        target.edtCode = null;
        target.imgClearPwd = null;
        target.tvCommit = null;
        target.cbXieyi = null;
    }
}
