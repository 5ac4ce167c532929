/*
 * Lays a row of six cells over a number field whose text is transparent. The field takes the real
 * input and holds the digits, and the cells only show one dot per typed digit. A text watcher on
 * the field redraws the cells and reports each change to the single listener, then reports the
 * full password once six digits are in. Tapping the cells focuses the field and opens the
 * keyboard, and forceInputViewCancelFocus closes it.
 */
package com.belvabex.common.view.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A six-digit password box: one cell per digit, each typed digit shown as a dot. The digits are
 * typed into a field lying under the cells; the listener hears each change and the full password.
 */
public class GridPasswordView extends FrameLayout {

    public interface OnPasswordChangedListener {
        /** The digits typed so far. */
        void onTextChanged(String psw);

        /** All the digits are typed. */
        void onInputFinish(String psw);
    }

    /**
     * Also used as the length filter's cap, so the text can never pass six and onInputFinish fires
     * exactly at six.
     */
    private static final int PASSWORD_LENGTH = 6;
    private static final String DOT = "●";

    private final EditText input;
    private final TextView[] cells = new TextView[PASSWORD_LENGTH];
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // Transparent text and a hidden cursor keep the real digits out of sight, so only the
        // cells show anything.
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setBackground(null);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Added after the field, so the row sits on top of it, takes the taps and turns them into
        // a focus request.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row into six equal cells.
            row.addView(cells[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                forceInputViewGetFocus();
            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                // Every cell is redrawn on each change. For "123", cells 0 to 2 get a dot and
                // cells 3 to 5 are cleared.
                for (int i = 0; i < PASSWORD_LENGTH; i++) {
                    cells[i].setText(i < psw.length() ? DOT : "");
                }
                // The cells update even when no listener is set.
                if (listener != null) {
                    listener.onTextChanged(psw);
                    // onInputFinish comes after onTextChanged, each time the text reaches six
                    // digits. Deleting one digit and typing it again fires it again.
                    if (psw.length() == PASSWORD_LENGTH) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        // Returns the raw typed digits, or an empty string before any input.
        return input.getText().toString();
    }

    /** Focuses the field and opens the keyboard. */
    public void forceInputViewGetFocus() {
        // Made focusable first, because requestFocus does nothing on a view that cannot take
        // focus.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Takes the focus away and closes the keyboard. */
    public void forceInputViewCancelFocus() {
        input.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }
}
