/*
 * Room entry as received in the room list. transform turns its raw fields into a
 * MeetRoomIntroduceBean: it splits comma-separated text into lists, builds capacity and price text
 * from string resources and replaces null lists with empty ones. The app context from AppUtils
 * must be available when transform runs.
 */
package com.belvabex.meet.bean;

import com.braberel.R;
import com.braberel.domain.Mapper;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetRoomListBean implements Mapper<MeetRoomIntroduceBean> {
    private String id;
    private String address; // 会议室名字
    private String equip; // 设备
    private String price;
    private String count; // 可容纳人数
    private String placeTypeId; // 会议室类型
    /**
     * The value 2 makes transform show the free label as the room price.
     */
    private int pay_type; //支付类型

    private List<String> picList; //图片

    private String serverContent; // 会议服务

    private List<MeetRoomIntroduceBean.EmptyMeetDateBean> dateList;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEquip() {
        return equip;
    }

    public void setEquip(String equip) {
        this.equip = equip;
    }

    public String getPrice() {
        // Never returns null; an unset price reads as "".
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPlaceTypeId() {
        return placeTypeId;
    }

    public void setPlaceTypeId(String placeTypeId) {
        this.placeTypeId = placeTypeId;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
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

    public String getServerContent() {
        return serverContent;
    }

    public void setServerContent(String serverContent) {
        this.serverContent = serverContent;
    }

    public List<MeetRoomIntroduceBean.EmptyMeetDateBean> getDateList() {
        return dateList;
    }

    public void setDateList(List<MeetRoomIntroduceBean.EmptyMeetDateBean> dateList) {
        this.dateList = dateList;
    }

    @Override
    public MeetRoomIntroduceBean transform() {
        MeetRoomIntroduceBean meetRoomIntroduceBean = new MeetRoomIntroduceBean();
        List<MeetRoomIntroduceBean.EmptyMeetDateBean> emptyMeetDateBeanList = dateList;
        // The same dateList object is handed over without copying, so changes through either bean
        // affect both; only a null list is replaced.
        if (emptyMeetDateBeanList == null)
            emptyMeetDateBeanList = new ArrayList<>();
        meetRoomIntroduceBean.setEmptyMeetDateBeen(emptyMeetDateBeanList);
        // Capacity text comes from the capacity_of_people_format resource with count as its
        // argument.
        meetRoomIntroduceBean.setCanInPeople(AppUtils.getAppContext().getString(R.string.capacity_of_people_format, count));  //容纳人数
        // Any pay type other than 2 gives an empty price: pay_type 1 gives "", pay_type 2 gives
        // the free label.
        meetRoomIntroduceBean.setRoomPrice((pay_type == 2) ? AppUtils.getAppContext().getString(R.string.free) : "");
        // The shown room name is taken from the address field, which holds the room name.
        meetRoomIntroduceBean.setRoomName(address);
        // equip is split on commas through Utils.getListByString, the same way as serverContent
        // below.
        meetRoomIntroduceBean.setRoomMatings(Utils.getListByString(equip, ","));
        meetRoomIntroduceBean.setId(id);
        meetRoomIntroduceBean.setMeetServiceList(Utils.getListByString(serverContent, ","));
        // A null picture list becomes an empty one, so the display bean never holds null pictures.
        meetRoomIntroduceBean.setPicList(picList == null ? new ArrayList<>() : picList);
        return meetRoomIntroduceBean;
    }
}
