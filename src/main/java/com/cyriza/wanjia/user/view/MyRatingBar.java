/*
 * Draws five star outlines side by side and fills each one from the left by its share of the mark,
 * so 3.5 shows three full stars and half of the fourth. Touch input turns the finger's x position
 * into a mark and passes it through setStarMark, which clamps it, may round it up, redraws and
 * tells the listener. The star size comes from the view's height minus padding, so measuring,
 * touch and drawing all use the same geometry.
 */
package com.cyriza.wanjia.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a mark from 0 to 5. When clickable, a tap or drag sets the mark (whole stars
 * with setIntegerMark(true), at least one).
 */
public class MyRatingBar extends View {
    static final int COUNT = 5;
    static final int COLOR_ON = 0xFFFFB400;
    static final int COLOR_OFF = 0xFFDDDDDD;

    boolean canClick;
    boolean integerMark;
    float starMark;
    OnStarChangeListener onStarChangeListener;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Path star = new Path();
    int defaultSize;
    int spacing;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        defaultSize = (int) (14 * density);
        spacing = (int) (4 * density);
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    /**
     * Shows the mark (kept within 0 to 5) and tells the listener.
     */
    public void setStarMark(float mark) {
        if (mark < 0) {
            mark = 0;
        } else if (mark > COUNT) {
            mark = COUNT;
        }
        if (integerMark) {
            // Rounding up counts any part of a star as a whole star, so 2.1 becomes 3.
            mark = (float) Math.ceil(mark);
        }
        starMark = mark;
        invalidate();
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        onStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = defaultSize;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // With an exact height the stars use that height minus padding; otherwise they use the
            // 14 dp default.
            size = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        }
        // Five stars and four gaps: with 14 px stars, 4 px spacing and no padding the width is 5 *
        // 14 + 4 * 4 = 86 px.
        int width = COUNT * size + (COUNT - 1) * spacing + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    int starSize() {
        // The star size is the laid-out content height and is never negative.
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canClick || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            float step = starSize() + spacing;
            // One step is a star plus its gap, and adding one spacing makes the right edge of star
            // n give exactly n. With 20 px stars and 4 px spacing, x = 44 gives (44 + 4) / 24 = 2,
            // and x = 50 gives 2.25, or 3 when rounding up.
            float mark = step > 0 ? (event.getX() - getPaddingLeft() + spacing) / step : 0;
            if (integerMark) {
                mark = (float) Math.ceil(mark);
            }
            // A touch never sets fewer than one star, even one to the left of the first star.
            if (mark < 1) {
                mark = 1;
            }
            // Equal marks are skipped, so move events that keep the same value do not redraw or
            // notify the listener again.
            if (mark != starMark) {
                setStarMark(mark);
            }
            // Stops a parent, such as a scrolling container, from taking over the gesture, so a
            // drag keeps changing the mark.
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        if (size <= 0) {
            return;
        }
        int top = getPaddingTop();
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            makeStar(left, top, size);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(star, paint);
            // Share of star i to fill: a mark of 3.5 gives 1 for stars 0 to 2, 0.5 for star 3 and
            // a negative value, meaning no fill, for star 4.
            float fill = Math.min(1f, starMark - i);
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the star lets the same path draw a partial fill.
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(COLOR_ON);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    void makeStar(float left, float top, int size) {
        star.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points lie 36 degrees apart, starting straight up at -90 degrees, and alternate
            // between the outer radius and an inner radius of 0.4 of it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
