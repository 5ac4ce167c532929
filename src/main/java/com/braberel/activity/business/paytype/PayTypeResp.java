/*
 * Holds the pay-type query result. ShopCartActivity.settle reads payTypeList and shows an error
 * toast when it is null.
 */
package com.braberel.activity.business.paytype;

import java.util.List;

/**
 * 查询支持的付费方式的返回：付费方式列表，以及社区能否开发票
 */
public class PayTypeResp {
    private List<PayType> payTypeList;
    private boolean communityCanInvoice;

    public List<PayType> getPayTypeList() {
        return payTypeList;
    }

    public boolean isCommunityCanInvoice() {
        return communityCanInvoice;
    }
}
