/*
 * Empty type with an injectable constructor, so a component can always provide it.
 */
package com.belvabex.common.base;

import javax.inject.Inject;

/**
 * 空的可注入对象：让只需注入 Presenter 的大标题页面也有一个由组件提供的成员。
 */
public class SimpleInject {

    @Inject
    public SimpleInject() {
    }
}
