/*
 * Carries a single NeighbourDetailBean in a public field.
 */
package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.NeighbourDetailBean;

public class NeighbourPublishEvent {
    public NeighbourDetailBean neighbourDetailBean;
}
