/*
 * Read-only, Serializable holder for a task's image list and remark text; there are no setters.
 */
package com.belvabex.xflc.bean;

import java.io.Serializable;
import java.util.List;

public class LifeOrderTaskInfo implements Serializable {
    private List<String> images;
    private String remark;

    public List<String> getImages() {
        return images;
    }

    public String getRemark() {
        return remark;
    }
}
