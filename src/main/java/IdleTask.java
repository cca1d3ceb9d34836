/**
 * Task that moves the player to its map and zone, then hunts its mob type
 * there.
 */
public final class IdleTask extends Task {

    /**
     * Mob type passed to huntStep on each update and used by toString as an index into
     * Definition.animations.
     */
    public int mobType;

    public final void update() {
        beginUpdate();
        // Revives only when dead and Player.flagF is set; otherwise a dead player falls through to
        // the steps below.
        if ( Task.isDead() && Player.flagF ) {
            Task.revive( true );
            return;
        }

        checkZone();
        if ( !Task.waiting && Player.getInstance().switchPending ) {
            startWaiting();
            return;
        }

        // A locked zone only needs the zone to match, not the stage
        if ( targetMap != GameState.mapId || ( !anyZone && targetZone != GameState.zoneId ) ) {
            moveTo( targetMap, targetZone, targetX, targetY );
            return;
        }

        // With flagV set, commands pending and fewer than 5 active, an invalid current map sends
        // the player back to base instead of hunting.
        if ( Player.flagV && CommandHandler.hasPending() && Player.countActive() < 5 ) {
            if ( !GameState.isValidState( GameState.mapId ) ) {
                Task.returnToBase();
                return;
            }
        }

        this.huntStep( this.mobType, chooseMode( Player.flagM, Player.flagNN, Player.flagOO ) );
        this.chooseSkill( -1 );
    }

    public final String toString() {
        if ( mobType >= 0 && mobType < Definition.animations.length ){
            return HexXorDecoder.decodeHexXor( "" ) + Definition.animations[mobType].name;
        }
        return HexXorDecoder.decodeHexXor( "" );
    }

    public final void start(int mobType, int map, int zone) {
        super.reset();
        this.targetMap = map;
        this.targetZone = zone;
        // anyZone is derived from the map here, so update compares only the map when it is true.
        this.anyZone = GameState.anyZone(map);
        this.mobType = mobType;
    }
}
