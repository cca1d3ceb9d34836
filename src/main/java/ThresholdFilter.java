public final class ThresholdFilter extends StageController {

    private int minLevel = Player.getInstance().jointCount;

    public final boolean hasPending(Player botPlayer) {
        if( botPlayer.jointCount > minLevel ){
            return true;
        }
        return false;
    }

    public final void onStep(Player player, byte nx, byte ny) {}

    public final String toString() {
        return HexXorDecoder.decodeHexXor( "" );
    }
}
