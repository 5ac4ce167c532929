/*
 * Two public text fields, data and orderId, read and written directly.
 */
package com.braberel.domain.resp;

import java.io.Serializable;

public class QueryOrderBySerResp implements Serializable {
    public String data;
    public String orderId;
}
