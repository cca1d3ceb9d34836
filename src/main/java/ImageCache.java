/*
 * Keeps one CachedImage per numeric id, keyed by the id's decimal string, and fills it from
 * several sources in turn. loadImage returns a hit directly. On a miss it reads the record store
 * first, and then, throttled by the entry's timestamp, tries a resource path and finally a request
 * through Controller when the connection is open. storeImage handles image bytes that arrive
 * later: it creates or reuses the entry and decodes the bytes into it.
 */
import javax.microedition.lcdui.Image;

public final class ImageCache {
    public static ObjectMap cache = new ObjectMap();
    public static ObjectMap fallbackCache = new ObjectMap();
    private static int[] constants;

    private static int compareLong(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Returns the cached entry once it holds an image. Otherwise the entry is created and cached
     * if needed, so callers usually get an entry whose image may still be null; an exception makes
     * it return null.
     */
    public static CachedImage loadImage(short id) {
        try {
            CachedImage entry;
            // The condition reduces to the entry and its image both being non-null, which is the
            // case that skips all reloading.
            if (isNotNull(entry = (CachedImage)cache.get(String.valueOf(id))) && (!isNotNull(entry) || !isNull(entry.image))) {
                System.currentTimeMillis();
            } else {
                if (isNull(entry)) {
                    entry = new CachedImage();
                    cache.put(String.valueOf(id), entry);
                }

                // The record store is read on every call while the image is missing, before the
                // time check below limits the other sources.
                entry.image = Session.createImage(RmsStore.readRecord(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(id).toString()));
                // retry loading at most once every 10 seconds
                if (isNull(entry.image) && isPositive(compareLong(System.currentTimeMillis() / 1000L - entry.timestamp, 10L))) {
                    entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
                    // Only non-negative ids are tried as bundled resources.
                    if (isNonNegative(id)) {
                        entry.image = GameCanvas.loadImage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(id).append(HexXorDecoder.decodeHexXor("")).toString());
                    }

                    // A network request is the last resort, and the timestamp is refreshed after
                    // it so the next attempt waits a full interval.
                    if (isNull(entry.image) && isNonZero(Connection2.getInstance().isOpen() ? 1 : 0)) {
                        Controller.getInstance().requestImage(id);
                        entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
                    }

                    System.currentTimeMillis();
                    "".length();
                    if ((0xC2 ^ 0x84 ^ (0xE5 ^ 0xA7)) <= 0) {
                        return null;
                    }
                }
            }

            return entry;
        } catch (Exception e) {
            "".length();
            return null;
        }
    }

    /**
     * Puts the entry in the cache before touching data, so even empty data or a failed decode
     * leaves an entry under that id.
     */
    public static void storeImage(short id, byte[] data) {
        try {
            CachedImage entry;
            if (isNull(entry = (CachedImage)cache.get(String.valueOf(id)))) {
                entry = new CachedImage();
            }

            cache.put(String.valueOf(id), entry);
            if (isPositive(data.length)) {
                // An exception from decoding bad bytes is swallowed by the catch below, leaving
                // any previous image in place.
                entry.image = Image.createImage(data, constants[0], data.length);
                "".length();
                if (((0x1B ^ 0x35) & ~(0x8A ^ 0xA4)) != 0) {
                    return;
                }
            } else {
                // Empty data stamps the current second, which holds off loadImage's fallback
                // attempts for the next 10 seconds.
                entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
            }

            System.currentTimeMillis();
        } catch (Exception e) {
            "".length();
            return;
        }

    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Runs from the static initializer, so constants is filled before loadImage or storeImage can
     * index it.
     */
    private static void initConstants() {
        constants = new int[1];
        constants[0] = (0x1F ^ 0xB ^ (0xCA ^ 0x9D)) & (56 + 88 - 124 + 213 ^ 145 + 5 - 119 + 139 ^ -" ".length());
    }

    static {
        initConstants();
    }
}
