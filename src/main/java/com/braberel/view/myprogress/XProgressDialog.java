package com.braberel.view.myprogress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A waiting dialog with a spinner and a message. Type 2 keeps it up until the code dismisses it
 * (back and outside taps don't close it); any other type lets back close it.
 */
public class XProgressDialog extends ProgressDialog {

    public static final int TYPE_BLOCKING = 2;

    public XProgressDialog(Context context, String message, int type) {
        super(context);
        setMessage(message);
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
        setCancelable(type != TYPE_BLOCKING);
    }
}
