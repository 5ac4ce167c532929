/*
 * Display model for one meeting room, filled by MeetRoomListBean.transform with ready-to-show
 * strings and lists. The nested EmptyMeetDateBean carries one open date of the room and formats it
 * for display through Utils.
 */
package com.belvabex.meet.bean;

import com.braberel.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class MeetRoomIntroduceBean implements Serializable {
    private List<String> picList;

    private String roomName;

    /**
     * Holds either the localized free label or an empty string, chosen from the pay type.
     */
    private String roomPrice;

    /**
     * Equipment names split from a comma-separated string.
     */
    private List<String> roomMatings;

    /**
     * Capacity text already formatted from a string resource, not a number.
     */
    private String canInPeople;

    /**
     * Open dates of the room; transform sets an empty list here rather than null.
     */
    private List<EmptyMeetDateBean> emptyMeetDateBeen;

    private String id;

    /**
     * Service names split from a comma-separated string.
     */
    private List<String> meetServiceList;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(String roomPrice) {
        this.roomPrice = roomPrice;
    }

    public List<String> getRoomMatings() {
        return roomMatings;
    }

    public void setRoomMatings(List<String> roomMatings) {
        this.roomMatings = roomMatings;
    }

    public String getCanInPeople() {
        return canInPeople;
    }

    public void setCanInPeople(String canInPeople) {
        this.canInPeople = canInPeople;
    }

    public List<EmptyMeetDateBean> getEmptyMeetDateBeen() {
        return emptyMeetDateBeen;
    }

    public void setEmptyMeetDateBeen(List<EmptyMeetDateBean> emptyMeetDateBeen) {
        this.emptyMeetDateBeen = emptyMeetDateBeen;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<String> getMeetServiceList() {
        return meetServiceList;
    }

    public void setMeetServiceList(List<String> meetServiceList) {
        this.meetServiceList = meetServiceList;
    }

    /**
     * One open date of the room, identified by placeDateId.
     */
    public static class EmptyMeetDateBean implements Serializable {
        private String placeDateId;

        private String placeOpenDate;

        public String getPlaceDateId() {
            return placeDateId;
        }

        public void setPlaceDateId(String placeDateId) {
            this.placeDateId = placeDateId;
        }

        /**
         * The accessors spell it "Opendate" while the field is placeOpenDate; both refer to the
         * same value.
         */
        public String getPlaceOpendate() {
            return placeOpenDate;
        }

        public void setPlaceOpendate(String placeOpendate) {
            this.placeOpenDate = placeOpendate;
        }

        /**
         * Computed on each call from placeOpenDate through Utils.getMonthStr; nothing is cached.
         */
        public String getShowDate() {
            return Utils.getMonthStr(this.placeOpenDate);
        }
    }
}
