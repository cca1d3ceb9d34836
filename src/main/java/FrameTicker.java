/**
 * Counts onShow calls in the static ticks field; once the count passes a threshold, it initialises
 * GameCanvas and shows the main menu.
 */
public final class FrameTicker extends GameScreen {
    public static int ticks;
    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isGreater(final int mode, final int pValue) {
        return mode > pValue;
    }

    private static void initConstants() {
        (FrameTicker.constants = new int[2])[0] = (0x30 ^ 0x44 ^ (0xE6 ^ 0x97));
        FrameTicker.constants[1] = " ".length();
    }

    public final void onShow() {
        // constants[0] is 5 and each call adds 1, so counting from zero the seventh call is the
        // first to switch screens.
        if (isGreater(FrameTicker.ticks, FrameTicker.constants[0])) {
            GameCanvas.init();
            GameCanvas.mainMenu.show();
        }
        ticks += FrameTicker.constants[1];
    }
}
