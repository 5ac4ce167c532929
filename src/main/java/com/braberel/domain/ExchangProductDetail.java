/*
 * Serializable, read-only product detail with a picture album, availableFrom and availableTo as
 * long values, a required score, max redeem and remaining counts, and text fields for description,
 * terms, tips and unit.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class ExchangProductDetail implements Serializable {
    /**
     * Returned as held, so it may be null, and any edit made through the getter changes this
     * record.
     */
    private List<String> album;
    /**
     * Plain longs that are 0 when unloaded. Nothing here fixes their unit or checks that from
     * comes before to.
     */
    private long availableFrom;
    private long availableTo;
    private String detailDesc;
    private int maxRedeemNumber;
    private String name;
    private String picUrl;
    private String productId;
    private int remainingNumber;
    /**
     * Counts and scores are ints that default to 0. Nothing here checks remainingNumber against
     * maxRedeemNumber.
     */
    private int requiredScore;
    private String terms;
    private String tips;
    private String unit;

    public List<String> getAlbum() {
        return album;
    }

    public long getAvailableFrom() {
        return availableFrom;
    }

    public long getAvailableTo() {
        return availableTo;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public int getMaxRedeemNumber() {
        return maxRedeemNumber;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductId() {
        return productId;
    }

    public int getRemainingNumber() {
        return remainingNumber;
    }

    public int getRequiredScore() {
        return requiredScore;
    }

    public String getTerms() {
        return terms;
    }

    public String getTips() {
        return tips;
    }

    public String getUnit() {
        return unit;
    }
}
