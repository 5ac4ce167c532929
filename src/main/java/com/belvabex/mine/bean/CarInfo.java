package com.belvabex.mine.bean;

import java.io.Serializable;

/**
 * Serializable, read-only holder for a car summary: brand, brand series, colour, id, plate number
 * and parking address, all as strings.
 */
public class CarInfo implements Serializable {
    private String carBrand;
    private String carBrandSeries;
    private String carColor;
    private String carId;
    private String carNum;
    private String parkingAddress;

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarBrandSeries() {
        return carBrandSeries;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getParkingAddress() {
        return parkingAddress;
    }
}
