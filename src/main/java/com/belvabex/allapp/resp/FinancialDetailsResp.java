/*
 * Detail of one financial product, fetched by getFinanceProduct with a manageProductId taken from
 * a list entry; every field is a string with a getter and no setter.
 */
package com.belvabex.allapp.resp;

/**
 * 理财产品详情
 */
public class FinancialDetailsResp {
    private String connection;
    private String icon;
    private String departmentName;
    private String address;
    private String stable;
    private String careful;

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

    public String getStable() {
        return stable;
    }

    public String getCareful() {
        return careful;
    }
}
