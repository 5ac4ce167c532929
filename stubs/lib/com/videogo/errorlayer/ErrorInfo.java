/*
 * Stand-in for the EZVIZ open SDK (com.videogo.errorlayer): what a player reports when it fails,
 * handed to the app's handler as the message's obj.
 */
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}
