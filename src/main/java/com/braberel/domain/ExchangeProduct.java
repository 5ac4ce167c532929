/*
 * Serializable, read-only product summary with id, name, a remaining count and an availability
 * window stored as two long values.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ExchangeProduct implements Serializable {
    private long availableFrom;
    private long availableTo;
    private String name;
    private String productId;
    /**
     * Reads 0 when unset, which looks the same as a real zero count.
     */
    private int remainingNumber;

    public long getAvailableFrom() {
        return availableFrom;
    }

    public long getAvailableTo() {
        return availableTo;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public int getRemainingNumber() {
        return remainingNumber;
    }
}
