package com.braberel.activity.business.paytype;

/**
 * 付费方式、支付方式的全部取值（后台数据按此补全）
 */
public interface PayTypeConstants {
    /**
     * 付费方式：0 个人付费，1 企业付费
     */
    int[] payTypeAll = {0, 1};
    /**
     * 支付方式：1 线上支付，2 线下支付，3 对公转账
     */
    int[] payStyleAll = {1, 2, 3};
}
