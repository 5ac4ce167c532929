/*
 * Read-only holder of three strings, code, detailId and url; no method here assigns them.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class OtherWebsiteBean implements Serializable {
    private String code;
    private String detailId;
    private String url;

    public String getCode() {
        return code;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getUrl() {
        return url;
    }
}
