/** A deferred client start that the frame loop runs once lastLoad has passed. */
public final class Loader {
    public static boolean running;
    public static long lastLoad;
    public static int count;
}
