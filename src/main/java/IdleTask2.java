public final class IdleTask2 extends Task {
    private static int[] constants;

    @Override
    public final void runCycle() {
        if (isNonZero(Task.isSuspended() ? 1 : 0) && isNonZero(Player.flagF ? 1 : 0)) {
            Task.setSuspended(constants[0] != 0);
            return;
        }
        this.setRange(SettingsScreen.lives, SettingsScreen.gridSize, constants[1], constants[1]);
    }

    @Override
    public final void onStart() {
        super.onStart();
        currentState = GameState.state;
        currentSubState = GameState.subState;
    }

    public final String toString() {
        return HexXorDecoder.decodeHexXor("");
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    static {
        IdleTask2.initConstants();
    }

    private static void initConstants() {
        constants = new int[2];
        IdleTask2.constants[0] = " ".length();
        IdleTask2.constants[1] = -" ".length();
    }
}
