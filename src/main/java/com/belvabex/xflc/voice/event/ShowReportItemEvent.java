package com.belvabex.xflc.voice.event;

/**
 * 工单页该显示填写工单的一行了。
 */
public class ShowReportItemEvent {
}
