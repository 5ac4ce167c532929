/*
 * Event that ImageCropActivity posts on the default EventBus once the cropped file is written; its
 * fields are public and mutable.
 */
package com.belvabex.common.activity;

/**
 * 图片裁剪完成：path 为裁剪后的本地文件，tag 为发起裁剪时传入的标记。
 */
public class CropImageEvent {
    public String path;
    /**
     * Copied from the intent's "tag" string extra; null if the caller passed none.
     */
    public String tag;
}
