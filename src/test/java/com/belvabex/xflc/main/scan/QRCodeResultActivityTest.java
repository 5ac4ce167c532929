/*
 * Builds a type 1 sign-in result with Gson from JSON and passes it to QRCodeResultActivity in the
 * "data" extra. It then checks the status, time line, activity, item and phone texts, and that the
 * close button finishes the screen.
 */
package com.belvabex.xflc.main.scan;

import android.content.Intent;
import android.widget.TextView;

import com.belvabex.xflc.main.scan.bean.QRCodeResult;
import com.braberel.R;
import com.braberel.host.AppTest;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QRCodeResultActivityTest extends AppTest {

    @Test
    public void showsTheActivitySignInAndCloses() throws Exception {
        // The result as the long connection pushes it (type 1: a community activity's sign-in).
        QRCodeResult result = new Gson().fromJson("{\"type\":1,\"activity\":{\"signInTime\":\"2026-12-01 09:30\","
                + "\"activityName\":\"亲子运动会\",\"activityAddress\":\"社区广场\",\"itemTime\":\"09:00-11:00\","
                + "\"itemName\":\"接力跑\",\"joinUserName\":\"张三\",\"joinUserPhone\":\"13800000000\"}}", QRCodeResult.class);
        Intent intent = new Intent();
        // Intent.putExtra takes an object only as a Parcelable or Serializable, so QRCodeResult
        // must be one of these; the screen reads it back under the key "data".
        intent.putExtra("data", result);
        QRCodeResultActivity screen = host.launch(QRCodeResultActivity.class, intent);
        assertEquals("签到成功", ((TextView) screen.findViewById(R.id.status)).getText().toString());
        // The time line is a label prefix followed by signInTime exactly as it appears in the
        // JSON.
        assertEquals("签到时间：2026-12-01 09:30", ((TextView) screen.findViewById(R.id.time)).getText().toString());
        assertEquals("亲子运动会", ((TextView) screen.findViewById(R.id.activity)).getText().toString());
        assertEquals("接力跑", ((TextView) screen.findViewById(R.id.project)).getText().toString());
        assertEquals("13800000000", ((TextView) screen.findViewById(R.id.tel)).getText().toString());
        screen.findViewById(R.id.close).performClick();
        // This is checked straight after the click with no polling, so the close handler must
        // finish the screen synchronously.
        assertTrue(screen.isFinishing());
    }
}
