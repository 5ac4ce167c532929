/*
 * Shows the message given to the constructor as a toast whenever a retrofit call reports an error.
 * With the no-argument constructor, or an empty message, errors pass silently.
 */
package com.belvabex.common.rx;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.utils.AppUtils;

public class ErrorHandler extends ErrorConsumer {
    private String message;

    public ErrorHandler() {
    }

    public ErrorHandler(String message) {
        this.message = message;
    }

    @Override
    public void onError(BaseResp baseResp) {
        // The BaseResp is not read. The toast text is always the fixed message, shown with the
        // application context from AppUtils.
        if (message != null && message.length() > 0) {
            ToastUtil.show(AppUtils.getAppContext(), message);
        }
    }
}
