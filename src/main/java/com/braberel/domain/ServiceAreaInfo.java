package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class ServiceAreaInfo implements Serializable {
    private List<String> cityList;
    private List<String> citySelectStr;
    private boolean selected;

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
