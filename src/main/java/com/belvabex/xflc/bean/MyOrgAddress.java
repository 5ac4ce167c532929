/*
 * Mutable, Serializable holder for one organisation: its id, name, a list of OrgAddress entries
 * and a flag for the current organisation. Serializing it with a non-empty list needs the
 * OrgAddress elements to be serializable too.
 */
package com.belvabex.xflc.bean;

import com.belvabex.organization.mine.di.OrgAddress;
import java.io.Serializable;
import java.util.List;

public class MyOrgAddress implements Serializable {
    private List<OrgAddress> addressList;
    private String orgId;
    private String orgName;

    public List<OrgAddress> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<OrgAddress> addressList) {
        this.addressList = addressList;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Defaults to false until setCurrentOrg is called. Its getter is named getCurrentOrg, not
     * isCurrentOrg.
     */
    private boolean currentOrg;

    public boolean getCurrentOrg() {
        return currentOrg;
    }

    public void setCurrentOrg(boolean currentOrg) {
        this.currentOrg = currentOrg;
    }
}
