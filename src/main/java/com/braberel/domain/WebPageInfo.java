/*
 * Paging state of a web page: a settable current index, and a read-only hasNext flag and total
 * height, the height kept as a float.
 */
package com.braberel.domain;

import java.io.Serializable;

public class WebPageInfo implements Serializable {
    private int currentIndex;
    private boolean hasNext;
    private float totalHeight;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public float getTotalHeight() {
        return totalHeight;
    }
}
