/*
 * Groups the appraisals of one order: a list of OrderProductAppraise entries plus shared image
 * list and a subImg string.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailAppraiseBean implements Serializable {
    /**
     * appraiseImgs is typed as ArrayList, not List, so whatever fills it must supply that concrete
     * class.
     */
    private ArrayList<String> appraiseImgs;
    private List<OrderProductAppraise> orderDetailAppraise;
    private String subImg;

    public ArrayList<String> getAppraiseImgs() {
        return appraiseImgs;
    }

    public List<OrderProductAppraise> getOrderDetailAppraise() {
        return orderDetailAppraise;
    }

    public String getSubImg() {
        return subImg;
    }
}
