/*
 * Immutable event wrapping one MyReceiverAddress; the reference is kept as given, so later changes
 * to that object show through getInfo.
 */
package com.belvabex.common.event;

import com.belvabex.common.entity.MyReceiverAddress;

/**
 * 选中了收货地址。
 */
public class SelectReceiverAddressEvent {
    private final MyReceiverAddress info;

    public SelectReceiverAddressEvent(MyReceiverAddress info) {
        this.info = info;
    }

    public MyReceiverAddress getInfo() {
        return info;
    }
}
