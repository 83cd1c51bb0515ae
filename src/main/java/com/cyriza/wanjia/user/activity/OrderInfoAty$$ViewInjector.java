/*
 * Connects OrderInfoAty's layout to its fields and its click handler. inject looks up each view by
 * id and casts it into the matching field. It gives twelve views a listener that hands the click
 * to the activity's single onClick. reset clears the field references again.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.view.X5WebView;

public class OrderInfoAty$$ViewInjector {
    /**
     * Must run after the activity's content view is set, because findRequiredView looks each id up
     * in source. If an id is missing, the call fails here with the quoted description, not later
     * as a null field. The local view is reused so that one lookup both fills a field and receives
     * a listener.
     */
    public static void inject(ButterKnife.Finder finder, final OrderInfoAty target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        // Each listener only forwards to target.onClick, which chooses what to do by switching on
        // the view id. Wiring a new view therefore also needs a matching case in that switch.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
        target.llAddress = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        // llAddress and tvHint, which the activity swaps when an address becomes known, both reach
        // the same address-picker branch in onClick.
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onClick'");
        target.tvHint = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        // The layout must hold an X5WebView at this id, or the cast fails with ClassCastException.
        target.webView = (X5WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.tvCut = (TextView) finder.findRequiredView(source, R.id.tv_cut, "field 'tvCut'");
        target.tvTotal = (TextView) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
        target.tvRefresh = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
        // llQue gets no listener here; initView gives it its own empty one.
        target.llQue = (LinearLayout) finder.findRequiredView(source, R.id.ll_que, "field 'llQue'");
        target.llType1 = (LinearLayout) finder.findRequiredView(source, R.id.ll_type1, "field 'llType1'");
        target.llType2 = (LinearLayout) finder.findRequiredView(source, R.id.ll_type2, "field 'llType2'");
        target.listReasons = (ListView) finder.findRequiredView(source, R.id.list_reasons, "field 'listReasons'");
        target.edtRemark = (EditText) finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
        view = finder.findRequiredView(source, R.id.tv_to_home, "field 'tvToHome' and method 'onClick'");
        target.tvToHome = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_to_shop, "field 'tvToShop' and method 'onClick'");
        target.tvToShop = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        target.tvShopName = (TextView) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopAddress = (TextView) finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
        target.tvShopTime = (TextView) finder.findRequiredView(source, R.id.tv_shop_time, "field 'tvShopTime'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        // These five ids have no field. The lookup exists only to attach the forwarding listener,
        // so the activity cannot reach these views through a reference.
        finder.findRequiredView(source, R.id.img_daohang, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        finder.findRequiredView(source, R.id.img_call, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        finder.findRequiredView(source, R.id.tv_sure, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        finder.findRequiredView(source, R.id.tv_cancell, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
        finder.findRequiredView(source, R.id.img_right, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Drops only the field references. Listeners set in inject stay on the views, so a click after
     * reset still reaches target.onClick.
     */
    public static void reset(OrderInfoAty target) {
        target.imgBack = null;
        target.tvName = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.tvHint = null;
        target.webView = null;
        target.tvCut = null;
        target.tvTotal = null;
        target.tvCommit = null;
        target.tvRefresh = null;
        target.llNetworkError = null;
        target.llQue = null;
        target.llType1 = null;
        target.llType2 = null;
        target.listReasons = null;
        target.edtRemark = null;
        target.tvToHome = null;
        target.tvToShop = null;
        target.tvShopName = null;
        target.tvShopAddress = null;
        target.tvShopTime = null;
        target.tvTime = null;
    }
}
