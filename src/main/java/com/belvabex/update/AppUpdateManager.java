/*
 * Starts an APK download through a builder and launches the system installer for a finished file.
 * create prepares the external cache directory and returns a Builder; setUrl and
 * setOnDownLoadListener write the URL and listener into static fields shared by all builders, and
 * start hands them to DownloadUtil. Because the fields are static, settings from a later builder
 * replace those of an earlier one.
 */
package com.belvabex.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * description：文件下载
 */

public class AppUpdateManager {

    private static DownloadUtil.OnDownloadListener onDownloadListener;
    private static String mUrl;

    /**
     * 初始化
     */
    public static Builder create(Context context) {
        AppUpdateUtils.ensureExternalCacheDir(context);
        return new Builder(context);
    }

    /**
     * 安装APK文件
     */
    public static void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Before Android N a plain file URI can be handed to the installer; from N on, a
        // FileProvider content URI is used, with the authority package name plus
        // ".updatefileprovider", which must match a provider declared for the app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(
                        Uri.fromFile(file),
                        "application/vnd.android.package-archive");//对应apk类型
        } else {
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", file),
                    "application/vnd.android.package-archive");//对应apk类型
            // Lets the installer read the content URI, which it could not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Required because callers may pass a non-activity context, such as the application
        // context UpdateActivity uses.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static class Builder {

        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setUrl(String url) {

            mUrl = url;
            return this;
        }

        public Builder setOnDownLoadListener(DownloadUtil.OnDownloadListener onDownLoadListener) {
            onDownloadListener = onDownLoadListener;
            return this;
        }

        public void start() {
            DownloadUtil.get().download(mContext, mUrl, onDownloadListener);
        }


    }
}
