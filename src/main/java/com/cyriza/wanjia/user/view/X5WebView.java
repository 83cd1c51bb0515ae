/*
 * Adds nothing to the Tencent SDK WebView except the two constructors used from code and from
 * layouts.
 */
package com.cyriza.wanjia.user.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view, for layouts.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
