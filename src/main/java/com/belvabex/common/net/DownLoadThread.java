/*
 * Downloads a URL to a local file on a background thread while a progress dialog is shown, then
 * reports the outcome through a static Handler. Constructing an instance does all the work: it
 * stores the Context in a static field, shows the dialog and starts the worker. The worker posts
 * DOWN_SUCCESS or DOWN_FAIL, and the handler dismisses the dialog in both cases and, on success,
 * shows a toast built from the static context.
 */
package com.belvabex.common.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadThread {
    /**
     * Shared by all instances and overwritten by each constructor call, so the success toast uses
     * the most recently supplied Context.
     */
    public static Context context;
    /** 開始下载 **/
    public static final int START_DOWN 		= 0x1;
    /** 正在下载 **/
    public static final int DOWNING 		= 0x2;
    /** 下载完成 == */
    public static final int DOWN_SUCCESS	= 0x3;
    /** 下载失败 **/
    public static final int DOWN_FAIL		= 0x4;
    @SuppressLint("HandlerLeak")
    protected static final Handler handler = new Handler(){
        @SuppressLint("WrongConstant") @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_FAIL:
                    ProgressDialogUtils.cancelProgress();
                    break;
                case DOWN_SUCCESS:
                    try {
                        ProgressDialogUtils.cancelProgress();
                        // Toast text is the success string followed by the invoices bill file
                        // constant; an exception here is caught after the dialog has already been
                        // cancelled.
                        ToastUtil.showLong(context,context.getString(R.string.common_download_success_tip)+ Constants.INVOICES_BILL_FILE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    public DownLoadThread(Context context, String uri,
                          final String path){
        super();
        this.context = context;
        // Starts the download at once; the instance keeps no fields of its own afterwards.
        downloadApk(context, uri, path);
    }

    private void downloadApk(final Context context, final String uri, final String path) {
        ProgressDialogUtils.showProgress(context,context.getString(R.string.common_downloading));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(uri);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // Asking for identity encoding keeps the body uncompressed, so the content
                    // length can be compared with the bytes actually read.
                    urlConnection.setRequestProperty("Accept-Encoding",
                            "identity");
                    urlConnection.setConnectTimeout(5*1000);
                    urlConnection.connect();

                    // Content length is -1 when the server sends none.
                    final int length = urlConnection.getContentLength();
                    InputStream is = null;
                    FileOutputStream fos = null;
                    int total = 0;
                    try {
                        is = urlConnection.getInputStream();
                        fos = new FileOutputStream(path);
                        BufferedInputStream bis = new BufferedInputStream(is);
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            total += len;
                        }
                    } finally {
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } finally {
                            try {
                                if (is != null) {
                                    is.close();
                                }
                            } finally {
                                urlConnection.disconnect();
                            }
                        }
                    }
                    // Success when the size was unknown or every expected byte arrived, e.g.
                    // length 2048 and total 2048; a short read such as total 1024 reports failure.
                    if (length < 0 || total == length) {
                        handler.sendEmptyMessage(DOWN_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(DOWN_FAIL);
                    }
                } catch (Exception e) {
                    // Any exception, such as a malformed URL, a connect timeout or an unwritable
                    // path, ends as a failure message.
                    handler.sendEmptyMessage(DOWN_FAIL);
                }
            }
        }).start();
    }
}
