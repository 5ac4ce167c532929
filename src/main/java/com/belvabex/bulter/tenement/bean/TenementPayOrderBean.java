/*
 * Response of commitTenementOrder. Its data is typed by the class of the same name in another
 * package, so that type is written fully qualified.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * 提交所选物业账单后生成的缴费订单；data 原样交给缴费页（TenementPayActivity）。
 */
public class TenementPayOrderBean extends BaseResp {
    private com.braberel.domain.TenementPayOrderBean.DataBean data;

    public com.braberel.domain.TenementPayOrderBean.DataBean getData() {
        return data;
    }
}
