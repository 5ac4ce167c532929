/*
 * Carries one of two results in a single event type; readers must check number before reading any
 * field, because the fields set only by the other constructor stay null.
 */
package com.belvabex.mine.car;

/**
 * 车辆编辑页的选择结果：number 为 1 时是品牌与车型，为 2 时是所选房产（小区名、小区 id、房屋 id）。
 */
public class CarEvent {
    public int number;
    public String brand;
    public String type;
    public String communityName;
    public String communityId;
    public String houseId;

    public CarEvent(String brand, String type) {
        this.number = 1;
        this.brand = brand;
        this.type = type;
    }

    public CarEvent(String communityName, String communityId, String houseId) {
        this.number = 2;
        this.communityName = communityName;
        this.communityId = communityId;
        this.houseId = houseId;
    }
}
