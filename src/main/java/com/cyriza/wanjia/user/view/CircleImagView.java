package com.cyriza.wanjia.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn as a circle, or with rounded corners once setRectAdius is called.
 */
public class CircleImagView extends ImageView {
    float radius = -1;
    Path path = new Path();
    RectF rect = new RectF();

    public CircleImagView(Context context) {
        super(context);
    }

    public CircleImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Corner radius in dp; the picture then keeps its rectangle with rounded corners.
     */
    public void setRectAdius(float radius) {
        this.radius = radius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        path.reset();
        rect.set(0, 0, w, h);
        if (radius < 0) {
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
