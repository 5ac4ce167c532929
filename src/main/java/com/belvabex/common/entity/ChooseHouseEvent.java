/*
 * Carries one HouseInfo, passed in at construction, in a public mutable field.
 */
package com.belvabex.common.entity;

public class ChooseHouseEvent {
    public HouseInfo info;

    public ChooseHouseEvent(HouseInfo info) {
        this.info = info;
    }
}
