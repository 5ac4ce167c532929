/*
 * Serializable store record carrying identity, contact, money, timing, notice and media fields, an
 * extension object of type BusinessExt and a list of StoreRedPacketPool entries. Most fields are
 * private with getters, but annexList, imageList and storeVideoUrl are public and can be written
 * directly. change rebuilds imageList from annexList, wrapping each URL as a non-video
 * BusinessImage. Because change replaces the list, any entry a caller wants to keep, such as a
 * video entry, must be added after change runs.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessBean implements Serializable {
    /**
     * Public and mutable. change reads it, and a null annexList leaves imageList empty rather than
     * null.
     */
    public List<String> annexList;
    private String busId;
    private String businessLicense;
    /**
     * freightMoney and minMoney are boxed Doubles and can be null, so unboxing them without a
     * check throws NullPointerException.
     */
    private Double freightMoney;
    /**
     * Text form of the freight amount, held apart from the numeric freightMoney. Nothing here
     * keeps the two in step.
     */
    private String freightMoney2;
    public List<BusinessImage> imageList;
    /**
     * isOpenTime and onsiteIsOpenTime are int flags here, while BusinessExt holds its
     * onsiteIsOpenTime as a string.
     */
    private int isOpenTime;
    private Double minMoney;
    private int onsiteIsOpenTime;
    private String serviceTime;
    private String storeAddress;
    private boolean storeExamine;
    private BusinessExt storeExt;
    private String storeId;
    private String storeLabel;
    private String storeLogo;
    private String storeName;
    private String storeNotice;
    private String storePhone;
    private List<StoreRedPacketPool> storeRedPacketPoolList;
    private String storeRemarks;
    private String storeService;
    public String storeVideoUrl;
    private String subAverage;
    private String subAverage2;
    private String subIntroduce;
    private String subMinprice;
    private String subName;
    private String subPhone;

    public List<String> getAnnexList() {
        return annexList;
    }

    public String getBusId() {
        return busId;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public Double getFreightMoney() {
        return freightMoney;
    }

    public String getFreightMoney2() {
        return freightMoney2;
    }

    /**
     * Stays null until change runs, unless a caller sets the public field directly.
     */
    public List<BusinessImage> getImageList() {
        return imageList;
    }

    public int getIsOpenTime() {
        return isOpenTime;
    }

    public Double getMinMoney() {
        return minMoney;
    }

    public int getOnsiteIsOpenTime() {
        return onsiteIsOpenTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public boolean isStoreExamine() {
        return storeExamine;
    }

    public BusinessExt getStoreExt() {
        return storeExt;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreLabel() {
        return storeLabel;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreNotice() {
        return storeNotice;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public List<StoreRedPacketPool> getStoreRedPacketPoolList() {
        return storeRedPacketPoolList;
    }

    public String getStoreRemarks() {
        return storeRemarks;
    }

    public String getStoreService() {
        return storeService;
    }

    public String getStoreVideoUrl() {
        return storeVideoUrl;
    }

    public String getSubAverage() {
        return subAverage;
    }

    public String getSubAverage2() {
        return subAverage2;
    }

    public String getSubIntroduce() {
        return subIntroduce;
    }

    public String getSubMinprice() {
        return subMinprice;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubPhone() {
        return subPhone;
    }

    /**
     * Fills imageList from the shop's annex pictures (the caller puts the video, if any, first).
     */
    public void change() {
        // A new list is built on every call, so entries added before are dropped and the old list
        // is no longer held by this bean.
        imageList = new ArrayList<>();
        if (annexList != null) {
            for (String url : annexList) {
                // Each annex URL becomes an entry with no video URL and the video flag false. For
                // example, two annex URLs give a list of two such entries, in the same order.
                imageList.add(new BusinessImage(url, null, false));
            }
        }
    }
}
