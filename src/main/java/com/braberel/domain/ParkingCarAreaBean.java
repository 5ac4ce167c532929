/*
 * Pairs a list of available slots with one suit value; only the suit has a setter, the list is
 * read-only here.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class ParkingCarAreaBean implements Serializable {
    private List<CarParkSlotVBean> availableCarParkSlotVList;
    private CarParkSuitVBean carParkSuitV;

    public List<CarParkSlotVBean> getAvailableCarParkSlotVList() {
        return availableCarParkSlotVList;
    }

    public CarParkSuitVBean getCarParkSuitV() {
        return carParkSuitV;
    }

    public void setCarParkSuitV(CarParkSuitVBean carParkSuitV) {
        this.carParkSuitV = carParkSuitV;
    }
}
