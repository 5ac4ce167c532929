/*
 * Both public fields are set once by the constructor and are not checked, so either may be null or
 * empty.
 */
package com.belvabex.xflc.voice.event;

/**
 * 用户说出或选定了一项服务：service 为服务名称，content 为工单页第一行显示的话。
 */
public class ServiceEvent {
    public String service;
    public String content;

    public ServiceEvent(String service, String content) {
        this.service = service;
        this.content = content;
    }
}
