/*
 * Service subcategory holder that is Serializable, so it can be passed in an Intent or Bundle.
 * Only serveName and choose have setters. The other fields are read-only and come from whatever
 * builds the object.
 */
package com.belvabex.butler.form.bean;

import java.io.Serializable;

/**
 * 服务小类（如报修、投诉表扬的分类）：名称、简介、选中与未选中的图标，value 为分类的取值。
 */
public class BaseServeEntity implements Serializable {
    private String serveName;
    private String serveIntro;
    private String chooseImageUrl;
    private String unChooseImageUrl;
    private String value;
    /**
     * choose is the only selection state here. A screen marks items by calling setChoose and reads
     * them back with isChoose.
     */
    private boolean choose;

    public String getServeName() {
        return serveName;
    }

    public void setServeName(String serveName) {
        this.serveName = serveName;
    }

    public String getServeIntro() {
        return serveIntro;
    }

    public String getChooseImageUrl() {
        return chooseImageUrl;
    }

    public String getUnChooseImageUrl() {
        return unChooseImageUrl;
    }

    public String getValue() {
        return value;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
