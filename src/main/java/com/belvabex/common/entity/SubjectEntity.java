/*
 * Groups a list of HouseEntity under a named subject together with a total amount for that
 * subject.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class SubjectEntity implements Serializable {
    private List<HouseEntity> houseList;
    private String subjectName;
    private double subjectTotalMoney;

    public List<HouseEntity> getHouseList() {
        return houseList;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public double getSubjectTotalMoney() {
        return subjectTotalMoney;
    }

    /**
     * Setting the total does not touch houseList, and nothing here sums the list into it.
     */
    public void setSubjectTotalMoney(double subjectTotalMoney) {
        this.subjectTotalMoney = subjectTotalMoney;
    }
}
