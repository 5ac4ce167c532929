/*
 * State of one plate input cell, kept apart from the view: the character shown and whether it is
 * the focused cell. Both can be set.
 */
package com.belvabex.applet.visitor.keyboard;

/**
 * 车牌输入框中的一格：显示的字符，以及是否为当前输入位置。
 */
public class CarNumInputItembean {
    private String num;
    private boolean hasFocus;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }
}
