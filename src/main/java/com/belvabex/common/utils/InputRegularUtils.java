package com.belvabex.common.utils;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvabex.common.R;

import java.util.regex.Pattern;

/**
 * Character filters for inputs, and checks of phone numbers and e-mail addresses.
 */
public class InputRegularUtils {

    private static final String CHINESE = "\u4e00-\u9fa5";
    private static final String ENGLISH = "a-zA-Z";
    private static final String NUMBER = "0-9";
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * Lets edt keep only the characters type names: "chinese_english", "number_english" or
     * "chinese_number_english" (any other type lets everything through). Returns the watcher that
     * does it, so the caller can remove it again.
     */
    public static TextWatcher setFilter(final EditText edt, String type) {
        final Pattern notAllowed = Pattern.compile("[^" + allowed(type) + "]");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String kept = notAllowed.matcher(text).replaceAll("");
                if (!kept.equals(text)) {
                    int cursor = Math.min(edt.getSelectionEnd() - (text.length() - kept.length()), kept.length());
                    edt.removeTextChangedListener(this);
                    edt.setText(kept);
                    edt.setSelection(Math.max(cursor, 0));
                    edt.addTextChangedListener(this);
                }
            }
        };
        edt.addTextChangedListener(watcher);
        return watcher;
    }

    private static String allowed(String type) {
        if ("chinese_english".equals(type)) {
            return CHINESE + ENGLISH;
        } else if ("number_english".equals(type)) {
            return NUMBER + ENGLISH;
        } else if ("chinese_number_english".equals(type)) {
            return CHINESE + NUMBER + ENGLISH;
        }
        return "\\s\\S";
    }

    /**
     * An 11-digit mobile number starting with 1.
     */
    public static boolean isPhoneNum(String phone) {
        return phone != null && RegUtils.match(phone, RegUtils.PHONE_EXAM);
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Shows the password in plain text when isPasswordSee, hidden otherwise, with the eye picture
     * to match.
     */
    public static void setPassEditSeeAndRyeImage(boolean isPasswordSee, EditText editPassword, ImageView imgPasswordSee) {
        if (isPasswordSee) {
            imgPasswordSee.setImageResource(R.mipmap.user_password_visible_icon_gray);
            editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            imgPasswordSee.setImageResource(R.mipmap.user_password_invisible_icon_gray);
            editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
