/*
 * Initializes Fresco with the application context, once per process; later calls skip the setup
 * because hasBeenInitialized is checked first.
 */
package com.belvabex.common.view;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * {@link UamaImageView} 的全局配置：在 Application 中初始化 Fresco。
 */
public class UamaImageViewConfig {

    private UamaImageViewConfig() {
    }

    public static void initialize(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context.getApplicationContext());
        }
    }
}
