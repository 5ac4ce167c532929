package com.belvabex.common.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.braberel.uamautil.common.ToastUtil;

/**
 * Caps how many characters an input takes.
 */
public class EditTextLimitedUtils {

    /**
     * Limits edt to maxLength characters; input past the limit is cut off and tip is shown.
     */
    public static void lengthFilter(final Context context, EditText edt, final int maxLength, final String tip) {
        edt.setFilters(new InputFilter[]{new LimitFilter(context, maxLength, tip, true)});
    }

    /**
     * Limits edt to maxLength characters; with showTip a default message names the limit.
     */
    public static void lengthFilter(final Context context, EditText edt, final int maxLength, boolean showTip) {
        edt.setFilters(new InputFilter[]{new LimitFilter(context, maxLength,
                context.getString(com.braberel.R.string.utils2_input_max_length, maxLength), showTip)});
    }

    /**
     * Limits edt to count characters, telling the user when the limit is reached.
     */
    public static void controlEdtCount(EditText edt, int count, Context context) {
        lengthFilter(context, edt, count, true);
    }

    private static class LimitFilter extends InputFilter.LengthFilter {
        private final Context context;
        private final int maxLength;
        private final String tip;
        private final boolean showTip;

        LimitFilter(Context context, int maxLength, String tip, boolean showTip) {
            super(maxLength);
            this.context = context;
            this.maxLength = maxLength;
            this.tip = tip;
            this.showTip = showTip;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep < end - start && showTip && tip != null) {
                ToastUtil.show(context, tip);
            }
            return super.filter(source, start, end, dest, dstart, dend);
        }
    }
}
