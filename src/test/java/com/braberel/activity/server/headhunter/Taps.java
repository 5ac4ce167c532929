package com.braberel.activity.server.headhunter;

import android.view.View;

import com.braberel.host.AppHost;

import java.lang.reflect.Field;

/**
 * A tap on a view bound by ButterKnife. Its guard against double taps is one static flag that the
 * main looper sets again after each tap; a test's looper can end before it does, so the flag is
 * set again here first.
 */
final class Taps {
    private Taps() {
    }

    static void tap(AppHost host, View view) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        host.pass(50);
    }
}
