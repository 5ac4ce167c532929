package com.belvabex.neighbours.utils;

/**
 * Posted when the user's request to join a neighbours' group went through: the row at position
 * (-1 when the request did not come from a list) now shows the user as applied.
 */
public class NeighbourPermissionEvent {

    public int position;

    public NeighbourPermissionEvent(int position) {
        this.position = position;
    }
}
