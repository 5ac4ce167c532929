/*
 * Serializable, read-only record of a section name, an image reference and about text.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ClassifyBean implements Serializable {
    private String sectionAbout;
    private String sectionImg;
    private String sectionName;

    public String getSectionAbout() {
        return sectionAbout;
    }

    public String getSectionImg() {
        return sectionImg;
    }

    public String getSectionName() {
        return sectionName;
    }
}
