/*
 * Wraps one SkuItem with its stock parsed to an int and its price copied. A price list and an item
 * list are each seeded with that item, and the setters can change stock and price afterwards.
 */
package com.braberel.activity.business.product.sku.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkuModel implements Serializable {

    private int stock;
    private String price;
    private List<String> priceList = new ArrayList<>();
    private SkuItem skuItem;
    private List<SkuItem> skuItemSet = new ArrayList<>();

    public SkuModel(SkuItem skuItem) {
        this.skuItem = skuItem;
        // A null item leaves stock at 0, price null and both lists empty.
        if (skuItem != null) {
            try {
                // Integer.parseInt throws NumberFormatException for null as well as non-numeric
                // text, so "12" gives 12, while "abc" or null gives 0.
                stock = Integer.parseInt(skuItem.getProductStock());
            } catch (NumberFormatException e) {
                stock = 0;
            }
            price = skuItem.getProductPrice();
            priceList.add(price);
            skuItemSet.add(skuItem);
        }
    }

    public int getProductStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * True only for a positive stock, so 0 and negative values both count as sold out.
     */
    public boolean hasStock() {
        return stock > 0;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<String> getPriceList() {
        return priceList;
    }

    public SkuItem getSkuItem() {
        return skuItem;
    }

    public List<SkuItem> getSkuItemSet() {
        return skuItemSet;
    }
}
