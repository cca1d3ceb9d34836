/**
 * Runnable that plays six moves on a Game, one per second: for each row it picks a move index from
 * the high bits of the game's cells, shows that move's name to the player and applies it. The
 * static block builds the constants before any run() can read them.
 */
public final class MoveRunner implements Runnable {

    private static boolean isNonZero(int value) {
        return (value != 0b0);
    }

    private static void initConstants() {
        intConstants = new int[8];
        // Both masked halves evaluate to 27, so 27 & ~27 yields 0, which serves as each loop's
        // start, each counter's start and move 0.
        intConstants[0] = (0b1111101 + 0b1101110 - 0b1011110 + 0b0001010 ^ 0b0100011 + 0b1010010 - 0b0011100 + 0b0110011) & (0b1101101 + 0b1111000 - 0b10110001 + 0b1010101 ^ 0b0111100 + 0b10001000 - 0b1101100 + 0b0111010 ^ -0b1);
        intConstants[1] = 0b1000011 ^ 0b0100001 ^ 0b11010101 ^ 0b10110001;
        intConstants[2] = 0b1101100 ^ 0b0111010 ^ 0b1000001 ^ 0b0011101;
        intConstants[3] = 0b0100000 ^ 0b1010010 ^ 0b10011011 ^ 0b10010001;
        intConstants[4] = 0b0010000 ^ 0b0001000;
        intConstants[5] = 0b10;
        intConstants[6] = 0b11001110 ^ 0b10001001 ^ 0b1110111 ^ 0b0001100;
        intConstants[7] = 0b1;
    }

    private static int[] intConstants;

    private static boolean isLessThan(int value, int threshold) {
        return (value < threshold);
    }

    public final void run() {
        TextPanel.show( HexXorDecoder.decodeHexXor(""),  Player.getInstance());
        // Rows 0 to 5, since intConstants[1] is 6; each pass sleeps a second before choosing, so
        // one run lasts at least six seconds.
        for (int row = intConstants[0]; isLessThan(row, intConstants[1]); row++) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            int planned;
            // A cell counts as occupied when any of its top 8 bits is set (shift by 24); if the
            // cell at row*10+120 is occupied, move 2 is chosen without counting.
            if (isNonZero(game.cells[row * intConstants[2] + intConstants[3]] >>> intConstants[4])) {
                planned = intConstants[5];
            } else {
                int neighbours = intConstants[0];
                int allies = intConstants[0];
                for (int col = intConstants[0]; isLessThan(col, intConstants[2]); col++) {
                    if (isNonZero(game.cells[row * intConstants[2] + col] >>> intConstants[4])) {
                        neighbours++;
                    }

                }
                for (int col = intConstants[0]; isLessThan(col, intConstants[2]); col++) {
                    // This scan strides by 60 rather than 1, e.g. row 2, col 3 reads index
                    // 20+180=200.
                    if (isNonZero(game.cells[row * intConstants[2] + col * intConstants[6]] >>> intConstants[4])) {
                        allies++;
                    }

                }

                // Ties go to move 0; move 1 is chosen only when the strided count is strictly
                // larger.
                if (isLessThan(neighbours, allies)) {
                    planned = intConstants[7];
                } else {
                    planned = intConstants[0];
                }
            }
            TextPanel.show( new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(game.moveNames[planned]).toString(), Player.getInstance());
            Game.applyMove(game, (byte)planned);
        }
    }

    MoveRunner(Game game) {
        this.game = game;
    }

    private Game game;

    static {
        initConstants();
    }
}
