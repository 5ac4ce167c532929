package com.belvabex.common.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Checks on the signed-in user, and the birthday picker of the profile screens.
 */
public class UserUtils {

    public interface ChangeBirthdayListener {
        /**
         * @param birthday the picked date as yyyy-MM-dd
         */
        void birthday(String birthday);
    }

    /**
     * Signed in (otherwise sent to sign in) and bound to an organisation and a house.
     */
    public static boolean checkIsCompetent() {
        return RolesUtil.loginInterceptor() && RolesUtil.hasIdentity();
    }

    /**
     * True when the user is not yet associated with an organisation.
     */
    public static boolean isUnLinkCompany() {
        return !RolesUtil.hasAssociated();
    }

    /**
     * Opens a date picker at current (yyyy-MM-dd) or, when there is none, at 1990-01-01 for an
     * adult and today otherwise; dates after today can't be picked. The picked date goes to
     * listener.
     */
    public static void getBirthday(Context context, boolean isAdult, String current, final ChangeBirthdayListener listener) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        boolean parsed = false;
        if (!TextUtils.isEmpty(current)) {
            try {
                calendar.setTime(format.parse(current));
                parsed = true;
            } catch (ParseException ignored) {
            }
        }
        if (!parsed && isAdult) {
            calendar.set(1990, Calendar.JANUARY, 1);
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                if (listener != null) {
                    listener.birthday(format.format(picked.getTime()));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }
}
