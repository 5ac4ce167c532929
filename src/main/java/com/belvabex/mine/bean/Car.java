/*
 * Serializable, read-only holder for one registered car. It carries the car's plate, brand, model
 * and colour, its card data, community and house ids, and its expiry and handling times as
 * strings. isExamine and offenceCount are ints.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

public class Car implements Serializable {
    private String carBrand;
    private String carColor;
    private String carModel;
    private String carNum;
    private String cardNumSurface;
    private String cardType;
    private String communityId;
    private String communityName;
    private String expireTime;
    private String handleTime;
    private String houseId;
    private String id;
    /**
     * Kept as an int code as received, not as a boolean.
     */
    private int isExamine;
    /**
     * An int count with no setter, filled only from the response.
     */
    private int offenceCount;

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getCardNumSurface() {
        return cardNumSurface;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getId() {
        return id;
    }

    public int getIsExamine() {
        return isExamine;
    }

    public int getOffenceCount() {
        return offenceCount;
    }
}
