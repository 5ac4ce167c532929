/*
 * Plain carrier of the three onActivityResult arguments in public mutable fields. data may be null
 * when the picker returned no intent.
 */
package com.belvabex.xflc.voice.event;

import android.content.Intent;

/**
 * 选图页返回的结果（宿主页 onActivityResult 收到后转给工单行）。
 */
public class ChooseImageEvent {
    public int requestCode;
    public int resultCode;
    public Intent data;

    public ChooseImageEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
