package com.belvabex.mid.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 设置模块对外提供的服务，其他模块通过 ARouter 按接口取得。
 */
public interface ISettingProvider extends IProvider {
    /** 截屏监听服务的类 */
    Class getScreenshotService();
}
