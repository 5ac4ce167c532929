/*
 * Downloads the install package from the address PreferenceUtils.getDownloadUri holds and reports
 * each step as a local broadcast. onHandleIntent sends status 1, then starts AppUpdateManager with
 * this service as its listener. Its callbacks send status 2 with the progress, 3 with the file
 * path and progress 100, or 4 on failure.
 */
package com.braberel.utils;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.update.AppUpdateManager;
import com.belvabex.update.DownloadUtil;

import java.io.File;

/**
 * 下载新版本安装包：地址为检查更新时保存的 downloadUri，
 * 状态（1 开始，2 进度，3 完成，4 失败）以应用内广播 cn.yododo.download.broadcast 发给 UpdateManager1。
 */
public class DownloadService extends IntentService implements DownloadUtil.OnDownloadListener {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Status 1 goes out before the download starts, so receivers can get ready before any
        // progress arrives.
        sendStatus(1, null, 0);
        AppUpdateManager.create(this)
                .setUrl(PreferenceUtils.getDownloadUri())
                .setOnDownLoadListener(this)
                .start();
    }

    @Override
    public void onDownloading(int progress) {
        sendStatus(2, null, progress);
    }

    @Override
    public void onDownloadSuccess(String path, File file) {
        sendStatus(3, path, 100);
    }

    @Override
    public void onDownloadFailed() {
        sendStatus(4, null, 0);
    }

    /**
     * Every broadcast carries all three extras; the path is null and the progress 0 except where a
     * step sets them.
     */
    private void sendStatus(int status, String filePath, int progress) {
        Intent intent = new Intent("cn.yododo.download.broadcast");
        intent.putExtra("cn.yododo.download.status", status);
        intent.putExtra("cn.yododo.download.progress", progress);
        intent.putExtra("cn.yododo.download.filepath", filePath);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
