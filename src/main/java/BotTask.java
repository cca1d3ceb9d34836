public final class BotTask extends Task {
    private static int[] CONSTANTS;
    public int pendingZone;
    public boolean exitRequested;
    private long stageStartTime;
    public boolean prepared;
    private long lastRequestTime;
    private long lastLogTime;
    // Stage flags: entered is set on reaching map 110, done once map 111 is reached after that
    private static boolean entered;
    private static boolean done;
    
    private static void initConstants() {
        (BotTask.CONSTANTS = new int[9])[0] = 0;
        BotTask.CONSTANTS[1] = -" ".length();
        BotTask.CONSTANTS[2] = 111;
        BotTask.CONSTANTS[3] = " ".length();
        BotTask.CONSTANTS[4] = 110;
        BotTask.CONSTANTS[5] = 129;
        BotTask.CONSTANTS[6] = 149;
        BotTask.CONSTANTS[7] = 5;
        BotTask.CONSTANTS[8] = "   ".length();
    }
    
    public BotTask() {
        this.lastRequestTime = 0L;
    }
    
    @Override
    public void reset() {
        super.reset();
        BotTask.entered = BotTask.CONSTANTS[0] != 0;
        BotTask.done = BotTask.CONSTANTS[0] != 0;
        this.pendingZone = BotTask.CONSTANTS[1];
        this.exitRequested = (BotTask.CONSTANTS[0] != 0);
        this.prepared = (BotTask.CONSTANTS[0] != 0);
        this.lastLogTime = System.currentTimeMillis();
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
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
            if (!isEqual(GameState.mapId, BotTask.CONSTANTS[2])) {
                Task.revive(BotTask.CONSTANTS[3] != 0);
                return;
            }
            if (isNonZero(SettingsForm.invertEnabled ? 1 : 0) && isNonZero(this.exitRequested ? 1 : 0)) {
                this.exitRequested = (BotTask.CONSTANTS[0] != 0);
                BotTask.entered = (BotTask.CONSTANTS[0] != 0);
                BotTask.done = (BotTask.CONSTANTS[0] != 0);
                GameCanvas.mainMenu.timerActive = (BotTask.CONSTANTS[3] != 0);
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
            if (isZero(BotTask.entered ? 1 : 0) && isZero(BotTask.done ? 1 : 0)) {
                if (isEqual(GameState.mapId, BotTask.CONSTANTS[4])) {
                    BotTask.entered = (BotTask.CONSTANTS[3] != 0);
                    BotTask.done = (BotTask.CONSTANTS[0] != 0);
                    this.stageStartTime = System.currentTimeMillis();
                    return;
                }
                if (!isEqual(GameState.mapId, SettingsForm.mapValue) || isNotEqual(GameState.zoneId, SettingsForm.zoneValue)) {
                    if (isNotEqual(GameState.mapId, BotTask.CONSTANTS[2]) && isNotEqual(GameState.mapId, BotTask.CONSTANTS[5]) && isNotEqual(GameState.mapId, BotTask.CONSTANTS[6])) {
                        moveTo(SettingsForm.mapValue, SettingsForm.zoneValue, BotTask.CONSTANTS[1], BotTask.CONSTANTS[1]);
                        return;
                    }
                    Task.sleep(1000L);
                    Task.returnToBase();
                    return;
                }
                if (isZero(this.prepared ? 1 : 0)) {
                    Game.performAction(BotTask.CONSTANTS[7], BotTask.CONSTANTS[3], BotTask.CONSTANTS[0]);
                    if (isNonZero(Cooldown.start() ? 1 : 0)) {
                        this.prepared = (BotTask.CONSTANTS[3] != 0);
                        Task.sleep(1000L);
                    }
                }
                if (isPositive(this.pendingZone)) {
                    Controller.getInstance().changeZone(this.pendingZone);
                    this.pendingZone = BotTask.CONSTANTS[1];
                    return;
                }
            }
            else if (isNonZero(BotTask.entered ? 1 : 0) && isZero(BotTask.done ? 1 : 0)) {
                if (isEqual(GameState.mapId, BotTask.CONSTANTS[2])) {
                    BotTask.entered = (BotTask.CONSTANTS[3] != 0);
                    BotTask.done = (BotTask.CONSTANTS[3] != 0);
                    return;
                }
                if (isEqual(GameState.mapId, BotTask.CONSTANTS[4])) {
                    final Player npc = Game.getNpc(BotTask.CONSTANTS[0]);
                    if (isEqual(Player.getInstance().posX, npc.posX) && isEqual(Player.getInstance().posY, npc.posY)) {
                        if (isNonNegative(compare(System.currentTimeMillis() - this.lastRequestTime, 2000L))) {
                            Controller.getInstance().sendRequest((short)BotTask.CONSTANTS[8], String.valueOf(SettingsForm.delayValue));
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
                    BotTask.entered = (BotTask.CONSTANTS[0] != 0);
                    BotTask.done = (BotTask.CONSTANTS[0] != 0);
                    return;
                }
            }
            else if (isNonZero(BotTask.entered ? 1 : 0) && isNonZero(BotTask.done ? 1 : 0) && isNotEqual(GameState.mapId, BotTask.CONSTANTS[2])) {
                BotTask.entered = (BotTask.CONSTANTS[0] != 0);
                BotTask.done = (BotTask.CONSTANTS[0] != 0);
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
    
    static {
        initConstants();
        BotTask.entered = (BotTask.CONSTANTS[0] != 0);
        BotTask.done = (BotTask.CONSTANTS[0] != 0);
    }
}
