/*
 * Texts for Bluetooth door opening, and a placeholder door built from one of them.
 */
package com.belvabex.applet.door;

import com.belvabex.common.entity.BleDoorInfo;

/**
 * 蓝牙开门的提示文字与“未检测到设备”占位项。
 */
public class BleConfigConstant {
    public static final String MANUAL_OPEN_BLUETOOTH = "请手动打开蓝牙";
    public static final String NOT_DETECTED_DEVICE = "未检测到门禁设备";

    /** 门禁列表为空时显示的占位项，门名为 NOT_DETECTED_DEVICE */
    public static BleDoorInfo getNoDeviceItem() {
        // A new instance on each call, so a caller may change it without affecting other callers.
        BleDoorInfo info = new BleDoorInfo();
        info.doorName = NOT_DETECTED_DEVICE;
        return info;
    }
}
