package com.braberel.utils;

/**
 * The same delayed action as com.belvabex.common.utils.DelayUtils, under this package's name:
 * doAfterDelay and DelayDoListener come from there.
 */
public class DelayUtils extends com.belvabex.common.utils.DelayUtils {
}
