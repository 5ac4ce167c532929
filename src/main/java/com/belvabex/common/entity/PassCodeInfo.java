/*
 * Read-only serializable record of one visitor pass: visitor and owner details, community, car
 * plate, times, the pass code and a short url; every field has only a getter.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class PassCodeInfo implements Serializable {
    /**
     * arriveTime and scheduleAt are strings kept as received; nothing here parses or compares
     * them.
     */
    private String arriveTime;
    private String communityName;
    /**
     * gender, hasCar, isLeave and passStatus are int codes that read 0 when absent; the class
     * defines no meaning for their values.
     */
    private int gender;
    private int hasCar;
    private int isLeave;
    private String ownerAddress;
    private String ownerName;
    private String ownerPhone;
    private String passCode;
    private int passStatus;
    private String plateNumber;
    private String scheduleAt;
    private String shortUrl;
    private String surname;
    private String visitorId;

    public String getArriveTime() {
        return arriveTime;
    }

    public String getCommunityName() {
        return communityName;
    }

    public int getGender() {
        return gender;
    }

    public int getHasCar() {
        return hasCar;
    }

    public int getIsLeave() {
        return isLeave;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getPassCode() {
        return passCode;
    }

    public int getPassStatus() {
        return passStatus;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getScheduleAt() {
        return scheduleAt;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getSurname() {
        return surname;
    }

    public String getVisitorId() {
        return visitorId;
    }
}
