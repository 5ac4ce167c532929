/*
 * Read-only holder whose four fields have getters only. All values arrive when the object is
 * filled, and each list stays null if the source omits it.
 */
package com.belvabex.xflc.bean;

import java.util.List;

/**
 * 店铺（或工位）可预约的服务时间：按配送方式分，可选的日期，当天与以后各天可选的时段
 */
public class ShopServeTime {
    private String deliveryType;
    private List<String> days;
    private List<String> timeZero;
    private List<String> timeNormal;

    public String getDeliveryType() {
        return deliveryType;
    }

    public List<String> getDays() {
        return days;
    }

    public List<String> getTimeZero() {
        return timeZero;
    }

    public List<String> getTimeNormal() {
        return timeNormal;
    }
}
