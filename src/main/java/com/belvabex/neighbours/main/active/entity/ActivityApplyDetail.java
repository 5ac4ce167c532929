/*
 * Read-only model of an activity's apply details: address, detail type, agreement text,
 * applyIntegral, time slots with their items, and the joined members. No member assigns a field,
 * so each getter returns null or 0 until something outside, such as a reflective JSON parser,
 * fills the fields. The nested types are Serializable too, because serializing this object also
 * serializes the objects its lists hold.
 */
package com.belvabex.neighbours.main.active.entity;

import com.belvabex.common.entity.ActivityApplyMemberBean;
import java.io.Serializable;
import java.util.List;

public class ActivityApplyDetail implements Serializable {
    private String activityAddress;
    private int activityDetailType;
    private String agreement;
    private int applyIntegral;
    /**
     * Time slots; each holds its own item list alongside itemTime and itemTimeId.
     */
    private List<ItemsBean> items;
    private List<ActivityApplyMemberBean> joinUsers;

    public String getActivityAddress() {
        return activityAddress;
    }

    public int getActivityDetailType() {
        return activityDetailType;
    }

    public String getAgreement() {
        return agreement;
    }

    public int getApplyIntegral() {
        return applyIntegral;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<ActivityApplyMemberBean> getJoinUsers() {
        return joinUsers;
    }

    /**
     * One time slot. itemTimeId is its id string and itemTime its time text; both are strings, not
     * parsed values.
     */
    public static class ItemsBean implements Serializable {
        private List<ItemDetailsBean> itemDetails;
        private String itemTime;
        private String itemTimeId;

        public List<ItemDetailsBean> getItemDetails() {
            return itemDetails;
        }

        public String getItemTime() {
            return itemTime;
        }

        public String getItemTimeId() {
            return itemTimeId;
        }

        /**
         * One item inside a slot: an id and a name, both strings.
         */
        public static class ItemDetailsBean implements Serializable {
            private String itemId;
            private String itemName;

            public String getItemId() {
                return itemId;
            }

            public String getItemName() {
                return itemName;
            }
        }
    }
}
