/**
 * Hunts around the place where it was started. onStart records the current map, zone and position
 * as home. Each update revives when dead with flagF set, checks the zone, and starts waiting if
 * not already waiting while the player is active. It then hunts while on the home map, or walks
 * back home when flagF is set.
 */
public final class PassiveTask extends Task {

    public final void update() {
        beginUpdate();
        if (isNonZero(Task.isDead() ? 1 : 0)
                && isNonZero(Player.flagF ? 1 : 0)) {
            Task.revive(true);
            return;
        }
        checkZone();

        if (isZero(Task.waiting ? 1 : 0)
                && isNonZero(Player.getInstance().active ? 1 : 0)) {
            startWaiting();
            return;
        }

        if (isEqual(targetMap, GameState.mapId)
                && (!isZero(anyZone ? 1 : 0) || isEqual(targetZone, GameState.zoneId))) {
            chooseSkill(-1);
            huntStep(-1, -1);
            return;
        }

        if (isNonZero(Player.flagF ? 1 : 0)) {
            moveTo(targetMap, targetZone, targetX, targetY);
        }
    }

    protected final Definition selectResult(Player follower, int followX, int followY,
                                      Player iter, boolean otherLeader) {
        // Both branches return the definition at the follower's position; the dirty check only
        // decides whether applyFollow runs first.
        if (isNonZero(CommandHandler.dirty ? 1 : 0)
                && isPositive(CommandHandler.completed.size())) {
            applyFollow(followY, otherLeader);
            return Task.getDefinitionAt(follower.posX, follower.posY);
        }
        return Task.getDefinitionAt(follower.posX, follower.posY);
    }

    public final void onStart() {
        // The parent setup runs first, then home is overwritten with where the player stands now.
        super.onStart();
        targetMap = GameState.mapId;
        targetZone = GameState.zoneId;
        targetX = Player.getInstance().posX;
        targetY = Player.getInstance().posY;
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
