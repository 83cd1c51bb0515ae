/*
 * Binds the activity's view fields and its click handling. inject looks up each view id in source
 * through the finder, stores the view in the matching field of target, and on six of them sets a
 * listener that sends every click to target's single onClick method. reset clears the same eleven
 * fields. inject must run after the layout is set, because each lookup is required.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class AddCircleAty$$ViewInjector {
    /**
     * The text passed with each lookup names the field and method being bound, so a missing id
     * fails with a message that says which binding broke. The cast after each lookup assumes the
     * layout uses the declared widget type.
     */
    public static void inject(ButterKnife.Finder finder, final AddCircleAty target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        // Every listener hands the click to the same target.onClick, which tells the views apart
        // by id. A new clickable view bound here also needs a matching case there.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Views with no click method are only looked up and cast; no listener is set on them.
        target.edtContent = (EditText) finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
        view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onClick'");
        target.imgPic = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'onClick'");
        target.imgVideo = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.llChoose = (LinearLayout) finder.findRequiredView(source, R.id.ll_choose, "field 'llChoose'");
        target.gridPics = (GridView) finder.findRequiredView(source, R.id.grid_pics, "field 'gridPics'");
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.img_address, "field 'imgAddress' and method 'onClick'");
        target.imgAddress = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.imgTop = (ImageView) finder.findRequiredView(source, R.id.img_top, "field 'imgTop'");
        view = finder.findRequiredView(source, R.id.fl_video, "field 'flVideo' and method 'onClick'");
        target.flVideo = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Sets every bound field back to null so target no longer holds the views. After this call,
     * any use of those fields through target throws a NullPointerException.
     */
    public static void reset(AddCircleAty target) {
        target.imgBack = null;
        target.tvCommit = null;
        target.edtContent = null;
        target.imgPic = null;
        target.imgVideo = null;
        target.llChoose = null;
        target.gridPics = null;
        target.tvAddress = null;
        target.imgAddress = null;
        target.imgTop = null;
        target.flVideo = null;
    }
}
