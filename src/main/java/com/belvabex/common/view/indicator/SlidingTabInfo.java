/*
 * Plain holder for one tab's title and whether it shows a small red dot. Nothing in this class
 * reads or draws it.
 */
package com.belvabex.common.view.indicator;

/**
 * tab 的显示信息：标题和是否显示小红点。
 */
public class SlidingTabInfo {
    private String title;
    private boolean hasPoint;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasPoint() {
        return hasPoint;
    }

    public void setHasPoint(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }
}
