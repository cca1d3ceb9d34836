/**
 * Runnable that reloads game state for its slot, then resets the client: a load failure is only
 * printed, so garbage collection, a controller flush while connected, the UI reset, unpausing and
 * auto-start still follow in that order.
 */
public final class CleanupTask implements Runnable {

    private static boolean isNonZero(int flag) {
        return flag != 0b0;
    }

    private static void initConstants() {
        intConstants = new int[1];
        // Both XOR halves are 37, so 37 & ~37 is 0 and run() sets paused to false.
        intConstants[0] = (0b1001011 ^ 0b1101110) & ~(0b11100101 ^ 0b11000000);
    }

    CleanupTask(int slot) {
        this.slot = slot;
    }

    public final void run() {
        try {
            GameState.load(slot);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();
        if (isNonZero(Connection2.getInstance().connected ? 0b1 : 0b0)) {
            Controller.getInstance().flush();
        }
        GameCanvas.resetUi();
        GameCanvas.paused = intConstants[0] != 0b0;
        CommandHandler.autoStart();
    }

    private static int[] intConstants;

    private final int slot;

    static {
        initConstants();
    }
}
