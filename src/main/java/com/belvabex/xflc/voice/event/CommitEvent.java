package com.belvabex.xflc.voice.event;

/**
 * 提交当前工单。
 */
public class CommitEvent {
}
