/*
 * Red packet record that keeps its money as a string but exposes it as a Double, converting
 * through StringUtils in both directions. The other fields are strings stored and returned as
 * given.
 */
package com.belvabex.meet.bean;

import com.belvabex.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 红包实体类
 */

public class RedPacket implements Serializable {

    //服务名称
    private String serviceName;
    private String exchange;
    //红包类型名称
    private String redPacketTypeName;
    //金额
    private String money;
    //红包ID
    private String redPacketId;
    //红包类型
    private String redPacketType;
    /**
     * Kept apart from subCommunityId; both are plain strings with no link between them in this
     * class.
     */
    private String community;
    //失效时间
    private String validDate;
    //小区ID
    private String subCommunityId;

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }


    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }


    public Double getMoney() {
        return StringUtils.toDouble(money);
    }

    public void setMoney(Double money) {
        // Stores the Double as text through StringUtils.doubleToString, so getMoney later returns
        // whatever that round trip yields.
        this.money = StringUtils.doubleToString(money);
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(String redPacketType) {
        this.redPacketType = redPacketType;
    }



    public String getRedPacketTypeName() {
        return redPacketTypeName;
    }

    public void setRedPacketTypeName(String redPacketTypeName) {
        this.redPacketTypeName = redPacketTypeName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
