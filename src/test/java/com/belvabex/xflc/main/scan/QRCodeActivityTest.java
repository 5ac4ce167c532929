package com.belvabex.xflc.main.scan;

import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.belvabex.common.utils.PreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class QRCodeActivityTest extends ServerTest {

    @Test
    public void showsTheCodeAndKeepsTheServersDoorKey() throws Exception {
        QRCodeActivity activity = host.launch(QRCodeActivity.class, null);
        assertNotNull(((SquareLogoImageView) activity.findViewById(R.id.qr_code)).getDrawable());
        TextView content = activity.findViewById(R.id.content);
        assertTrue(host.until(() -> "在门禁或签到设备前出示此二维码，即可开门或签到".equals(content.getText().toString())));
        assertTrue(host.until(() -> "U1001".equals(PreferenceUtils.getQRCodeDoorInfo().getUserCode())));
        assertTrue(AppHost.describe(activity).contains("通用二维码"));
    }
}
