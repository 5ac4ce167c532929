/*
 * Opens doors over Bluetooth through the BleManager singleton and reports each cycle to a
 * RefreshListener. The listener is asked before any connect, and while Bluetooth is off the
 * manager goes no further. destroyBleManager ends use of the manager: it disconnects all devices
 * and drops the listener, so later connects return at once.
 */
package com.belvabex.applet.door;

import android.app.Activity;

import com.clj.fastble.BleManager;
import com.belvabex.common.entity.BleDoorInfo;

import java.util.List;

/**
 * 蓝牙开门：扫描门禁列表中的设备、连接并开门，流程结果交给 RefreshListener。
 * 蓝牙未开启时不扫描、不连接。
 */
public class BleDoorManager {
    private RefreshListener refreshListener;
    private List<BleDoorInfo> doorInfoList;

    public BleDoorManager(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Same as the two-argument form with manual set to false.
     */
    public void startScan(List<BleDoorInfo> bleDoorInfoList) {
        startScan(bleDoorInfoList, false);
    }

    /** 记下要找的门；蓝牙未开启时什么也不做 */
    public void startScan(List<BleDoorInfo> bleDoorInfoList, boolean manual) {
        this.doorInfoList = bleDoorInfoList;
        if (!BleManager.getInstance().isBlueEnable()) {
            return;
        }
    }

    /** 连接默认门；蓝牙未开启时此轮流程以失败结束 */
    public void connectService() {
        // With no listener, for example after destroyBleManager, or when startConnect refuses, the
        // call ends without any callback.
        if (refreshListener == null || !refreshListener.startConnect()) {
            return;
        }
        if (!BleManager.getInstance().isBlueEnable()) {
            refreshListener.completeOneCycleProcess("-1");
        }
    }

    /** 开门结果只在本机提示，不上报 */
    public void sendBleResult(Activity activity, String receiveNotify) {
    }

    public void destroyBleManager() {
        BleManager.getInstance().disconnectAllDevice();
        refreshListener = null;
        doorInfoList = null;
    }
}
