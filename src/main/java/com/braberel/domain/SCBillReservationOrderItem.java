/*
 * Holds one reservation line of a bill: item count, price and scheduled time, all kept as strings.
 */
package com.braberel.domain;

import java.io.Serializable;

public class SCBillReservationOrderItem implements Serializable {
    private String itemNum;
    private String schedulePrice;
    private String scheduleTime;

    public String getItemNum() {
        return itemNum;
    }

    public String getSchedulePrice() {
        return schedulePrice;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }
}
