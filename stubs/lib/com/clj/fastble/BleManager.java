/*
 * Stand-in for the FastBle SDK (com.clj.fastble.BleManager): a plain stand-in for a device with no
 * Bluetooth LE support. Bluetooth is never enabled, and there is nothing to connect or disconnect.
 */
package com.clj.fastble;

public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public boolean isBlueEnable() {
        return false;
    }

    /** No Bluetooth adapter: enabling does nothing, so isBlueEnable() stays false. */
    public void enableBluetooth() {
    }

    public void disconnectAllDevice() {
    }
}
