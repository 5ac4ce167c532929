/*
 * Supplies a String binding; each provideToken call goes back to PreferenceUtils.getToken.
 */
package com.belvabex.xflc.main.scan.di;

import com.belvabex.common.utils.PreferenceUtils;

import dagger.Module;
import dagger.Provides;

/**
 * 提供二维码页长连接所用的登录令牌。
 */
@Module
public class QRCodeModule {
    @Provides
    public String provideToken() {
        return PreferenceUtils.getToken();
    }
}
