/*
 * Mutable serializable record of an id, price text, an int suit type and a zone name, each with a
 * getter and setter.
 */
package com.braberel.domain;

import java.io.Serializable;

public class CarParkSuitVBean implements Serializable {
    private String id;
    /**
     * The price is held as a string, so any arithmetic needs parsing, and no format is enforced
     * here.
     */
    private String price;
    /**
     * Reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int suitType;
    private String zoneName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSuitType() {
        return suitType;
    }

    public void setSuitType(int suitType) {
        this.suitType = suitType;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
