/*
 * Detects screenshots by observing the external image store. While it is started, each change
 * makes it query the newest image by date added. It passes that path to the listener when the path
 * contains a screenshot keyword and differs from the last path reported. init must come before
 * start, since start does nothing without a context. stop unregisters the observer, and start can
 * then be called again.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the picture store while started and tells the listener the path of each new picture
 * whose path names it a screenshot.
 */
public class ScreenshotManager {

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    /**
     * These are matched against the lower-cased path, so the Latin entries are written in lower
     * case.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "截屏", "截图"};

    private static ScreenshotManager instance;

    private Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    /**
     * The path last reported, so that several change calls for one new picture report it only
     * once.
     */
    private String lastPath;

    private ScreenshotManager() {
    }

    public static ScreenshotManager getInstance() {
        if (instance == null) {
            instance = new ScreenshotManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A second start while observing would register a second observer, so it returns instead.
        if (context == null || observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatest();
            }
        };
        // Passing true also delivers changes to addresses below the image store's address.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        if (context != null && observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
        observer = null;
    }

    private void checkLatest() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            // An empty store gives no first row, so nothing is reported.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            if (path == null || path.equals(lastPath) || !isScreenshot(path)) {
                return;
            }
            lastPath = path;
            if (listener != null) {
                listener.onShot(path);
            }
        } catch (RuntimeException e) {
            // The store may refuse the query without the storage permission.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean isScreenshot(String path) {
        // Lower-casing lets "Screenshot" or "SCREENSHOT" in a folder or file name match.
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
