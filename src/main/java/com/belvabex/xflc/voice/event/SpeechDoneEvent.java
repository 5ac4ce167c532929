/*
 * A single public field set by the constructor; the text is not checked and may be empty.
 */
package com.belvabex.xflc.voice.event;

/**
 * 一段语音识别完毕，text 为识别出的文字。
 */
public class SpeechDoneEvent {
    public String text;

    public SpeechDoneEvent(String text) {
        this.text = text;
    }
}
