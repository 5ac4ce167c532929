/*
 * Holds a group leader's nickname and head picture name; it has getters only.
 */
package com.braberel.activity.business.product.sku;

/**
 * 团长
 */
public class GroupHeadBean {
    private String nickname;
    private String headPicName;

    public String getNickname() {
        return nickname;
    }

    public String getHeadPicName() {
        return headPicName;
    }
}
