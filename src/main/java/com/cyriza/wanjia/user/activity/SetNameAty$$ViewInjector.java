/*
 * Binds SetNameAty's back button, title, name field and commit button, and sends the two clickable
 * ones to its onClick. Each lookup is required, and reset clears all four fields.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class SetNameAty$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final SetNameAty target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }});
        // The title and name field get fields but no listeners, because SetNameAty rewrites their
        // text and hint in onCreate.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
        target.edtName = (EditText)view;
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }});
    }

    public static void reset(SetNameAty target) {

        target.imgBack = null;
        target.tvTitle = null;
        target.edtName = null;
        target.tvCommit = null;
    }
}
