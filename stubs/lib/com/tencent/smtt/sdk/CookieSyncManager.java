/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt.sdk): cookie syncing, handed on to
 * the system android.webkit.CookieSyncManager.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Keeps one wrapper around the system cookie syncer; getInstance throws IllegalStateException
 * until createInstance has run.
 */
@SuppressWarnings("deprecation")
public class CookieSyncManager {

    private static CookieSyncManager instance;

    private final android.webkit.CookieSyncManager syncManager;

    private CookieSyncManager(android.webkit.CookieSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager(android.webkit.CookieSyncManager.createInstance(context));
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
        }
        return instance;
    }

    public void sync() {
        syncManager.sync();
    }
}
