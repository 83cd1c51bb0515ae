package com.cyriza.wanjia.user.view;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

/**
 * ImageView moved by an ObjectAnimator on the "mPointF" property.
 */
public class MoveImageView extends ImageView {

    public MoveImageView(Context context) {
        super(context);
    }

    public void setMPointF(PointF pointF) {
        setX(pointF.x);
        setY(pointF.y);
    }
}
