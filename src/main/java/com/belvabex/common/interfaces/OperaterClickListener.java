/*
 * Callbacks for operate-button clicks, title changes and showing close.
 */
package com.belvabex.common.interfaces;

public interface OperaterClickListener {
    //操作按钮点击
    void onOperateClick(String title);
    //设置title
    void setTitle(String title);
    //显示关闭按钮
    void setCloseVisible();
}
