/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt.export.external.extension.interfaces):
 * the X5 core's extra calls. No X5 core is loaded, so WebView.getX5WebViewExtension() returns null
 * and nothing implements this.
 */
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {

    Object invokeMiscMethod(String method, Bundle data);
}
