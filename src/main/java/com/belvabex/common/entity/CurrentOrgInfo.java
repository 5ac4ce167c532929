/*
 * Serializable description of an organization with its community, location and menu. It is mostly
 * read-only: only the manager phone, the org id and the payment-password flag have setters. The
 * nested StructMenu carries a single count.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class CurrentOrgInfo implements Serializable {
    private String areaCode;
    private String communityId;
    private String communityName;
    /**
     * Latitude and longitude are strings; converting them to numbers is left to callers.
     */
    private String latitude;
    private String longitude;
    private String manageUserPhone;
    private String orgId;
    private String orgLogo;
    private String orgName;
    private boolean orgSetPaymentPassword;
    /**
     * Null when not filled from outside, so getStructMenu().getCount() throws a
     * NullPointerException in that case.
     */
    private StructMenu structMenu;

    public String getAreaCode() {
        return areaCode;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getManageUserPhone() {
        return manageUserPhone;
    }

    public void setManageUserPhone(String manageUserPhone) {
        this.manageUserPhone = manageUserPhone;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public String getOrgName() {
        return orgName;
    }

    public boolean isOrgSetPaymentPassword() {
        return orgSetPaymentPassword;
    }

    public void setOrgSetPaymentPassword(boolean orgSetPaymentPassword) {
        this.orgSetPaymentPassword = orgSetPaymentPassword;
    }

    public StructMenu getStructMenu() {
        return structMenu;
    }

    /**
     * Returns the same field as isOrgSetPaymentPassword, so the two getters always agree.
     */
    public boolean getOrgSetPaymentPassword() {
        return orgSetPaymentPassword;
    }

    /**
     * A static nested type, so it is serialized along with the outer class without holding a
     * reference to an outer instance.
     */
    public static class StructMenu implements Serializable {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
