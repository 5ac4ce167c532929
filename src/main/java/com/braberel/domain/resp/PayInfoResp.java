package com.braberel.domain.resp;

import java.io.Serializable;

public class PayInfoResp implements Serializable {
    private String payType;

    public String getPayType() {
        return payType;
    }
}
