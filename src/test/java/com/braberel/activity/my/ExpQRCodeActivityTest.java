/*
 * Opens the express pick-up screen for one pushed parcel id with a token stored, then waits until
 * the tracking number is shown with its label. It then checks the carrier name and the pick-up
 * location note, and that the QR code was drawn into a bitmap.
 */
package com.braberel.activity.my;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExpQRCodeActivityTest extends ServerTest {

    @Test
    public void aPushedExpressShowsItsParcelAndPickUpCode() throws Exception {
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        intent.putExtra("newExpQRId", "8501");
        ExpQRCodeActivity screen = host.launch(ExpQRCodeActivity.class, intent);
        TextView number = screen.findViewById(R.id.tv_exp_no);
        // The number text is polled as the first sign that the detail has been shown; the other
        // fields are read only after it.
        assertTrue(host.until(() -> "快递单号：SF1234567890".equals(number.getText().toString())));
        assertEquals("顺丰速运", ((TextView) screen.findViewById(R.id.tv_exp_firm)).getText().toString());
        assertEquals("1号快递柜", ((TextView) screen.findViewById(R.id.tv_exp_memo)).getText().toString());
        assertTrue(((ImageView) screen.findViewById(R.id.iv_exp_qrcode)).getDrawable() instanceof BitmapDrawable);
    }
}
