/*
 * Shows two NumberPickers: one lists the day strings, the other the slot strings of the chosen
 * day. Day index 0 uses timeZero and every other index uses timeNormal. Each day change refills
 * the slot picker and resets it to its first entry. Null lists become empty ones, and an empty
 * list shows a single blank entry so the picker keeps a valid range. On confirm, the listener gets
 * the chosen day and slot strings only when both lists have entries.
 */
package com.braberel.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.braberel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a service day and a time slot: the days offered, the slots of the first day (timeZero,
 * e.g. the rest of today) and the slots of every other day (timeNormal).
 */
public class DateTimePickerDialog extends AlertDialog {

    public interface OnDateTimeSetListener {
        void OnDateTimeSet(AlertDialog dialog, String date, String time);
    }

    private final List<String> days;
    private final List<String> timeZero;
    private final List<String> timeNormal;
    private final NumberPicker dayPicker;
    private final NumberPicker timePicker;
    private OnDateTimeSetListener listener;

    public DateTimePickerDialog(Context context, List<String> days, List<String> timeZero, List<String> timeNormal) {
        super(context);
        // Replacing null with an empty list lets the isEmpty checks and setValues work without
        // null checks.
        this.days = days == null ? new ArrayList<String>() : days;
        this.timeZero = timeZero == null ? new ArrayList<String>() : timeZero;
        this.timeNormal = timeNormal == null ? new ArrayList<String>() : timeNormal;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        dayPicker = new NumberPicker(context);
        timePicker = new NumberPicker(context);
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        content.addView(dayPicker, params);
        content.addView(timePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        setView(content);

        setValues(dayPicker, this.days);
        // The day picker starts at index 0, so the slot picker starts with timeZero.
        setValues(timePicker, slotsOf(0));
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is the day's 0-based index, because the displayed values map onto the
                // range 0..n-1.
                setValues(timePicker, slotsOf(newVal));
            }
        });

        setTitle(R.string.utils2_choose_serve_time);
        setButton(BUTTON_POSITIVE, context.getString(R.string.utils2_confirm), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<String> slots = slotsOf(dayPicker.getValue());
                // An empty list is still shown as one blank row at index 0. Checking isEmpty keeps
                // get(0) off an empty list, and in that case the listener is simply not called.
                if (listener != null && !DateTimePickerDialog.this.days.isEmpty() && !slots.isEmpty()) {
                    listener.OnDateTimeSet(DateTimePickerDialog.this,
                            DateTimePickerDialog.this.days.get(dayPicker.getValue()),
                            slots.get(timePicker.getValue()));
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.utils2_cancel), (OnClickListener) null);
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        this.listener = listener;
    }

    private List<String> slotsOf(int dayIndex) {
        // Only the first day has its own slots. Days ["Mon","Tue","Wed"] give timeZero for Mon and
        // timeNormal for Tue and Wed.
        return dayIndex == 0 ? timeZero : timeNormal;
    }

    /** Shows values in picker, starting at the first; an empty list shows one blank entry. */
    private static void setValues(NumberPicker picker, List<String> values) {
        String[] shown = values.isEmpty() ? new String[]{""} : values.toArray(new String[0]);
        // The old displayed values are cleared first, so the range can change without the picker
        // indexing into an array sized for the previous range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        picker.setValue(0);
        // The wheel stops at its ends instead of cycling from the last value back to the first.
        picker.setWrapSelectorWheel(false);
    }
}
