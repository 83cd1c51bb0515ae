package com.cyriza.wanjia.user.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text formatting for distances, durations, money and names.
 */
public class StringUtil {

    /**
     * Metres as "800m" below 1 km, else "1.2km".
     */
    public static String meter2Km(int meter) {
        if (meter < 1000) {
            return meter + "m";
        }
        return String.format(Locale.US, "%.1fkm", meter / 1000.0);
    }

    /**
     * Minutes as "45分钟", or "1小时30分钟" from an hour up.
     */
    public static String min2hour(int min) {
        if (min < 60) {
            return min + "分钟";
        }
        int m = min % 60;
        return (min / 60) + "小时" + (m > 0 ? m + "分钟" : "");
    }

    /**
     * Seconds as "05分09秒"; a negative value counts as 0.
     */
    public static String second2Min(int second) {
        if (second < 0) {
            second = 0;
        }
        return String.format(Locale.US, "%02d分%02d秒", second / 60, second % 60);
    }

    /**
     * Hours as "2天3小时", or "5小时" under a day.
     */
    public static String hour2Wrap(int hour) {
        if (hour < 24) {
            return hour + "小时";
        }
        return (hour / 24) + "天" + (hour % 24) + "小时";
    }

    /**
     * Money with 2 decimals, e.g. "12.50".
     */
    public static String double2Str(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /**
     * A price for an edit box, with 2 decimals.
     */
    public static String getDoubleStr(double d) {
        return double2Str(d);
    }

    /**
     * Keeps only Chinese characters, letters and digits of what is typed.
     */
    public static InputFilter getNameFilter() {
        return new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String s = source.subSequence(start, end).toString();
                String kept = pattern.matcher(s).replaceAll("");
                return kept.equals(s) ? null : kept;
            }
        };
    }

    /**
     * "13812345678" becomes "138****5678"; shorter numbers are returned as they are.
     */
    public static String mobileHide(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
