/**
 * Overrides of skill stats read by Unit: when a flag is set, its value is used instead of the unit's own.
 */
public final class StatOverrides {
    /**
     * These are static and shared by every unit, and nothing here resets them.
     */
    public static boolean isHidden;
    public static int lastAmount;
    public static boolean active;
    public static int lastLevel;
    public static boolean hasFocus;
    public static int lastArg;
}
