/*
 * Pairs a top-level industry name with its sub-industry names; getLevel2 hands out the stored list
 * itself, not a copy.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;
import java.util.List;

public class IndustryInfo implements Serializable {
    private String level1;
    private List<String> level2;

    public String getLevel1() {
        return level1;
    }

    public List<String> getLevel2() {
        return level2;
    }
}
