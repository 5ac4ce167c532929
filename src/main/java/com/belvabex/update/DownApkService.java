/*
 * Runs an APK download from an IntentService and relays its state to UpdateActivity over the
 * default EventBus. onHandleIntent creates a fresh event and starts the download with the URL
 * extra. The listener callbacks then fill in and repost that same event object as progress,
 * success or failure, and stop the service after success or failure.
 */
package com.belvabex.update;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * description：下载APK
 */
public class DownApkService extends IntentService implements DownloadUtil.OnDownloadListener{

    /**
     * One instance per request, mutated and reposted on every callback, so subscribers receive the
     * same object each time.
     */
    private DownloadApkEvent event;

    public DownApkService() {
        super("DownApkService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        synchronized (this) {
            try {
                event = new DownloadApkEvent();
                // A null intent throws here; the exception is caught and only its stack trace is
                // printed.
                downApkFile(intent.getStringExtra(UpdateActivity.UPDATE_URL));
            }catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onDownloadSuccess(String path, File file) {
        event.type = UpdateActivity.DOWN_SUCCESS;
        event.apkPath = path;
        EventBus.getDefault().post(event);
        stopSelf();
    }

    @Override
    public void onDownloading(int progress) {
        event.type = UpdateActivity.DOWN_ING;
        event.progress = progress;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDownloadFailed() {
        event.type = UpdateActivity.DOWN_FAILURE;
        EventBus.getDefault().post(event);
        stopSelf();
    }

    private void downApkFile(String downUrl) {
        // Registers this service as the listener, so the three callbacks below receive the
        // download's results.
        AppUpdateManager.create(this)
                .setUrl(downUrl)
                .setOnDownLoadListener(this)//下载文件
                .start();
    }

}
