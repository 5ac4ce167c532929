/*
 * Builds a whole payment password pad in code: a top row with the cancel icon, six boxes, a
 * forgot-password link and a 4 by 3 number pad. Each key tap goes through onKey, which edits the
 * password buffer, redraws the boxes as dots and calls the finish listener once six digits are in.
 * Callers read the digits with getStrPassword and attach their own click handlers to the cancel
 * and forgot views that the getters return.
 */
package com.belvabex.common.view.paykeyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * 支付密码输入：6 个密码格、忘记密码、关闭按钮和数字键盘；输入满 6 位时回调 OnPasswordInputFinish。
 */
public class PasswordView extends LinearLayout {

    private static final int LENGTH = 6;

    /**
     * The only copy of the typed digits; the boxes show dots, never the digits themselves.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private ImageView cancelImageView;
    private TextView forgetTextView;
    private OnPasswordInputFinish onPasswordInputFinish;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        init(context);
    }

    /**
     * Converts dp to pixels and truncates toward zero.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(dp(15), dp(12), dp(15), dp(12));
        cancelImageView = new ImageView(context);
        cancelImageView.setImageResource(R.drawable.common_title_back);
        top.addView(cancelImageView);
        addView(top);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setPadding(dp(20), dp(8), dp(20), dp(8));
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(0xFF333333);
            box.setBackgroundColor(0xFFF2F2F2);
            // Width 0 with weight 1 splits the row into six equal boxes, each 44 dp tall.
            LayoutParams lp = new LayoutParams(0, dp(44), 1);
            lp.setMargins(dp(2), 0, dp(2), 0);
            boxRow.addView(box, lp);
            boxes[i] = box;
        }
        addView(boxRow);

        forgetTextView = new TextView(context);
        forgetTextView.setText(R.string.common_forget_pay_password);
        forgetTextView.setTextColor(0xFF2E8BE6);
        forgetTextView.setGravity(Gravity.END);
        forgetTextView.setPadding(dp(20), dp(4), dp(20), dp(12));
        addView(forgetTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Read row by row at index row * 3 + col, so index 9 is a blank cell and index 11 is
        // delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "←"};
        for (int row = 0; row < 4; row++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                keyView.setTextColor(0xFF333333);
                // The blank cell is grey and gets no click listener, so it does nothing.
                keyView.setBackgroundColor(key.isEmpty() ? 0xFFD2D5DB : Color.WHITE);
                LayoutParams lp = new LayoutParams(0, dp(52), 1);
                // These margins are raw pixels, not dp.
                lp.setMargins(1, 1, 1, 1);
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKey(key);
                        }
                    });
                }
                keyRow.addView(keyView, lp);
            }
            addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(String key) {
        if ("←".equals(key)) {
            // Delete on an empty password changes nothing but still redraws the boxes.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(key);
        } else {
            // A seventh digit returns before the redraw, so one full entry cannot fire the finish
            // callback twice. Deleting the sixth digit and typing it again fires it again.
            return;
        }
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        // Fires on every key that leaves six digits in.
        if (password.length() == LENGTH && onPasswordInputFinish != null) {
            onPasswordInputFinish.inputFinish();
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    /** 已输入的密码 */
    public String getStrPassword() {
        return password.toString();
    }

    /**
     * Exposed so the caller can set the cancel click handler, since this view sets none.
     */
    public ImageView getCancelImageView() {
        return cancelImageView;
    }

    public TextView getForgetTextView() {
        return forgetTextView;
    }
}
