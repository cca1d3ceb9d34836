public final class SecondaryBotTask extends Task {
    private static int[] CONSTANTS;
    private int pendingZone;
    public boolean exitRequested;
    private long stageStartTime;
    private boolean prepared;
    private long lastRequestTime;
    private long lastLogTime;
    // Stage flags: entered is set on reaching map 110, done once map 160 is reached after that
    private static boolean entered;
    private static boolean done;
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    @Override
    public void reset() {
        super.reset();
        SecondaryBotTask.entered = (SecondaryBotTask.CONSTANTS[0] != 0);
        SecondaryBotTask.done = (SecondaryBotTask.CONSTANTS[0] != 0);
        this.pendingZone = SecondaryBotTask.CONSTANTS[1];
        this.exitRequested = (SecondaryBotTask.CONSTANTS[0] != 0);
        this.prepared = (SecondaryBotTask.CONSTANTS[0] != 0);
        this.lastLogTime = System.currentTimeMillis();
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    private static int compare(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    
    @Override
    public void update() {
        if (isNonZero(Task.isDead() ? 1 : 0)) {
            if (!isEqual(GameState.mapId, SecondaryBotTask.CONSTANTS[2])) {
                Task.revive(SecondaryBotTask.CONSTANTS[3] != 0);
                return;
            }
            if (isNonZero(SettingsForm.invertEnabled ? 1 : 0) && isNonZero(this.exitRequested ? 1 : 0)) {
                this.exitRequested = (SecondaryBotTask.CONSTANTS[0] != 0);
                SecondaryBotTask.entered = (SecondaryBotTask.CONSTANTS[0] != 0);
                SecondaryBotTask.done = (SecondaryBotTask.CONSTANTS[0] != 0);
                GameCanvas.mainMenu.timerActive = (SecondaryBotTask.CONSTANTS[3] != 0);
                GameCanvas.mainMenu.timeoutMillis = System.currentTimeMillis();
                Connection2.getInstance().close();
                GameCanvas.instance.resume();
                return;
            }
        }
        else {
            if (isNonNegative(compare(System.currentTimeMillis() - this.lastLogTime, 30000L))) {
                CommandHandler.logDebugMessage(HexXorDecoder.decodeHexXor(""));
                this.lastLogTime = System.currentTimeMillis();
            }
            CommandHandler.instance.periodicCheck();
            if (isZero(SecondaryBotTask.entered ? 1 : 0) && isZero(SecondaryBotTask.done ? 1 : 0)) {
                if (isEqual(GameState.mapId, SecondaryBotTask.CONSTANTS[4])) {
                    SecondaryBotTask.entered = (SecondaryBotTask.CONSTANTS[3] != 0);
                    SecondaryBotTask.done = (SecondaryBotTask.CONSTANTS[0] != 0);
                    this.stageStartTime = System.currentTimeMillis();
                    return;
                }
                if (!isEqual(GameState.mapId, SettingsForm.mapValue) || isNotEqual(GameState.zoneId, SettingsForm.zoneValue)) {
                    if (isNotEqual(GameState.mapId, SecondaryBotTask.CONSTANTS[2]) && isNotEqual(GameState.mapId, SecondaryBotTask.CONSTANTS[5]) && isNotEqual(GameState.mapId, SecondaryBotTask.CONSTANTS[6])) {
                        moveTo(SettingsForm.mapValue, SettingsForm.zoneValue, SecondaryBotTask.CONSTANTS[1], SecondaryBotTask.CONSTANTS[1]);
                        return;
                    }
                    Task.sleep(1000L);
                    Task.returnToBase();
                    return;
                }
                if (isZero(this.prepared ? 1 : 0)) {
                    Game.performAction(SecondaryBotTask.CONSTANTS[7], SecondaryBotTask.CONSTANTS[3], SecondaryBotTask.CONSTANTS[0]);
                    if (isNonZero(Cooldown.start() ? 1 : 0)) {
                        this.prepared = (SecondaryBotTask.CONSTANTS[3] != 0);
                        Task.sleep(1000L);
                    }
                }
                if (isPositive(this.pendingZone)) {
                    Controller.getInstance().changeZone(this.pendingZone);
                    this.pendingZone = SecondaryBotTask.CONSTANTS[1];
                    return;
                }
            }
            else if (isNonZero(SecondaryBotTask.entered ? 1 : 0) && isZero(SecondaryBotTask.done ? 1 : 0)) {
                if (isEqual(GameState.mapId, SecondaryBotTask.CONSTANTS[2])) {
                    SecondaryBotTask.entered = (SecondaryBotTask.CONSTANTS[3] != 0);
                    SecondaryBotTask.done = (SecondaryBotTask.CONSTANTS[3] != 0);
                    return;
                }
                if (isEqual(GameState.mapId, SecondaryBotTask.CONSTANTS[4])) {
                    final Player npc = Game.getNpc(SecondaryBotTask.CONSTANTS[0]);
                    if (isEqual(Player.getInstance().posX, npc.posX) && isEqual(Player.getInstance().posY, npc.posY)) {
                        if (isNonNegative(compare(System.currentTimeMillis() - this.lastRequestTime, 2000L))) {
                            Game.selectMob(SecondaryBotTask.CONSTANTS[0]);
                            Game.performAction(SecondaryBotTask.CONSTANTS[0], SecondaryBotTask.CONSTANTS[3], SecondaryBotTask.CONSTANTS[0]);
                            Controller.getInstance().sendRequest((short)SecondaryBotTask.CONSTANTS[8], HexXorDecoder.decodeHexXor(""));
                            GameCanvas.resetUi();
                            Task.sleep(3000L);
                            this.lastRequestTime = System.currentTimeMillis();
                        }
                        return;
                    }
                    Player.scrollTo(npc.posX, npc.posY);
                    "".length();
                    Task.sleep(1000L);
                    this.lastRequestTime = System.currentTimeMillis();
                    return;
                }
                if (isPositive(compare(System.currentTimeMillis() - this.stageStartTime, 30000L))) {
                    SecondaryBotTask.entered = (SecondaryBotTask.CONSTANTS[0] != 0);
                    SecondaryBotTask.done = (SecondaryBotTask.CONSTANTS[0] != 0);
                    return;
                }
            }
            else if (isNonZero(SecondaryBotTask.entered ? 1 : 0) && isNonZero(SecondaryBotTask.done ? 1 : 0) && isNotEqual(GameState.mapId, SecondaryBotTask.CONSTANTS[2])) {
                SecondaryBotTask.entered = (SecondaryBotTask.CONSTANTS[0] != 0);
                SecondaryBotTask.done = (SecondaryBotTask.CONSTANTS[0] != 0);
                Task.sleep(1000L);
            }
        }
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    @Override
    public String toString() {
        return HexXorDecoder.decodeHexXor("");
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    private static void initConstants() {
        (SecondaryBotTask.CONSTANTS = new int[9])[0] = (0xa2 ^ 0xc1 ^ (0x51 ^ 0x3)) & (0xe1 ^ 0xb1 ^ (0x12 ^ 0x73) ^ -" ".length());
        SecondaryBotTask.CONSTANTS[1] = -" ".length();
        SecondaryBotTask.CONSTANTS[2] = 160;
        SecondaryBotTask.CONSTANTS[3] = " ".length();
        SecondaryBotTask.CONSTANTS[4] = 110;
        SecondaryBotTask.CONSTANTS[5] = 129;
        SecondaryBotTask.CONSTANTS[6] = 149;
        SecondaryBotTask.CONSTANTS[7] = 5;
        SecondaryBotTask.CONSTANTS[8] = 11212;
    }
    
    public SecondaryBotTask() {
        this.lastRequestTime = 0L;
    }
    
    static {
        initConstants();
        SecondaryBotTask.entered = (SecondaryBotTask.CONSTANTS[0] != 0);
        SecondaryBotTask.done = (SecondaryBotTask.CONSTANTS[0] != 0);
    }
}
