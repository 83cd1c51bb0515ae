/*
 * Shows a list of strings one at a time in a TextSwitcher: the current line slides up and out
 * while the next slides in from below. Timing runs on a main-looper Handler, where the next
 * runnable moves the index on and posts itself again while scrolling is on and there is more than
 * one text. setTextList goes back to the first text, startAutoScroll and stopAutoScroll turn the
 * repeating post on and off, and style values given to setText reach the switcher's existing
 * children.
 */
package com.cyriza.wanjia.user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One-line vertical ticker: shows each text of the list for a while, then scrolls the next one
 * in from below.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    float textSize = 12;
    int padding;
    int textColor = 0xFF333333;
    long stillTime = 3000;
    long animTime = 300;
    ArrayList<String> textList = new ArrayList<String>();
    /**
     * -1 means no text has been shown yet; setTextList sets it to 0 when the list has entries.
     */
    int index = -1;
    boolean scrolling;
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                // Wraps round: with three texts the index goes 0, 1, 2, 0.
                index = (index + 1) % textList.size();
                setText(textList.get(index));
            }
            if (scrolling && textList.size() > 1) {
                // Posting itself again keeps the cycle running; stopAutoScroll or a new list
                // removes the pending post.
                handler.postDelayed(this, stillTime);
            }
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // Sets the in and out animations with the 300 ms default before any text is shown.
        setAnimTime(animTime);
    }

    /**
     * Text size in sp, padding in px and colour of the lines.
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // makeView styles only the views it creates, so children that already exist are restyled
        // here.
        for (int i = 0; i < getChildCount(); i++) {
            style((TextView) getChildAt(i));
        }
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long time) {
        animTime = time;
        // The in animation moves from one own height below into place, and the out animation moves
        // from place to one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(time);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(time);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextList(ArrayList<String> list) {
        textList.clear();
        if (list != null) {
            textList.addAll(list);
        }
        index = -1;
        // Removing the pending post first stops a new list from running two cycles or showing an
        // index from the old list.
        handler.removeCallbacks(next);
        if (textList.size() > 0) {
            // setCurrentText changes the line without animation, so a new list shows at once.
            setCurrentText(textList.get(0));
            index = 0;
        } else {
            setCurrentText("");
        }
        if (scrolling && textList.size() > 1) {
            handler.postDelayed(next, stillTime);
        }
    }

    public void startAutoScroll() {
        scrolling = true;
        // Removing first makes repeated starts harmless, because only one post is ever waiting.
        handler.removeCallbacks(next);
        if (textList.size() > 1) {
            handler.postDelayed(next, stillTime);
        }
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        style(tv);
        return tv;
    }

    void style(TextView tv) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setTextColor(textColor);
        tv.setPadding(padding, padding, padding, padding);
    }
}
