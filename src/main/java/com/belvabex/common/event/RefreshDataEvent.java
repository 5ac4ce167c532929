/*
 * pageId is set once by the constructor and left public.
 */
package com.belvabex.common.event;

/**
 * 通知某个页面刷新数据，pageId 为目标页面。
 */
public class RefreshDataEvent {
    public int pageId;

    public RefreshDataEvent(int pageId) {
        this.pageId = pageId;
    }
}
