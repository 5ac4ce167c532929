/*
 * Builds a dialog in code with year, month and day NumberPickers, and keeps the picked date
 * between minDate (the moment the object was created) and maxDate. A caller sets options through
 * the chained setters and must call build before show, because build creates the holder and the
 * dialog that show uses. On any wheel change the listener clamps the whole date and writes it back
 * to all three wheels. Confirm passes the clamped date to OnSelectDateListener, while
 * CustomDialogListener gets the holder during build so it can style it.
 */
package com.braberel.activity.server.fitment.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.braberel.R;

import java.util.Calendar;

/**
 * 有效期选择框：年、月、日三个滚轮，从今天起，最晚到 setMaxDate 给出的日期；
 * 确定后把选中的日期交给 OnSelectDateListener。
 */
public class ValidDateWheelPickerDialog {

    public interface OnSelectDateListener {
        void onSelectDate(Calendar date);
    }

    /** build 时调用，让页面设定滚轮与按钮的颜色 */
    public interface CustomDialogListener {
        void customValidDialog(ViewHolder holder);
    }

    private final Context context;
    /**
     * This holds today including the current time, and nothing can reset it, so clamp compares
     * against that exact instant.
     */
    private Calendar minDate = Calendar.getInstance();
    /**
     * The default is now, so unless setMaxDate is called, every pick clamps to today.
     */
    private Calendar maxDate = Calendar.getInstance();
    private Calendar selectDate = Calendar.getInstance();
    private OnSelectDateListener onSelectDateListener;
    private CustomDialogListener customDialogListener;
    private Dialog dialog;
    private ViewHolder holder;

    public ValidDateWheelPickerDialog(Context context) {
        this.context = context;
    }

    /**
     * The caller's Calendar is stored as is, not cloned, so any later change to it by the caller
     * moves the upper bound.
     */
    public ValidDateWheelPickerDialog setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    public ValidDateWheelPickerDialog setSelectDate(Calendar selectDate) {
        this.selectDate = selectDate;
        return this;
    }

    public ValidDateWheelPickerDialog setOnSelectDateListener(OnSelectDateListener listener) {
        this.onSelectDateListener = listener;
        return this;
    }

    public ValidDateWheelPickerDialog setCustomDialogListener(CustomDialogListener listener) {
        this.customDialogListener = listener;
        return this;
    }

    public ValidDateWheelPickerDialog build() {
        holder = new ViewHolder(context);
        holder.year.setMinValue(minDate.get(Calendar.YEAR));
        // Math.max guards against a maxDate in an earlier year than today. In that case the year
        // wheel spans today's year alone instead of an inverted range.
        holder.year.setMaxValue(Math.max(minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR)));
        Calendar start = clamp(selectDate);
        holder.year.setValue(start.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, while the month wheel shows 1 to 12, so one is added here
        // and subtracted again in picked.
        holder.month.setValue(start.get(Calendar.MONTH) + 1);
        holder.day.setValue(start.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener keepInRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The date is re-read from all three wheels and clamped. For example, if today is
                // the 20th and the user turns the day wheel to the 5th of this month, the date
                // falls before minDate, so all the wheels snap back to the 20th.
                Calendar c = clamp(holder.picked());
                holder.year.setValue(c.get(Calendar.YEAR));
                holder.month.setValue(c.get(Calendar.MONTH) + 1);
                // The day wheel's maximum is set before its value, so the value always fits. For
                // example, moving to a 30-day month from day 31 gives 30, because picked already
                // capped it, and the wheel shrinks to 30.
                holder.day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                holder.day.setValue(c.get(Calendar.DAY_OF_MONTH));
            }
        };
        holder.year.setOnValueChangedListener(keepInRange);
        holder.month.setOnValueChangedListener(keepInRange);
        holder.day.setOnValueChangedListener(keepInRange);
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, and no listener is told.
                dialog.dismiss();
            }
        });
        holder.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets a new clamped Calendar, so changing it does not affect the
                // dialog's bounds.
                dialog.dismiss();
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectDate(clamp(holder.picked()));
                }
            }
        });
        // The custom styling runs once views and listeners exist but before the dialog is created,
        // so it can recolor any wheel or button.
        if (customDialogListener != null) {
            customDialogListener.customValidDialog(holder);
        }
        // Each call to build makes a new holder and dialog and replaces the old ones.
        dialog = new Dialog(context);
        dialog.setContentView(holder.root);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /** 限定在今天与最晚日期之间 */
    private Calendar clamp(Calendar date) {
        // The argument is cloned, and so are the bounds, so clamp never changes the caller's date,
        // minDate or maxDate. The max check runs second, so if maxDate lies before minDate, the
        // result is maxDate.
        Calendar c = (Calendar) date.clone();
        if (c.before(minDate)) c = (Calendar) minDate.clone();
        if (c.after(maxDate)) c = (Calendar) maxDate.clone();
        return c;
    }

    /** 选择框的视图：滚轮 0 年、1 月、2 日，各带单位文字；取消与确定按钮 */
    public static class ViewHolder {
        final LinearLayout root;
        final NumberPicker year;
        final NumberPicker month;
        final NumberPicker day;
        final TextView[] units = new TextView[3];
        final TextView cancel;
        final TextView submit;

        ViewHolder(Context context) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout buttons = new LinearLayout(context);
            cancel = button(context, R.string.common_cancel);
            submit = button(context, R.string.common_confirm);
            // Both buttons have zero width and weight 1, so each takes half the row.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons);
            LinearLayout wheels = new LinearLayout(context);
            year = wheel(context, wheels, 0, "年");
            month = wheel(context, wheels, 1, "月");
            day = wheel(context, wheels, 2, "日");
            month.setMinValue(1);
            month.setMaxValue(12);
            day.setMinValue(1);
            day.setMaxValue(31);
            root.addView(wheels);
        }

        private static TextView button(Context context, int text) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        private NumberPicker wheel(Context context, LinearLayout wheels, int index, String unit) {
            NumberPicker picker = new NumberPicker(context);
            // Blocking descendant focus stops the picker's inner text field from taking focus, so
            // values change only by scrolling.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            units[index] = new TextView(context);
            units[index].setText(unit);
            wheels.addView(units[index]);
            return picker;
        }

        Calendar picked() {
            Calendar c = Calendar.getInstance();
            // The day is set to 1 first, so setting the year and month from a day like the 31st
            // cannot roll into the next month before the real month length is read.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.YEAR, year.getValue());
            c.set(Calendar.MONTH, month.getValue() - 1);
            // This caps the day at the month's length. For example, day 31 with month 4 (April)
            // gives 30.
            c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            return c;
        }

        private NumberPicker wheel(int index) {
            // Index 0 is the year, 1 is the month, and any other value gives the day wheel.
            return index == 0 ? year : index == 1 ? month : day;
        }

        /** 滚轮 index 选中值的颜色 */
        public void setFocusColor(int index, int color) {
            // NumberPicker.setTextColor only exists from API 29, so on older systems this call
            // does nothing.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel(index).setTextColor(color);
            }
        }

        /** 滚轮 index 单位文字的颜色 */
        public void setAfocalColor(int index, int color) {
            // Index must be 0, 1 or 2, the size of units. Any other value throws
            // ArrayIndexOutOfBoundsException.
            units[index].setTextColor(color);
        }

        public TextView getSubmitView() {
            return submit;
        }
    }
}
