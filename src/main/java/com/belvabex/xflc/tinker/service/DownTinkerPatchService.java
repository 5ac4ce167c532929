/*
 * Downloads a patch file from a URL given in the start intent, saves it to a fixed file on
 * external storage, and hands it to Tinker to install. onStartCommand copies the patch code and
 * default-update flag into fields and calls downLoadPatch. downLoadPatch creates the folder and
 * starts a worker thread that streams the response to PatchPath. Only when the byte count matches
 * the reported length, or no length is reported, does the thread save the code and flag to
 * preferences and call onReceiveUpgradePatch. The fields are shared with that thread, so a second
 * start before it finishes overwrites them.
 */
package com.belvabex.xflc.tinker.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.tencent.mm.opensdk.utils.Log;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownTinkerPatchService extends Service {

    /**
     * Folder for downloaded patches under the external storage root. It is built once, when the
     * class loads.
     */
    public static final String TinkerPatchFilePatch = Environment.getExternalStorageDirectory() + File.separator + "braberel" + File.separator + "patch";
    /**
     * Every download writes to this same file, so each new download replaces the previous one's
     * contents.
     */
    public static final String PatchPath = TinkerPatchFilePatch + File.separator + "tinker.patch";
    /**
     * patchCode and isDefaultUpdate are set on the main thread in onStartCommand and read later on
     * the download thread.
     */
    private String patchCode;
    private boolean isDefaultUpdate;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String patchUrl = intent.getStringExtra("patchUrl");
            patchCode = intent.getStringExtra("patchCode");
            // Defaults to true when the intent carries no such extra.
            isDefaultUpdate = intent.getBooleanExtra("isDefaultUpdate", true);
            downLoadPatch(String.valueOf(patchUrl));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载补丁
     */
    private void downLoadPatch(final String loadPatchUrl) {
        // If the folder cannot be created, the method returns before any thread starts, so the
        // stopSelf call in the thread's finally block is not reached on this path.
        File file = new File(TinkerPatchFilePatch);
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            if (!mkdirs){
                return;
            }
        }
        // The network copy runs on its own thread because onStartCommand is called on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream out = null;
                InputStream inputStream = null;
                try {
                    URL url = new URL(loadPatchUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    // HttpURLConnection reports -1 here when the server sends no length.
                    int contentLength = connection.getContentLength();
                    inputStream = connection.getInputStream();
                    out = new FileOutputStream(PatchPath);
                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    int downTotal = 0;
                    // Copies in 1024-byte chunks and counts the bytes. For example, a 2500-byte
                    // patch reads 1024, 1024 and 452 bytes, so downTotal is 2500.
                    while ((len = bis.read(bytes)) != -1) {
                        out.write(bytes, 0, len);
                        downTotal += len;
                    }
                    // Both streams are closed before the check so the file is fully written before
                    // Tinker reads it. Closing them again in finally has no further effect.
                    inputStream.close();
                    out.close();
                    // An unknown length (-1) cannot be checked; a known one must be met in full.
                    if (contentLength < 0 || downTotal == contentLength) {
                        // The code and flag are stored before installation starts, and only for a
                        // complete download.
                        PreferenceUtils.putCurrentPatchCode(patchCode);
                        PreferenceUtils.putIsDefaultUpdate(isDefaultUpdate);
                        TinkerInstaller.onReceiveUpgradePatch(AppUtils.getAppContext(),
                                PatchPath);
                    }
                } catch (Exception e) {
                    // Any failure, such as a bad URL, a timeout or an I/O error, is only printed,
                    // and no install is attempted.
                    e.printStackTrace();
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        // Runs after every download attempt that started, whether it succeeded or
                        // failed.
                        DownTinkerPatchService.this.stopSelf();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("tinker", "downServiceDestroy");
    }
}
