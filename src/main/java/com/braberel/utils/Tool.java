package com.braberel.utils;

/**
 * The tap guard of com.belvabex.common.utils.Tool under this package's name: isFastDoubleClick
 * comes from there.
 */
public class Tool extends com.belvabex.common.utils.Tool {
}
