/*
 * Holds account, account name, bank and remarks for a public transfer, as read-only strings;
 * ServerOrderInfo embeds one.
 */
package com.braberel.domain;

import java.io.Serializable;

public class PublicTransferInfo implements Serializable {
    private String account;
    private String accountName;
    private String bank;
    private String remarks;

    public String getAccount() {
        return account;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBank() {
        return bank;
    }

    public String getRemarks() {
        return remarks;
    }
}
