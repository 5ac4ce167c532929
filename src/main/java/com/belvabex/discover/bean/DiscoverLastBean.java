/*
 * Read-only response holder for the latest neighbourhood post: an avatar URL and a red-point flag.
 */
package com.belvabex.discover.bean;

/**
 * 邻里圈最新发帖人的头像，redPoint 为 1 时显示红点。
 */
public class DiscoverLastBean {
    private String picUrl;
    private int redPoint;

    public String getPicUrl() {
        return picUrl;
    }

    public int getRedPoint() {
        return redPoint;
    }
}
