/*
 * Builds an AlertDialog whose view is a row of NumberPickers: year from 1900 to the current year,
 * month, and a day picker unless yearAndMonthOnly is set. Starting values are clamped into range.
 * A shared listener on year and month resets the day picker's maximum to the real length of the
 * chosen month. The confirm button reads the pickers and hands the values to the listener set
 * through setOnDateTimeSetListener, and the cancel button has no handler of its own.
 */
package com.belvabex.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.belvabex.common.R;

import java.util.Calendar;

/**
 * Picks a birthday as month, day and year (months counted from 1), the order in which it is made
 * and in which the listener receives it. With yearAndMonthOnly the day is not offered and 1 is
 * passed on. A year of 0 starts at this year.
 */
public class BirthdayDateTimePickerDialog extends AlertDialog {

    public interface OnBirthDateTimeSetListener {
        void OnDateTimeSet(AlertDialog dialog, int month, int day, int year);
    }

    /**
     * Earliest year offered.
     */
    private static final int MIN_YEAR = 1900;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private OnBirthDateTimeSetListener listener;

    public BirthdayDateTimePickerDialog(Context context, boolean yearAndMonthOnly, int month, int day, int year) {
        super(context);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        // A year of 0 or less opens at this year. Any other year is clamped, so 1850 opens at 1900
        // and a future year opens at this year.
        yearPicker = picker(context, MIN_YEAR, thisYear, year <= 0 ? thisYear : clamp(year, MIN_YEAR, thisYear));
        monthPicker = picker(context, 1, 12, clamp(month, 1, 12));
        content.addView(yearPicker, weight());
        content.addView(monthPicker, weight());
        if (!yearAndMonthOnly) {
            // The day is clamped to the length of the starting month. For example, day 31 with
            // month 4 opens at 30.
            dayPicker = picker(context, 1, daysIn(yearPicker.getValue(), monthPicker.getValue()), 1);
            dayPicker.setValue(clamp(day, 1, dayPicker.getMaxValue()));
            content.addView(dayPicker, weight());
            NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Runs after either year or month changes. The day is cut down before the new
                    // maximum is set, so 31 March moved to February 2001 becomes 28.
                    int max = daysIn(yearPicker.getValue(), monthPicker.getValue());
                    int current = Math.min(dayPicker.getValue(), max);
                    dayPicker.setMaxValue(max);
                    dayPicker.setValue(current);
                }
            };
            yearPicker.setOnValueChangedListener(fixDays);
            monthPicker.setOnValueChangedListener(fixDays);
        }
        setView(content);
        setButton(BUTTON_POSITIVE, context.getString(R.string.utils2_confirm), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If no listener was set, confirm reports nothing.
                if (listener != null) {
                    listener.OnDateTimeSet(BirthdayDateTimePickerDialog.this, monthPicker.getValue(),
                            dayPicker == null ? 1 : dayPicker.getValue(), yearPicker.getValue());
                }
            }
        });
        // A null listener leaves the cancel button with no action of its own beyond the dialog's
        // handling.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.utils2_cancel), (OnClickListener) null);
    }

    public BirthdayDateTimePickerDialog setOnDateTimeSetListener(OnBirthDateTimeSetListener listener) {
        this.listener = listener;
        return this;
    }

    private static NumberPicker picker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change by scrolling rather than typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private static LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are zero-based, hence month - 1. clear() drops the time fields, and
        // getActualMaximum then gives 28 or 29 for February depending on the year.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
