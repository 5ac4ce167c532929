/*
 * Pairs one parking slot value with one suit value; both have setters that store the given objects
 * by reference, so no copy is made.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ParkingCarAddressBean implements Serializable {
    private CarParkSlotVBean carParkSlotV;
    private CarParkSuitVBean carParkSuitV;

    public CarParkSlotVBean getCarParkSlotV() {
        return carParkSlotV;
    }

    public void setCarParkSlotV(CarParkSlotVBean carParkSlotV) {
        this.carParkSlotV = carParkSlotV;
    }

    public CarParkSuitVBean getCarParkSuitV() {
        return carParkSuitV;
    }

    public void setCarParkSuitV(CarParkSuitVBean carParkSuitV) {
        this.carParkSuitV = carParkSuitV;
    }
}
