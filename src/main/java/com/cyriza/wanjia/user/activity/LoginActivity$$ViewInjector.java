/*
 * Binds the login screen's views to LoginActivity's fields and routes their clicks, under the
 * class name ButterKnife's inject call looks up for that activity. inject finds each view by id in
 * source through the Finder. It casts the view into the matching package-private field of target
 * and attaches a listener that forwards the click to target.onClick, which switches on the view
 * id. reset clears the same fields, so inject must run after the layout is set, and reset only
 * once the views are no longer used.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class LoginActivity$$ViewInjector {
    /**
     * findRequiredView fails with an error that quotes the description text when an id is missing
     * from source, so every id listed here must exist in the layout the activity sets. The eight
     * listeners are separate objects but all call the same target.onClick, so a new clickable view
     * also needs its own case in that switch.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        View view;
        // The single local view is reused for each lookup, so each cast into a field must happen
        // before the next lookup overwrites it.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.edtMobile = (EditText) finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
        target.edtPwd = (EditText) finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
        view = finder.findRequiredView(source, R.id.img_clear_pwd, "field 'imgClearPwd' and method 'onClick'");
        target.imgClearPwd = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
        target.tvForget = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onClick'");
        target.tvChange = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The QQ and WeChat icons get only a click listener and no field, which is why reset has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.img_QQ, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_wechat, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the eight field references are nulled; the listeners attached in inject stay on the
     * views themselves.
     */
    public static void reset(LoginActivity target) {
        target.imgBack = null;
        target.edtMobile = null;
        target.edtPwd = null;
        target.imgClearPwd = null;
        target.tvLogin = null;
        target.tvForget = null;
        target.tvChange = null;
        target.tvCode = null;
    }
}
