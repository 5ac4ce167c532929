/*
 * Event object carrying one string id, set by its constructor.
 */
package com.braberel.activity.business.product.sku.event;

public class GroupJoinEvent {
    public String id;

    public GroupJoinEvent(String id) {
        this.id = id;
    }
}
