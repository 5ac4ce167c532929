/*
 * Serializable activity project entry: a project name and a selected flag, exposed through
 * getters.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ActivityProjectBean implements Serializable {
    private String project;
    private boolean select;

    public String getProject() {
        return project;
    }

    public boolean isSelect() {
        return select;
    }
}
