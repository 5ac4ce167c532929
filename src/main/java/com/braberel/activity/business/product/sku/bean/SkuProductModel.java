/*
 * Nested serializable types; only the innermost entity holds data, a single name string with a
 * getter.
 */
package com.braberel.activity.business.product.sku.bean;

import java.io.Serializable;

public class SkuProductModel implements Serializable {

    public static class AttributesEntity implements Serializable {

        public static class AttributeMembersEntity implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
