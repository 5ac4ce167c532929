/*
 * Holds a single ReservationPlaceBean under a field named data.
 */
package com.belvabex.meet.bean;

public class ReservationPlaceResp {
    private ReservationPlaceBean data;

    public ReservationPlaceBean getData() {
        return data;
    }

    public void setData(ReservationPlaceBean data) {
        this.data = data;
    }
}
