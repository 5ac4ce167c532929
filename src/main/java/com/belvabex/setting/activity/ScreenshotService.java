/*
 * Starts screenshot detection when the service is created and stops it when the service is
 * destroyed. Each non-empty image path the detector reports opens ScreenshotActivity with that
 * path. The service does not allow binding.
 */
package com.belvabex.setting.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belvabex.common.utils.ScreenshotManager;

public class ScreenshotService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // Detection begins in onCreate, so it runs once per service instance however many start
        // commands arrive.
        initScreenshot();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, so bindService cannot connect to it.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the shared manager ends detection for this service instance.
        ScreenshotManager.getInstance().stop();
    }

    private void initScreenshot() {
        // init comes before start, and the listener is set last, so a shot detected in between has
        // no listener to receive it.
        ScreenshotManager.getInstance().init(this);
        ScreenshotManager.getInstance().start();
        ScreenshotManager.getInstance().setListener(new ScreenshotManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                // A null or empty path is ignored, so no panel opens without an image.
                if (!TextUtils.isEmpty(imagePath)) {
                    Intent intent = new Intent();
                    intent.setClass(getBaseContext(), ScreenshotActivity.class);
                    // A service has no task of its own, so NEW_TASK is needed to start an activity
                    // from it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("path", imagePath);
                    startActivity(intent);
                }
            }
        });
    }
}
