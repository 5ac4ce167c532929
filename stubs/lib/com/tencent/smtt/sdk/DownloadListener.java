/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt.sdk): the download callback, the
 * same as the system android.webkit.DownloadListener that the stand-in WebView hands it to.
 */
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
