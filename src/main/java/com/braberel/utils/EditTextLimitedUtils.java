package com.braberel.utils;

/**
 * The length limits of com.belvabex.common.utils.EditTextLimitedUtils under this package's name:
 * lengthFilter comes from there.
 */
public class EditTextLimitedUtils extends com.belvabex.common.utils.EditTextLimitedUtils {
}
