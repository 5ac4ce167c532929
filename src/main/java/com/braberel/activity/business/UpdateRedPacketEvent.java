package com.braberel.activity.business;

/**
 * Posted when a store red packet of the list has been claimed: the position of its row.
 */
public class UpdateRedPacketEvent {
    public int position;
}
