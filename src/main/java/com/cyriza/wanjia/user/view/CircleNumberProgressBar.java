/*
 * Draws a progress value, clamped to 0 to 100, as a full grey ring with a red arc over it that
 * starts at the top and runs clockwise, and shows the number with a percent sign in the centre.
 * setProgress stores the value and redraws, and onDraw works out a square oval from the current
 * size on every draw.
 */
package com.cyriza.wanjia.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Circular progress (0 to 100): a ring, an arc for the progress and the percentage in the middle.
 */
public class CircleNumberProgressBar extends View {
    int progress;
    Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF oval = new RectF();
    float stroke;

    public CircleNumberProgressBar(Context context) {
        this(context, null);
    }

    public CircleNumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The stroke is kept in a field because onDraw subtracts it from the diameter, which keeps
        // the ring's outer edge inside the view.
        stroke = 4 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        textPaint.setColor(0xFFFF4A4A);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking one stroke width off leaves half a stroke free on each side: a 60 px square with
        // a 4 px stroke gives a 56 px oval set 2 px in.
        float d = Math.min(getWidth(), getHeight()) - stroke;
        if (d <= 0) {
            return;
        }
        float left = (getWidth() - d) / 2f;
        float top = (getHeight() - d) / 2f;
        oval.set(left, top, left + d, top + d);
        ringPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFFFF4A4A);
        // Angle -90 starts the arc at twelve o'clock, and 25 percent sweeps 360 * 25 / 100 = 90
        // degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        // Shifting the baseline by the mean of ascent and descent puts the middle of the text on
        // the view's centre line.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progress + "%", getWidth() / 2f, y, textPaint);
    }
}
