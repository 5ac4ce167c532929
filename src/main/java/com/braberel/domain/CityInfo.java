package com.braberel.domain;

import java.io.Serializable;

/** A city where ETC cards are handled: its id names its service points (queryNetPoint). */
public class CityInfo implements Serializable {
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
