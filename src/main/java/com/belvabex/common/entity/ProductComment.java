/*
 * Read-only serializable record of one product review: its text, images, time, reviewer name and
 * picture, score, reply and the SKU properties reviewed.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class ProductComment implements Serializable {
    private String appraiseContent;
    /**
     * appraiseCount is a String, while productScore is an int that reads 0 when absent.
     */
    private String appraiseCount;
    /**
     * Returned as stored; it can be null, so callers should check it before iterating.
     */
    private List<String> appraiseImgs;
    private String appraiseTimeStr;
    private String headPicName;
    private String nickName;
    private int productScore;
    private String replyContent;
    private String skuProperties;

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public String getAppraiseCount() {
        return appraiseCount;
    }

    public List<String> getAppraiseImgs() {
        return appraiseImgs;
    }

    public String getAppraiseTimeStr() {
        return appraiseTimeStr;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getProductScore() {
        return productScore;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getSkuProperties() {
        return skuProperties;
    }
}
