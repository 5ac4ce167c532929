package com.belvabex.common.event;

/**
 * 生活首页的事件：type 为事件类型（2 为加入购物车，location 为动画起点坐标），
 * shopCartNumber 为购物车数量。
 */
public class LifeHomeEvent {
    public int type;
    public int[] location;
    public int shopCartNumber;
}
