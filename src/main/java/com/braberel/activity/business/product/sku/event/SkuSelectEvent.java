/*
 * Empty event class with no fields, so its type is its only content.
 */
package com.braberel.activity.business.product.sku.event;

public class SkuSelectEvent {

}
