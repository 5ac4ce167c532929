/*
 * Serializable media entry holding a picture URL, an optional video URL and a flag marking it as a
 * video. BusinessBean.change creates these with the flag false.
 */
package com.braberel.domain;

import java.io.Serializable;

public class BusinessImage implements Serializable {
    /**
     * urlPath has no setter. Only the three-argument constructor sets it, so entries made with the
     * empty constructor keep it null.
     */
    private String urlPath;
    private String urlVideo;
    private boolean video;

    public String getUrlPath() {
        return urlPath;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public boolean isVideo() {
        return video;
    }

    /**
     * The flag is set on its own, with no check that urlVideo is present.
     */
    public void setVideo(boolean video) {
        this.video = video;
    }

    public BusinessImage() {
    }

    public BusinessImage(String urlPath, String urlVideo, boolean video) {
        this.urlPath = urlPath;
        this.urlVideo = urlVideo;
        this.video = video;
    }
}
