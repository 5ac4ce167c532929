/*
 * Data for the bank loan home page: loan products of park banks and of other banks, both as lists
 * of the nested LendListBean.
 */
package com.belvabex.allapp.resp;

import java.util.List;

/**
 * 银行贷款首页：园区银行与其他银行的贷款产品
 */
public class LendFirstPageResp {
    /**
     * Returned as stored with no empty-list default, so callers check for null before iterating.
     */
    private List<LendListBean> currentLoans;
    private List<LendListBean> otherLoans;

    public List<LendListBean> getCurrentLoans() {
        return currentLoans;
    }

    public List<LendListBean> getOtherLoans() {
        return otherLoans;
    }

    public static class LendListBean {
        /**
         * Id to pass to getLendProduct to get this loan's detail.
         */
        private String lendProductId;
        private String bankName;
        private String departmentName;
        private String lowLimit;
        private String lowRate;
        private String icon;

        public String getLendProductId() {
            return lendProductId;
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

        public String getLowRate() {
            return lowRate;
        }

        public String getIcon() {
            return icon;
        }
    }
}
