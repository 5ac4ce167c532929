package com.braberel.utils;

/**
 * The list checks of com.belvabex.common.utils.ListUtils under this package's name: isNull and
 * its siblings come from there.
 */
public class ListUtils extends com.belvabex.common.utils.ListUtils {
}
