package com.braberel.activity.server.headhunter;

import android.view.View;

import com.braberel.host.AppHost;

/**
 * A tap on a view bound by ButterKnife, then the main looper runs, which opens its guard against
 * double taps again.
 */
final class Taps {
    private Taps() {
    }

    static void tap(AppHost host, View view) {
        view.performClick();
        host.pass(50);
    }
}
