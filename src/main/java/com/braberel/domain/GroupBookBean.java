/*
 * Serializable, read-only record with a group id, a needed member count, a same-community flag and
 * a nested CommanderBean holding a head picture name and nickname.
 */
package com.braberel.domain;

import java.io.Serializable;

public class GroupBookBean implements Serializable {
    /**
     * May be null, so read the commander's fields only after a null check.
     */
    private CommanderBean commanderBean;
    private String groupBuyingId;
    /**
     * A string, so compare or count with it only after parsing.
     */
    private String needMemberCount;
    private boolean sameCommunity;

    public CommanderBean getCommanderBean() {
        return commanderBean;
    }

    public String getGroupBuyingId() {
        return groupBuyingId;
    }

    public String getNeedMemberCount() {
        return needMemberCount;
    }

    public boolean isSameCommunity() {
        return sameCommunity;
    }

    public static class CommanderBean implements Serializable {
        private String headPicName;
        private String nickname;

        public String getHeadPicName() {
            return headPicName;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
