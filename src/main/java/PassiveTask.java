public final class PassiveTask extends Task {

    public final void tick() {
        prepareTick();
        if (isNonZero(Task.hasInterrupt() ? 1 : 0)
                && isNonZero(Player.flagF ? 1 : 0)) {
            Task.handleInterrupt(true);
            return;
        }
        refreshState();

        if (isZero(Task.waiting ? 1 : 0)
                && isNonZero(Player.getInstance().active ? 1 : 0)) {
            startWaiting();
            return;
        }

        if (isEqual(mainState, GameState.STATE_IDLE)
                && (!isZero(flag ? 1 : 0) || isEqual(subState, GameState.STATE_ACTIVE))) {
            setPhase(-1);
            applyPhase(-1, -1);
            return;
        }

        if (isNonZero(Player.flagF ? 1 : 0)) {
            moveTo(mainState, subState, originX, originY);
        }
    }

    protected final Definition selectResult(Player follower, int followX, int followY,
                                      Player iter, boolean otherLeader) {
        if (isNonZero(CommandHandler.dirty ? 1 : 0)
                && isPositive(CommandHandler.completed.size())) {
            applyFollow(followY, otherLeader);
            return Task.getDefinitionAt(follower.posX, follower.posY);
        }
        return Task.getDefinitionAt(follower.posX, follower.posY);
    }

    public final void init() {
        super.init();
        mainState = GameState.STATE_IDLE;
        subState = GameState.STATE_ACTIVE;
        originX = Player.getInstance().posX;
        originY = Player.getInstance().posY;
    }

    private static boolean isZero(int v) {
        return v == 0;
    }

    private static boolean isPositive(int v) {
        return v > 0;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNonZero(int v) {
        return v != 0;
    }

    public final String toString() {
        return HexXorDecoder.decodeHexXor("");
    }
}
