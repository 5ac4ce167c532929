package com.braberel;

import android.app.Activity;

/**
 * The open screens of the work-room and neighbour-info flows, kept so that a later step can
 * finish the earlier ones (each screen sets its slot when it opens; the finishing step clears it).
 */
public class NeighbourUtils {
    public static Activity muNeighInfoActivity;
    public static Activity myWorkRoomActivity;
    public static Activity writeRoomActivity1;
    public static Activity writeRoomActivity2;
    public static Activity writeRoomActivity3;
}
