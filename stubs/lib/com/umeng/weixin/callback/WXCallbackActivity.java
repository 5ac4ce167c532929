/*
 * Stand-in for the Umeng WeChat callback (com.umeng.weixin.callback): WeChat never calls back,
 * since nothing is shared or signed in through it, so the screen closes at once.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
