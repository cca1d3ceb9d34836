/**
 * Repeats a reconnect cycle: close the shared connection, wait 5 s, connect to RemoteTable.host
 * and port, and log in with MainMenuScreen's current name and path. It then waits 15 s, selects a
 * label from ListPanel and waits 5 s more. Cycles continue while GameCanvas.running is true and
 * GameCanvas.screen is not Game.gameScreen.
 */
public final class SessionRunner implements Runnable
{
    /**
     * Static, so every instance uses the connection passed to the most recent constructor.
     */
    private static Connection2 connection;
    private static int[] constants;
    
    private static void initConstants() {
        (SessionRunner.constants = new int[1])[0] = ((0x2b ^ 0x25 ^ (0x4b ^ 2)) & (0x5d ^ 0x76 ^ (0xe9 ^ 0x85) ^ -" ".length()));
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }
    
    public final void run() {
        do {
            try {
                GameCanvas.showStartMenu();
                SessionRunner.connection.close();
                Thread.sleep(5000L);
                SessionRunner.connection.connect(RemoteTable.host, RemoteTable.port);
                Controller.getInstance().login(MainMenuScreen.currentName, MainMenuScreen.currentPath, HexXorDecoder.decodeHexXor(""));
                MainCommandHandler.pause(15000L);
                Controller.getInstance().select(ListPanel.getInstance().labels[SessionRunner.constants[0]]);
                MainCommandHandler.pause(5000L);
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
                // continue jumps to the loop condition, so an interrupted wait retries only while
                // the game still runs off the game screen.
                continue;
            }
            "".length();
            if (-" ".length() >= "  ".length()) {
                return;
            }
        } while (isNonZero(GameCanvas.running ? 1 : 0) && !isSame(GameCanvas.screen, Game.gameScreen));
    }
    
    SessionRunner(final Connection2 connection) {
        SessionRunner.connection = connection;
    }
    
    static {
        initConstants();
    }
}
