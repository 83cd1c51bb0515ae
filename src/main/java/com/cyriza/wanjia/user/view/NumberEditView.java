/*
 * Builds, in code, a horizontal row with a round minus button, a number label and a round plus
 * button. Taps go only to the listener together with the current num; the label, num and which
 * parts are visible change only through setNum. minnum is the lower limit for reporting minus
 * taps, and setyellowicon recolours both buttons after they are built.
 */
package com.cyriza.wanjia.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyriza.wanjia.user.util.ScreenUtils;

/**
 * Quantity stepper: minus, number, plus. A tap reports the number shown before the tap; the
 * caller sets the new number with setNum. Minus and number are hidden while the number is 0.
 */
public class NumberEditView extends LinearLayout {
    int num;
    int minnum;
    TextView tvCut, tvNum, tvAdd;
    NumAddOrCutListener numAddOrCutListener;

    public interface NumAddOrCutListener {
        void getAddNowNum(int nowNum);

        void getcutNowNum(int nowNum);
    }

    public NumberEditView(Context context) {
        this(context, null);
    }

    public NumberEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvCut = makeButton("-");
        tvNum = new TextView(context);
        tvNum.setGravity(Gravity.CENTER);
        tvNum.setTextColor(Color.parseColor("#333333"));
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvNum.setMinWidth(dp(28));
        tvAdd = makeButton("+");
        addView(tvCut);
        addView(tvNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvAdd);
        setButtonColor(tvCut, 0xFFFF4A4A, false);
        setButtonColor(tvAdd, 0xFFFF4A4A, true);
        tvCut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus is reported only while num is above minnum, so with minnum 1 and num 1 the
                // tap does nothing; without a listener it is ignored as well.
                if (num > minnum && numAddOrCutListener != null) {
                    numAddOrCutListener.getcutNowNum(num);
                }
            }
        });
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numAddOrCutListener != null) {
                    numAddOrCutListener.getAddNowNum(num);
                }
            }
        });
        // Starting at 0 hides the minus button and the number until the caller sets a positive
        // count.
        setNum(0);
    }

    TextView makeButton(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // A fixed 22 dp square makes the oval background draw as a circle.
        tv.setLayoutParams(new LayoutParams(dp(22), dp(22)));
        return tv;
    }

    /**
     * Minus gets the outlined style (white fill, coloured ring and text) and plus the filled style
     * (coloured fill, white text); each call makes a new drawable, so the two buttons never share
     * one.
     */
    void setButtonColor(TextView tv, int color, boolean filled) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        if (filled) {
            bg.setColor(color);
            tv.setTextColor(Color.WHITE);
        } else {
            bg.setColor(Color.WHITE);
            bg.setStroke(dp(1), color);
            tv.setTextColor(color);
        }
        tv.setBackground(bg);
    }

    int dp(int dp) {
        return ScreenUtils.dp2px(dp, getContext());
    }

    public void setNum(int num) {
        this.num = num;
        tvNum.setText(String.valueOf(num));
        // INVISIBLE rather than GONE keeps their space, so plus does not move when the count goes
        // from 0 to 1. A negative num hides them too.
        int v = num > 0 ? VISIBLE : INVISIBLE;
        tvCut.setVisibility(v);
        tvNum.setVisibility(v);
    }

    public void setMinnum(int minnum) {
        this.minnum = minnum;
    }

    /**
     * Yellow buttons, as on the shop's goods list.
     */
    public void setyellowicon() {
        setButtonColor(tvCut, 0xFFFFC600, false);
        setButtonColor(tvAdd, 0xFFFFC600, true);
    }

    public void setNumAddOrCutListener(NumAddOrCutListener listener) {
        numAddOrCutListener = listener;
    }
}
