/*
 * Stand-in for the zbar scanner screen (com.zbar.lib): there is no camera to scan with, so the
 * screen says so and closes at once with RESULT_CANCELED and no code.
 */
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "没有可用的摄像头，无法扫码", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
