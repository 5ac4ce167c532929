/*
 * Joins the red packet ids of a list of orders into one comma-separated string and keeps it until
 * the next update replaces it.
 */
package com.braberel.activity.business.redpacket;

import android.text.TextUtils;

import com.belvabex.common.entity.OrderListInfo;

import java.util.List;

public class RedPacketManager {

    private String redPacketIds = "";

    public void updateRedPacketIds(List<OrderListInfo> list) {
        StringBuilder stringBuilder = new StringBuilder();
        redPacketIds = "";
        for (int i = 0; i < list.size(); i++) {
            if(!TextUtils.isEmpty(list.get(i).getRedPacketId()) && !"-1".equals(list.get(i).getRedPacketId())){
                stringBuilder.append(list.get(i).getRedPacketId() + ",");
                // Trimming after each append drops the trailing comma: ids "a", "-1", "b" give
                // "a,b"; a list with no usable id leaves the field empty.
                redPacketIds = stringBuilder.substring(0, stringBuilder.length() - 1);
            }
        }
    }

    public String getRedPacketIds() {
        return redPacketIds;
    }
}
