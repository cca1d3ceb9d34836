/*
 * Models an item instance that pairs an ItemDef with a list of VersionLabel entries and an integer
 * status, and derives display text and yes/no states from them. Most predicates compare status or
 * info.tier with values from the static constants table, where index 3 (value 1) supplies true and
 * index 0 (value 0) supplies false. advance works on a copy made by copy, so the receiver and its
 * entries stay unchanged while the copy's entry codes are scaled by the rank change. ageMillis
 * serves as a duration in getAgeText and as a millisecond epoch instant in getDateText.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class TimedItem {
    public ItemDef info;
    public int state;
    public int rank;
    public int count;
    /**
     * Read as elapsed milliseconds by getAgeText and as an epoch instant by getDateText; zero or
     * less makes both return Strings.noTime, and resetTimer may clear it.
     */
    public long ageMillis;
    public int score;
    public int index;
    /**
     * Holds VersionLabel objects that the loops cast on access; null means no entries, and each
     * loop checks for null before iterating.
     */
    public SyncVector entries;
    public int type;
    public int variant;
    public int slot;
    private int flags;
    /**
     * Drives isReady, isRunning, isBlocked, isPaused, isFinished, isDisabled and isIdle, each
     * comparing it with fixed values from the table.
     */
    public int status;
    public int kind;
    public boolean selected;
    public int group;
    private int extra;
    public boolean visible;
    public int phase;
    public long timestamp;

    public boolean flagged;
    public Image icon;
    public int layer;
    public long startTime;
    public TileSet painter;

    /**
     * Every method reads this table, so the static block fills it before any constructor runs;
     * many slots double as plain numbers, so index 9 is both a minor value and the multiplier 10.
     */
    private static int[] constants;

    static {
        initConstants();
    }

    /**
     * Only state, flagged and startTime are set here; state starts at 0 and flagged at false.
     */
    public TimedItem() {
        state = constants[0];
        flagged = (constants[0] != 0);
        startTime = 0L;
    }

    /**
     * Returns an adjusted copy marked selected; when rank equals the current rank the copy comes
     * back with its entries untouched.
     */
    public final TimedItem advance(int rank) {
        TimedItem copy = copy();
        copy.selected = (constants[3] != 0);
        // Example: advancing from rank 2 to rank 5 gives delta 3; a negative delta lowers the
        // codes instead.
        int delta = rank - copy.rank;
        if (delta == 0) {
            return copy;
        }
        copy.rank = rank;
        if (notNull(copy.entries)) {
            int i = constants[0];
            while (isLessThan(i, copy.entries.size())) {
                VersionLabel entry = (VersionLabel) copy.entries.elementAt(i);
                // The nested tests pick a multiplier by entry.info.minor: 6 or 7 gives 15; 8, 9 or
                // 19 gives 10; 10 to 15, 17, 18 or 20 gives 5; 21 to 26 gives 150; 16 gives 3; any
                // other minor leaves the code unchanged. With delta 3, a minor of 21 adds 450.
                if (notEqual(entry.info.minor, constants[4]) && notEqual(entry.info.minor, constants[5])) {
                    if (notEqual(entry.info.minor, constants[6]) && notEqual(entry.info.minor, constants[7]) && notEqual(entry.info.minor, constants[8])) {
                        if (notEqual(entry.info.minor, constants[9]) && notEqual(entry.info.minor, constants[10]) && notEqual(entry.info.minor, constants[11]) && notEqual(entry.info.minor, constants[12]) && notEqual(entry.info.minor, constants[13]) && notEqual(entry.info.minor, constants[14]) && notEqual(entry.info.minor, constants[15]) && notEqual(entry.info.minor, constants[16]) && notEqual(entry.info.minor, constants[17])) {
                            if (notEqual(entry.info.minor, constants[18]) && notEqual(entry.info.minor, constants[19]) && notEqual(entry.info.minor, constants[20]) && notEqual(entry.info.minor, constants[21]) && notEqual(entry.info.minor, constants[22]) && notEqual(entry.info.minor, constants[23])) {
                                if (equal(entry.info.minor, constants[24])) {
                                    entry.code += delta * constants[25];
                                }
                            } else {
                                entry.code += delta * constants[26];
                            }
                        } else {
                            entry.code += delta * constants[27];
                        }
                    } else {
                        entry.code += delta * constants[9];
                    }
                } else {
                    entry.code += delta * constants[14];
                }
                i++;
            }
        }
        return copy;
    }

    /**
     * Builds a new instance with fresh VersionLabel wrappers, so changing a copy's entry code
     * leaves this object's entries alone, while info and each entry's info are shared references.
     */
    public final TimedItem copy() {
        TimedItem copy = new TimedItem();
        copy.info = info;
        if (notNull(entries)) {
            copy.entries = new SyncVector();
            int i = constants[0];
            while (isLessThan(i, entries.size())) {
                VersionLabel src = (VersionLabel) entries.elementAt(i);
                VersionLabel entry = new VersionLabel();
                entry.info = src.info;
                entry.code = src.code;
                copy.entries.addElement(entry);
                i++;
            }
        }
        // state, kind, phase, timestamp, flagged, icon, painter and startTime are not carried
        // over; they keep the constructor's values or Java defaults.
        copy.type = type;
        copy.extra = extra;
        copy.slot = slot;
        copy.index = index;
        copy.ageMillis = ageMillis;
        copy.selected = selected;
        copy.score = score;
        copy.rank = rank;
        copy.count = count;
        copy.variant = variant;
        copy.layer = layer;
        copy.flags = flags;
        copy.group = group;
        copy.status = status;
        copy.visible = visible;
        return copy;
    }

    /**
     * Scans entries in order and returns the code of the first non-null entry whose info.minor is
     * 85, or -1 when none matches or entries is null.
     */
    public final int getValue() {
        if (notNull(entries)) {
            int i = constants[0];
            while (isLessThan(i, entries.size())) {
                VersionLabel entry = (VersionLabel) entries.elementAt(i);
                if (notNull(entry) && equal(entry.info.minor, constants[1])) {
                    return entry.code;
                }
                i++;
            }
        }
        return constants[2];
    }

    /**
     * True only for status 32.
     */
    public final boolean isFinished() {
        return equal(status, constants[36]) ? (constants[3] != 0) : (constants[0] != 0);
    }

    /**
     * True only for status 34.
     */
    public final boolean isDisabled() {
        return equal(status, constants[30]) ? (constants[3] != 0) : (constants[0] != 0);
    }

    /**
     * True when any of isReady, isPaused, isBlocked, isFinished or isDisabled holds, stopping at
     * the first hit; together these cover status 2, 6, 8, 14 to 29, 32 and 34.
     */
    public final boolean isExpired() {
        if (isReady() ? (constants[3] != 0) : (constants[0] != 0)) {
            return constants[3] != 0;
        } else if (isPaused() ? (constants[3] != 0) : (constants[0] != 0)) {
            return constants[3] != 0;
        } else if (isBlocked() ? (constants[3] != 0) : (constants[0] != 0)) {
            return constants[3] != 0;
        } else if (isFinished() ? (constants[3] != 0) : (constants[0] != 0)) {
            return constants[3] != 0;
        } else {
            return isDisabled() ? (constants[3] != 0) : (constants[0] != 0);
        }
    }

    /**
     * The chain of inequalities yields false when status differs from every listed value, so the
     * result is true exactly for status 2, 6, 8, 16 to 29 and 34.
     */
    public final boolean isReady() {
        return (notEqual(status, constants[17]) && notEqual(status, constants[18]) && notEqual(status, constants[19]) && notEqual(status, constants[20]) && notEqual(status, constants[21]) && notEqual(status, constants[22]) && notEqual(status, constants[23]) && notEqual(status, constants[34]) && notEqual(status, constants[35]) && notEqual(status, constants[28]) && notEqual(status, constants[24]) && notEqual(status, constants[15]) && notEqual(status, constants[16]) && notEqual(status, constants[8]) && notEqual(status, constants[31]) && notEqual(status, constants[4]) && notEqual(status, constants[6]) && !equal(status, constants[30])) ? (constants[0] != 0) : (constants[3] != 0);
    }

    /**
     * True exactly for status 7 or 9.
     */
    public final boolean isRunning() {
        return (notEqual(status, constants[5]) && !equal(status, constants[7])) ? (constants[0] != 0) : (constants[3] != 0);
    }

    /**
     * True only for status 15.
     */
    public final boolean isBlocked() {
        return equal(status, constants[14]) ? (constants[3] != 0) : (constants[0] != 0);
    }

    /**
     * True only for status 14.
     */
    public final boolean isPaused() {
        return equal(status, constants[13]) ? (constants[3] != 0) : (constants[0] != 0);
    }

    /**
     * Picks the largest unit that fits the age in whole seconds, using 30-day months and 7-day
     * weeks, and truncates by integer division; 90,000,000 ms is 90,000 s, which is under a week
     * but at least 86,400, so it yields 1 followed by Strings.days.
     */
    public final String getAgeText() {
        if (isNonPositive(compareLongs(ageMillis, 0L))) {
            return Strings.noTime;
        }
        if (isNonNegative(compareLongs(ageMillis / 1000L, 2592000L))) {
            return (ageMillis / 1000L) / 2592000L + " " + Strings.months;
        }
        if (isNonNegative(compareLongs(ageMillis / 1000L, 604800L))) {
            return (ageMillis / 1000L) / 604800L + " " + Strings.weeks;
        }
        if (isNonNegative(compareLongs(ageMillis / 1000L, 86400L))) {
            return (ageMillis / 1000L) / 86400L + " " + Strings.days;
        }
        if (isNonNegative(compareLongs(ageMillis / 1000L, 3600L))) {
            return (ageMillis / 1000L) / 3600L + " " + Strings.hours;
        }
        if (isNonNegative(compareLongs(ageMillis / 1000L, 60L))) {
            return (ageMillis / 1000L) / 60L + " " + Strings.minutes;
        }
        // Ages of at least one millisecond but under 60 seconds reach this return.
        return "";
    }

    /**
     * Formats ageMillis as a calendar instant; non-positive values return Strings.noTime.
     */
    public final String getDateText() {
        if (!isNonPositive(compareLongValues(ageMillis, 0L))) {
            Calendar cal = Calendar.getInstance();
            // The zone comes from the decoded identifier, so all fields read below are in that
            // zone.
            cal.setTimeZone(TimeZone.getTimeZone(HexXorDecoder.decodeHexXor("")));
            cal.setTime(new Date(ageMillis));
            // The table values 11, 12, 5, 2 and 1 are the standard java.util.Calendar field
            // numbers for hour of day, minute, day of month, month and year.
            int hour = cal.get(constants[10]);
            int minute = cal.get(constants[11]);
            int day = cal.get(constants[27]);
            // Calendar months start at 0, so 1 is added to get the usual 1 to 12 numbering.
            int month = cal.get(constants[31]) + constants[3];
            int year = cal.get(constants[3]);
            // Numbers are not zero-padded, so 9 minutes appears as 9.
            return day + "" + month + "" + year + " " + hour + "" + minute + "";
        }
        return Strings.noTime;
    }

    /**
     * Indices 0 and 3 hold 0 and 1 for false and true; the others are the status, tier, rarity and
     * minor values or multipliers tested above.
     */
    private static void initConstants() {
        constants = new int[41];
        constants[0] = 0;
        constants[1] = 85;
        constants[2] = -1;
        constants[3] = 1;
        constants[4] = 6;
        constants[5] = 7;
        constants[6] = 8;
        constants[7] = 9;
        constants[8] = 19;
        constants[9] = 10;
        constants[10] = 11;
        constants[11] = 12;
        constants[12] = 13;
        constants[13] = 14;
        constants[14] = 15;
        constants[15] = 17;
        constants[16] = 18;
        constants[17] = 20;
        constants[18] = 21;
        constants[19] = 22;
        constants[20] = 23;
        constants[21] = 24;
        constants[22] = 25;
        constants[23] = 26;
        constants[24] = 16;
        constants[25] = 3;
        constants[26] = 150;
        constants[27] = 5;
        constants[28] = 29;
        constants[29] = 33;
        constants[30] = 34;
        constants[31] = 2;
        constants[32] = 4;
        constants[33] = 39;
        constants[34] = 27;
        constants[35] = 28;
        constants[36] = 32;
        constants[37] = 40;
        constants[38] = 50;
        constants[39] = 60;
        constants[40] = 155;
    }

    /**
     * Three-way comparison giving -1, 0 or 1; compareLongs below behaves identically.
     */
    private static int compareLongValues(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    private static int compareLongs(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    private static boolean notNull(Object obj) {
        return obj != null;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean notEqual(int a, int b) {
        return a != b;
    }

    private static boolean equal(int a, int b) {
        return a == b;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * True when the rarity band from getCategory equals rank.
     */
    public final boolean matchesPhase() {
        return equal(getCategory(), rank) ? (constants[3] != 0) : (constants[0] != 0);
    }

    /**
     * Maps info.rarity to a band: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12, 50 to 59
     * gives 14, and zero, negative or 60 and above give 16; for example rarity 45 gives 12.
     */
    public final int getCategory() {
        if (isPositive(info.rarity) && isLessThan(info.rarity, constants[17])) {
            return constants[32];
        }
        if (isAtLeast(info.rarity, constants[17]) && isLessThan(info.rarity, constants[37])) {
            return constants[6];
        }
        if (isAtLeast(info.rarity, constants[37]) && isLessThan(info.rarity, constants[38])) {
            return constants[11];
        }
        if (isAtLeast(info.rarity, constants[38]) && isLessThan(info.rarity, constants[39])) {
            return constants[13];
        }
        return constants[24];
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    /**
     * True when info.tier lies in 29 to 33 inclusive; like the other tier checks it needs info to
     * be set.
     */
    public final boolean isTimerDue() {
        return (isAtMost(constants[28], info.tier) && isAtMost(info.tier, constants[29])) ? (constants[3] != 0) : (constants[0] != 0);
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    /**
     * True exactly for status 3, 5, 32 or 39.
     */
    public final boolean isIdle() {
        return (notEqual(status, constants[27]) && notEqual(status, constants[25]) && notEqual(status, constants[32]) && !equal(status, constants[33])) ? (constants[0] != 0) : (constants[3] != 0);
    }

    /**
     * True exactly for tier 3, 5, 7 or 9.
     */
    public final boolean isMoving() {
        return (notEqual(info.tier, constants[25]) && notEqual(info.tier, constants[27]) && notEqual(info.tier, constants[5]) && !equal(info.tier, constants[7])) ? (constants[0] != 0) : (constants[3] != 0);
    }

    /**
     * True only for tier 34.
     */
    public final boolean isHidden() {
        return equal(info.tier, constants[30]) ? (constants[3] != 0) : (constants[0] != 0);
    }

    /**
     * True only for tier 1.
     */
    public final boolean isSpecial() {
        return equal(info.tier, constants[3]) ? (constants[3] != 0) : (constants[0] != 0);
    }

    /**
     * True for tier 0 to 15 inclusive.
     */
    public final boolean isRemovable() {
        return (isNonNegative(info.tier) && isAtMost(info.tier, constants[14])) ? (constants[3] != 0) : (constants[0] != 0);
    }

    /**
     * Inverted like isReady: true exactly for tier 0, 2, 4, 6 or 8.
     */
    public final boolean isActive() {
        return (isNonZero(info.tier) && notEqual(info.tier, constants[31]) && notEqual(info.tier, constants[32]) && notEqual(info.tier, constants[4]) && !equal(info.tier, constants[6])) ? (constants[0] != 0) : (constants[3] != 0);
    }

    /**
     * True as soon as an entry has info.minor 155; false when entries is null or nothing matches.
     */
    public final boolean hasMatchingEntry() {
        if (notNull(entries)) {
            int i = constants[0];
            while (isLessThan(i, entries.size())) {
                if (equal(((VersionLabel) entries.elementAt(i)).info.minor, constants[40])) {
                    return constants[3] != 0;
                }
                i++;
            }
        }
        return constants[0] != 0;
    }

    /**
     * Clears ageMillis only when isTimerDue is false, that is when info.tier is outside 29 to 33;
     * an item in that range keeps its age.
     */
    public final void resetTimer() {
        if (isZero(isTimerDue() ? 1 : 0)) {
            ageMillis = 0L;
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }
}
