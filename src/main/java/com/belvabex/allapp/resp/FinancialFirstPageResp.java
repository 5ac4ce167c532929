/*
 * Data for the financial home page: two product lists, one for the park and one for other
 * institutions, plus one picture link. The lists hold the nested ManageListBean, which has the
 * same fields as EnterpriseFinancialListResp but is a separate type.
 */
package com.belvabex.allapp.resp;

import java.util.List;

/**
 * 企业理财首页：园区与其他机构的理财产品和顶部图片链接
 */
public class FinancialFirstPageResp {
    /**
     * The getters return the lists as stored, with no empty-list default like
     * CommunityDetailBean's, so callers check for null.
     */
    private List<ManageListBean> currentTransactions;
    private List<ManageListBean> otherTransactions;
    private String picSuperLink;

    public List<ManageListBean> getCurrentTransactions() {
        return currentTransactions;
    }

    public List<ManageListBean> getOtherTransactions() {
        return otherTransactions;
    }

    public String getPicSuperLink() {
        return picSuperLink;
    }

    public static class ManageListBean {
        private String manageProductId;
        private String bankName;
        private String departmentName;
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
}
