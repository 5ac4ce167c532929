/*
 * Read-only record of one rental listing: title, lower price, room count, rent type, telephone,
 * attachment and creation time, filled only from outside these methods.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class RentingBean implements Serializable {
    private String annex;
    private String creatingTime;
    private String id;
    private String lowerPrice;
    /**
     * rentType and roomCount are ints that default to 0; lowerPrice and creatingTime stay text as
     * given.
     */
    private int rentType;
    private int roomCount;
    private String telephone;
    private String title;

    public String getAnnex() {
        return annex;
    }

    public String getCreatingTime() {
        return creatingTime;
    }

    public String getId() {
        return id;
    }

    public String getLowerPrice() {
        return lowerPrice;
    }

    public int getRentType() {
        return rentType;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTitle() {
        return title;
    }
}
