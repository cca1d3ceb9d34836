/**
 * Task that moves the player to its zone and stage, then works its quest
 * slot there.
 */
public final class IdleTask extends Task {

    public int questIndex;

    public final void update() {
        beginUpdate();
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

        if ( Player.flagV && CommandHandler.hasPending() && Player.countActive() < 5 ) {
            if ( !GameState.isValidState( GameState.mapId ) ) {
                Task.returnToBase();
                return;
            }
        }

        this.huntStep( this.questIndex, chooseMode( Player.flagM, Player.flagNN, Player.flagOO ) );
        this.chooseSkill( -1 );
    }

    public final String toString() {
        if ( questIndex >= 0 && questIndex < Definition.animations.length ){
            return HexXorDecoder.decodeHexXor( "" ) + Definition.animations[questIndex].name;
        }
        String str = HexXorDecoder.decodeHexXor( "" );
        return str;
    }

    public final void start(int questIndex, int zone, int stage) {
        super.reset();
        this.targetMap = zone;
        this.targetZone = stage;
        this.anyZone = GameState.anyZone(zone);
        this.questIndex = questIndex;
    }
}
