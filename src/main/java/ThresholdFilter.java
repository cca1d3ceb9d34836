public final class ThresholdFilter extends StageController {

    private int minLevel = Player.getInstance().jointCount;

    public final boolean isFinished(Player botPlayer) {
        if( botPlayer.jointCount > minLevel ){
            return true;
        }
        return false;
    }

    public final void onStep(Player player, byte map, byte npc) {}

    public final String toString() {
        return HexXorDecoder.decodeHexXor( "" );
    }
}
