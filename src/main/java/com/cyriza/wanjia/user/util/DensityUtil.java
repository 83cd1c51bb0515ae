/*
 * Converts dip to pixels, rounded, by passing it to ScreenUtils.dp2px.
 */
package com.cyriza.wanjia.user.util;

import android.content.Context;

public class DensityUtil {

    public static int DipToPixels(Context context, int dip) {
        return ScreenUtils.dp2px(dip, context);
    }
}
