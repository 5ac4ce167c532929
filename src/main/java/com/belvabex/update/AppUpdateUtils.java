/*
 * Returns the directory the update package is saved in, creating it when it does not exist.
 */
package com.belvabex.update;

import android.content.Context;

import java.io.File;

/**
 * description：安装包存放目录
 */
public class AppUpdateUtils {

    /**
     * 安装包下载到外部缓存目录，没有时先建好
     */
    public static File ensureExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // The external cache is null when shared storage is unavailable; a folder named update in
        // the internal cache is used instead.
        if (dir == null) {
            dir = new File(context.getCacheDir(), "update");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
