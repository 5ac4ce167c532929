package com.braberel.activity;

/**
 * The full-screen image pager: the image library's browse screen, under the name the app's screens
 * open it by, with the same extras (the image URLs and the index tapped).
 */
public class ImagePagerActivity extends uama.hangzhou.image.browse.ImagePagerActivity {
}
