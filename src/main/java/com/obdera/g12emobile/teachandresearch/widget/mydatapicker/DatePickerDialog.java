/*
 * Builds its whole layout in code: a vertical panel with the button row above three side-by-side
 * wheels, pinned to the bottom of the window at full width. Changing the year or month runs
 * fitDays, so the day wheel ends at that month's last day. DatePickerBuilder collects the listener
 * and the starting positions, and build sets the wheels in the order fitDays needs before
 * returning the dialog. Both buttons dismiss the dialog first and then tell the listener.
 */
package com.obdera.g12emobile.teachandresearch.widget.mydatapicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Year, month and day wheels with 取消 and 确定. The builder's setYear/setMonth/setDay take wheel
 * positions: position n is year, month or day n + 1.
 */
public class DatePickerDialog extends Dialog {

    public interface DateSelectListener {
        void onCancel();

        /** {year, month, day}, month and day counted from 1. */
        void onDateSelected(int[] date);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private DateSelectListener listener;

    private DatePickerDialog(Context context) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout wheels = new LinearLayout(context);
        yearPicker = wheel(context, wheels, 1900, 2100);
        monthPicker = wheel(context, wheels, 1, 12);
        dayPicker = wheel(context, wheels, 1, 31);
        // One listener serves both wheels; it ignores the old and new values and reads the current
        // year and month straight from the pickers.
        NumberPicker.OnValueChangeListener fitDays = (picker, oldValue, newValue) -> fitDays();
        yearPicker.setOnValueChangedListener(fitDays);
        monthPicker.setOnValueChangedListener(fitDays);

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, "取消", () -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, "确定", () -> {
            dismiss();
            if (listener != null) {
                listener.onDateSelected(new int[]{yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()});
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Added first, so in the vertical root the buttons sit above the wheels.
        root.addView(buttons);
        root.addView(wheels);


        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Example: year 2024 and month 2 set February 1 2024, whose actual maximum is 29, while 2023
     * gives 28. Lowering the maximum makes NumberPicker pull a larger current day down to it.
     */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        // Clears every field, including the current time, so only the year, month and day set next
        // decide the date.
        month.clear();
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static NumberPicker wheel(Context context, LinearLayout parent, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Without wrapping, a value set outside the range is clamped to its nearest end.
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static TextView button(Context context, String text, Runnable onClick) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#1A7CF5"));
        button.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(v -> onClick.run());
        return button;
    }

    public static class DatePickerBuilder {
        private final Context context;
        private DateSelectListener listener;
        /**
         * -1 marks that no year was chosen; build then falls back to the current year.
         */
        private int year = -1;
        private int month = 0;
        private int day = 0;

        public DatePickerBuilder(Context context) {
            this.context = context;
        }

        public DatePickerBuilder setDateSelectListener(DateSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerBuilder setYear(int position) {
            this.year = position + 1;
            return this;
        }

        public DatePickerBuilder setMonth(int position) {
            this.month = position;
            return this;
        }

        public DatePickerBuilder setDay(int position) {
            this.day = position;
            return this;
        }

        public DatePickerDialog build() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.listener = listener;
            dialog.yearPicker.setValue(year > 0 ? year : DatePickerUtils.getDefaultYear());
            dialog.monthPicker.setValue(month + 1);
            // NumberPicker.setValue does not notify the change listener, so fitDays is called here
            // by hand. It runs after the year and month are set, so the day range fits that month,
            // and before the day is set, so the day is clamped to that range.
            dialog.fitDays();
            dialog.dayPicker.setValue(day + 1);
            return dialog;
        }
    }
}
