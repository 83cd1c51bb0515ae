/*
 * Binds the views of HomeAddressAty for ButterKnife. inject finds each view by id in the given
 * source and stores seven of them in the activity's fields. It also routes clicks from six views
 * to the activity's single onClick, which tells them apart by view id. reset clears the stored
 * fields. inject must run after the layout is set, because every lookup is required to succeed.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class HomeAddressAty$$ViewInjector {
    /**
     * One local view variable is reused for every lookup, so each step casts and wires it before
     * the next lookup overwrites it.
     */
    public static void inject(ButterKnife.Finder finder, final HomeAddressAty target, Object source) {
        View view;
        // The description names the field and method being bound, so a missing id gives an error
        // saying what needed it. tvAddress both fills a field and forwards clicks.
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
        target.tvAddress = (TextView)view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent' and method 'onClick'");
        target.tvCurrent = (TextView)view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        // These four views are stored but get no listener, because the activity only changes their
        // text or visibility.
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
        target.llNetworkError = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
        target.llAddress = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.list_address, "field 'listAddress'");
        target.listAddress = (ListView)view;
        // From here on, views are click sources only. No field is assigned, so the activity keeps
        // no reference to img_back, tv_edit, tv_location or tv_refresh.
        view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_location, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Nulls only the seven references set by inject. The click listeners stay attached to the
     * views themselves.
     */
    public static void reset(HomeAddressAty target) {
        target.tvAddress = null;
        target.tvCurrent = null;
        target.tvNoData = null;
        target.llNetworkError = null;
        target.llNoData = null;
        target.llAddress = null;
        target.listAddress = null;
    }
}
