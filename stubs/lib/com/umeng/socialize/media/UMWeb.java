/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.media): a web page to share. What the app
 * sets is dropped, since nothing is shared.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
