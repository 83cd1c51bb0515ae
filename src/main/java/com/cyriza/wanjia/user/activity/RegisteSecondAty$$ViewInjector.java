/*
 * Binds the second registration screen's two password fields, two eye icons and two buttons to
 * RegisteSecondAty, and routes four click targets to its onClick. Every lookup is required and
 * fails with its description when an id is missing, so the layout must already be set. reset
 * clears the six field references.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class RegisteSecondAty$$ViewInjector {

    /**
     * Both eye icons share target.onClick; the activity tells them apart by view id and keeps a
     * separate visibility flag for each.
     */
    public static void inject(ButterKnife.Finder finder, final RegisteSecondAty target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }});
        view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
        target.edtPwd = (EditText)view;
        view = finder.findRequiredView(source, R.id.edt_confirm, "field 'edtConfirm'");
        target.edtConfirm = (EditText)view;
        view = finder.findRequiredView(source, R.id.img_eye, "field 'img_eye' and method 'onClick'");
        target.img_eye = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }});
        view = finder.findRequiredView(source, R.id.img_eye_confirm, "field 'img_eye_confirm' and method 'onClick'");
        target.img_eye_confirm = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }});
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }});
    }

    /**
     * Only references are nulled; the listeners attached in inject remain on the views.
     */
    public static void reset(RegisteSecondAty target) {

        target.imgBack = null;
        target.edtPwd = null;
        target.edtConfirm = null;
        target.img_eye = null;
        target.img_eye_confirm = null;
        target.tvCommit = null;
    }
}
