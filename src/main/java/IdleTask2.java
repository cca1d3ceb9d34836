public final class IdleTask2 extends Task {
    private static int[] constants;

    @Override
    public final void update() {
        if (isNonZero(Task.isDead() ? 1 : 0) && isNonZero(Player.flagF ? 1 : 0)) {
            Task.revive(constants[0] != 0);
            return;
        }
        this.moveTo(SettingsScreen.idleMap, SettingsScreen.idleZone, constants[1], constants[1]);
    }

    @Override
    public final void onStart() {
        super.onStart();
        targetMap = GameState.mapId;
        targetZone = GameState.zoneId;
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
