/*
 * Builds result events for a red packet choice. makeEvent copies redPacketType and
 * updateItemPosition into a new event with the given eventType. chooseRedPacketEvent does the same
 * with eventType 3 and adds the chosen info. Neither method changes the receiver.
 */
package com.braberel.activity.business.redpacket;

import com.braberel.domain.MyRedPacketInfo;

import java.io.Serializable;

/**
 * 红包选择结果：redPacketType 1000 为店铺红包（updateItemPosition 为店铺位置），1001 为 app 红包；
 * eventType 1 不可使用，2 不使用红包，3 选中了红包 info
 */
public class RedPacketEvent implements Serializable {
    public int redPacketType;
    public int updateItemPosition;
    public int eventType;
    /**
     * makeEvent leaves this null; only chooseRedPacketEvent fills it.
     */
    public MyRedPacketInfo info;

    /**
     * 同一来源、同一位置的结果事件
     */
    public RedPacketEvent makeEvent(int eventType) {
        RedPacketEvent event = new RedPacketEvent();
        event.redPacketType = redPacketType;
        event.updateItemPosition = updateItemPosition;
        event.eventType = eventType;
        return event;
    }

    /**
     * 选中红包的结果事件
     */
    public RedPacketEvent chooseRedPacketEvent(MyRedPacketInfo info) {
        RedPacketEvent event = makeEvent(3);
        event.info = info;
        return event;
    }
}
