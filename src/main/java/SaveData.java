/**
 * Groups lives, level, score, a title starting empty, and a config.
 */
public final class SaveData {
    public int lives, level, score;
    public String title = "";
    public TimedItem config;
}
