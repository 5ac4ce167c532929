/*
 * type is kept as a string, so compare it as text, not as a number.
 */
package com.belvabex.neighbours.main;

/**
 * 邻里圈的一个页签：type 1 话题，2 达人，3 社团；name 为页签名。
 */
public class TabBean {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
