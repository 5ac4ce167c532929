/*
 * Face passage data of the owner. Both values stay strings as received, so callers compare
 * face_status as a string.
 */
package com.belvabex.applet.face.bean;

/**
 * 业主的人脸通行信息：face_status 为 "1" 已开启、"0" 未开启；face_image 为已采集的人脸照片地址。
 */
public class FaceInfo {
    private String face_status;
    private String face_image;

    public String getFace_status() {
        return face_status;
    }

    public String getFace_image() {
        return face_image;
    }
}
