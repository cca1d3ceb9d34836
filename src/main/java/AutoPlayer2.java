/**
 * Task that keeps the player at the zone and stage of a target entry and
 * tops up the player's resources while it waits there.
 */
public final class AutoPlayer2 extends Task {

    /** Mob type handed to huntStep while the task waits at its stage. */
    public int mobType;

    /** Entry looked up when the task starts or is reset. */
    private ItemInfo2 target;

    /** While set, huntStep is skipped; cleared two minutes after lastPauseTime. */
    public static boolean pauseSent;

    /** Timestamp checked against the two-minute pause timeout. */
    public static long lastPauseTime;

    // -----------------------------------------------------------------------
    //  Lifecycle
    // -----------------------------------------------------------------------

    public final void reset() {
        super.reset();
        target = Player.findEntryById(1);

        if ( target != null ) {
            mobType = target.count;
            targetMap = target.limit;
            if ( GameState.mapId == target.limit && GameState.zoneId % 5 == 0 ) {
                targetZone = GameState.zoneId;
                return;
            }
        }

        targetZone = 5;
        pauseSent = false;
    }

    public final void setTarget(int map, int mobType) {
        super.reset();
        target = null;
        this.mobType = mobType;
        this.targetMap = map;

        // Only stages that are a multiple of 5 are kept, otherwise stage 5 is used
        if ( GameState.mapId == map && GameState.zoneId % 5 == 0 ) {
            this.targetZone = GameState.zoneId;
            return;
        }

        this.targetZone = 5;
    }

    // -----------------------------------------------------------------------
    //  Target detection
    // -----------------------------------------------------------------------

    public final void onStart() {
        target = Player.findEntryById(1);

        super.onStart();
    }

    public final String toString() {
        return HexXorDecoder.decodeHexXor( "" );
    }

    // -----------------------------------------------------------------------
    //  Main update loop
    // -----------------------------------------------------------------------

    public final void update() {
        // Check if task is still within its time window
        if ( targetMap < 0 || ( previousTask instanceof RoutineController && System.currentTimeMillis() - this.startTime >= 3600000L ) ) {
            CommandHandler.popTask();
            return;
        }

        if ( isDead() ) {
            // Look for an entry whose owner still has energy left
            boolean found = false;
            if ( Player.callForHelp && GameState.mapId == targetMap && GameState.zoneId == targetZone
                    && Player.getInstance().owner != null
                    && Player.getInstance().owner.currentValue < Player.getInstance().owner.maxValue / 20 ) {
                for ( int i = 0; i < Game.listEntries.size(); i++ ) {
                    ListEntry entry = (ListEntry) Game.listEntries.elementAt( i );
                    if ( entry.owner != null && entry.owner.hp > 0 ) {
                        found = true;
                        break;
                    }
                }
            }

            if ( !found ) {
                revive( true );
            }
            return;
        }

        // Navigate to the correct zone and stage
        if ( GameState.mapId != targetMap || GameState.zoneId != targetZone ) {
            moveTo( targetMap, targetZone, targetX, targetY );
            return;
        }

        // Target has reached its limit, end the task
        if ( target != null && target.width >= target.height ) {
            Game.showMessage( HexXorDecoder.decodeHexXor( "" ) );
            CommandHandler.popTask();
            return;
        }

        boolean paused;
        if ( Player.getInstance().label.equals( CommandHandler.userName ) ) {
            if ( Player.getInstance().owner != null
                    && Player.getInstance().owner.currentValue < Player.getInstance().owner.maxValue / 10 ) {
                if ( !Cooldown.isRunning() ) {
                    Controller.getInstance().sendMessage( HexXorDecoder.decodeHexXor( "" ) );
                    Cooldown.startCooldown( 200000L );
                    Controller.getInstance().sendMessage( HexXorDecoder.decodeHexXor( "" ) );
                }
            }
            paused = false;
        } else {
            // Reset pause after timeout
            if ( pauseSent && System.currentTimeMillis() - lastPauseTime > 120000L ) {
                pauseSent = false;
            }
            paused = pauseSent;
        }

        if ( !paused ) {
            huntStep( mobType, 8 );
        }

        // Refill the first resource when it drops below its threshold
        if ( Player.getInstance().mp < Player.getInstance().maxMp * Player.mpPotionPercent / 100 ) {
            Player.getInstance().removeItemById( 17 );
        }

        // Refill energy when it drops below its threshold
        if ( Player.getInstance().hp < Player.getInstance().maxHp * Player.hpPotionPercent / 100 ) {
            int timeNow = (int) (System.currentTimeMillis() / 1000L);
            for ( int i = 0; i < Player.getInstance().effects.size(); ++i ) {
                Effect eff = (Effect) Player.getInstance().effects.elementAt( i );
                // An effect of kind 21 with at least 2 seconds left is enough
                if ( eff.template.category == 21 && eff.duration - (timeNow - eff.ticks) >= 2 ) {
                    return;
                }
            }
            Player.getInstance().removeItemById( 16 );
            return;
        }
    }
}
