/** The options OptionsForm edits (held in memory only). */
public final class GameOptions {
    public static boolean active2;
    /** 4..11, the index of OptionsForm's level group plus 4. */
    public static int mapSize = 4;
    /** 5, or 6 with the extra option. */
    public static int queuedCount = 5;
}
