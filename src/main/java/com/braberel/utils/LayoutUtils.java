package com.braberel.utils;

/**
 * The view sizing of com.belvabex.common.utils.LayoutUtils under this package's name:
 * getCompressHeight, setRelativeLayoutWH and setLinearLayoutWH come from there.
 */
public class LayoutUtils extends com.belvabex.common.utils.LayoutUtils {
}
