/*
 * One entry of the park loan list or the other-bank loan list; lendProductId goes to
 * getLendProduct.
 */
package com.belvabex.allapp.resp;

/**
 * 贷款机构列表中的一项
 */
public class EnterpriseLendListResp {
    public String lendProductId;
    public String bankName;
    public String departmentName;
    public String lowLimit;
    public String lowRate;
    public String icon;
}
