/*
 * Takes up to six digits in a numeric password field, but onDraw never calls the superclass, so
 * the typed characters are never drawn. Instead it paints a bordered row of six cells and one dot
 * for each entered character. A text watcher redraws after every change and calls the listener
 * whenever the length reaches six, so deleting the last digit and typing it again reports again.
 */
package com.cyriza.wanjia.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit password box drawn as six cells with a dot per digit. The listener gets the password
 * each time the sixth digit is entered.
 */
public class PasswordInputEdt extends EditText {
    static final int LENGTH = 6;

    onInputOverListener listener;
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface onInputOverListener {
        void onInputOver(String pwd);
    }

    public PasswordInputEdt(Context context) {
        this(context, null);
    }

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops input at six characters, so there are never more dots than
        // cells.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // No cursor and no long-press menu, because the drawn cells take the place of the normal
        // text display.
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        dotPaint.setColor(0xFF333333);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Checking the length after every edit means the listener runs on each change that
                // leaves exactly six digits, not only the first one.
                if (s.length() == LENGTH && listener != null) {
                    listener.onInputOver(s.toString());
                }
            }
        });
    }

    public void setOnInputOverListener(onInputOverListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moving in by half the stroke keeps the border lines fully inside the view.
        float half = linePaint.getStrokeWidth() / 2;
        float w = getWidth() - 2 * half;
        float h = getHeight() - 2 * half;
        // Six equal cells: a 300 px wide view with a 1 px line gives 299 / 6, about 49.8 px each.
        float cell = w / LENGTH;
        canvas.drawRect(half, half, half + w, half + h, linePaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(half + i * cell, half, half + i * cell, half + h, linePaint);
        }
        // Dot i is centred in cell i, so the dots fill the cells from the left as digits are
        // entered.
        int len = getText() == null ? 0 : getText().length();
        // The dot radius is an eighth of the smaller of cell width and height, so dots stay inside
        // cells of any shape.
        float radius = Math.min(cell, h) / 8;
        for (int i = 0; i < len; i++) {
            canvas.drawCircle(half + cell * i + cell / 2, half + h / 2, radius, dotPaint);
        }
    }
}
