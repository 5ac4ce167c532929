/*
 * One contact person of an enterprise, returned page by page by getEnterpriseExternalList; all
 * values are strings read through getters.
 */
package com.belvabex.allapp.resp;

/**
 * 企业的一位对外联系人
 */
public class EnterpriseContactsResp {
    private String userId;
    private String userName;
    private String iconUrl;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
