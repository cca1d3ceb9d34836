public final class SessionRunner implements Runnable
{
    private static Connection session;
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
                Menu.showStartMenu();
                SessionRunner.session.open();
                Thread.sleep(5000L);
                SessionRunner.session.connect(Connection.host, Connection.port);
                Codec.codeByte = Connection.codeByte;
                Controller.getInstance().login(LoginInfo.currentName, LoginInfo.currentPath, HexXorDecoder.decodeHexXor(""));
                Connection.waitMillis(15000L);
                Controller.getInstance().openItem(TextResources.getInstance().labels[SessionRunner.constants[0]]);
                Connection.waitMillis(5000L);
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
                continue;
            }
            "".length();
            if (-" ".length() >= "  ".length()) {
                return;
            }
        } while (isNonZero(Connection.running ? 1 : 0) && !isSame(Menu.screen, Game.currentScreen));
    }
    
    SessionRunner(final Connection session) {
        SessionRunner.session = session;
    }
    
    static {
        initConstants();
    }
}
