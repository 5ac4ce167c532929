/*
 * Read-only pair of repair groups that share one shape: a name, a description and a list of
 * RepairBean. It is not Serializable, unlike RepairBean. The getters return fields as stored, so a
 * list missing from the source comes back as null, not empty.
 */
package com.belvabex.butler.form.bean;

import java.util.List;

/**
 * 报修分类：户内维修（houseService，收费）与公共报修（commonService，免费）两组，各有名称和说明。
 */
public class RepairResp {
    private String houseServiceName;
    private String houseServiceDesc;
    private List<RepairBean> houseService;
    private String commonServiceName;
    private String commonServiceDesc;
    private List<RepairBean> commonService;

    public String getHouseServiceName() {
        return houseServiceName;
    }

    public String getHouseServiceDesc() {
        return houseServiceDesc;
    }

    public List<RepairBean> getHouseService() {
        return houseService;
    }

    public String getCommonServiceName() {
        return commonServiceName;
    }

    public String getCommonServiceDesc() {
        return commonServiceDesc;
    }

    public List<RepairBean> getCommonService() {
        return commonService;
    }
}
