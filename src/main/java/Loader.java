/** A deferred client start that the frame loop runs once lastLoad has passed. */
public final class Loader {
    /**
     * These statics describe the one deferred start; buffer belongs to each instance.
     */
    public static boolean running;
    public static long lastLoad;
    public static int count;

    /** An instance is a TargetFollower's frame set: tile ids by frame (three tiles, 0 to 2). */
    public int[] buffer;
}
