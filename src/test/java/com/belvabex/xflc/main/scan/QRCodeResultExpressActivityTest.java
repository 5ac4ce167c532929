/*
 * Opens the scan result screens by router path, with a parcel that carries only a type. Type 2
 * must reach QRCodeResultExpressActivity, show the pickup status and finish when close is clicked.
 * Type 3 must reach QRCodeResultDepositActivity and show the deposit status.
 */
package com.belvabex.xflc.main.scan;

import android.os.Bundle;
import android.widget.TextView;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;
import com.braberel.R;
import com.braberel.host.AppTest;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QRCodeResultExpressActivityTest extends AppTest {

    /** Opens the result page as the scan page's presenter does for a pushed result of this type. */
    private QRCodeBaseResultActivity open(int type, String path) throws Exception {
        Bundle bundle = new Bundle();
        // Gson sets only the type, so every other field of the result keeps its default; these
        // screens must render from the type alone.
        bundle.putParcelable("data", new Gson().fromJson("{\"type\":" + type + "}", QRCodeResult.class));
        ArouterUtils.startActivity(path, bundle);
        // The route opens asynchronously, so the helper waits for any QRCodeBaseResultActivity;
        // each caller then checks the exact subclass it expects.
        assertTrue(host.until(() -> host.current() instanceof QRCodeBaseResultActivity));
        return (QRCodeBaseResultActivity) host.current();
    }

    @Test
    public void showsTheParcelTakenAndCloses() throws Exception {
        QRCodeBaseResultActivity screen = open(2, "/uama_main/QRCodeResultExpressActivity");
        assertTrue(screen instanceof QRCodeResultExpressActivity);
        assertEquals("取件成功", ((TextView) screen.findViewById(R.id.status)).getText().toString());
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void showsTheDeposit() throws Exception {
        QRCodeBaseResultActivity screen = open(3, "/uama_main/QRCodeResultDepositActivity");
        assertTrue(screen instanceof QRCodeResultDepositActivity);
        assertEquals("寄存成功", ((TextView) screen.findViewById(R.id.status)).getText().toString());
    }
}
