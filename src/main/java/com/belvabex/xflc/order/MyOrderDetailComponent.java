/*
 * Has no modules; DaggerMyOrderDetailComponent implements its single inject method.
 */
package com.belvabex.xflc.order;

import dagger.Component;

/**
 * 订单详情组件：为 MyOrderDetailActivity 注入 MyOrderDetailPresenter。
 */
@Component
public interface MyOrderDetailComponent {
    void inject(MyOrderDetailActivity activity);
}
