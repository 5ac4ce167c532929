/*
 * Plain holder of two public strings with no constructor logic.
 */
package com.belvabex.applet.face;

/**
 * 人脸照片裁剪并上传后发出的事件：path 为裁剪后的照片，tag 为发起采集的页面。
 */
public class CropFaceImageEvent {
    public String path;
    public String tag;
}
