/*
 * Subclasses supply showView. finishPage only closes the activity and does no other cleanup.
 */
package com.belvabex.xflc.main.scan;

import com.belvabex.common.base.BaseActivity;

/**
 * 扫码结果页的基类：结果页各自展示内容（showView），关闭按钮关闭页面。
 */
public abstract class QRCodeBaseResultActivity extends BaseActivity {

    /** 展示结果的内容。 */
    public abstract void showView();

    /** 关闭按钮：关闭结果页。 */
    public void finishPage() {
        finish();
    }
}
