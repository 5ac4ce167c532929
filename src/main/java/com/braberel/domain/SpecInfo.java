/*
 * Holds the name, number, price and unit of one spec item, all as text; the class has no setters,
 * so each field stays null unless something outside fills it.
 */
package com.braberel.domain;

import java.io.Serializable;

public class SpecInfo implements Serializable {
    private String itemName;
    private String itemNum;
    private String itemPrice;
    private String itemUnit;

    public String getItemName() {
        return itemName;
    }

    public String getItemNum() {
        return itemNum;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getItemUnit() {
        return itemUnit;
    }
}
