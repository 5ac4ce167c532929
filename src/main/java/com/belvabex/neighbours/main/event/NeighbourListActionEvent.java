/*
 * Carries a NeighbourDetailBean and an int type code in public fields.
 */
package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.NeighbourDetailBean;

public class NeighbourListActionEvent {
    public NeighbourDetailBean detailBean;
    public int type;
}
