/**
 * Waits and timers of the automation. start() waits for the server's answer to a request just
 * sent (any frame received after the call, see CommandHandler.onFrame); startCooldown/isRunning
 * keep one shared timer.
 */
public final class Cooldown {

    /**
     * Starts at 0, so isRunning is false until startCooldown is first called.
     */
    private static long until;

    /** Waits up to 3 s for the next frame from the server; true if one came. */
    public static boolean start() {
        // Any frame received after this snapshot counts, whether or not it answers the request.
        int seen = CommandHandler.framesReceived;
        // At most 60 pauses of 50 ms; the loop ends early as soon as the frame counter moves.
        for (int waited = 0; waited < 3000 && seen == CommandHandler.framesReceived; waited += 50) {
            MainCommandHandler.pause(50L);
        }
        return seen != CommandHandler.framesReceived;
    }

    public static void startCooldown(long ms) {
        // A new call replaces the running timer rather than extending it.
        until = System.currentTimeMillis() + ms;
    }

    /** True while the timer set by startCooldown runs. */
    public static boolean isRunning() {
        return System.currentTimeMillis() < until;
    }
}
