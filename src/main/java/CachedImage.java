/*
 * Pairs an image with the second, as set by ImageCache, of its last load attempt.
 */
import javax.microedition.lcdui.Image;

public final class CachedImage {
    public Image image;
    public long timestamp;
}
