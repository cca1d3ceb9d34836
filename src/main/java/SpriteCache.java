/*
 * Draws tiles in one of two ways: as regions of five preloaded atlas images, located through a
 * tile table read from the record store, or as whole images kept per id in a Hashtable. An id
 * inside the table whose region fits its atlas image goes straight to the atlas. Any other id is
 * looked up in entries, then loaded from the record named by the id, then requested through
 * Controller, with retries at most once a minute. store fills entries as images arrive, and
 * evictStale drops those not drawn for three minutes.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Besides the static cache, instances only carry a clip rectangle; the no-argument constructor
 * exists to reload the shared tile table.
 */
public final class SpriteCache {
    /**
     * Keyed by String.valueOf(tileId), each value an ImageEntry holding the image, the last
     * request time and the last draw time.
     */
    public static Hashtable entries;
    /**
     * One row per tile with five columns: [0] atlas image index, [1] srcX, [2] srcY, [3] width,
     * [4] height, as read by loadTiles.
     */
    public static int[][] tiles;
    /**
     * initConstants sets indices 0 to 5 to 5, 0, 1, 2, 3, 4, used as counts, column indices and
     * fixed arguments; [6] is a pixel value and [7] is 35, the height above which drawScaledTile
     * splits an image into frames.
     */
    private static int[] constants;
    public short clipHeight;
    public short clipY;
    public short clipWidth;
    public short clipX;
    /**
     * Atlas images indexed by the tile table's column 0; set by loadImages, null after
     * unloadImages.
     */
    private static Image[] images;

    static {
        SpriteCache.initConstants();
        SpriteCache.entries = new Hashtable();
    }

    /**
     * Reloads the static tile table; instances built this way leave the clip fields at zero.
     */
    public SpriteCache() {
        this.loadTiles();
    }

    private static boolean isNonNull(final Object i) {
        return i != null;
    }

    private static boolean isNonZero(final int lockState) {
        return lockState != 0;
    }

    /**
     * Decodes imageData into the entry for key, creating the entry if needed, so the next draw
     * finds it. The raw bytes are also written to the record store under the same key unless
     * GameConfig.storageMode is 1.
     */
    public static void store(final int key, final byte[] imageData) {
        ImageEntry entry;
        if (isNull(entry = (ImageEntry)SpriteCache.entries.get(String.valueOf(key)))) {
            entry = new ImageEntry();
            SpriteCache.entries.put(String.valueOf(key), entry);
            "".length();
        }
        entry.image = Session.createImage(imageData);
        if (notEqual(GameConfig.storageMode, SpriteCache.constants[2])) {
            RmsStore.writeRecord(String.valueOf(key), imageData);
        }
    }

    private static boolean notEqual(final int i, final int n) {
        return i != n;
    }

    private static boolean isNull(final Object i) {
        return i == null;
    }

    public static void init() {
        // Constructed only to run loadTiles through the constructor; the instance is discarded.
        new SpriteCache();
    }

    public static void unloadImages() {
        // Any later draw or isReady call for an in-table id reads this null array, so loadImages
        // must run again first.
        SpriteCache.images = null;
        System.gc();
    }

