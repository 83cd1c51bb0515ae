package com.cyriza.wanjia.user.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round ImageView (a CircleImagView that is never given a corner radius).
 */
public class RoundImageView extends CircleImagView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
