/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt.export.external.interfaces): the
 * request a load error belongs to, read from the system android.webkit.WebResourceRequest.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    Uri getUrl();

    boolean isForMainFrame();
}
