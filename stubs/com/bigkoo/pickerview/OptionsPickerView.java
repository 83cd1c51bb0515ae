// Replacement of the pickerview library for this project: a dialog picking one item, or an item and one of its linked sub-items.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Labels come from IPickerViewData.getPickerViewText(), else toString(). Column 2 lists
 * o2.get(options1). Confirm dismisses and calls onOptionsSelect(options1, options2, 0, v) once;
 * cancel and outside taps only dismiss.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText;
        private String cancelText;
        private String titleText;
        private boolean outSideCancelable = true;
        private int option1;
        private int option2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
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

        /**
         * option3 is ignored here because this picker shows at most two columns, unlike the
         * library, where a third column takes that selection.
         */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        // Cosmetic settings below: accepted, not used.
        public Builder setSubCalSize(int size) {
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

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        /** Column 2 is always linked to column 1. */
        public Builder setLinkage(boolean linkage) {
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            return this;
        }

        /** The columns never wrap around. */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<T> options1;
    private List<List<T>> options2;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void show() {
        Context context = builder.context;
        final NumberPicker column1 = new NumberPicker(context);
        PickerDialog.setValues(column1, labels(options1), builder.option1);
        NumberPicker[] columns;
        if (options2 == null) {
            columns = new NumberPicker[]{column1};
        } else {
            final NumberPicker column2 = new NumberPicker(context);
            PickerDialog.setValues(column2, labels(linked(column1.getValue())), builder.option2);
            column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    PickerDialog.setValues(column2, labels(linked(newVal)), 0);
                }
            });
            columns = new NumberPicker[]{column1, column2};
        }
        final NumberPicker[] shown = columns;
        Dialog dialog = PickerDialog.create(context, builder.titleText, builder.cancelText, builder.submitText,
                builder.outSideCancelable, shown, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder.listener != null) {
                            builder.listener.onOptionsSelect(shown[0].getValue(),
                                    shown.length > 1 ? shown[1].getValue() : 0, 0, v);
                        }
                    }
                });
        dialog.show();
    }

    private List<T> linked(int option1) {
        return option1 < options2.size() ? options2.get(option1) : null;
    }

    private static String[] labels(List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] labels = new String[size];
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return labels;
    }
}
