/*
 * Shows a panel with a text field for one licence plate and a confirm button, and reports to a
 * registered listener. On confirm the text is upper-cased and checked for length and pattern. A
 * passing plate goes to tvSureAddCarNumber and the field is cleared, while a failing one only
 * shows a toast. A tap on the panel itself goes to allAddViewClick.
 */
package com.braberel.activity.server.park;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.utils.InputLowerToUpper;
import com.belvabex.common.utils.InputRegularUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParkCarNumberAddView extends LinearLayout {

    private TextView tvSure;
    private EditText etCarNumber;
    Context context;
    CarNumberAddViewClickListener listener;

    public ParkCarNumberAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ParkCarNumberAddView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated without attaching, so init can add it once at the end; the panel-wide click
        // listener is set on this inner view.
        View viewContain = LayoutInflater.from(context).inflate(R.layout.park_car_number_add_layout, this, false);
        etCarNumber = (EditText) viewContain.findViewById(R.id.et_car_number);
        etCarNumber.setTransformationMethod(new InputLowerToUpper());
        InputRegularUtils.setFilter(etCarNumber, "chinese_number_english");
        tvSure = (TextView) viewContain.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper-casing here makes the stored plate upper case whatever the display
                // transformation shows.
                String carNumber = etCarNumber.getText().toString().toUpperCase();
                // Quick reject before the regex: nothing under 7 characters can match it.
                if (TextUtils.isEmpty(carNumber) || carNumber.length() < 7) {
                    ToastUtil.show(context, context.getString(R.string.please_input_license_plate));
                    return;
                }
                // One CJK character, one Latin letter, then five or six letters or digits, so 7 or
                // 8 characters in all. For example, a CJK character followed by A12345 is 7
                // characters and passes, but one followed by 12345A fails because the second
                // character must be a letter.
                String carNumberPattern = "^[\\u4e00-\\u9fff][A-Za-z]([A-Za-z0-9]){5,6}$";
                Pattern p = Pattern.compile(carNumberPattern);
                Matcher m = p.matcher(carNumber);
                if (!m.matches()) {
                    ToastUtil.show(context, context.getString(R.string.please_input_license_plate));
                    return;
                }
                // Without a listener the text is kept, since nothing received it.
                if (listener != null) {
                    listener.tvSureAddCarNumber(carNumber);
                    etCarNumber.setText("");
                }
            }
        });
        viewContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.allAddViewClick();
                }
            }
        });
        this.addView(viewContain);
    }

    public void registerCarNumberAddViewClickListener(CarNumberAddViewClickListener listener) {
        this.listener = listener;
    }

    public void removeCarNumberAddViewClickListener(){
        if(listener!=null){
            listener = null;
        }
    }

    public interface CarNumberAddViewClickListener {
        void tvSureAddCarNumber(String carNumber);

        void allAddViewClick();
    }

    /**
     * Only makes the field focusable and focused; the caller opens the keyboard itself.
     */
    public void showSoftInputFromWindow() {
        etCarNumber.setFocusable(true);
        etCarNumber.setFocusableInTouchMode(true);
        etCarNumber.requestFocus();
    }
}
