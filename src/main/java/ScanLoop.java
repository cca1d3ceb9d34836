/**
 * Steps through stages 15 to 29, moving near actor 13 and selecting each
 * stage in turn, and stops as soon as an active definition is found.
 */
public final class ScanLoop implements Runnable {

    public final void run() {
        for ( int i = 15; i < 30; ) {
            Definition definition;
            Player avatar;
            if( GameState.zoneId != i && (avatar = Game.getNpc( 13 )) != null ){
                if( Math.abs(avatar.posX - Player.getInstance().posX) > 22
                  || Math.abs(avatar.posY - Player.getInstance().posY) > 22 ){

                    Player.scrollTo( avatar.posX, avatar.posY );
                }
                Controller.getInstance().selectIndex( i , -1);
                GameState.flush();
                try {
                    Thread.sleep( 100L );
                }catch ( InterruptedException ie ){
                    // An interrupt only cuts the pause short
                }
            }
            for ( int count = 0; count < Game.definitions.size(); count++ ) {
                definition = (Definition) Game.definitions.elementAt( count );
                if( definition.active && definition.currentValue > 0 && definition.phase != 0 ){
                    return;
                }
            }
            i++;
        }
    }

    ScanLoop() {}
}
