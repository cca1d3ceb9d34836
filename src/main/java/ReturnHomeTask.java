public final class ReturnHomeTask extends Task {
    private static int[] CONSTANTS;
    private long lastRequestTime;
    private long stageStartTime;
    // Stage flags: entered is set on reaching map 110, done once map 111 is reached after that
    private static boolean done;
    private long lastNameRequestTime;
    private static boolean entered;
    private long waitStartTime;
    private long lastApproachTime;
    
    private static void initConstants() {
        (ReturnHomeTask.CONSTANTS = new int[10])[0] = 0;
        ReturnHomeTask.CONSTANTS[1] = 111;
        ReturnHomeTask.CONSTANTS[2] = " ".length();
        ReturnHomeTask.CONSTANTS[3] = 110;
        ReturnHomeTask.CONSTANTS[4] = "  ".length();
        ReturnHomeTask.CONSTANTS[5] = 129;
        ReturnHomeTask.CONSTANTS[6] = 149;
        ReturnHomeTask.CONSTANTS[7] = -" ".length();
        ReturnHomeTask.CONSTANTS[8] = "   ".length();
        ReturnHomeTask.CONSTANTS[9] = 30;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    @Override
    public void update() {
        if (isNonZero(Task.isDead() ? 1 : 0)) {
            if (isNotEqual(GameState.mapId, ReturnHomeTask.CONSTANTS[1])) {
                Task.revive(ReturnHomeTask.CONSTANTS[2] != 0);
                return;
            }
        }
        else {
            int index;
            if (isZero(ReturnHomeTask.entered ? 1 : 0) && isZero(ReturnHomeTask.done ? 1 : 0)) {
                if (isEqual(GameState.mapId, ReturnHomeTask.CONSTANTS[3])) {
                    ReturnHomeTask.entered = (ReturnHomeTask.CONSTANTS[2] != 0);
                    ReturnHomeTask.done = (ReturnHomeTask.CONSTANTS[0] != 0);
                    this.stageStartTime = System.currentTimeMillis();
                    return;
                }
                if (!isEqual(GameState.mapId, SettingsForm.mapValue) || !isEqual(GameState.zoneId, SettingsForm.zoneValue)) {
                    if (isNotEqual(GameState.mapId, ReturnHomeTask.CONSTANTS[1]) && isNotEqual(GameState.mapId, ReturnHomeTask.CONSTANTS[5]) && isNotEqual(GameState.mapId, ReturnHomeTask.CONSTANTS[6])) {
                        moveTo(SettingsForm.mapValue, SettingsForm.zoneValue, ReturnHomeTask.CONSTANTS[7], ReturnHomeTask.CONSTANTS[7]);
                        return;
                    }
                    Task.sleep(1000L);
                    Task.returnToBase();
                    return;
                }
                final Player npc = Game.getNpc(ReturnHomeTask.CONSTANTS[0]);
                if (!isEqual(Player.getInstance().posX, npc.posX) || !isEqual(Player.getInstance().posY, npc.posY)) {
                    Player.scrollTo(npc.posX, npc.posY);
                    "".length();
                    Task.sleep(1000L);
                    return;
                }
                index = ReturnHomeTask.CONSTANTS[0];
                while (isLess(index, Game.players.size())) {
                    final Player player = (Player)Game.players.elementAt(index);
                    if (isNonZero(SettingsForm.nameValue.equals(player.label) ? 1 : 0) && isNonNegative(compare(System.currentTimeMillis() - this.lastNameRequestTime, 5000L))) {
                        Controller.getInstance().sendRequest((short)ReturnHomeTask.CONSTANTS[4], SettingsForm.nameValue);
                        GameCanvas.resetUi();
                        this.lastNameRequestTime = System.currentTimeMillis();
                        return;
                    }
                    ++index;
                    "".length();
                    if ("   ".length() < "   ".length()) {
                        return;
                    }
                }
            }
            else if (isNonZero(ReturnHomeTask.entered ? 1 : 0) && isZero(ReturnHomeTask.done ? 1 : 0)) {
                if (isEqual(GameState.mapId, ReturnHomeTask.CONSTANTS[1])) {
                    ReturnHomeTask.entered = (ReturnHomeTask.CONSTANTS[2] != 0);
                    ReturnHomeTask.done = (ReturnHomeTask.CONSTANTS[2] != 0);
                    this.waitStartTime = System.currentTimeMillis();
                    return;
                }
                if (isEqual(GameState.mapId, ReturnHomeTask.CONSTANTS[3])) {
                    final Player npc = Game.getNpc(ReturnHomeTask.CONSTANTS[0]);
                    if (isEqual(Player.getInstance().posX, npc.posX) && isEqual(Player.getInstance().posY, npc.posY)) {
                        if (isNonNegative(compare(System.currentTimeMillis() - this.lastRequestTime, 3000L))) {
                            Controller.getInstance().sendRequest((short)ReturnHomeTask.CONSTANTS[8], String.valueOf(SettingsForm.delayValue));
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
                    ReturnHomeTask.entered = (ReturnHomeTask.CONSTANTS[0] != 0);
                    ReturnHomeTask.done = (ReturnHomeTask.CONSTANTS[0] != 0);
                    return;
                }
            }
            else if (isNonZero(ReturnHomeTask.entered ? 1 : 0) && isNonZero(ReturnHomeTask.done ? 1 : 0)) {
                if (isNotEqual(GameState.mapId, ReturnHomeTask.CONSTANTS[1])) {
                    ReturnHomeTask.entered = (ReturnHomeTask.CONSTANTS[0] != 0);
                    ReturnHomeTask.done = (ReturnHomeTask.CONSTANTS[0] != 0);
                    this.waitStartTime = System.currentTimeMillis();
                    Task.sleep(2000L);
                    return;
                }
                if (isNonNegative(compare(System.currentTimeMillis() - this.waitStartTime, 59000L))) {
                    Player target = null;
                    index = ReturnHomeTask.CONSTANTS[0];
                    while (isLess(index, Game.players.size())) {
                        Player candidate;
                        if (!isNonZero((candidate = (Player)Game.players.elementAt(index)).label.equals(SettingsForm.nameValue) ? 1 : 0)) {
                            ++index;
                            "".length();
                            if ("  ".length() <= " ".length()) {
                                return;
                            }
                            continue;
                        }
                        target = candidate;
                        "".length();
                        if (-" ".length() == " ".length()) {
                            return;
                        }
                        break;
                    }
                    if (isNull(target)) {
                        final int nowSeconds = (int)(System.currentTimeMillis() / 1000L);
                        if (isNotPositive(Game.getStatus().waitSeconds - (nowSeconds - Game.getStatus().waitStartSeconds))) {
                            ReturnHomeTask.entered = (ReturnHomeTask.CONSTANTS[0] != 0);
                            ReturnHomeTask.done = (ReturnHomeTask.CONSTANTS[0] != 0);
                            this.waitStartTime = System.currentTimeMillis();
                            Task.sleep(2000L);
                        }
                        return;
                    }
                    if (isNotNull(Task.currentSkill) && isPositive(target.hp)) {
                        final Unit skill = Task.currentSkill;
                        final Player self = Player.getInstance();
                        if (isEqual(skill.template.kind, ReturnHomeTask.CONSTANTS[4])) {
                            Controller.getInstance().selectSkill(skill.template.iconIndex);
                            Controller.getInstance().castSelected();
                            "".length();
                            if (-" ".length() >= "   ".length()) {
                                return;
                            }
                        }
                        else {
                            // Move closer when the target is out of the skill's reach
                            if ((!isNotEqual(skill.template.kind, ReturnHomeTask.CONSTANTS[2]) || isEqual(skill.template.kind, ReturnHomeTask.CONSTANTS[8]))
                                    && (!isAtMost(TrigMath.abs(self.posX - target.posX), skill.range + ReturnHomeTask.CONSTANTS[9])
                                    || isGreater(TrigMath.abs(self.posY - target.posY), skill.health + ReturnHomeTask.CONSTANTS[9]))
                                    && isPositive(compare(System.currentTimeMillis() - this.lastApproachTime, 1500L))) {
                                Task.moveToward(target);
                                this.lastApproachTime = System.currentTimeMillis();
                            }
                            Task.mobTargets.removeAllElements();
                            Task.playerTargets.removeAllElements();
                            Task.playerTargets.addElement(target);
                            Controller.getInstance().selectSkill(skill.template.iconIndex);
                            Controller.getInstance().attack(Task.mobTargets, Task.playerTargets, ReturnHomeTask.CONSTANTS[4]);
                        }
                        if (isNonNegative(compare(System.currentTimeMillis() - skill.startTime, skill.duration + 50L))) {
                            skill.startTime = System.currentTimeMillis();
                            skill.blinking = (ReturnHomeTask.CONSTANTS[2] != 0);
                            if (isZero(CommandHandler.drawn ? 1 : 0)) {
                                self.addEffectAt(Game.skillEffects[skill.template.iconIndex], ReturnHomeTask.CONSTANTS[0]);
                            }
                        }
                        lastAttackTime = System.currentTimeMillis();
                    }
                    return;
                }
            }
        }
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    private static int compare(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
    
    @Override
    public void reset() {
        super.reset();
        ReturnHomeTask.entered = (ReturnHomeTask.CONSTANTS[0] != 0);
        ReturnHomeTask.done = (ReturnHomeTask.CONSTANTS[0] != 0);
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    @Override
    public String toString() {
        return HexXorDecoder.decodeHexXor("");
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    private static boolean isNotPositive(final int n) {
        return n <= 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    static {
        initConstants();
        ReturnHomeTask.entered = (ReturnHomeTask.CONSTANTS[0] != 0);
        ReturnHomeTask.done = (ReturnHomeTask.CONSTANTS[0] != 0);
    }
    
    public ReturnHomeTask() {
        this.lastRequestTime = 0L;
    }
}
