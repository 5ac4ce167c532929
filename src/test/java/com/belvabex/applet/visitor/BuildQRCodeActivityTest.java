/*
 * Launches the visitor pass-code screen with a parsed PassCodeInfo and checks what it shows. The
 * code must appear in hyphenated groups and the community name between dashes. The QR image must
 * be a bitmap whose width matches the pass_code_size dimension.
 */
package com.belvabex.applet.visitor;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.applet.R;
import com.belvabex.common.entity.PassCodeInfo;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BuildQRCodeActivityTest extends ServerTest {

    @Test
    public void showsThePassCodeAndItsQrCode() {
        PassCodeInfo pass = new Gson().fromJson("{\"visitorId\":\"9601\",\"passCode\":\"20240512\",\"surname\":\"王\",\"gender\":1,"
                + "\"scheduleAt\":\"2024-05-12\",\"communityName\":\"翠苑社区\",\"ownerAddress\":\"翠苑社区1幢1单元101室\"}", PassCodeInfo.class);
        BuildQRCodeActivity activity = host.launch(BuildQRCodeActivity.class, new Intent().putExtra("codeInfo", pass));
        // The views are read only after host.pass(1000), leaving time for the QR image to be set
        // after launch.
        host.pass(1000);

        // The eight-character pass code is shown in groups of three, three and two, split by
        // hyphens.
        assertEquals("202-405-12", ((TextView) activity.findViewById(R.id.exp_code)).getText().toString());
        assertEquals("-翠苑社区-", ((TextView) activity.findViewById(R.id.community)).getText().toString());
        ImageView qr = activity.findViewById(R.id.exp_code_pic);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        int size = activity.getResources().getDimensionPixelSize(R.dimen.pass_code_size);
        // Reading the pixel size from resources keeps the check right on any screen density.
        assertEquals(size, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
    }
}
