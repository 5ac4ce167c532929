/*
 * One enterprise in the paged directory; its fields are public and have no getters.
 */
package com.belvabex.allapp.resp;

/**
 * 企业通讯录中的一家企业
 */
public class EnterpriseDirResp {
    public String id;
    public String orgName;
    public String orgLogo;
}
