/*
 * Carries one ActivityApplyMemberBean with an int action code.
 */
package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.ActivityApplyMemberBean;

public class SelectMemberEvent {
    public int actionType;
    public ActivityApplyMemberBean memberBean;
}
