package com.braberel.utils;

/**
 * The input helpers of com.belvabex.common.utils.EditTextUtils under this package's name:
 * editTextIsEmpty and the keyboard helpers come from there.
 */
public class EditTextUtils extends com.belvabex.common.utils.EditTextUtils {
}
