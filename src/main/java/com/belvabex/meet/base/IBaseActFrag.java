/*
 * Navigation and result methods shared by activities and fragments, plus access to a Handler.
 */
package com.belvabex.meet.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * 页面（Activity 与 Fragment）共用的跳转和返回方法
 */
public interface IBaseActFrag {
    void qStartActivity(Intent intent);

    void qStartActivity(Class<? extends Activity> cla);

    void qStartActivity(Class<? extends Activity> cls, Bundle bundle);

    void qStartActivityForResult(Class<? extends Activity> cls, Bundle bundle, int requestCode);

    /**
     * Returns a result to the previous screen and closes the current one.
     */
    void qBackForResult(int resultCode, Bundle bundle);

    void qBackToActivity(Class<? extends Activity> activity, Bundle bundle);

    Handler getHandler();
}
