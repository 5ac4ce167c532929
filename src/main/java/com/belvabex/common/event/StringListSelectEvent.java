package com.belvabex.common.event;

/**
 * 列表选择页选中了一项：actionType 区分来源，string 为选中的文字，id 为其下标。
 */
public class StringListSelectEvent {
    public int actionType;
    public String string;
    public int id;
}
