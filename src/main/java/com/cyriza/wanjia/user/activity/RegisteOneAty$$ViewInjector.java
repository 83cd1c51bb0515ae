/*
 * Binds the first registration screen's views to the fields of RegisteOneAty and sends four click
 * targets to its single onClick, which then branches on the view id. inject must run after the
 * layout is set, because every lookup is required and fails with its description string when the
 * id is absent. reset later clears the seven field references.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class RegisteOneAty$$ViewInjector {

    /**
     * Each anonymous listener captures the same final target, so clicks on back, code, commit and
     * the agreement text all reach target.onClick.
     */
    public static void inject(ButterKnife.Finder finder, final RegisteOneAty target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }});
        view = finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
        target.edtMobile = (EditText)view;
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }});
        view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
        target.edtCode = (EditText)view;
        view = finder.findRequiredView(source, R.id.img_clear_pwd, "field 'imgClearPwd'");
        target.imgClearPwd = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }});
        view = finder.findRequiredView(source, R.id.cb_xieyi, "field 'cbXieyi'");
        target.cbXieyi = (CheckBox)view;
        // The agreement text gets a listener but no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }});
    }

    /**
     * Only the field references are nulled; the click listeners set in inject stay attached to
     * their views.
     */
    public static void reset(RegisteOneAty target) {

        target.imgBack = null;
        target.edtMobile = null;
        target.tvCode = null;
        target.edtCode = null;
        target.imgClearPwd = null;
        target.tvCommit = null;
        target.cbXieyi = null;
    }
}
