/**
 * Task that moves the player to its zone and stage, then works its quest
 * slot there.
 */
public final class IdleTask extends Task {

    public int questIndex;

    public final void update() {
        beginUpdate();
        if ( Task.isBlocked() && Player.flagF ) {
            Task.setBlocked( true );
            return;
        }

        checkZone();
        if ( !Task.idle && Player.getInstance().switchPending ) {
            switchTarget();
            return;
        }

        // A locked zone only needs the zone to match, not the stage
        if ( zone != GameState.currentZone || ( !locked && stage != GameState.currentStage ) ) {
            moveTo( zone, stage, slotA, slotB );
            return;
        }

        if ( Player.flagV && CommandHandler.isEnabled() && Player.countActive() < 5 ) {
            if ( !GameState.isOpen( GameState.currentZone ) ) {
                Task.resetAll();
                return;
            }
        }

        this.setSlot( this.questIndex, chooseMode( Player.flagM, Player.flagNN, Player.flagOO ) );
        this.setPhase( -1 );
    }

    public final String toString() {
        if ( questIndex >= 0 && questIndex < Definition.animations.length ){
            return HexXorDecoder.decodeHexXor( "" ) + Definition.animations[questIndex].basePaint;
        }
        String str = HexXorDecoder.decodeHexXor( "" );
        return str;
    }

    public final void start(int questIndex, int zone, int stage) {
        super.reset();
        this.zone = zone;
        this.stage = stage;
        this.locked = GameState.zoneOf(zone);
        this.questIndex = questIndex;
    }
}
