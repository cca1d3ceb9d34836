/**
 * Finishes once a player's questIndex exceeds the current player's questIndex captured at
 * construction; onStep does nothing, so only isFinished decides.
 */
public final class ThresholdFilter extends StageController {

    private int minLevel = Player.getInstance().questIndex;

    public final boolean isFinished(Player botPlayer) {
        if( botPlayer.questIndex > minLevel ){
            return true;
        }
        return false;
    }

    public final void onStep(Player player, byte map, byte npc) {}

    public final String toString() {
        return HexXorDecoder.decodeHexXor( "" );
    }
}
