/*
 * Event object carrying one string id, set by its constructor.
 */
package com.braberel.activity.business.product.sku.event;

public class OpenBucketEvent {
    public String id;

    public OpenBucketEvent(String id) {
        this.id = id;
    }
}
