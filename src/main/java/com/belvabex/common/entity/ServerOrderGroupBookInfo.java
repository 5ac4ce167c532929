/*
 * Describes a group booking: the member limit, the current member count, and a list with each
 * member's community name, avatar picture name and nickname.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class ServerOrderGroupBookInfo implements Serializable {
    private int maxMemberCount;
    private int memberCount;
    /**
     * May be null when never filled; memberCount is stored on its own and is not taken from this
     * list's size.
     */
    private List<UserInfoListBean> userInfoList;

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public List<UserInfoListBean> getUserInfoList() {
        return userInfoList;
    }

    /**
     * Static and Serializable itself, because the outer object can only be serialized when every
     * element of userInfoList is too.
     */
    public static class UserInfoListBean implements Serializable {
        private String communityName;
        private String headPicName;
        private String nickname;

        public String getCommunityName() {
            return communityName;
        }

        public String getHeadPicName() {
            return headPicName;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
