/*
 * Pay answer holding a body string and a payInfoId, both read-only and null unless filled.
 */
package com.braberel.domain.resp;

import java.io.Serializable;

public class AliPayInfoResp implements Serializable {
    private String body;
    private String payInfoId;

    public String getBody() {
        return body;
    }

    public String getPayInfoId() {
        return payInfoId;
    }
}
