/*
 * Read-only entry inside RepairResp's two lists. Being Serializable, a chosen entry can go into an
 * Intent or Bundle.
 */
package com.belvabex.butler.form.bean;

import java.io.Serializable;

/**
 * 一项报修服务：id（分类映射 id）、名称和图标。
 */
public class RepairBean implements Serializable {
    private String id;
    private String serviceName;
    private String imgPath;

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getImgPath() {
        return imgPath;
    }
}
