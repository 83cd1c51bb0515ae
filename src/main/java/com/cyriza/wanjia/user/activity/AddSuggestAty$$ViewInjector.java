/*
 * Binds the feedback screen's widgets to their fields and routes clicks on the back image, the
 * right-hand text and the submit text to one onClick.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class AddSuggestAty$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing, so all five fields are non-null after inject;
     * the content field and the counter get no listener.
     */
    public static void inject(ButterKnife.Finder finder, final AddSuggestAty target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        // The right-hand text shares the same handler, which separates it from the others by id.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edtContent = (EditText) finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCount = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    }

    /**
     * Nulls the same five fields that inject assigned, dropping the activity's view references;
     * listeners already set stay attached.
     */
    public static void reset(AddSuggestAty target) {
        target.imgBack = null;
        target.tvRight = null;
        target.edtContent = null;
        target.tvCommit = null;
        target.tvCount = null;
    }
}
