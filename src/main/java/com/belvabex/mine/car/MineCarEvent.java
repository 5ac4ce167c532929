package com.belvabex.mine.car;

/**
 * 车辆增改后通知列表与详情页：refresh 为 true 时重新加载。
 */
public class MineCarEvent {
    public boolean refresh;

    public MineCarEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
