/*
 * Serializable set of seven read-only values, six strings plus a nested ExtraObjectBean, each
 * exposed through a getter.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class CommonJumpBean implements Serializable {
    private String detailId;
    /**
     * Null unless filled from outside. getExtraObject returns it as is, so callers should check it
     * before reading its fields.
     */
    private ExtraObjectBean extraObject;
    private String isJoint;
    private String pageId;
    private String pageType;
    private String subCode;
    private String url;

    public String getDetailId() {
        return detailId;
    }

    public ExtraObjectBean getExtraObject() {
        return extraObject;
    }

    public String getIsJoint() {
        return isJoint;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getUrl() {
        return url;
    }
}
