/*
 * Binds the eight fields of WaitShopAdapter.ViewHolder to the views of one inflated shop row, and
 * clears them again. The fields are text views, the round avatar, two badge images, a content
 * container and a divider. inject looks each id up under source and casts it to the field's
 * declared class. reset nulls all the fields, so the holder stops referencing the row's views.
 */
package com.cyriza.wanjia.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.CircleImagView;

public class WaitShopAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WaitShopAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        // Each cast must match the class the layout declares for that id. A different class fails
        // right here with a ClassCastException, not later when the field is used.
        target.imgHead = (CircleImagView) view;
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_send, "field 'imgSend'");
        target.imgSend = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_shop, "field 'imgShop'");
        target.imgShop = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        target.tvLine = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
        target.tvRemark = (TextView) view;
    }

    /**
     * The fields are nulled in the same order they were filled, one assignment per field that
     * inject sets.
     */
    public static void reset(WaitShopAdapter.ViewHolder target) {
        target.tvEmpty = null;
        target.imgHead = null;
        target.tvShopName = null;
        target.imgSend = null;
        target.imgShop = null;
        target.llContent = null;
        target.tvLine = null;
        target.tvRemark = null;
    }
}
