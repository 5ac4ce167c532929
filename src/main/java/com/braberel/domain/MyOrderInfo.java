/*
 * Describes one line item of an order: the item's id, name, picture, price, unit, count, SKU
 * properties and a service status code, all exposed through getters only.
 */
package com.braberel.domain;

import java.io.Serializable;

public class MyOrderInfo implements Serializable {
    private String itemId;
    private String itemName;
    private int itemNum;
    private String itemPic;
    /**
     * itemPrice is text while itemNum is an int, so a line total needs the price parsed by the
     * caller; nothing here does the arithmetic.
     */
    private String itemPrice;
    private String itemUnit;
    private int serviceStatus;
    private String skuProperties;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemNum() {
        return itemNum;
    }

    public String getItemPic() {
        return itemPic;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getSkuProperties() {
        return skuProperties;
    }
}
