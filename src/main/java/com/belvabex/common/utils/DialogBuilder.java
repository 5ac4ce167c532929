package com.belvabex.common.utils;

/**
 * The dialog helpers of com.braberel.utils.dlg.DialogBuilder under this package's name: showDialog
 * and its siblings come from there.
 */
public class DialogBuilder extends com.braberel.utils.dlg.DialogBuilder {
}
