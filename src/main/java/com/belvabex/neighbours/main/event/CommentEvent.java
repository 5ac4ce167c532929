/*
 * Pairs a NeighbourComment with a neighboursId string in public fields.
 */
package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.NeighbourComment;

public class CommentEvent {
    public NeighbourComment comment;
    public String neighboursId;
}
