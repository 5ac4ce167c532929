/*
 * A holder of picture addresses and a start index, with getters only. Nothing here sets the
 * fields, so they stay null and 0 unless set by other means.
 */
package com.belvabex.common.view;

import java.util.List;

/**
 * 网页请求预览的图片：图片地址列表和先显示的下标。
 */
public class H5Image {
    private List<String> picList;
    private int currentIndex;

    public List<String> getPicList() {
        return picList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
