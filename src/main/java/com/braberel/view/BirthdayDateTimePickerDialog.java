/*
 * Builds an AlertDialog whose content is two or three NumberPickers in a row, each with an equal
 * share of the width. The year runs from 1900 to the later of this year and the given year, and
 * each starting value is clamped into its picker's range. In the day form, any change of year or
 * month resets the day picker's maximum to that month's length and pulls the day down if it no
 * longer fits. The positive button reads the listener when clicked, so setOnDateTimeSetListener
 * may be called after construction.
 */
package com.braberel.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.braberel.R;

import java.util.Calendar;

/**
 * Picks a year and month, or a year, month and day when made with a day. Months are counted from
 * 1, as the listener receives them; in the year-and-month form the day passed on is 1.
 */
public class BirthdayDateTimePickerDialog extends AlertDialog {

    public interface OnBirthDateTimeSetListener {
        void OnDateTimeSet(AlertDialog dialog, int year, int month, int dayOfMonth);
    }

    private static final int MIN_YEAR = 1900;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private OnBirthDateTimeSetListener listener;

    /** Year and month only. */
    public BirthdayDateTimePickerDialog(Context context, int year, int month) {
        this(context, year, month, 0, false);
    }

    /** Year, month and day. */
    public BirthdayDateTimePickerDialog(Context context, int year, int month, int day) {
        this(context, year, month, day, true);
    }

    private BirthdayDateTimePickerDialog(Context context, int year, int month, int day, boolean withDay) {
        super(context);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);

        // The upper bound grows to the given year, so a year after the current one stays
        // selectable rather than being clamped down.
        yearPicker = picker(context, MIN_YEAR, Math.max(thisYear, year), clamp(year, MIN_YEAR, Math.max(thisYear, year)));
        monthPicker = picker(context, 1, 12, clamp(month, 1, 12));
        content.addView(yearPicker, weight());
        content.addView(monthPicker, weight());
        if (withDay) {
            // The day picker starts at 1 so that its maximum is set before the given day is
            // clamped against it. For example, day 31 in February 2023 becomes 28.
            dayPicker = picker(context, 1, daysIn(yearPicker.getValue(), monthPicker.getValue()), 1);
            dayPicker.setValue(clamp(day, 1, dayPicker.getMaxValue()));
            content.addView(dayPicker, weight());
            NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Runs for both the year and month pickers. Going from March 31 to February
                    // 2024 gives max 29, so the day becomes 29. The current day is computed before
                    // the maximum is lowered.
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
                if (listener != null) {
                    // In the year-and-month form dayPicker stays null, and 1 is passed as the day.
                    listener.OnDateTimeSet(BirthdayDateTimePickerDialog.this, yearPicker.getValue(),
                            monthPicker.getValue(), dayPicker == null ? 1 : dayPicker.getValue());
                }
            }
        });
        // With a null click listener, this button only closes the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.utils2_cancel), (OnClickListener) null);
    }

    public BirthdayDateTimePickerDialog setOnDateTimeSetListener(OnBirthDateTimeSetListener listener) {
        this.listener = listener;
        return this;
    }

    private static NumberPicker picker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner edit field from taking focus, so
        // values change by scrolling rather than typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private static LinearLayout.LayoutParams weight() {
        // A width of 0 with weight 1 makes the pickers split the row's width equally.
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months count from 0, hence month - 1. clear() drops the current time so that
        // only the year and month decide the result. For example, (2024, 2) gives 29.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
