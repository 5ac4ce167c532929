/*
 * Read-only, Serializable home-screen payload that groups icon, card and focus lists with several
 * URL strings and one boolean flag. There are no setters, so every field is filled when the object
 * is built from outside data, and each list or URL is null if absent.
 */
package com.belvabex.xflc.home;

import com.belvabex.common.entity.CardInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import java.io.Serializable;
import java.util.List;

public class MainFramentInfo implements Serializable {
    private List<IconBean> appCommonInfoList;
    private String cardH5Url;
    private List<CardInfo> cardInfoList;
    private String healthHomeUrl;
    private List<FocusBean> homeFocusList;
    private String operateH5Url;
    /**
     * Defaults to false when the source leaves it out. It is read through getPopRedPacket rather
     * than an is-prefixed getter.
     */
    private boolean popRedPacket;

    public List<IconBean> getAppCommonInfoList() {
        return appCommonInfoList;
    }

    public String getCardH5Url() {
        return cardH5Url;
    }

    public List<CardInfo> getCardInfoList() {
        return cardInfoList;
    }

    public String getHealthHomeUrl() {
        return healthHomeUrl;
    }

    public List<FocusBean> getHomeFocusList() {
        return homeFocusList;
    }

    public String getOperateH5Url() {
        return operateH5Url;
    }

    public boolean getPopRedPacket() {
        return popRedPacket;
    }
}
