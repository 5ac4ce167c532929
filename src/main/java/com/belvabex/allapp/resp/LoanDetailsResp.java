/*
 * Detail of one loan product, fetched by getLendProduct with a lendProductId taken from a list
 * entry. It shares the contact, icon, department and address fields with FinancialDetailsResp and
 * adds two loan texts.
 */
package com.belvabex.allapp.resp;

/**
 * 贷款产品详情
 */
public class LoanDetailsResp {
    private String connection;
    private String icon;
    private String departmentName;
    private String address;
    private String floatMoneyLend;
    private String mortgage;

    public String getConnection() {
        return connection;
    }

    public String getIcon() {
        return icon;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getAddress() {
        return address;
    }

    public String getFloatMoneyLend() {
        return floatMoneyLend;
    }

    public String getMortgage() {
        return mortgage;
    }
}
