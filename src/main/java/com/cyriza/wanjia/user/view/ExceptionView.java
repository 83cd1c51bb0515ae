/*
 * Builds, in code, a vertical LinearLayout that holds one centred grey TextView, and
 * setDataExceptionType writes the message into that TextView.
 */
package com.cyriza.wanjia.user.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty-state panel: a centred message saying why there is nothing to show.
 */
public class ExceptionView extends LinearLayout {
    public static int NO_DATA = 1;

    TextView tvMsg;

    public ExceptionView(Context context) {
        this(context, null);
    }

    public ExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.parseColor("#999999"));
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMsg.setGravity(Gravity.CENTER);
        // 20 dp is converted to pixels with the screen density, so the message keeps the same
        // inset on every screen.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        tvMsg.setPadding(padding, padding, padding, padding);
        addView(tvMsg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows msg; the callers' only type is NO_DATA.
     */
    public void setDataExceptionType(int type, String msg) {
        // The type argument is never read, so every type looks the same and only msg changes what
        // is shown.
        tvMsg.setText(msg);
    }
}
