/*
 * Replacement for the maker's library uama.hangzhou.image (album.engine.impl.GlideEngine): the
 * stand-in picker hands picking to the system's document picker, which draws its own thumbnails,
 * so this engine has nothing to load.
 */
package uama.hangzhou.image.album.engine.impl;

public class GlideEngine {
}
