/*
 * Plain carrier with public fields: an int action code, a member list and one SimpleListBean. The
 * poster and the receivers give actionType its meaning.
 */
package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.neighbours.main.active.entity.SimpleListBean;
import java.util.List;

public class ActivityApplyDetailEvent {
    public int actionType;
    public List<ActivityApplyMemberBean> applyMemberBean;
    public SimpleListBean simpleListBean;
}
