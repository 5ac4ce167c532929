/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt.sdk): the cookie store, handed on to
 * the system android.webkit.CookieManager.
 */
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    private final android.webkit.CookieManager cookieManager;

    private CookieManager(android.webkit.CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager(android.webkit.CookieManager.getInstance());
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public void removeAllCookie() {
        cookieManager.removeAllCookie();
    }
}
