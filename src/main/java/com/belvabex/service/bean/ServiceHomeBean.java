/*
 * Serializable, so it can be put into an Intent or Bundle. It has only getters, so its two fields
 * are filled when a response is deserialised.
 */
package com.belvabex.service.bean;

import com.belvabex.common.entity.IconBean;
import java.io.Serializable;
import java.util.List;

public class ServiceHomeBean implements Serializable {
    private String operateH5Url;
    private List<IconBean> subjectList;

    public String getOperateH5Url() {
        return operateH5Url;
    }

    public List<IconBean> getSubjectList() {
        return subjectList;
    }
}
