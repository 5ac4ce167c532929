/*
 * The callbacks BleDoorManager uses: startConnect decides whether a connect may begin, and
 * completeOneCycleProcess receives the result.
 */
package com.belvabex.applet.door;

/**
 * 蓝牙开门一次流程的回调：开始连接前询问，流程结束时带回门禁返回值（"0" 为开门成功）。
 */
public interface RefreshListener {
    boolean startConnect();

    void completeOneCycleProcess(String receiveNotify);
}
