/*
 * Converts ActivityApplyDetail data into the id/name lists and portrait strings used by the
 * sign-up screen's pickers. It also reads a member list from a bundled JSON asset. Each method
 * builds a new list. The time and project lists come from getItems(), where each item carries a
 * time slot id, its label and its project details.
 */
package com.belvabex.neighbours.main.active;

import android.content.Context;

import com.google.gson.Gson;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.neighbours.main.active.entity.ActivityApplyDetail;
import com.belvabex.neighbours.main.active.entity.SimpleListBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityApplyUtils {
    /**
     * Shape for the Gson parse in getMemberContact: the asset's memberList array maps to this
     * field.
     */
    class ConnectMember {
        public List<SimpleListBean> memberList;
    }

    /**
     * Returns one entry per item in item order, with the id from itemTimeId and the name from
     * itemTime. The detail and its items must be non-null; callers only invoke it after the detail
     * has loaded.
     */
    public static List<SimpleListBean> getActivityTimeList(ActivityApplyDetail applyDetail) {
        List<SimpleListBean> data = new ArrayList<>();
        for (int i = 0; i < applyDetail.getItems().size(); i++) {
            SimpleListBean bean = new SimpleListBean();
            bean.setId(applyDetail.getItems().get(i).getItemTimeId());
            bean.setName(applyDetail.getItems().get(i).getItemTime());
            data.add(bean);
        }
        return data;
    }

    /**
     * Collects the projects of every item whose itemTimeId equals the given id. If two items share
     * an id, their projects are concatenated. The result is empty when the detail or id is null or
     * nothing matches.
     */
    public static List<SimpleListBean> getActivityProjectList(ActivityApplyDetail applyDetail, String activityTimeId) {
        List<SimpleListBean> data = new ArrayList<>();
        if (applyDetail != null && activityTimeId!=null) {
            for (int i = 0; i < applyDetail.getItems().size(); i++) {
                if (activityTimeId.equals(applyDetail.getItems().get(i).getItemTimeId())) {
                    //获取项目信息
                    for (int j = 0; j < applyDetail.getItems().get(i).getItemDetails().size(); j++) {
                        SimpleListBean bean = new SimpleListBean();
                        bean.setId(applyDetail.getItems().get(i).getItemDetails().get(j).getItemId());
                        bean.setName(applyDetail.getItems().get(i).getItemDetails().get(j).getItemName());
                        data.add(bean);
                    }
                }
            }
        }
        return data;
    }


    /**
     * Returns head picture names in member order for the portrait strip; an empty member list
     * gives an empty list.
     */
    public static List<String> convertToStringList(List<ActivityApplyMemberBean> joinMember) {
        List<String> joinUser = new ArrayList<>();
        for (int i = 0; i < joinMember.size(); i++) {
            joinUser.add(joinMember.get(i).getHeadPicName());
        }
        return joinUser;
    }

    /**
     * Reads member_with_me.json from assets and returns the memberList parsed from it.
     */
    public static List<SimpleListBean> getMemberContact(Context context) {
        List<SimpleListBean> data = new ArrayList<>();
        String result = DeviceUtils.getFromAssets(context, "member_with_me.json");
        Gson gson = new Gson();
        ConnectMember rec = gson.fromJson(result, ConnectMember.class);
        return rec.memberList;
    }

}
