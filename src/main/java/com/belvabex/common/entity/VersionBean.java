/*
 * Carries app version-check data: version, description and a force-update flag as public fields,
 * plus two download addresses reached through renamed accessors.
 */
package com.belvabex.common.entity;

public class VersionBean {
    /**
     * 版本号
     */
    public String version;

    /**
     * 版本介绍
     */
    public String content;

    /**
     * 下载页面地址
     */
    private String appDownloadUrl;

    /**
     * 是否强制更新（0：否，1：是）
     */
    public int isForce;

    /**
     * Backed by appDownloadUrl, the download page address.
     */
    public String getDownloadPage() {
        return appDownloadUrl;
    }

    public void setDownloadPage(String downloadPage) {
        this.appDownloadUrl = downloadPage;
    }

    private String androidUpdateUrl;

    /**
     * Backed by androidUpdateUrl, separate from the download page above.
     */
    public String getDownloadUri() {
        return androidUpdateUrl;
    }

    public void setDownloadUri(String downloadUri) {
        this.androidUpdateUrl = downloadUri;
    }
}
