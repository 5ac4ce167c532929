/*
 * A plain carrier with two public, mutable fields that the sender fills in.
 */
package com.belvabex.xflc.order.event;

import com.braberel.domain.ChooseMember;

/**
 * 出行人/学员新增（actionType 3）或编辑（actionType 2）后发出的事件。
 */
public class OrderSelectMemberEvent {
    public ChooseMember memberBean;
    public int actionType;
}
