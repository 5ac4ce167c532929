/*
 * Replacement for the maker's library uama.hangzhou.image (album.internal.entity.CaptureStrategy):
 * where a captured photo is stored (public or not, and the FileProvider authority).
 */
package uama.hangzhou.image.album.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
