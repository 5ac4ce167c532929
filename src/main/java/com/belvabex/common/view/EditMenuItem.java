package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * A form row: a label on the left and a text field on the right. It reads the attributes of
 * CommonMenuItem: left_text for the label, right_text_hint for the field's hint and right_text
 * for its starting text.
 */
public class EditMenuItem extends LinearLayout {
    private final TextView leftText;
    private final EditText editText;

    public EditMenuItem(Context context) {
        this(context, null);
    }

    public EditMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonMenuItem);
        leftText.setText(typedArray.getString(R.styleable.CommonMenuItem_left_text));
        editText.setHint(typedArray.getString(R.styleable.CommonMenuItem_right_text_hint));
        editText.setText(typedArray.getString(R.styleable.CommonMenuItem_right_text));
        typedArray.recycle();
    }

    /** The text typed, trimmed. */
    public String getEditText() {
        return editText.getText().toString().trim();
    }

    public void setEditText(String text) {
        editText.setText(TextUtils.isEmpty(text) ? "" : text);
        editText.setSelection(editText.getText().length());
    }

    public EditText getEditTextView() {
        return editText;
    }
}
