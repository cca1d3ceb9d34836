/**
 * Runnable that makes one pursuit step on its map: it either keeps the view on NPC 13 and submits
 * move -1, or on certain maps falls back to the index Player.indexOfKind gives for kind 37 or 35.
 * It then submits the move, flushes game state and pauses 100 ms; an early return skips all three.
 */
public final class PursuitTask implements Runnable {

    public final void run() {
        Player target = Game.getNpc(intConstants[0]);
        int move = intConstants[1];
        // Pursuit applies only to an NPC that exists and whose state is not 15; otherwise the
        // fallback branch runs.
        if (isNotNull(target) && isNotEqual(target.state, intConstants[2])) {
            // Scrolls when either axis distance exceeds 22, e.g. dx 30, dy 0 scrolls while dx 22,
            // dy 22 does not; move stays -1 either way.
            if (!isLessOrEqual(Math.abs(target.posX - Player.getInstance().posX), intConstants[3]) || isGreaterThan(Math.abs(target.posY - Player.getInstance().posY), intConstants[3])) {
                Player.scrollTo(target.posX, target.posY);
            }
        } else {
            // Fallback is allowed only when mapId is 99, 103, 134, 135, 136 or 137; any other map
            // ends the task without submitting.
            if (isNotEqual(GameState.mapId, intConstants[4]) && isNotEqual(GameState.mapId, intConstants[5]) && isNotEqual(GameState.mapId, intConstants[6]) && isNotEqual(GameState.mapId, intConstants[7]) && isNotEqual(GameState.mapId, intConstants[8]) && isNotEqual(GameState.mapId, intConstants[9])) {
                return;
            }
            // Kind 37 is preferred; kind 35 is tried only when 37 gives a negative index, and a
            // second miss ends the task.
            move = Player.indexOfKind(intConstants[10]);
            if (isNegative(move)) {
                move = Player.indexOfKind(intConstants[11]);
                if (isNegative(move)) {
                    return;
                }
            }
        }
        Controller.getInstance().submit(map, move);
        // The flush and the 100 ms sleep happen only on paths that reached the submit.
        GameState.flush();
        try {
            Thread.sleep(100);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    private static void initConstants() {
        intConstants = new int[12];
                intConstants[0] = 0b10100000 ^ 0b10101101;
                intConstants[1] = -0b1;
                intConstants[2] = 0b111000 + 0b1010001 - 0b10000011 + 0b10011010 ^ 0b1000100 + 0b1011001 - 0b1010 + 0b11100;
                intConstants[3] = 0b101101 ^ 0b1001011 ^ 0b10011 ^ 0b1100011;
                intConstants[4] = 0b11100101 ^ 0b10000110;
                intConstants[5] = 0b100 ^ 0b1001101 ^ 0b1010100 ^ 0b1111010;
                intConstants[6] = (0b1110011 ^ 0b110100) + (0b1001 ^ 0b10) - -(0b1110110 ^ 0b1010100) + (0b10000110 ^ 0b10010100);
                intConstants[7] = 0b110 + 0b1101 - -0b1000 + 0b1101100;
                intConstants[8] = 0b110001 + 0b10000 - 0b1011 + 0b1010000 + (0b11110110 ^ 0b10010111) - (0b1000001 + 0b10111010 - 0b10110010 + 0b10000111) + (0b100011 ^ 0b1010010);
                intConstants[9] = 0b100001 + 0b1110111 - 0b11001 + 0b1010;
                intConstants[10] = 0b10001001 + 0b10010000 - 0b10100000 + 0b100100 ^ 0b11110 + 0b10001001 - 0b10100110 + 0b10110111;
                intConstants[11] = 0b1111 ^ 0b10 ^ 0b10100111 ^ 0b10001001;
    }

    private static boolean isGreaterThan(int value, int threshold) {
        return (value > threshold);
    }

    private static int[] intConstants;
    private static boolean isNegative(int value) {
        return (value < 0b0);
    }

    PursuitTask(int map) {
        this.map = map;
    }

    private static boolean isNotEqual(int one, int other) {
        return (one != other);
    }

    private final int map;

    private static boolean isNotNull(Object reference) {
        return (reference != null);
    }

    private static boolean isLessOrEqual(int value, int threshold) {
        return (value <= threshold);
    }

    static {
        initConstants();
    }
}
