package com.belvabex.common.view;

import android.content.Context;

import java.util.List;

/**
 * The service day and time slot picker of com.braberel.view under this package's name (its
 * OnDateTimeSetListener and setOnDateTimeSetListener come from there).
 */
public class DateTimePickerDialog extends com.braberel.view.DateTimePickerDialog {

    public DateTimePickerDialog(Context context, List<String> days, List<String> timeZero, List<String> timeNormal) {
        super(context, days, timeZero, timeNormal);
    }
}
