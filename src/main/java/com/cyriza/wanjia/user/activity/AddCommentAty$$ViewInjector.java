/*
 * Binds the comment screen's widgets into its fields and routes clicks on the back image and the
 * submit text to its onClick handler. inject looks up each id in the given source and casts it to
 * the field's type, and reset sets those same fields back to null afterwards.
 */
package com.cyriza.wanjia.user.activity;

import am.widget.wraplayout.WrapLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.MyRatingBar;

public class AddCommentAty$$ViewInjector {
    /**
     * findRequiredView fails on a missing id rather than returning null, so every field assigned
     * here is non-null once inject returns; the message string names the field and handler for
     * that failure.
     */
    public static void inject(ButterKnife.Finder finder, final AddCommentAty target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        // Both click listeners forward to the same onClick, which tells the two views apart by
        // their id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listGoods = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_goods, "field 'listGoods'");
        target.warpShop = (WrapLayout) finder.findRequiredView(source, R.id.warp_shop, "field 'warpShop'");
        target.starShop = (MyRatingBar) finder.findRequiredView(source, R.id.star_shop, "field 'starShop'");
        target.warpMan = (WrapLayout) finder.findRequiredView(source, R.id.warp_man, "field 'warpMan'");
        target.starMan = (MyRatingBar) finder.findRequiredView(source, R.id.star_man, "field 'starMan'");
        target.llMan = (LinearLayout) finder.findRequiredView(source, R.id.ll_man, "field 'llMan'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the eight fields that inject sets, so the activity stops holding those view
     * references; click listeners already set on the views are left in place.
     */
    public static void reset(AddCommentAty target) {
        target.imgBack = null;
        target.listGoods = null;
        target.warpShop = null;
        target.starShop = null;
        target.warpMan = null;
        target.starMan = null;
        target.llMan = null;
        target.tvCommit = null;
    }
}
