/*
 * Binds the views of ShopGoodsFragment from an inflated layout. inject looks up each required view
 * by id and casts it into the matching field of the target. For the cart area, the submit button
 * and the price row it also attaches a click listener that forwards to the target's single onClick
 * handler. reset nulls every field that inject assigned, so the fragment drops its view references
 * once it runs. The price row has no field, so reset has nothing to clear for it.
 */
package com.cyriza.wanjia.user.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.ExceptionView;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class ShopGoodsFragment$$ViewInjector {
    /**
     * Each findRequiredView call passes a description naming the field or method, which the finder
     * uses when the id is absent from the source. A missing view therefore fails here instead of
     * leaving a null field that would break later.
     */
    public static void inject(ButterKnife.Finder finder, final ShopGoodsFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gouwuche, "field 'gouwuche'");
        target.gouwuche = (ImageView) view;
        view = finder.findRequiredView(source, R.id.shopGoods_tv_carNum, "field 'tvCarNum'");
        target.tvCarNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.shopGoods_relative_car, "field 'relativeCar' and method 'onClick'");
        target.relativeCar = (FrameLayout) view;
        // The anonymous listener captures the final target, so every click routes to the same
        // fragment instance that was injected, with the clicked view passed through so onClick can
        // switch on its id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.shopGoods_tv_priceSum, "field 'tvPriceSum'");
        target.tvPriceSum = (TextView) view;
        view = finder.findRequiredView(source, R.id.shopGoods_tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.shopGoods_cat, "field 'listView_Cat'");
        target.listView_Cat = (ListView) view;
        view = finder.findRequiredView(source, R.id.shopGoods_goodsListView, "field 'listView_goods'");
        target.listView_goods = (PinnedSectionListView) view;
        view = finder.findRequiredView(source, R.id.shopGoods_parent, "field 'linear_parent'");
        target.linear_parent = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.shopGoods_exceptionView, "field 'exceptionView'");
        target.exceptionView = (ExceptionView) view;
        view = finder.findRequiredView(source, R.id.shopGoods_free, "field 'tv_free'");
        target.tv_free = (TextView) view;
        // The price row is looked up only to attach the forwarding listener and is not stored on
        // the target.
        view = finder.findRequiredView(source, R.id.ll_price, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Only the fragment's references are cleared; the click listeners set in inject stay on the
     * views themselves.
     */
    public static void reset(ShopGoodsFragment target) {
        target.gouwuche = null;
        target.tvCarNum = null;
        target.relativeCar = null;
        target.tvPriceSum = null;
        target.tvSubmit = null;
        target.listView_Cat = null;
        target.listView_goods = null;
        target.linear_parent = null;
        target.exceptionView = null;
        target.tv_free = null;
    }
}
