/*
 * Serializable receiving-address record with identity, location and contact fields plus two view
 * flags. Identity and location fields are read-only. The address text, receiver, phone and both
 * show-view flags have setters, so a caller can edit the display text or toggle views on the same
 * instance. verifyStatus stays read-only even though showVerifyStatusView is settable.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class MyReceiverAddress implements Serializable {
    private String addrId;
    /**
     * The overlapping address strings (addressStr, areaAddr, detailAddr, formatAddress) are stored
     * independently, and setting one never updates the others.
     */
    private String addressStr;
    private String areaAddr;
    private String areaCode;
    private String communityId;
    private String communityName;
    private String detailAddr;
    private String formatAddress;
    private String houseId;
    /**
     * An int flag rather than a boolean; it reads 0 when never filled.
     */
    private int isDefault;
    /**
     * Coordinates are strings; parse them before use.
     */
    private String latitude;
    private String longitude;
    private boolean orgAddress;
    private String orgId;
    /**
     * Two phone fields coexist: phone has a setter and phoneNum does not, and neither reads the
     * other.
     */
    private String phone;
    private String phoneNum;
    private String receiveUser;
    /**
     * Both read false by default and change only through their setters, never from other fields.
     */
    private boolean showOtherAddressView;
    private boolean showVerifyStatusView;
    private boolean verifyStatus;

    public String getAddrId() {
        return addrId;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getAreaAddr() {
        return areaAddr;
    }

    public void setAreaAddr(String areaAddr) {
        this.areaAddr = areaAddr;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getHouseId() {
        return houseId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public boolean isOrgAddress() {
        return orgAddress;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getReceiveUser() {
        return receiveUser;
    }

    public void setReceiveUser(String receiveUser) {
        this.receiveUser = receiveUser;
    }

    public boolean isShowOtherAddressView() {
        return showOtherAddressView;
    }

    public void setShowOtherAddressView(boolean showOtherAddressView) {
        this.showOtherAddressView = showOtherAddressView;
    }

    public boolean isShowVerifyStatusView() {
        return showVerifyStatusView;
    }

    public void setShowVerifyStatusView(boolean showVerifyStatusView) {
        this.showVerifyStatusView = showVerifyStatusView;
    }

    public boolean isVerifyStatus() {
        return verifyStatus;
    }
}
