package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceAreaInfo implements Serializable {
    /** The province (or region) that the cities belong to. */
    private String provinceName;
    private List<String> cityList;
    /** The cities the user has ticked; starts empty. */
    private List<String> citySelectStr = new ArrayList<>();
    private boolean selected;

    public String getProvinceName() {
        return provinceName;
    }

    public List<String> getCityList() {
        return cityList;
    }

    public List<String> getCitySelectStr() {
        return citySelectStr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
