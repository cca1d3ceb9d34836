/**
 * Raw image bytes held in ImageCache.fallbackCache until the image arrives.
 */
public final class CacheEntry {
    /**
     * Only the bytes are held, with no image or id.
     */
    public byte[] data;
}
