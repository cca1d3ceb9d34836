/*
 * Drives a timed loop, but only on map constants[0]; on any other map it shows two messages and
 * stops. On that map it calls Game.performAction once, then each pass updates the Controller,
 * shows the start menu and sleeps delayMillis. The loop ends once the counter, starting at
 * constants[1] and raised once per pass, exceeds maxIterations.
 */
import java.util.Random;

public final class PollingTask implements Runnable
{
    private int maxIterations;
    /**
     * Shared by every instance; set to 10 ms in the static initializer and read before each sleep.
     */
    public static long delayMillis;
    public static int activeCount;
    private static int[] constants;
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    public final void run() {
        if (isNotEqual(GameState.mapId, PollingTask.constants[0])) {
            Game.showMessage(HexXorDecoder.decodeHexXor(""));
            Game.showMessage("");
            return;
        }
        int i = PollingTask.constants[1];
        Game.performAction(PollingTask.constants[2], PollingTask.constants[1], PollingTask.constants[1]);
        do {
            ++i;
            Controller.getInstance().update();
            GameCanvas.showStartMenu();
            try {
                Thread.sleep(PollingTask.delayMillis);
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
                // continue in a do-while jumps to the loop condition, so an interrupted pass still
                // counts toward maxIterations.
                continue;
            }
            "".length();
            if (" ".length() >= (0x38 ^ 0x6f ^ (0x30 ^ 0x63))) {
                return;
            }
        } while (!isGreaterThan(i, this.maxIterations));
    }
    
    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }
    
    PollingTask(final int maxIterations) {
        this.maxIterations = maxIterations;
    }
    
    private static void initConstants() {
        (PollingTask.constants = new int[3])[0] = (0x5d ^ 0x15);
        PollingTask.constants[1] = ((0x1b ^ 0x4e ^ (0xdf ^ 0x8c)) & (165 + 81 - 78 + 2 ^ 44 + 161 - 122 + 89 ^ -" ".length()));
        PollingTask.constants[2] = (0x94 ^ 0x8e ^ (0x3b ^ 0x3f));
    }
    
    static {
        initConstants();
        PollingTask.delayMillis = 10L;
        new Random();
    }
}
