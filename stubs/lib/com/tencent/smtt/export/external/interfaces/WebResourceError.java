/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt.export.external.interfaces): a load
 * error, read from the system android.webkit.WebResourceError.
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {

    int getErrorCode();

    CharSequence getDescription();
}
