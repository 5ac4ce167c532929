/*
 * Read-only request item naming a business switch and its type; both values are fixed by the
 * constructor and there are no setters.
 */
package com.belvabex.common.business;

/**
 * 查询业务开关的请求项：businessKey 为开关名，businessType 为其类型。
 */
public class BusinessKeyBean {
    private String businessKey;
    private String businessType;

    public BusinessKeyBean(String businessKey, String businessType) {
        this.businessKey = businessKey;
        this.businessType = businessType;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getBusinessType() {
        return businessType;
    }
}
