/*
 * Immutable pair of strings set once in the constructor; addressInfo stays raw JSON text, so
 * receivers parse it themselves.
 */
package com.belvabex.common.event;

/**
 * 选中了房屋地址：houseType 为房屋类型，addressInfo 为地址的 JSON。
 */
public class SelectAddressInfoEvent {
    private final String houseType;
    private final String addressInfo;

    public SelectAddressInfoEvent(String houseType, String addressInfo) {
        this.houseType = houseType;
        this.addressInfo = addressInfo;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getAddressInfo() {
        return addressInfo;
    }
}
