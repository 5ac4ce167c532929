/*
 * Holds one service in read-only fields. There are no setters and no constructor with arguments,
 * so values arrive only when the object is filled from parsed data, such as the service list
 * response. Unset fields stay null.
 */
package com.belvabex.xflc.voice.bean;

import java.io.Serializable;

/**
 * 语音助手可办理的一项社区服务：名称、服务编码、工单类别号和所属社区。
 */
public class ServiceBean implements Serializable {

    private String name;
    private String subCode;
    private String orderNumber;
    private String subCommunityId;

    public String getName() {
        return name;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }
}
