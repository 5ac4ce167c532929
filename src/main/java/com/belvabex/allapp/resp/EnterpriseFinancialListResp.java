/*
 * One entry of the park list or the other-institution list of financial products; both lists use
 * this type.
 */
package com.belvabex.allapp.resp;

/**
 * 理财机构列表中的一项
 */
public class EnterpriseFinancialListResp {
    /**
     * Id to pass to getFinanceProduct to get this product's detail.
     */
    private String manageProductId;
    private String bankName;
    private String departmentName;
    /**
     * Amounts and rates arrive as strings and are returned unformatted.
     */
    private String lowLimit;
    private String highRate;
    private String icon;

    public String getManageProductId() {
        return manageProductId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getLowLimit() {
        return lowLimit;
    }

    public String getHighRate() {
        return highRate;
    }

    public String getIcon() {
        return icon;
    }
}
