// Replacement of the pickerview library for this project: a dialog picking a year and month within a range.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Starts at setDate (default: now), kept within setRangDate. Confirm dismisses and calls
 * onTimeSelect once with the first day of the chosen month; cancel and outside taps only dismiss.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String submitText;
        private String cancelText;
        private String titleText;
        private boolean outSideCancelable = true;
        private Calendar date;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Only YEAR_MONTH exists. */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** The columns never wrap around. */
        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        // Cosmetic settings below: accepted, not used.
        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setTitleSize(int size) {
            return this;
        }

        public Builder setTitleColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setTitleBgColor(int color) {
            return this;
        }

        public Builder setBgColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        Calendar date = builder.date != null ? builder.date : now;
        final int firstYear = builder.start != null ? builder.start.get(Calendar.YEAR) : 1900;
        final int firstMonth = builder.start != null ? builder.start.get(Calendar.MONTH) + 1 : 1;
        final int lastYear = builder.end != null ? builder.end.get(Calendar.YEAR) : 2100;
        final int lastMonth = builder.end != null ? builder.end.get(Calendar.MONTH) + 1 : 12;

        final NumberPicker years = new NumberPicker(builder.context);
        years.setMinValue(firstYear);
        years.setMaxValue(Math.max(firstYear, lastYear));
        years.setValue(Math.max(years.getMinValue(), Math.min(years.getMaxValue(), date.get(Calendar.YEAR))));
        years.setWrapSelectorWheel(false);
        final NumberPicker months = new NumberPicker(builder.context);
        months.setMinValue(1);
        months.setMaxValue(12);
        months.setValue(date.get(Calendar.MONTH) + 1);
        limitMonths(months, years.getValue(), firstYear, firstMonth, lastYear, lastMonth);
        years.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitMonths(months, newVal, firstYear, firstMonth, lastYear, lastMonth);
            }
        });

        PickerDialog.create(builder.context, builder.titleText, builder.cancelText, builder.submitText,
                builder.outSideCancelable, new NumberPicker[]{years, months}, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder.listener != null) {
                            Calendar chosen = Calendar.getInstance();
                            chosen.clear();
                            chosen.set(years.getValue(), months.getValue() - 1, 1);
                            builder.listener.onTimeSelect(chosen.getTime(), v);
                        }
                    }
                }).show();
    }

    /** Keeps months, and its current value, within the range for year. */
    private static void limitMonths(NumberPicker months, int year, int firstYear, int firstMonth, int lastYear, int lastMonth) {
        int value = months.getValue();
        int min = year == firstYear ? firstMonth : 1;
        int max = Math.max(min, year == lastYear ? lastMonth : 12);
        months.setMinValue(min);
        months.setMaxValue(max);
        months.setValue(Math.max(min, Math.min(max, value)));
        months.setWrapSelectorWheel(false);
    }
}
