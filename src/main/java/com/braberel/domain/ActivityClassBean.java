/*
 * Serializable activity class entry: a class name and a selected flag, both exposed only through
 * getters.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ActivityClassBean implements Serializable {
    private String classesName;
    private boolean select;

    public String getClassesName() {
        return classesName;
    }

    public boolean isSelect() {
        return select;
    }
}
