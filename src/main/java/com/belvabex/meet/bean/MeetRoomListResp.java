/*
 * Wraps the room list response and converts each entry into a display bean through the entry's own
 * transform.
 */
package com.belvabex.meet.bean;

import com.braberel.domain.Mapper;

import java.util.ArrayList;
import java.util.List;

public class MeetRoomListResp implements Mapper<List<MeetRoomIntroduceBean>> {

    private List<MeetRoomListBean> resultList;

    public List<MeetRoomListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<MeetRoomListBean> resultList) {
        this.resultList = resultList;
    }

    @Override
    public List<MeetRoomIntroduceBean> transform() {
        // A null or empty resultList yields an empty list, never null; otherwise entries map one
        // to one in their original order.
        List<MeetRoomIntroduceBean> meetRoomIntroduceBeen = new ArrayList<>();
        if (resultList != null && resultList.size() > 0) {
            for (MeetRoomListBean meetRoomListBean : resultList) {
                meetRoomIntroduceBeen.add(meetRoomListBean.transform());
            }
        }
        return meetRoomIntroduceBeen;
    }
}
