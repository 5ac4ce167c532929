/*
 * Downloads the update package with OkHttp into update.apk in the update directory, on the calling
 * thread. It reports progress as a percentage, then either success with the file or failure, to
 * the listener.
 */
package com.belvabex.update;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * description：下载安装包，在调用者的线程里进行（DownApkService 的工作线程）
 */
public class DownloadUtil {
    private static final String APK_NAME = "update.apk";
    private static DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Creates one shared instance on first use, so every download reuses the same OkHttpClient.
     */
    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    public void download(Context context, String url, OnDownloadListener listener) {
        // The file name never changes, so each download overwrites the previous package.
        File file = new File(AppUpdateUtils.ensureExternalCacheDir(context), APK_NAME);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                listener.onDownloadFailed();
                return;
            }
            // contentLength is -1 when the server sends no length; in that case no progress is
            // reported.
            long total = body.contentLength();
            long done = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // Uses long arithmetic before dividing: 4096 of 8192 bytes gives 50.
                        listener.onDownloading((int) (done * 100 / total));
                    }
                }
            }
            listener.onDownloadSuccess(file.getAbsolutePath(), file);
        } catch (Exception e) {
            listener.onDownloadFailed();
        }
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path, File file);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
