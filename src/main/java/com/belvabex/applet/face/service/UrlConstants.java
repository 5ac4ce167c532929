/*
 * Holds the relative endpoint paths, one per FacePassageService method. They are used inside
 * annotations, so each must stay a compile-time constant string.
 */
package com.belvabex.applet.face.service;

public interface UrlConstants {
    /**
     * 保存人脸信息
     */
    String saveOwnerFaceImage = "FaceImgCollect/saveOwnerFaceImage";

    /**
     * 获取人脸信息
     */
    String getOwnerFaceInfo = "FaceImgCollect/getOwnerFaceInfo";

    /**
     * 设置人脸开关状态
     */
    String saveOwnerFaceStatus = "FaceImgCollect/saveOwnerFaceStatus";
}
