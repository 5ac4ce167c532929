/*
 * Read-only phone entry returned by getTelephoneList and passed unchanged through
 * TelephonePresenter to the telephone views; it has no setters.
 */
package com.belvabex.butler.telephone.model;

/**
 * 常用电话：号码、号码说明，以及所属分类（分类 id 与名称，列表按分类分组显示）。
 */
public class Telephone {
    private String num;
    private String numRemark;
    private long classId;
    private String className;

    public String getNum() {
        return num;
    }

    public String getNumRemark() {
        return numRemark;
    }

    public long getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }
}
