package com.braberel.listen;

import android.content.DialogInterface;

/**
 * A dialog button listener: the caller says what the button does.
 */
public abstract class MyDialogOnClickListener implements DialogInterface.OnClickListener {
}
