/*
 * Declares injection into QRCodeActivity. It needs an AppComponent dependency and QRCodeModule,
 * and DaggerQRCodeComponent implements it.
 */
package com.belvabex.xflc.main.scan.di;

import com.belvabex.common.di.AppComponent;
import com.belvabex.xflc.main.scan.QRCodeActivity;

import dagger.Component;

/**
 * 二维码页组件：为 QRCodeActivity 注入 QRCodePresenter。
 */
@Component(dependencies = AppComponent.class, modules = QRCodeModule.class)
public interface QRCodeComponent {
    void inject(QRCodeActivity activity);
}
