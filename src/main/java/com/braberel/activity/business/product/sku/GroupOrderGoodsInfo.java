/*
 * Read-only group-buy state for one product: the user's status code, discountGroupId, member
 * limit, joined count and the open groups. Every field has a getter and none has a setter.
 */
package com.braberel.activity.business.product.sku;

import java.util.List;

/**
 * 拼团商品的信息：用户的拼团状态、成团人数、正在拼团的团
 */
public class GroupOrderGoodsInfo {

    /**
     * 0 可开团/参团，1 有未支付的拼团订单，2、3 已在团中
     */
    private int status;
    private String discountGroupId;
    private int maxMemberCount;
    private int joinUserCount;
    private List<GroupBooking> groupListVList;

    public int getStatus() {
        return status;
    }

    public String getDiscountGroupId() {
        return discountGroupId;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public int getJoinUserCount() {
        return joinUserCount;
    }

    public List<GroupBooking> getGroupListVList() {
        return groupListVList;
    }
}
