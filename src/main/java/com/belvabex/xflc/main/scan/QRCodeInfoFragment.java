/*
 * Shows an information dialog inflated from main_scan_fragment_code in the DialogStyle theme,
 * centred in the window, which closes when its ok view is tapped. QRCodeActivity adds it when the
 * info view is clicked.
 */
package com.belvabex.xflc.main.scan;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.braberel.R;

public class QRCodeInfoFragment extends DialogFragment {

    public static QRCodeInfoFragment newInstance() {
        return new QRCodeInfoFragment();
    }

    /**
     * Builds the Dialog directly rather than returning a view from onCreateView; the content is
     * inflated without a parent, and its window gravity is set to centre after setContentView.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.main_scan_fragment_code, null);
        ButterKnife.bind(this, contentView);
        contentView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        return dialog;
    }
}
