/*
 * A plain event holder: the constructor sets its public fields once, and receivers read them
 * directly.
 */
package com.braberel.activity.business;

/**
 * 选中的自提地址，position 为下单页中店铺的位置
 */
public class ProductSelfAddressEvent {
    public String info;
    public int position;

    public ProductSelfAddressEvent(String info, int position) {
        this.info = info;
        this.position = position;
    }
}
