/*
 * Binds IntegralBuyAty's view fields to views found through the ButterKnife finder, and sends
 * clicks from five views to the activity's single onClick, which switches on the view id. inject
 * must run once the layout exists, since each lookup is required; reset clears the ten field
 * references again.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class IntegralBuyAty$$ViewInjector {
    /**
     * findRequiredView fails if the id is absent from source, and the description string names the
     * field and method for that failure message.
     */
    public static void inject(ButterKnife.Finder finder, final IntegralBuyAty target, Object source) {
        View view;
        // When a view is both stored in a field and wired for clicks, the same View reference is
        // used for the cast and for the listener.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        // Every listener forwards to the same target.onClick; target is final so the anonymous
        // classes can capture it.
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View v
                ) {
                    target.onClick(v);
                }
            });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvHint = (TextView) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
        target.llAddress = (LinearLayout) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View v
                ) {
                    target.onClick(v);
                }
            });
        target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.tvError = (TextView) finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
        target.tvTotal = (TextView) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View v
                ) {
                    target.onClick(v);
                }
            });
        target.llBuy = (LinearLayout) finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy'");
        // ll_hint and img_arrow get only a click listener and no field, so the activity keeps no
        // reference to them.
        view = finder.findRequiredView(source, R.id.ll_hint, "method 'onClick'");
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View v
                ) {
                    target.onClick(v);
                }
            });
        view = finder.findRequiredView(source, R.id.img_arrow, "method 'onClick'");
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View v
                ) {
                    target.onClick(v);
                }
            });
    }

    /**
     * Only the fields are nulled; the click listeners set in inject stay attached to their views.
     */
    public static void reset(IntegralBuyAty target) {
        target.imgBack = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvHint = null;
        target.llAddress = null;
        target.listView = null;
        target.tvError = null;
        target.tvTotal = null;
        target.tvCommit = null;
        target.llBuy = null;
    }
}
