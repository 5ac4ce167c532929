/*
 * Read-only result pairing a switch name with its values; no code here assigns the fields, so
 * getList may return null.
 */
package com.belvabex.common.business;

import java.util.List;

/**
 * 业务开关的值：businessKey 为开关名，list 为取值。
 */
public class BusinessValueBean {
    private String businessKey;
    private List<String> list;

    public String getBusinessKey() {
        return businessKey;
    }

    public List<String> getList() {
        return list;
    }
}
