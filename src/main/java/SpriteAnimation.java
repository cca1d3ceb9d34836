/*
 * Loads a sprite animation's binary description from an image cache entry, steps through its frame
 * table over time, and draws the parts of a frame group from one shared image. A constructor
 * stores the image id and calls loadFromCache, which either parses cached bytes through parseData
 * or leaves a placeholder and asks the controller for the image. Until parsing succeeds,
 * singleFrame stays false and each paint method retries the load through isReady. advance moves
 * cursor through frameTable and sets groupIndex, which paintCurrent and paintCurrentFirst use to
 * pick a group, while the duration state chosen by a constructor or setDuration decides what
 * happens at the end of the table. Most failures are caught and dropped, so bad data leaves a
 * partly built or empty animation rather than an error.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SpriteAnimation {

    /**
     * Stored by the timed constructor; the other constructors leave it false.
     */
    public boolean active;
    /**
     * Set true by parseData once cells, groups, frame table and the three tracks are read; isReady
     * treats false as not loaded yet and retries loadFromCache.
     */
    public boolean singleFrame;
    /**
     * While true, advance stops stepping and both current-group paint methods draw nothing; it
     * changes only through setPaused, which needs a positive delayMs to set it.
     */
    private boolean paused;
    /**
     * Becomes true when the frame table wraps in states 0 and 1, or on any step after the deadline
     * has passed in state 2.
     */
    public boolean looped;

    /**
     * When true, parseData also splits the frame table into -1 separated sections and fills count,
     * modeB, extra and bytesB to bytesH.
     */
    private boolean parseFlag;

    public long timestamp;
    /**
     * In state 2 this is an absolute time in ms, because the constructor or setDuration adds the
     * current time; the values -1 and 0 are not stored as deadlines by setDuration and select
     * states 3 and 1.
     */
    public long deadline;
    /**
     * Time in ms at which a pause from setPaused ends; advance unpauses once the clock has moved
     * past it.
     */
    private long nextTime;

    public short imageId;
    /**
     * Pause length after each pass in state 3; zero or a negative value makes setPaused always
     * clear paused.
     */
    public int delayMs;
    /**
     * Position in frameTable, reset to 0 when it reaches the table length.
     */
    private byte cursor;
    /**
     * Filled from frameTable[0] when parseFlag is set; also the length of the fallback arrays for
     * bytesG and bytesH.
     */
    public byte count;
    public byte modeB;
    public byte extra;

    // Small integer constants shared by the methods below
    private static int[] CONSTANTS;

    /**
     * Index into groups of the group to draw, taken from frameTable[cursor] on each step; starts
     * at 0.
     */
    private byte groupIndex;
    /**
     * Duration mode: 0 by default, 1 for an endless loop (duration 0), 2 for a timed run until
     * deadline, 3 for a pause of delayMs after each pass (duration -1).
     */
    private byte state;
    /**
     * Four bytes filled at the end of parseData, first from track lengths and then from stored
     * bytes.
     */
    private byte[] offsets;

    public byte[] bytesB;
    public byte[] bytesC;
    public byte[] bytesD;
    public byte[] bytesE;
    public byte[] bytesF;
    public byte[] bytesG;
    public byte[] bytesH;

    /**
     * Each element is a SyncVectorPair: first holds the parts whose flags byte is 0, second holds
     * the parts with non-zero flags.
     */
    public SyncVector groups = new SyncVector();
    /**
     * Scratch lists that parseData fills with frame table sections 2 to 8 as strings; they are
     * converted to bytesB to bytesH and then emptied.
     */
    private SyncVector stringsB;
    private SyncVector stringsC;
    private SyncVector stringsD;
    private SyncVector stringsE;
    private SyncVector stringsF;
    private SyncVector stringsG;
    private SyncVector stringsH;

    /**
     * Sequence of group indices, read as shorts and narrowed to bytes.
     */
    public byte[] frameTable;
    /**
     * Four slots; parseData fills slots 0, 1 and 3 with the three tracks.
     */
    private byte[][] frameData;
    /**
     * Source rectangles in the shared image, indexed by Vertex2.z.
     */
    private SpriteCache[] cells;

    static {
        // By index the values are 4, 0, 2, -1, 3, 5, 6, 7, 8, 1, so CONSTANTS[1] is zero,
        // CONSTANTS[9] is one and CONSTANTS[3] is the -1 section separator.
        CONSTANTS = new int[10];
        CONSTANTS[0] = 4;
        CONSTANTS[1] = 0;
        CONSTANTS[2] = 2;
        CONSTANTS[3] = -1;
        CONSTANTS[4] = 3;
        CONSTANTS[5] = 5;
        CONSTANTS[6] = 6;
        CONSTANTS[7] = 7;
        CONSTANTS[8] = 8;
        CONSTANTS[9] = 1;
        new ObjectMap();
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean greaterThan(int n, int n2) {
        return n > n2;
    }

    /**
     * Called once per tick: when not paused it steps cursor by one and loads groupIndex from
     * frameTable; when paused it only checks whether nextTime has passed and unpauses, without
     * stepping on that call. Does nothing while groups is empty, and swallows exceptions such as a
     * missing frameTable.
     */
    public final void advance() {
        if (!greaterThan(groups.size(), CONSTANTS[1])) {
            return;
        }
        try {
            if (isZero(paused ? 1 : 0)) {
                switch (this.state) {
                    case 0:
                        this.cursor += (byte) CONSTANTS[9];
                        // Wrap example: with a 4-entry table, cursor 3 becomes 4, which is not
                        // below 4, so it returns to 0 and the group in frameTable[0] is selected.
                        if (!lessThan(this.cursor, frameTable.length)) {
                            this.looped = CONSTANTS[9] != 0;
                            this.cursor = (byte) CONSTANTS[1];
                        }
                        this.groupIndex = frameTable[this.cursor];
                        return;
                    case 1:
                        this.cursor += (byte) CONSTANTS[9];
                        if (!lessThan(this.cursor, frameTable.length)) {
                            this.cursor = (byte) CONSTANTS[1];
                            this.looped = CONSTANTS[9] != 0;
                        }
                        this.groupIndex = frameTable[this.cursor];
                        return;
                    case 2:
                        this.cursor += (byte) CONSTANTS[9];
                        // The table keeps cycling in state 2; looped only reports that the
                        // deadline is past, e.g. deadline T+500 at time T+600 gives a difference
                        // of -100 and sgn -1.
                        if (isNegative(sgn(this.deadline - System.currentTimeMillis(), 0L))) {
                            this.looped = CONSTANTS[9] != 0;
                        }
                        if (!lessThan(this.cursor, frameTable.length)) {
                            this.cursor = (byte) CONSTANTS[1];
                        }
                        this.groupIndex = frameTable[this.cursor];
                        return;
                    case 3:
                        this.cursor += (byte) CONSTANTS[9];
                        if (!lessThan(this.cursor, frameTable.length)) {
                            this.cursor = (byte) CONSTANTS[1];
                            // At the end of each pass state 3 starts a pause of delayMs; with a
                            // delay that is not positive, setPaused clears paused instead and the
                            // loop continues without a break.
                            this.setPaused(CONSTANTS[9] != 0);
                        }
                        this.groupIndex = frameTable[this.cursor];
                        return;
                    default:
                        return;
                }
            }
            // Still paused while nextTime is at or after the current time.
            if (!isNegative(sgn(this.nextTime - System.currentTimeMillis(), 0L))) {
                return;
            }
            this.setPaused(CONSTANTS[1] != 0);
        } catch (Exception ex) {
        }
    }

    /**
     * Three-way comparison returning -1, 0 or 1; compareDuration and sgn compute the same thing,
     * and callers here test the result only for 0 or for a negative sign.
     */
    private static int compareDeadline(long l, long l2) {
        return (l < l2) ? -1 : ((l == l2) ? 0 : 1);
    }

    /**
     * Returns true once parsing has set singleFrame; otherwise it asks loadFromCache to try again,
     * which may parse right away, yet still reports false for this call so the first successful
     * draw happens on a later call.
     */
    private boolean isReady() {
        if (!isNonZero((singleFrame) ? 1 : 0)) {
            loadFromCache((byte[]) null);
            return CONSTANTS[1] != 0;
        }
        return CONSTANTS[9] != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Looks up the cache by imageId as a decimal string. An entry that holds data replaces the
     * argument and is parsed; a missing entry gets an empty placeholder plus an image request to
     * Controller, so later calls that find the placeholder skip the request.
     */
    private void loadFromCache(byte[] array) {
        try {
            CacheEntry entry;
            if (isNotNull(entry = (CacheEntry) ImageCache.fallbackCache.get(imageId + "")) && isNotNull(entry.data)) {
                array = entry.data;
            }
            if (isNull(entry)) {
                CacheEntry newEntry = new CacheEntry();
                ImageCache.fallbackCache.put(imageId + "", newEntry);
                Controller.getInstance().requestImage(imageId);
                System.currentTimeMillis();
            }
            // Nothing to parse, e.g. a placeholder whose data has not arrived; singleFrame stays
            // false and the next isReady call retries.
            if (!isNotNull(array) || !isPositive(array.length)) {
                return;
            }
            this.parseData(array);
        } catch (Exception ex) {
        }
    }

    /**
     * Draws the flags-zero parts (pair.first) of the group at groupIndex relative to the given
     * origin; draws nothing before loading, while paused, or when groupIndex is not below the
     * group count.
     */
    public final void paintCurrentFirst(ScaledGraphics renderer, int originX, int originY) {
        try {
            if (isZero((this.isReady()) ? 1 : 0)) {
                return;
            }
            if (isNonZero((paused) ? 1 : 0)) {
                return;
            }
            if (!lessThan(groupIndex, groups.size())) {
                return;
            }
            SyncVector entries = ((SyncVectorPair) groups.elementAt(groupIndex)).first;
            for (int index = CONSTANTS[1]; index < entries.size(); ++index) {
                Vertex2 vertex = (Vertex2) entries.elementAt(index);
                SpriteCache cell = cells[vertex.z];
                CachedImage imageData;
                // The image is fetched for each part, and a part is skipped while the image is not
                // available.
                if (isNotNull(imageData = ImageCache.loadImage(this.imageId)) && isNotNull(imageData.image)) {
                    int x = vertex.x;
                    int width = cell.clipWidth;
                    int height = cell.clipHeight;
                    int srcX = cell.clipX;
                    int srcY = cell.clipY;
                    // Clamps the cell rectangle to the image: a start past the edge resets to 0
                    // and an overhanging size is trimmed, e.g. image width 64, clipX 50 and
                    // clipWidth 20 give width 14.
                    if (greaterThan(srcX, imageData.image.getWidth())) {
                        srcX = CONSTANTS[1];
                    }
                    if (greaterThan(srcY, imageData.image.getHeight())) {
                        srcY = CONSTANTS[1];
                    }
                    if (greaterThan(srcX + width, imageData.image.getWidth())) {
                        width = imageData.image.getWidth() - srcX;
                    }
                    if (greaterThan(srcY + height, imageData.image.getHeight())) {
                        height = imageData.image.getHeight() - srcY;
                    }
                    Image image = imageData.image;
                    // Parts with kind 1 get transform 2 and others 0; these values match MIDP's
                    // TRANS_MIRROR and TRANS_NONE.
                    int transform = vertex.kind == CONSTANTS[9] ? CONSTANTS[2] : CONSTANTS[1];
                    renderer.drawRegion(image, srcX, srcY, width, height, transform, originX + x, vertex.y + originY, CONSTANTS[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println(HexXorDecoder.decodeHexXor("") + imageId);
        }
    }

    /**
     * Parses sprite data: cells, frame groups, frame table, three byte tracks and offsets.
     */
    private void parseData(byte[] array) {
        if (!isNotNull(array)) {
            return;
        }
        DataInputStream dataInputStream = null;
        try {
            // Old groups and cells are dropped before reading, so a parse that fails midway leaves
            // only what was read up to that point.
            groups.removeAllElements();
            this.cells = null;
            dataInputStream = new DataInputStream(new ByteArrayInputStream(array));
            // Cells: one skipped byte followed by four unsigned bytes each
            byte cellCount;
            // The count is a signed byte; a negative value makes the array allocation throw, and
            // the outer catch ends the parse with no cells.
            this.cells = new SpriteCache[cellCount = dataInputStream.readByte()];
            for (int i = CONSTANTS[1]; i < cellCount; ++i) {
                dataInputStream.readUnsignedByte();
                this.cells[i] = new SpriteCache(dataInputStream.readUnsignedByte(),
                                                dataInputStream.readUnsignedByte(),
                                                dataInputStream.readUnsignedByte(),
                                                dataInputStream.readUnsignedByte());
            }
            // Frame groups: short count, per group: byte count + Vertex2 entries
            short groupCount = dataInputStream.readShort();
            for (int i = CONSTANTS[1]; i < groupCount; ++i) {
                byte entryCount = dataInputStream.readByte();
                SyncVector primary = new SyncVector();
                SyncVector secondary = new SyncVector();
                for (int j = CONSTANTS[1]; j < entryCount; ++j) {
                    // Each part takes 7 bytes: two shorts and a byte for the Vertex2 constructor,
                    // then the kind and flags bytes.
                    Vertex2 vertex = new Vertex2(dataInputStream.readShort(),
                                                 dataInputStream.readShort(),
                                                 dataInputStream.readByte());
                    vertex.kind = dataInputStream.readByte();
                    vertex.flags = dataInputStream.readByte();
                    // The flags byte alone decides which list of the pair a part joins, and so
                    // which paint methods draw it.
                    if (isZero(vertex.flags)) {
                        primary.addElement(vertex);
                    } else {
                        secondary.addElement(vertex);
                    }
                }
                groups.addElement(new SyncVectorPair(primary, secondary));
            }
            // Animation frame table; -1 entries separate the sections
            short frameTableSize = (short) dataInputStream.readUnsignedByte();
            frameTable = new byte[frameTableSize];
            int animIdx = CONSTANTS[1];
            for (int i = CONSTANTS[1]; i < frameTableSize; ++i) {
                frameTable[i] = (byte) dataInputStream.readShort();
                // animIdx counts the -1 separators seen so far; entries in sections 2 to 8 go to
                // stringsB to stringsH, and separators are never stored. Example: a, -1, b, -1, c,
                // d, -1, e puts c and d in stringsB and e in stringsC, while a and b are not
                // collected.
                if (isNonZero((parseFlag) ? 1 : 0)) {
                    if (equal(animIdx, CONSTANTS[2]) && CONSTANTS[3] != frameTable[i]) {
                        stringsB.addElement(String.valueOf(frameTable[i]));
                    }
                    if (equal(animIdx, CONSTANTS[4]) && CONSTANTS[3] != frameTable[i]) {
                        stringsC.addElement(String.valueOf(frameTable[i]));
                    }
                    if (equal(animIdx, CONSTANTS[0]) && CONSTANTS[3] != frameTable[i]) {
                        stringsD.addElement(String.valueOf(frameTable[i]));
                    }
                    if (equal(animIdx, CONSTANTS[5]) && CONSTANTS[3] != frameTable[i]) {
                        stringsE.addElement(String.valueOf(frameTable[i]));
                    }
                    if (equal(animIdx, CONSTANTS[6]) && CONSTANTS[3] != frameTable[i]) {
                        stringsF.addElement(String.valueOf(frameTable[i]));
                    }
                    if (equal(animIdx, CONSTANTS[7]) && CONSTANTS[3] != frameTable[i]) {
                        stringsG.addElement(String.valueOf(frameTable[i]));
                    }
                    if (equal(animIdx, CONSTANTS[8]) && CONSTANTS[3] != frameTable[i]) {
                        stringsH.addElement(String.valueOf(frameTable[i]));
                    }
                    if (equal((int) frameTable[i], CONSTANTS[3])) {
                        ++animIdx;
                    }
                }
            }
            if (isNonZero(parseFlag ? 1 : 0)) {
                // Taken by raw table position, entries 0, 2 and 3, not by section.
                this.count = frameTable[CONSTANTS[1]];
                this.modeB = frameTable[CONSTANTS[2]];
                this.extra = frameTable[CONSTANTS[4]];
                this.bytesB = toBytes(stringsB);
                this.bytesC = toBytes(stringsC);
                this.bytesD = toBytes(stringsD);
                this.bytesE = toBytes(stringsE);
                this.bytesF = toBytes(stringsF);
                this.bytesG = toBytes(stringsG);
                // An empty section G or H becomes count zero bytes, so these two arrays always
                // have count entries when their section is missing.
                if (!isNotNull(this.bytesG) || isZero(this.bytesG.length)) {
                    this.bytesG = new byte[this.count];
                }
                this.bytesH = toBytes(stringsH);
                if (!isNotNull(this.bytesH) || isZero(this.bytesH.length)) {
                    this.bytesH = new byte[this.count];
                }
                // The scratch lists are emptied so the next parse starts from nothing.
                stringsB.removeAllElements();
                stringsC.removeAllElements();
                stringsD.removeAllElements();
                stringsE.removeAllElements();
                stringsF.removeAllElements();
                stringsG.removeAllElements();
                stringsH.removeAllElements();
            }
            // One skipped byte, then three tracks: byte count + data
            dataInputStream.readByte();
            byte trackLen = dataInputStream.readByte();
            this.frameData[CONSTANTS[1]] = new byte[trackLen];
            for (int i = CONSTANTS[1]; i < trackLen; ++i) {
                this.frameData[CONSTANTS[1]][i] = dataInputStream.readByte();
            }
            trackLen = dataInputStream.readByte();
            this.frameData[CONSTANTS[9]] = new byte[trackLen];
            for (int i = CONSTANTS[1]; i < trackLen; ++i) {
                this.frameData[CONSTANTS[9]][i] = dataInputStream.readByte();
            }
            trackLen = dataInputStream.readByte();
            this.frameData[CONSTANTS[4]] = new byte[trackLen];
            for (int i = CONSTANTS[1]; i < trackLen; ++i) {
                this.frameData[CONSTANTS[4]][i] = dataInputStream.readByte();
            }
            // Data is now loaded
            this.singleFrame = CONSTANTS[9] != 0;
            try {
                // Provisional offsets: each track length minus 7, e.g. a 20-byte track gives 13;
                // slots 2 and 3 both come from the track in slot 3. They remain where the stream
                // ends before the stored offset bytes.
                this.offsets[CONSTANTS[1]] = (byte) (this.frameData[CONSTANTS[1]].length - CONSTANTS[7]);
                this.offsets[CONSTANTS[9]] = (byte) (this.frameData[CONSTANTS[9]].length - CONSTANTS[7]);
                this.offsets[CONSTANTS[2]] = (byte) (this.frameData[CONSTANTS[4]].length - CONSTANTS[7]);
                this.offsets[CONSTANTS[4]] = (byte) (this.frameData[CONSTANTS[4]].length - CONSTANTS[7]);
            } catch (Exception e) {
            }
            // Stored offsets replace the computed ones
            this.offsets[CONSTANTS[1]] = dataInputStream.readByte();
            this.offsets[CONSTANTS[9]] = dataInputStream.readByte();
            this.offsets[CONSTANTS[2]] = dataInputStream.readByte();
            // Only three offsets are stored; slot 3 copies slot 2.
            this.offsets[CONSTANTS[4]] = this.offsets[CONSTANTS[2]];
        } catch (Exception e) {
            return;
        } finally {
            try {
                dataInputStream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Creates an empty animation with image id 0 and state 0; no load happens until a paint
     * method's isReady call looks up id 0.
     */
    public SpriteAnimation() {
        new SyncVector();
        this.frameData = new byte[CONSTANTS[0]][];
        new SyncVector();
        this.imageId = (short) CONSTANTS[1];
        this.state = (byte) CONSTANTS[1];
        this.offsets = new byte[CONSTANTS[0]];
        this.active = CONSTANTS[1] != 0;
        this.stringsB = new SyncVector();
        this.stringsC = new SyncVector();
        this.stringsD = new SyncVector();
        this.stringsE = new SyncVector();
        this.stringsF = new SyncVector();
        this.stringsG = new SyncVector();
        this.stringsH = new SyncVector();
        new SyncVector();
    }

    // Converts a vector of numeric strings to a byte array
    private static byte[] toBytes(SyncVector v) {
        byte[] result = new byte[v.size()];
        for (int i = CONSTANTS[1]; i < result.length; ++i) {
            // The strings come from String.valueOf on bytes, so each parses back to the same byte
            // value.
            result[i] = Byte.parseByte((String) v.elementAt(i));
        }
        return result;
    }

    /**
     * Draws the non-zero-flag parts (pair.second) of a group chosen by the caller, ignoring cursor
     * and paused; kind 2 or 6 mirrors the whole group about the vertical line through originX.
     */
    public final void paintIndexed(ScaledGraphics renderer, int originX, int originY, int group, int kind) {
        if (!isNonZero((isReady()) ? 1 : 0)) {
            return;
        }
        if (!lessThan(group, groups.size())) {
            return;
        }
        SyncVectorPair pair = (SyncVectorPair) groups.elementAt(group);
        try {
            SyncVector entries = pair.second;
            for (int index = CONSTANTS[1]; index < entries.size(); ++index) {
                Vertex2 vertex = (Vertex2) entries.elementAt(index);
                SpriteCache cell = cells[vertex.z];
                CachedImage imageData;
                if (isNotNull(imageData = ImageCache.loadImage(imageId)) && isNotNull(imageData.image)) {
                    int x = vertex.x;
                    int w = cell.clipWidth;
                    int h = cell.clipHeight;
                    int sx = cell.clipX;
                    int sy = cell.clipY;
                    int iw = imageData.image.getWidth();
                    int ih = imageData.image.getHeight();
                    if (greaterThan(sx, iw)) {
                        sx = CONSTANTS[1];
                    }
                    if (greaterThan(sy, ih)) {
                        sy = CONSTANTS[1];
                    }
                    if (greaterThan(sx + w, iw)) {
                        w = iw - sx;
                    }
                    if (greaterThan(sy + h, ih)) {
                        h = ih - sy;
                    }
                    int dir = vertex.kind == CONSTANTS[9] ? CONSTANTS[2] : CONSTANTS[1];
                    int drawX = x;
                    // Modes 2 and 6 mirror the part horizontally
                    if (!notEqual(kind, CONSTANTS[2]) || equal(kind, CONSTANTS[6])) {
                        dir = dir == CONSTANTS[2] ? CONSTANTS[1] : CONSTANTS[2];
                        // Mirroring flips the transform between 0 and 2 and reflects the part's
                        // span: x 10 with width 20 covers 10 to 30, so it is drawn at -30 and
                        // covers -30 to -10.
                        drawX = -(x + w);
                    }
                    renderer.drawRegion(imageData.image, sx, sy, w, h, dir, originX + drawX, originY + vertex.y, CONSTANTS[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * Same checks and clipping as paintCurrentFirst, but draws the non-zero-flag parts
     * (pair.second) of the group at groupIndex.
     */
    public final void paintCurrent(ScaledGraphics renderer, int originX, int originY) {
        try {
            if (isZero((this.isReady()) ? 1 : 0)) {
                return;
            }
            if (isNonZero((paused) ? 1 : 0)) {
                return;
            }
            if (!lessThan(groupIndex, groups.size())) {
                return;
            }
            SyncVector entries = ((SyncVectorPair) groups.elementAt(groupIndex)).second;
            for (int index = CONSTANTS[1]; index < entries.size(); ++index) {
                Vertex2 vertex = (Vertex2) entries.elementAt(index);
                SpriteCache cell = cells[vertex.z];
                CachedImage imageData;
                if (isNotNull(imageData = ImageCache.loadImage(this.imageId)) && isNotNull(imageData.image)) {
                    int x = vertex.x;
                    int width = cell.clipWidth;
                    int height = cell.clipHeight;
                    int srcX = cell.clipX;
                    int srcY = cell.clipY;
                    if (greaterThan(srcX, imageData.image.getWidth())) {
                        srcX = CONSTANTS[1];
                    }
                    if (greaterThan(srcY, imageData.image.getHeight())) {
                        srcY = CONSTANTS[1];
                    }
                    if (greaterThan(srcX + width, imageData.image.getWidth())) {
                        width = imageData.image.getWidth() - srcX;
                    }
                    if (greaterThan(srcY + height, imageData.image.getHeight())) {
                        height = imageData.image.getHeight() - srcY;
                    }
                    Image image = imageData.image;
                    int transform = vertex.kind == CONSTANTS[9] ? CONSTANTS[2] : CONSTANTS[1];
                    renderer.drawRegion(image, srcX, srcY, width, height, transform, originX + x, vertex.y + originY, CONSTANTS[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println(HexXorDecoder.decodeHexXor("") + imageId);
        }
    }

    /**
     * Only a positive delayMs allows a pause; starting one stamps nextTime as now plus delayMs,
     * e.g. a delay of 300 at time T ends at T+300. Unpausing leaves nextTime as it is.
     */
    private void setPaused(boolean paused) {
        if (isPositive(delayMs)) {
            this.paused = paused;
            if (this.paused) {
                this.nextTime = System.currentTimeMillis() + (long) delayMs;
            }
        } else {
            this.paused = false;
        }
    }

    /**
     * Stores the id, duration, delay and flag, attempts an immediate load, then maps the duration:
     * -1 gives state 3, 0 gives state 1, and any other value becomes an absolute deadline in state
     * 2.
     */
    public SpriteAnimation(short imageId, long deadline, int delayMs, boolean active) {
        new SyncVector();
        this.frameData = new byte[CONSTANTS[0]][];
        new SyncVector();
        this.imageId = (short) CONSTANTS[1];
        this.state = (byte) CONSTANTS[1];
        this.offsets = new byte[CONSTANTS[0]];
        this.active = CONSTANTS[1] != 0;
        this.stringsB = new SyncVector();
        this.stringsC = new SyncVector();
        this.stringsD = new SyncVector();
        this.stringsE = new SyncVector();
        this.stringsF = new SyncVector();
        this.stringsG = new SyncVector();
        this.stringsH = new SyncVector();
        new SyncVector();
        this.imageId = imageId;
        this.deadline = deadline;
        this.delayMs = delayMs;
        this.active = active;
        loadFromCache((byte[]) null);
        if (isZero(compareDeadline(deadline, -1L))) {
            this.state = (byte) CONSTANTS[4];
            return;
        }
        if (isZero(compareDeadline(deadline, (long) CONSTANTS[1]))) {
            this.state = (byte) CONSTANTS[9];
            return;
        }
        // A relative duration becomes absolute here, e.g. 2000 passed at time T gives deadline
        // T+2000.
        this.deadline += System.currentTimeMillis();
        this.state = (byte) CONSTANTS[2];
    }

    private static boolean notEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static int compareDuration(long l, long l2) {
        return (l < l2) ? -1 : ((l == l2) ? 0 : 1);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Same clipping and mirroring as paintIndexed, but for the flags-zero parts (pair.first) of
     * the chosen group.
     */
    public final void paintIndexedFlipped(ScaledGraphics renderer, int originX, int originY, int group, int kind) {
        if (!isNonZero((isReady()) ? 1 : 0)) {
            return;
        }
        if (!lessThan(group, groups.size())) {
            return;
        }
        SyncVectorPair pair = (SyncVectorPair) groups.elementAt(group);
        try {
            SyncVector entries = pair.first;
            for (int index = CONSTANTS[1]; index < entries.size(); ++index) {
                Vertex2 vertex = (Vertex2) entries.elementAt(index);
                SpriteCache cell = cells[vertex.z];
                CachedImage imageData;
                if (isNotNull(imageData = ImageCache.loadImage(imageId)) && isNotNull(imageData.image)) {
                    int x = vertex.x;
                    int w = cell.clipWidth;
                    int h = cell.clipHeight;
                    int sx = cell.clipX;
                    int sy = cell.clipY;
                    int iw = imageData.image.getWidth();
                    int ih = imageData.image.getHeight();
                    if (greaterThan(sx, iw)) {
                        sx = CONSTANTS[1];
                    }
                    if (greaterThan(sy, ih)) {
                        sy = CONSTANTS[1];
                    }
                    if (greaterThan(sx + w, iw)) {
                        w = iw - sx;
                    }
                    if (greaterThan(sy + h, ih)) {
                        h = ih - sy;
                    }
                    int dir = vertex.kind == CONSTANTS[9] ? CONSTANTS[2] : CONSTANTS[1];
                    int drawX = x;
                    // Modes 2 and 6 mirror the part horizontally
                    if (!notEqual(kind, CONSTANTS[2]) || equal(kind, CONSTANTS[6])) {
                        dir = dir == CONSTANTS[2] ? CONSTANTS[1] : CONSTANTS[2];
                        drawX = -(x + w);
                    }
                    renderer.drawRegion(imageData.image, sx, sy, w, h, dir, originX + drawX, originY + vertex.y, CONSTANTS[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same mapping as the timed constructor: -1 gives state 3, 0 gives state 1, otherwise a
     * deadline this many ms from now in state 2. It changes only the state and deadline, leaving
     * cursor, looped and any running pause as they are.
     */
    public final void setDuration(long l) {
        if (isZero(compareDuration(l, -1L))) {
            this.state = (byte) CONSTANTS[4];
            return;
        }
        if (isZero(compareDuration(l, (long) CONSTANTS[1]))) {
            this.state = (byte) CONSTANTS[9];
            return;
        }
        this.deadline = l + System.currentTimeMillis();
        this.state = (byte) CONSTANTS[2];
    }

    private static int sgn(long l, long l2) {
        return (l < l2) ? -1 : ((l == l2) ? 0 : 1);
    }

    private static boolean equal(int n, int n2) {
        return n == n2;
    }

    /**
     * Constructor for data whose frame table carries sections; parseFlag is set before
     * loadFromCache so that a parse during construction already fills the section arrays.
     */
    public SpriteAnimation(short imageId, boolean parseFlag) {
        new SyncVector();
        this.frameData = new byte[CONSTANTS[0]][];
        new SyncVector();
        this.imageId = (short) CONSTANTS[1];
        this.state = (byte) CONSTANTS[1];
        this.offsets = new byte[CONSTANTS[0]];
        this.active = CONSTANTS[1] != 0;
        this.stringsB = new SyncVector();
        this.stringsC = new SyncVector();
        this.stringsD = new SyncVector();
        this.stringsE = new SyncVector();
        this.stringsF = new SyncVector();
        this.stringsG = new SyncVector();
        this.stringsH = new SyncVector();
        new SyncVector();
        this.imageId = imageId;
        this.parseFlag = parseFlag;
        loadFromCache((byte[]) null);
    }
}
