public final class HuntTask extends Task {
    private static boolean secondaryActive;
    private long lastActionTime = 0L;
    private long lastUseTime;
    private long lastResetTime;
    private long phaseStartTime;
    private long lastMoveTime;
    private static boolean active;
    private static int[] constants;

    @Override
    public final void update() {
        Player player;
        if (isNonZero(Task.isDead() ? 1 : 0)) {
            if (notEqual(GameState.mapId, constants[1])) {
                Task.revive(constants[2] != 0);
            }
            return;
        } else if (isZero(active ? 1 : 0) && isZero(secondaryActive ? 1 : 0)) {
            if (equalInts(GameState.mapId, constants[3])) {
                active = constants[2] != 0;
                secondaryActive = constants[0] != 0;
                this.lastResetTime = System.currentTimeMillis();
                return;
            }
            if (equalInts(GameState.mapId, SettingsScreen.huntMap) && equalInts(GameState.zoneId, SettingsScreen.huntZone)) {
                player = Game.getNpc(constants[0]);
                int index;
                if (equalInts(Player.getInstance().posX, player.posX) && equalInts(Player.getInstance().posY, player.posY)) {
                    index = constants[0];
                    while (lessThan(index, Game.players.size())) {
                        int nameIndex;
                        String[] tokens = Utils.split(SettingsScreen.playerNames, "");
                        for (nameIndex = constants[0]; lessThan(nameIndex, tokens.length); ++nameIndex) {
                            Player entity;
                            entity = (Player)Game.players.elementAt(index);
                            if (!isNonZero(tokens[nameIndex].equals(entity.label) ? 1 : 0)) continue;
                            if (!isNonNegative(compareLong(System.currentTimeMillis() - this.lastUseTime, 5000L))) continue;
                            Game.selectMob(constants[0]);
                            Game.performAction(constants[0], constants[4], constants[0]);
                            Controller.getInstance().sendRequest((short)constants[5], tokens[nameIndex]);
                            GameCanvas.resetUi();
                            this.lastUseTime = System.currentTimeMillis();
                        }
                        ++index;
                    }
                    return;
                }
                Player.scrollTo(player.posX, player.posY);
                Task.sleep(1000L);
                return;
            }
            if (notEqual(GameState.mapId, constants[1]) && notEqual(GameState.mapId, constants[6]) && notEqual(GameState.mapId, constants[7])) {
                this.moveTo(SettingsScreen.huntMap, SettingsScreen.huntZone, constants[8], constants[8]);
                return;
            }
            Task.sleep(1000L);
            Task.returnToBase();
            return;
        }
        if (isNonZero(active ? 1 : 0) && isZero(secondaryActive ? 1 : 0)) {
            if (equalInts(GameState.mapId, constants[1])) {
                active = constants[2] != 0;
                secondaryActive = constants[2] != 0;
                this.phaseStartTime = System.currentTimeMillis();
                return;
            }
            if (equalInts(GameState.mapId, constants[3])) {
                player = Game.getNpc(constants[0]);
                if (equalInts(Player.getInstance().posX, player.posX) && equalInts(Player.getInstance().posY, player.posY)) {
                    if (isNonNegative(compareLong(System.currentTimeMillis() - this.lastActionTime, 3000L))) {
                        Game.selectMob(constants[0]);
                        Game.performAction(constants[0], constants[2], constants[0]);
                        Controller.getInstance().sendRequest((short)constants[9], HexXorDecoder.decodeHexXor(""));
                        GameCanvas.resetUi();
                        Task.sleep(3000L);
                        this.lastActionTime = System.currentTimeMillis();
                        return;
                    }
                    return;
                }
                Player.scrollTo(player.posX, player.posY);
                Task.sleep(1000L);
                this.lastActionTime = System.currentTimeMillis();
                return;
            }
            if (isPositive(compareLong(System.currentTimeMillis() - this.lastResetTime, 30000L))) {
                active = constants[0] != 0;
                secondaryActive = constants[0] != 0;
                return;
            }
        } else if (isNonZero(active ? 1 : 0) && isNonZero(secondaryActive ? 1 : 0)) {
            if (notEqual(GameState.mapId, constants[1])) {
                active = constants[0] != 0;
                secondaryActive = constants[0] != 0;
                this.phaseStartTime = System.currentTimeMillis();
                Task.sleep(2000L);
                return;
            }
            if (isNonNegative(compareLong(System.currentTimeMillis() - this.phaseStartTime, 59000L))) {
                Player entity = null;
                int index = constants[0];
                while (lessThan(index, Game.players.size())) {
                    int nameIndex;
                    String[] names = Utils.split(SettingsScreen.playerNames, "");
                    for (nameIndex = constants[0]; lessThan(nameIndex, names.length); ++nameIndex) {
                        Player candidate;
                        candidate = (Player)Game.players.elementAt(index);
                        if (!isNonZero(candidate.label.equals(names[nameIndex]) ? 1 : 0)) continue;
                        entity = candidate;
                        break;
                    }
                    ++index;
                }
                if (isNull(entity)) {
                    int localTime;
                    localTime = (int)(System.currentTimeMillis() / 1000L);
                    if (!isNonPositive(Game.getStatus().waitSeconds - (localTime - Game.getStatus().waitStartSeconds))) return;
                    active = constants[0] != 0;
                    secondaryActive = constants[0] != 0;
                    this.phaseStartTime = System.currentTimeMillis();
                    Task.sleep(2000L);
                    return;
                }
                if (!isNotNull(Task.currentSkill)) return;
                if (!isPositive(entity.hp)) return;
                Unit skill = Task.currentSkill;
                Player self = Player.getInstance();
                if (equalInts(skill.template.kind, constants[10])) {
                    Controller.getInstance().selectSkill(skill.template.iconIndex);
                    Controller.getInstance().castSelected();
                } else {
                    // move towards the target only when it is out of reach
                    if ((!notEqual(skill.template.kind, constants[2]) || equalInts(skill.template.kind, constants[4]))
                            && (!lessOrEqual(TrigMath.abs(self.posX - entity.posX), skill.range + constants[11])
                            || greaterThan(TrigMath.abs(self.posY - entity.posY), skill.health + constants[11]))
                            && isPositive(compareLong(System.currentTimeMillis() - this.lastMoveTime, 1500L))) {
                        Task.moveToward(entity);
                        this.lastMoveTime = System.currentTimeMillis();
                    }
                    Task.mobTargets.removeAllElements();
                    Task.playerTargets.removeAllElements();
                    Task.playerTargets.addElement(entity);
                    Controller.getInstance().selectSkill(skill.template.iconIndex);
                    Controller.getInstance().attack(Task.mobTargets, Task.playerTargets, constants[10]);
                }
                if (isNonNegative(compareLong(System.currentTimeMillis() - skill.startTime, skill.duration + 50L))) {
                    skill.startTime = System.currentTimeMillis();
                    skill.blinking = constants[2] != 0;
                    if (isZero(CommandHandler.drawn ? 1 : 0)) {
                        self.addEffectAt(Game.skillEffects[skill.template.iconIndex], constants[0]);
                    }
                }
                lastAttackTime = System.currentTimeMillis();
            }
        }
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    public final String toString() {
        return HexXorDecoder.decodeHexXor("");
    }

    private static int compareLong(long left, long right) {
        return left < right ? -1 : left == right ? 0 : 1;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean notEqual(int left, int right) {
        return left != right;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    private static boolean equalInts(int left, int right) {
        return left == right;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean greaterThan(int left, int right) {
        return left > right;
    }

    private static boolean lessOrEqual(int left, int right) {
        return left <= right;
    }

    static {
        HuntTask.initConstants();
        active = constants[0] != 0;
        secondaryActive = constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[12];
        HuntTask.constants[0] = 0;
        HuntTask.constants[1] = 160;
        HuntTask.constants[2] = " ".length();
        HuntTask.constants[3] = 114 + 91 - 112 + 17;
        HuntTask.constants[4] = "   ".length();
        HuntTask.constants[5] = ~0x4020 & 0x6BEB;
        HuntTask.constants[6] = 129;
        HuntTask.constants[7] = 149;
        HuntTask.constants[8] = -" ".length();
        HuntTask.constants[9] = 11212;
        HuntTask.constants[10] = "  ".length();
        HuntTask.constants[11] = 30;
    }

    @Override
    public final void onStart() {
        super.onStart();
        active = constants[0] != 0;
        secondaryActive = constants[0] != 0;
    }
}
