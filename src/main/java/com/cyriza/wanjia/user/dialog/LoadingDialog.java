/*
 * A titleless loading dialog styled by the given theme; its cancelable flag covers both the back
 * key and touches outside it.
 */
package com.cyriza.wanjia.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.cyriza.wanjia.user.R;

/**
 * Small "加载中..." spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(boolean cancelable, Activity activity, int themeResId) {
        super(activity, themeResId);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be dropped before the content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }
}
