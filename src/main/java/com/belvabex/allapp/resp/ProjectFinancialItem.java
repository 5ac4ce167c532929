/*
 * One id and value option among the project financing choices; it is Serializable so it can be put
 * into a Bundle or Intent.
 */
package com.belvabex.allapp.resp;

import java.io.Serializable;

/**
 * 项目融资的一个选项（经营阶段、所属领域、项目类型）
 */
public class ProjectFinancialItem implements Serializable {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
