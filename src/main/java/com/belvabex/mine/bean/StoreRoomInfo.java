/*
 * Pairs a storeroom id with its address, both strings readable only through getters.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

public class StoreRoomInfo implements Serializable {
    private String storeroomAddress;
    private String storeroomId;

    public String getStoreroomAddress() {
        return storeroomAddress;
    }

    public String getStoreroomId() {
        return storeroomId;
    }
}