    /**
     * Three-way compare returning -1, 0 or 1; like its three twins, callers pass an elapsed time
     * and a limit and test with isPositive, meaning elapsed strictly greater than limit.
     */
    private static int compareLongs(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static int compareLongValues(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    public static void drawTile(final ScaledGraphics g, final int tileId, final int x, final int y, final int flip, final int anchor) {
        // The atlas path needs the id below the table length and srcX, width, srcY and height each
        // strictly below the atlas image's dimensions; with an atlas 128 wide, width 127 passes
        // but width 128 falls to the cache path.
        if (isLess(tileId, SpriteCache.tiles.length) && isLess(SpriteCache.tiles[tileId][SpriteCache.constants[2]], SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]].getWidth()) && isLess(SpriteCache.tiles[tileId][SpriteCache.constants[4]], SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]].getWidth()) && isLess(SpriteCache.tiles[tileId][SpriteCache.constants[3]], SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]].getHeight()) && isLess(SpriteCache.tiles[tileId][SpriteCache.constants[5]], SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]].getHeight())) {
            final Image image = SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]];
            final int srcX = SpriteCache.tiles[tileId][SpriteCache.constants[2]];
            final int srcY = SpriteCache.tiles[tileId][SpriteCache.constants[3]];
            final int width = SpriteCache.tiles[tileId][SpriteCache.constants[4]];
            final int height = SpriteCache.tiles[tileId][SpriteCache.constants[5]];
            g.drawRegion(image, srcX, srcY, width, height, flip, x, y, anchor);
        }
        else {
            // Ids outside the table, or whose region does not fit, are served as whole images from
            // the cache.
            ImageEntry entry;
            if (isNull(entry = (ImageEntry)SpriteCache.entries.get(String.valueOf(tileId)))) {
                entry = new ImageEntry();
                SpriteCache.entries.put(String.valueOf(tileId), entry);
                "".length();
                // On the first sight of an id, the locally stored bytes are tried before asking
                // Controller.
                entry.image = Session.createImage(RmsStore.readRecord(String.valueOf(tileId)));
                if (isNull(entry.image)) {
                    // lastUsed stamps the request time, so the retry branch below waits a minute
                    // before asking again.
                    entry.lastUsed = System.currentTimeMillis();
                    Controller.getInstance().requestImage(tileId);
                    "".length();
                    if (2 <= " ".length()) {
                        return;
                    }
                }
            }
            else if (isNull(entry.image) && isPositive(compareLongValues(System.currentTimeMillis() - entry.lastUsed, 60000L))) {
                entry.lastUsed = System.currentTimeMillis();
                Controller.getInstance().requestImage(tileId);
            }
            if (isNonNull(entry)) {
                if (isNonNull(entry.image)) {
                    // Cached images are drawn whole, from source origin (0,0), with the caller's
                    // flip and anchor.
                    g.drawRegion(entry.image, SpriteCache.constants[1], SpriteCache.constants[1], entry.image.getWidth(), entry.image.getHeight(), flip, x, y, anchor);
                }
                // createdAt is refreshed on every attempt, even without an image, so evictStale
                // measures time since last use rather than since creation.
                entry.createdAt = System.currentTimeMillis();
            }
        }
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    public static int getTileHeight(final int tileId) {
        // No bounds check, so tileId must be inside the table and the table loaded.
        return SpriteCache.tiles[tileId][SpriteCache.constants[5]];
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    /**
     * The record holds a signed short count, then for each tile an unsigned byte atlas index
     * followed by four signed shorts: srcX, srcY, width, height. A count above 32767 reads as
     * negative and makes the allocation throw, which is caught below.
     */
    private static void loadTiles() {
        try {
            final DataInputStream dis = new DataInputStream(new ByteArrayInputStream(RmsStore.readRecord(HexXorDecoder.decodeHexXor(""))));
            SpriteCache.tiles = new int[dis.readShort()][SpriteCache.constants[0]];
            int i = SpriteCache.constants[1];
            while (isLess(i, SpriteCache.tiles.length)) {
                SpriteCache.tiles[i][SpriteCache.constants[1]] = dis.readUnsignedByte();
                SpriteCache.tiles[i][SpriteCache.constants[2]] = dis.readShort();
                SpriteCache.tiles[i][SpriteCache.constants[3]] = dis.readShort();
                SpriteCache.tiles[i][SpriteCache.constants[4]] = dis.readShort();
                SpriteCache.tiles[i][SpriteCache.constants[5]] = dis.readShort();
                ++i;
                "".length();
                if (3 == 2) {
                    return;
                }
                continue;
            }
        }
        catch (Exception e) {
            // On any read failure the trace is printed and tiles keeps whatever was assigned; if
            // allocation succeeded, rows not yet read stay all zero.
            e.printStackTrace();
        }
    }

    /**
     * Removes every entry whose last draw is more than 180000 ms old; any exception during the
     * walk is swallowed and ends the pass early.
     */
    public static void evictStale() {
        try {
            final Enumeration keys = SpriteCache.entries.keys();
            while (isNonZero(keys.hasMoreElements() ? 1 : 0)) {
                final String key = (String)keys.nextElement();
                final ImageEntry entry = (ImageEntry)SpriteCache.entries.get(key);
                if (!isPositive(compareDurations(System.currentTimeMillis() - entry.createdAt, 180000L))) {
                    continue;
                }
                // A removed id goes back through the first-sight path on its next draw, reloading
                // from the record store or re-requesting.
                SpriteCache.entries.remove(key);
                "".length();
                if (2 != 2) {
                    return;
                }
            }
        }
        catch (Exception ex) {
            "".length();
        }
    }

    /**
     * Works like drawTile but with fixed transform 0 and anchor 3, and it picks a frame from tall
     * cached images; the atlas path ignores frameIndex.
     */
    public static void drawScaledTile(final ScaledGraphics g, final int tileId, final int x, final int y, final int frameIndex) {
        if (isLess(tileId, SpriteCache.tiles.length) && isLess(SpriteCache.tiles[tileId][SpriteCache.constants[2]], SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]].getWidth()) && isLess(SpriteCache.tiles[tileId][SpriteCache.constants[4]], SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]].getWidth()) && isLess(SpriteCache.tiles[tileId][SpriteCache.constants[3]], SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]].getHeight()) && isLess(SpriteCache.tiles[tileId][SpriteCache.constants[5]], SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]].getHeight())) {
            final Image image = SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]];
            final int srcX = SpriteCache.tiles[tileId][SpriteCache.constants[2]];
            final int srcY = SpriteCache.tiles[tileId][SpriteCache.constants[3]];
            final int width = SpriteCache.tiles[tileId][SpriteCache.constants[4]];
            final int height = SpriteCache.tiles[tileId][SpriteCache.constants[5]];
            g.drawRegion(image, srcX, srcY, width, height, SpriteCache.constants[1], x, y, SpriteCache.constants[4]);
        }
        else {
            ImageEntry entry;
            if (isNull(entry = (ImageEntry)SpriteCache.entries.get(String.valueOf(tileId)))) {
                entry = new ImageEntry();
                SpriteCache.entries.put(String.valueOf(tileId), entry);
                "".length();
                entry.image = Session.createImage(RmsStore.readRecord(String.valueOf(tileId)));
                if (isNull(entry.image)) {
                    entry.lastUsed = System.currentTimeMillis();
                    Controller.getInstance().requestImage(tileId);
                    "".length();
                    if ((0x69 ^ 0x2A ^ (0xCB ^ 0x8C)) <= "  ".length()) {
                        return;
                    }
                }
            }
            else if (isNull(entry.image) && isPositive(compareLongs(System.currentTimeMillis() - entry.lastUsed, 60000L))) {
                entry.lastUsed = System.currentTimeMillis();
                Controller.getInstance().requestImage(tileId);
            }
            if (isNonNull(entry)) {
                if (isNonNull(entry.image)) {
                    // tall images are strips of three stacked frames
                    if (isGreater(entry.image.getHeight(), SpriteCache.constants[7])) {
                        final int frameW = entry.image.getWidth();
                        // For example, height 96 gives frameH 32, and frameIndex 2 gives srcY 64;
                        // with height 100, frameH is 33 and the last source row is never drawn.
                        final int frameH = entry.image.getHeight() / SpriteCache.constants[4];
                        final int srcX = SpriteCache.constants[1];
                        final int srcY = frameIndex * frameH;
                        final int transform = SpriteCache.constants[1];
                        g.drawRegion(entry.image, srcX, srcY, frameW, frameH, transform, x, y, SpriteCache.constants[4]);
                        "".length();
                        if (-"  ".length() > 0) {
                            return;
                        }
                    }
                    else {
                        // Images 35 pixels tall or shorter are drawn whole, ignoring frameIndex.
                        g.drawRegion(entry.image, SpriteCache.constants[1], SpriteCache.constants[1], entry.image.getWidth(), entry.image.getHeight(), SpriteCache.constants[1], x, y, SpriteCache.constants[4]);
                    }
                }
                entry.createdAt = System.currentTimeMillis();
            }
        }
    }

    private static int compareDurations(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static void initConstants() {
        (SpriteCache.constants = new int[8])[0] = (0x8D ^ 0x88);
        SpriteCache.constants[1] = ((0x26 ^ 0x36) & ~(0x76 ^ 0x66));
        SpriteCache.constants[2] = " ".length();
        SpriteCache.constants[3] = "  ".length();
        SpriteCache.constants[4] = "   ".length();
        SpriteCache.constants[5] = (0xBA ^ 0xBD ^ "   ".length());
        SpriteCache.constants[6] = -(~0x30F2 & 0x780030F2);
        SpriteCache.constants[7] = (0xAB ^ 0x88);
    }

    private static int compareTimes(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    public static void loadImages() {
        // Nulling the old atlas before gc lets its memory be reclaimed before the five new images
        // load; the array is published only after every load returns.
        SpriteCache.images = null;
        System.gc();
        final Image[] loaded = new Image[SpriteCache.constants[0]];
        loaded[SpriteCache.constants[1]] = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
        loaded[SpriteCache.constants[2]] = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
        loaded[SpriteCache.constants[3]] = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
        loaded[SpriteCache.constants[4]] = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
        loaded[SpriteCache.constants[5]] = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
        SpriteCache.images = loaded;
        final int[] rgb = new int[SpriteCache.constants[2]];
        rgb[SpriteCache.constants[1]] = SpriteCache.constants[6];
        Image.createRGBImage(rgb, SpriteCache.constants[2], SpriteCache.constants[2], SpriteCache.constants[2] != 0);
        "".length();
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    public static boolean isReady(final int tileId) {
        // Gives true at once for in-table ids whose region fits the atlas, using the same test as
        // drawTile written as not-at-least. Otherwise it runs the load-or-request steps of the
        // draw methods without drawing, and never touches createdAt.
        if (isLess(tileId, SpriteCache.tiles.length) && isLess(SpriteCache.tiles[tileId][SpriteCache.constants[2]], SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]].getWidth()) && isLess(SpriteCache.tiles[tileId][SpriteCache.constants[4]], SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]].getWidth()) && isLess(SpriteCache.tiles[tileId][SpriteCache.constants[3]], SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]].getHeight()) && !isAtLeast(SpriteCache.tiles[tileId][SpriteCache.constants[5]], SpriteCache.images[SpriteCache.tiles[tileId][SpriteCache.constants[1]]].getHeight())) {
            return SpriteCache.constants[2] != 0;
        }
        ImageEntry entry;
        if (isNull(entry = (ImageEntry)SpriteCache.entries.get(String.valueOf(tileId)))) {
            final ImageEntry newEntry = new ImageEntry();
            SpriteCache.entries.put(String.valueOf(tileId), newEntry);
            "".length();
            newEntry.image = Session.createImage(RmsStore.readRecord(String.valueOf(tileId)));
            if (isNull(newEntry.image)) {
                newEntry.lastUsed = System.currentTimeMillis();
                Controller.getInstance().requestImage(tileId);
            }
            // The first lookup of an id answers false even when the record store supplied an
            // image; a later call finds the entry and answers true.
            return SpriteCache.constants[1] != 0;
        }
        if (isNonNull(entry.image)) {
            return SpriteCache.constants[2] != 0;
        }
        // A pending entry is re-requested only after more than 60000 ms since the last request;
        // either way the answer is false.
        if (!isNull(entry.image) || !isPositive(compareTimes(System.currentTimeMillis() - entry.lastUsed, 60000L))) {
            return SpriteCache.constants[1] != 0;
        }
        entry.lastUsed = System.currentTimeMillis();
        Controller.getInstance().requestImage(tileId);
        return SpriteCache.constants[1] != 0;
    }

    public SpriteCache(final int x, final int y, final int w, final int h) {
        // Each value is cast to short, so inputs outside -32768 to 32767 wrap; for example, 40000
        // becomes -25536. The tile table is not touched.
        this.clipX = (short)x;
        this.clipY = (short)y;
        this.clipWidth = (short)w;
        this.clipHeight = (short)h;
    }
}
