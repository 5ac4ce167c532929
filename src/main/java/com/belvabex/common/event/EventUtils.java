/*
 * Groups small event classes as static nested types, each carrying at most a few fields. Empty
 * classes act as signals whose type alone carries the meaning, while CommunityInfoEntity,
 * InvoiceEvent and MainHomeFragment carry data.
 */
package com.belvabex.common.event;

import com.belvabex.common.entity.OrderListInfo;

import java.util.ArrayList;

/**
 * 事件类合集
 */

public class EventUtils {

    //切换organizationID
    public static class CommunityInfoEntity {
        public String orgId;
        public String communityId;
        public String title;
        public String subTitle;
        public int role;
    }

    public static class EditMyReceiverAddressEvent {

    }

    public static class InvoiceEvent {
        ArrayList<OrderListInfo> info;

        /**
         * Keeps the list reference as given, so later changes to that list show through getInfo.
         */
        public InvoiceEvent(ArrayList<OrderListInfo> info) {
            this.info = info;
        }

        public ArrayList<OrderListInfo> getInfo() {
            return info;
        }
    }

    public static class MainHomeFragment {

        int tag;

        public MainHomeFragment(int tag) {
            this.tag = tag;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        /**
         * Both codes are static but not final, so they can be reassigned, and the tag is not
         * checked against them.
         */
        public static int SAME = 0;
        public static int REFRESH = 1;

    }

    public static class ChangeUserOrgAddress {

    }

    public static class MyOrderDetailEvent {

    }


}
