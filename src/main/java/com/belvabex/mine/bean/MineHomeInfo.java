/*
 * Carries what MineHomeContract.View.showInfo displays: text fields for the user and a
 * CurrentOrgInfo, with getters only.
 */
package com.belvabex.mine.bean;

import com.belvabex.common.entity.CurrentOrgInfo;
import java.io.Serializable;

public class MineHomeInfo implements Serializable {
    private CurrentOrgInfo currentOrgInfo;
    private String headPicName;
    /**
     * Counts and money arrive as strings, so a caller doing arithmetic must parse them and handle
     * null or non-numeric text itself.
     */
    private String integralCnt;
    private String money;
    private String nickName;
    private String redPacketCount;

    public CurrentOrgInfo getCurrentOrgInfo() {
        return currentOrgInfo;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getIntegralCnt() {
        return integralCnt;
    }

    public String getMoney() {
        return money;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRedPacketCount() {
        return redPacketCount;
    }
}
