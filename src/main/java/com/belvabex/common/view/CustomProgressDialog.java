/*
 * A progress dialog that inflates its layout in onCreate, shows the message line only when the
 * message is non-empty, and cannot be cancelled by touching outside. setTextWhiteColor may be
 * called before or after the dialog is created. It records the request, and applyTextColor applies
 * it once tvMessage exists.
 */
package com.belvabex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * 加载中弹框：转圈进度和一行提示文字（为空时不显示文字）。
 */
public class CustomProgressDialog extends Dialog {

    private final String message;
    private boolean whiteText;
    /**
     * This field is null until onCreate runs, which is why applyTextColor checks it.
     */
    private TextView tvMessage;

    public CustomProgressDialog(Context context, int theme, String message) {
        super(context, theme);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_custom_progress_dialog);
        setCanceledOnTouchOutside(false);
        tvMessage = (TextView) findViewById(R.id.common_progress_message);
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
        // Applies a white color that was requested before the views existed.
        applyTextColor();
    }

    /** 提示文字改为白色（用于深色背景） */
    public void setTextWhiteColor() {
        whiteText = true;
        applyTextColor();
    }

    private void applyTextColor() {
        if (tvMessage != null && whiteText) {
            tvMessage.setTextColor(Color.WHITE);
        }
    }
}
