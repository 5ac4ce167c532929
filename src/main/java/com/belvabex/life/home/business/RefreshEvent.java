package com.belvabex.life.home.business;

/**
 * 商品列表更新完毕：宿主页面据此停止下拉刷新的转圈。
 */
public class RefreshEvent {
}
