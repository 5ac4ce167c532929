package com.belvabex.common.utils;

/**
 * The picture helpers of ImageUtils under the name the neighbour screens use (choosePicture,
 * retrievePath).
 */
public class ImageUtil extends ImageUtils {
}
