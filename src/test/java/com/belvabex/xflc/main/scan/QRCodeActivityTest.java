/*
 * Tests the screen that shows the user's QR code. The first test launches it and waits for the
 * hint text. It also waits for PreferenceUtils to hold door info carrying the server's user code.
 * The second test opens the screen by router path as a logged-in user and clicks refresh. For each
 * of three scan types it decodes the shown bitmap with ZXing and sends the text to the server's
 * staff scan request until the reply contains "100". It then waits for that type's result screen,
 * and after the third type the current screen shows the deposit text.
 */
package com.belvabex.xflc.main.scan;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import java.net.URLEncoder;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class QRCodeActivityTest extends ServerTest {

    @Test
    public void showsTheCodeAndKeepsTheServersDoorKey() throws Exception {
        QRCodeActivity activity = host.launch(QRCodeActivity.class, null);
        assertNotNull(((SquareLogoImageView) activity.findViewById(R.id.qr_code)).getDrawable());
        TextView content = activity.findViewById(R.id.content);
        // The hint is set after launch, so it is polled rather than read once.
        assertTrue(host.until(() -> "在门禁或签到设备前出示此二维码，即可开门或签到".equals(content.getText().toString())));
        // The user code is only present once the server's door info has been stored, so this also
        // shows the info was kept in preferences.
        assertTrue(host.until(() -> "U1001".equals(PreferenceUtils.getQRCodeDoorInfo().getUserCode())));
        assertTrue(AppHost.describe(activity).contains("通用二维码"));
    }

    @Test
    public void opensTheResultOfEachKindTheStaffScans() throws Exception {
        // Opened as the services icon 132 opens it, for a logged-in user.
        PreferenceUtils.putToken("stored-token");
        Bundle bundle = new Bundle();
        bundle.putString("title", "通用二维码");
        ArouterUtils.startActivity("/uama_main/QRCodeActivity", bundle);
        // Both conditions are polled together: the route must have opened QRCodeActivity and the
        // server's door info must already be stored.
        assertTrue(host.until(() -> "U1001".equals(PreferenceUtils.getQRCodeDoorInfo().getUserCode()) && host.current() instanceof QRCodeActivity));
        // The staff's app reads the code shown and reports each kind of scan to the server.
        android.app.Activity screen = host.current();
        // the user refreshes the code, which takes the server's key now kept
        AppHost.forgetTaps();
        screen.findViewById(R.id.refresh_btn).performClick();
        // Gives the refresh time to rebuild the code before any bitmap is decoded.
        host.pass(100);
        // Indexed by kind minus one: kind 1 expects QRCodeResultActivity, kind 2 the express
        // result and kind 3 the deposit result.
        Class<?>[] results = {QRCodeResultActivity.class, QRCodeResultExpressActivity.class, QRCodeResultDepositActivity.class};
        for (int kind = 1; kind <= 3; kind++) {
            // The activity name is URL-encoded as UTF-8. The code text itself is appended on each
            // attempt, because the code shown can change until the screen's connection is ready.
            String scan = "staff/scanUserQRCode?type=" + kind + "&activityName=" + URLEncoder.encode("亲子运动会", "UTF-8") + "&code=";
            // answered once the screen's long connection is open (and its code built with the server's key)
            String[] answer = {""};
            // The one-element array lets the lambda keep the latest reply, so a failure message
            // can show it. Each poll decodes the current bitmap afresh and stops once the reply
            // contains the quoted "100".
            boolean scanned = host.until(() -> (answer[0] = get(scan + URLEncoder.encode(codeShown(screen), "UTF-8"))).contains("\"100\""));
            assertTrue(answer[0], scanned);
            Class<?> result = results[kind - 1];
            // Waits for the pushed result to open that kind's screen; for example, kind 2 reads
            // results[1], QRCodeResultExpressActivity.
            assertTrue(host.until(() -> result.isInstance(host.current())));
        }
        assertTrue(AppHost.describe(host.current()).contains("寄存成功"));
    }

    /** The text of the QR code the screen shows, as a scanner reads it. */
    private static String codeShown(android.app.Activity screen) throws Exception {
        // The cast assumes the image view holds a BitmapDrawable; any other drawable makes it
        // throw.
        Bitmap shown = ((BitmapDrawable) ((SquareLogoImageView) screen.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // Copies the ARGB pixels into ZXing's luminance source, binarizes them and decodes with
        // the PURE_BARCODE hint. That hint suits an image that holds only the generated code.
        // ZXing's decode throws when no code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
