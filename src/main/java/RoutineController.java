/*
 * Runs a repeating automation routine as a Task, and update is driven once per tick as a state
 * machine keyed on the state field. In state 0 it hunts at the target map or walks there,
 * periodically refreshes a found item, and may use skills on list entries. The other states walk
 * to a fixed map and zone, perform menu actions, purchases and quest hand-offs, and each is
 * bounded by a time limit measured from stateStartTime. Apart from start, resetState is the only
 * method here that assigns state: it saves the target settings when leaving state 0 and clears
 * flags on the way back. queueFromMessage turns a chat message into a NavigationTask, and the
 * static paused, waiting and stopRequested flags are shared with other classes.
 */
import java.util.Calendar;

public final class RoutineController extends Task {
    /**
     * Hunt target passed to huntStep in state 0. toString also uses it as an index into
     * Definition.animations after a range check.
     */
    public int mobType;
    private boolean enabled;
    private boolean queued;
    private boolean active;
    private boolean primed;
    /**
     * savedMap and savedZone hold targetMap and targetZone as they were when resetState left state
     * 0. Case 0 of update copies them back once the return leg completes.
     */
    private int savedMap;
    private int savedZone;
    /**
     * Calendar day value of the last rollover. update compares it with the current value to decide
     * when to leave state 0.
     */
    private int lastDay;
    /**
     * Starts as table entry 2 in start. While it is negative, update replaces it with the first
     * current map that passes the lock checks, and it is then used as the place to walk back to.
     */
    private int returnMap;
    public static boolean paused;
    public static boolean waiting;
    public static boolean stopRequested;
    public int state;
    /**
     * Time of the last timed item refresh in state 0. A value of 0 makes the next eligible tick
     * refresh at once, because the elapsed time is then the whole clock value.
     */
    private long lastActionTime;
    /**
     * Set by resetState on entering a timed state. Cases 1 and 2 measure their limits from it.
     */
    private long stateStartTime;
    /**
     * Every integer literal in the class is read from this table, which the static initializer
     * fills before any instance method can run.
     */
    private static int[] constants;

    /**
     * Small predicate wrappers like this one replace inline comparisons throughout the class. Each
     * returns exactly its expression, and booleans are turned into 1 or 0 before being passed to
     * them.
     */
    private static boolean isNotPositive(int i) {
        return i <= 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean notEquals(int i, int i2) {
        return i != i2;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    static {
        initConstants();
    }

    /**
     * Builds the 56-entry table from arithmetic and string-length expressions at class load. Code
     * elsewhere refers to entries only by index, so changing an expression changes every use of
     * that entry.
     */
    private static void initConstants() {
        constants = new int[56];
        constants[0] = (0xa1 ^ 0xa5 ^ (0xbd ^ 0xa4)) & (138 + 114 - 248 + 172 ^ 95 + 149 - 139 + 68 ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = -" ".length();
        constants[3] = 0x34 ^ 0x46 ^ (0x44 ^ 0x3d);
        constants[4] = "  ".length();
        constants[5] = 2 ^ 7;
        constants[6] = 179 + 39 - 122 + 86 ^ 126 + 55 - 44 + 21;
        constants[7] = 0x2c ^ 0x10;
        constants[8] = 0x87 ^ 0xa5;
        constants[9] = 0x6b ^ 0x4b;
        constants[10] = 117 + 24 - 125 + 134 ^ 107 + 117 - 56 + 13;
        constants[11] = 0x75 ^ 0x7c ^ (0x24 ^ 0x19);
        constants[12] = 0xa8 ^ 0x98;
        constants[13] = 0x62 ^ 0x6c;
        constants[14] = 0x48 ^ 0x42;
        constants[15] = 0x20 ^ 0x2f;
        constants[16] = 0xc5 ^ 0x81;
        constants[17] = 0x8e ^ 0xa8;
        constants[18] = 0x68 ^ 0x78;
        constants[19] = 0x4f ^ 0x75 ^ (0x7e ^ 0x76);
        constants[20] = 0x51 ^ 0x17;
        constants[21] = 0x61 ^ 0x22;
        constants[22] = 0x4f ^ 0x63;
        constants[23] = 0x5f ^ 0x74;
        constants[24] = 0x18 ^ 0x48;
        constants[25] = 0xab ^ 0x82;
        constants[26] = 0x28 ^ 0x13;
        constants[27] = 58 + 118 - 95 + 69 ^ 24 + 30 - 8 + 96;
        constants[28] = 0x51 ^ 0x7c;
        constants[29] = 102 + 28 - 105 + 135 ^ 102 + 176 - 152 + 70;
        constants[30] = 0x4b ^ 0x35 ^ (0x40 ^ 0x2d);
        constants[31] = 182 + 139 - 307 + 175 ^ 165 + 14 - 133 + 126;
        constants[32] = 0x41 ^ 0x5d ^ (0x8f ^ 0xb7);
        constants[33] = 0x9b ^ 0xad;
        constants[34] = 91 + 164 - 99 + 47 ^ 132 + 56 - 185 + 142;
        constants[35] = 72 + 31 - 8 + 48;
        constants[36] = (0x9a ^ 0x80) + (0x48 ^ 0x7a) - (0x87 ^ 0xaa) + (0xf1 ^ 0x9f);
        constants[37] = "   ".length();
        constants[38] = 0x2d ^ 0x40 ^ (0xac ^ 0xc5);
        constants[39] = 0x4b ^ 0x47;
        constants[40] = -"  ".length();
        constants[41] = 140 + 128 - 253 + 161 ^ 103 + 118 - 208 + 161;
        constants[42] = 0x9f ^ 0x99;
        constants[43] = 0x35 ^ 0x7d;
        constants[44] = 0x19 ^ 0x7e ^ (0xb ^ 0x43);
        constants[45] = 0x46 ^ 0x53;
        constants[46] = 4 + 62 - -33 + 44 ^ 92 + 119 - 171 + 110;
        constants[47] = 137 + 127 - 226 + 127 ^ 174 + 148 - 315 + 177;
        constants[48] = 120 + 135 - 188 + 75 ^ 79 + 93 - 124 + 105;
        constants[49] = 0xfb ^ 0xc1 ^ (0xaf ^ 0x9c);
        constants[50] = 0x68 ^ 0x38 ^ (0xdc ^ 0x8b);
        constants[51] = 0xfc ^ 0xa7;
        constants[52] = 0x33 ^ 0x6d;
        constants[53] = 0x57 ^ 0x3e;
        constants[54] = 80 + 203 - 258 + 218 ^ 28 + 49 - 64 + 116;
        constants[55] = 0x5e ^ 0x66 ^ (0xf3 ^ 0xb6);
    }

    /**
     * True only when CommandHandler's active task is a RoutineController, state equals table entry
     * 4 (the state resetState enters from state 0), and the player's level is at least entry 7 but
     * below entry 20. The result comes from comparing entry 1 or entry 0 with zero.
     */
    public final boolean isReady() {
        if (isNonZero(CommandHandler.activeTask instanceof RoutineController ? 1 : 0) && isEqual(state, constants[4]) && isAtLeast(Player.getInstance().level, constants[7]) && isLess(Player.getInstance().level, constants[20])) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    private static boolean isEqual(int i, int i2) {
        return i == i2;
    }

    private static boolean isAtLeast(int i, int i2) {
        return i >= i2;
    }

    /**
     * super.reset runs first so that the target and flag assignments after it are not overwritten.
     * active comes from entry 1, and returnMap is set to entry 2 so that update later records a
     * real map. lastDay is one less than the day field when another calendar field is below entry
     * 4, and equals the day field otherwise, so a start under that threshold counts as the
     * previous day's value.
     */
    public final void start(int mobType, int map, int zone, boolean enabled, boolean queued) {
        super.reset();
        this.targetMap = map;
        this.targetZone = zone;
        this.mobType = mobType;
        this.enabled = enabled;
        this.queued = queued;
        this.state = constants[0];
        this.lastActionTime = 0L;
        this.active = constants[1] != 0;
        this.returnMap = constants[2];
        Calendar cal = TrigMath.getUtcCalendar();
        int time = cal.get(constants[3]);
        this.lastDay = (isLess(time, constants[4])) ? (cal.get(constants[5]) - constants[1]) : cal.get(constants[5]);
    }

    private static boolean isLessOrZero(int d1, int d2) {
        return d1 <= d2;
    }

    /**
     * Returns -1, 0 or 1, the same contract as Long.compare. Callers test isPositive for "greater
     * than" and isNonNegative for "at least".
     */
    private static int compareLong(long l1, long l2) {
        if (l1 < l2)
            return -1;
        else if (l1 == l2) {
            return 0;
        } else {
            return 1;
        }
    }

    private static boolean isLess(int i, int i2) {
        return i < i2;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    /**
     * Clears lastActionTime before delegating, so the timed refresh in update fires on the first
     * eligible tick after a reset.
     */
    public final void reset() {
        this.lastActionTime = 0L;
        super.reset();
    }

    private static boolean isGreater(int i, int i2) {
        return i > i2;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Acts only when a user name is set, targetMap fails isValidState, and msg starts with the
     * decoded prefix. Every substring test uses indexOf greater than zero, so a marker that sits
     * at position 0 does not count as a match.
     */
    public final void queueFromMessage(String msg) {
        if (isNotNull(CommandHandler.userName) && isZero(GameState.isValidState(this.targetMap) ? 1 : 0) && isNonZero(msg.startsWith(HexXorDecoder.decodeHexXor("")) ? 1 : 0)) {
            // The owner builds a route from the message. Anyone else gets a plain NavigationTask
            // back to returnMap.
            if (isNonZero(Player.getInstance().label.equals(CommandHandler.userName) ? 1 : 0)) {
                int level = Player.getInstance().level;
                // The two vectors are kept parallel: each match appends exactly one element to
                // each, so index i of bossMaps pairs with index i of departureMaps.
                SyncVector bossMaps = new SyncVector();
                SyncVector departureMaps = new SyncVector();
                // Level bands include both ends. This band ends at entry 7 and the band at entry 7
                // starts there, so a level equal to that entry is tested in both.
                if (isLessOrZero(constants[6], level) && isLessOrZero(level, constants[7])) {
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[8]));
                        departureMaps.addElement(new Integer(constants[9]));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[10]));
                        departureMaps.addElement(new Integer(constants[9]));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[11]));
                        departureMaps.addElement(new Integer(constants[12]));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[13]));
                        departureMaps.addElement(new Integer(constants[14]));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[13]));
                        departureMaps.addElement(new Integer(constants[14]));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[15]));
                        departureMaps.addElement(new Integer(constants[14]));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[16]));
                        departureMaps.addElement(new Integer(constants[17]));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[18]));
                        departureMaps.addElement(new Integer(constants[14]));
                    }
                }
                if (isLessOrZero(constants[19], level) && isLessOrZero(level, constants[20])) {
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[21]));
                        departureMaps.addElement(new Integer(constants[17]));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[22]));
                        departureMaps.addElement(new Integer(constants[23]));
                    }
                }
                if (isLessOrZero(constants[7], level) && isLessOrZero(level, constants[24])) {
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[25]));
                        departureMaps.addElement(new Integer(constants[23]));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[26]));
                        departureMaps.addElement(new Integer(constants[17]));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[27]));
                        departureMaps.addElement(new Integer(constants[17]));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[28]));
                        departureMaps.addElement(new Integer(constants[23]));
                    }
                }
                if (isLessOrZero(constants[20], level) && isLessOrZero(level, constants[29])) {
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[30]));
                        departureMaps.addElement(new Integer(constants[31]));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[32]));
                        departureMaps.addElement(new Integer(constants[17]));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[33]));
                        departureMaps.addElement(new Integer(constants[23]));
                    }
                }
                // This band has no upper bound, and its departures are returnMap itself rather
                // than a fixed map.
                if (isLessOrZero(constants[34], level)) {
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[35]));
                        departureMaps.addElement(new Integer(this.returnMap));
                    }
                    if (isPositive(msg.indexOf(HexXorDecoder.decodeHexXor("")))) {
                        bossMaps.addElement(new Integer(constants[36]));
                        departureMaps.addElement(new Integer(this.returnMap));
                    }
                }
                // If no marker matched, no task is pushed and the method returns without effect.
                if (isPositive(bossMaps.size())) {
                    CommandHandler.pushTask(new NavigationTask(bossMaps, departureMaps, this.returnMap));
                    return;
                }
                return;
            }
            CommandHandler.pushTask(new NavigationTask(this.returnMap));
        }
    }

    public final void update() {
        // A dead player is revived and nothing else runs in that tick.
        if (isNonZero(Task.isDead() ? 1 : 0)) {
            Task.revive(constants[1] != 0);
            return;
        }

        Calendar cal;
        // The three calendar fields are read once from a UTC calendar. They are reused by the
        // rollover test and by the later cases.
        int currentDay = (cal = TrigMath.getUtcCalendar()).get(constants[5]);
        int maxDay = cal.get(constants[3]);
        int day = cal.get(constants[39]);
        switch (this.state) {
            case 0:
                // Return leg: when not active and a return map is known, walk to returnMap first.
                // Only after Cooldown.start reports true are the saved settings restored and
                // anyZone cleared.
                if (isZero(this.active ? 1 : 0) && isPositive(this.returnMap)) {
                    if (notEquals(GameState.mapId, this.returnMap)) {
                        moveTo(this.returnMap, constants[40], constants[2], constants[2]);
                        return;
                    }
                    Game.performAction(constants[5], constants[1], constants[0]);
                    if (isNonZero(Cooldown.start() ? 1 : 0)) {
                        // back at the target: restore the settings saved before leaving
                        this.active = constants[1] != 0;
                        this.targetMap = this.savedMap;
                        this.targetZone = this.savedZone;
                        this.resetFlag = this.primed;
                        this.anyZone = constants[0] != 0;
                        return;
                    }
                    return;
                }
                // Records the current map as the return point only while returnMap is still
                // negative, and only if the map passes one of the two lock checks.
                if (isNegative(this.returnMap) && (!isZero(GameState.isLocked(GameState.mapId) ? 1 : 0) || isNonZero(GameState.isUnlocked(GameState.mapId) ? 1 : 0))) {
                    this.returnMap = GameState.mapId;
                }
                // Rollover: when the day value differs from lastDay and the other two fields meet
                // their thresholds, break leaves the switch and reaches resetState at the end.
                if (notEquals(currentDay, this.lastDay) && isAtLeast(maxDay, constants[4]) && !isLess(day, constants[41])) {
                    break;
                }
                // Being "at target" means the map matches and either anyZone is set or the zone
                // also matches.
                if (isEqual(this.targetMap, GameState.mapId) && (!isZero(this.anyZone ? 1 : 0) || !notEquals(this.targetZone, GameState.zoneId))) {
                    // Sends the player back to base when the player flag is set, commands are
                    // pending, fewer than entry 5 units are active, and the current map fails
                    // isValidState.
                    if (isNonZero(Player.flagV ? 1 : 0) && isNonZero(CommandHandler.hasPending() ? 1 : 0) && isLess(Player.countActive(), constants[5]) && isZero(GameState.isValidState(GameState.mapId) ? 1 : 0)) {
                        Task.returnToBase();
                        return;
                    }

                    // With neither queued nor enabled set, plain hunting runs with a mode chosen
                    // from three player flags.
                    if (isZero(this.queued ? 1 : 0) && isZero(this.enabled ? 1 : 0)) {
                        this.huntStep(this.mobType, chooseMode(Player.flagM, Player.flagNN, Player.flagOO));
                        chooseSkill(constants[2]);
                    } else {
                        Player player = Player.getInstance();
                        // Owner of the first list entry, or null when the list is empty. The
                        // enabled branch below requires it to be non-null.
                        Player scriptTarget = (isPositive(Game.listEntries.size())) ? ((ListEntry) Game.listEntries.firstElement()).owner : null;
                        // Queued branch: only the first skill whose template kind equals entry 38
                        // is considered. The loop breaks after it whether or not it was idle.
                        if (isNonZero(this.queued ? 1 : 0) && isPositive(Game.listEntries.size()) && isEqual(player.charClass, constants[42])) {
                            int index = constants[0];
                            while (isLess(index, player.skills.size())) {
                                Unit activeSlot;
                                if (isNotNull(activeSlot = (Unit) player.skills.elementAt(index)) && isEqual(activeSlot.template.kind, constants[38])) {
                                    if (isZero(activeSlot.isActive() ? 1 : 0)) {
                                        for (int i = constants[0]; isLess(i, Game.listEntries.size()); i++) {
                                            ListEntry entry;
                                            // Picks the first entry that is not the player, has an
                                            // owner, and whose owner's hp is zero or below. The
                                            // view scrolls to it and back, and the pauses block
                                            // this thread in between.
                                            if (notEquals((entry = (ListEntry) Game.listEntries.elementAt(i)).key, player.id) && isNotNull(entry.owner) && isNotPositive(entry.owner.hp)) {
                                                int x1 = player.posX;
                                                int y1 = player.posY;
                                                Player.scrollTo(entry.owner.posX, entry.owner.posY);
                                                MainCommandHandler.pause(500L);
                                                Controller.getInstance().markSeen(entry.key);
                                                activeSlot.startTime = System.currentTimeMillis();
                                                activeSlot.blinking = constants[1] != 0;
                                                player.addEffectAt(Game.skillEffects[activeSlot.template.iconIndex], constants[0]);
                                                MainCommandHandler.pause(1000L);
                                                Player.scrollTo(x1, y1);
                                                return;
                                            }
                                        }
                                    }
                                    break;
                                }
                                index++;
                            }
                        }
                        // Enabled branch: uses the first idle skill of kind entry 4 whose icon
                        // index is below entry 21 or above entry 43. The icon at entry 44 is used
                        // only while the target's hp is under maxHp times Player.hpPotionPercent
                        // divided by entry 29.
                        if (isNonZero(this.enabled ? 1 : 0) && isNonZero(hasWork() ? 1 : 0) && isNotNull(scriptTarget) && isEqual(player.charClass, constants[42])) {
                            int skillIndex = constants[0];
                            while (isLess(skillIndex, player.skills.size())) {
                                Unit activeSlot;
                                if (isNotNull(activeSlot = (Unit) player.skills.elementAt(skillIndex)) &&
                                        isZero(activeSlot.isActive() ? 1 : 0) &&
                                        isEqual(activeSlot.template.kind, constants[4]) &&
                                        ( !isAtLeast(activeSlot.template.iconIndex, constants[21]) || isGreater(activeSlot.template.iconIndex, constants[43])) &&
                                        (
                                                !isEqual(activeSlot.template.iconIndex, constants[44]) ||
                                                        isLess(scriptTarget.hp, scriptTarget.maxHp * Player.hpPotionPercent / constants[29]))) {
                                    System.currentTimeMillis();
                                    for (int i = constants[0]; isLess(i, scriptTarget.effects.size()); i++) {
                                        scriptTarget.effects.elementAt(i);
                                    }
                                    // The player's position is saved so the view can scroll back
                                    // after the cast.
                                    int x1 = player.posX;
                                    int y1 = player.posY;

                                    Player.scrollTo(scriptTarget.posX, scriptTarget.posY);

                                    Controller.getInstance().selectSkill(activeSlot.template.iconIndex); //这里切换成 item 的tid
                                    Controller.getInstance().castSelected();
                                    activeSlot.startTime = System.currentTimeMillis();
                                    activeSlot.blinking = constants[1] != 0;
                                    player.addEffectAt(Game.skillEffects[activeSlot.template.iconIndex], constants[0]);
                                    MainCommandHandler.pause(1000L);
                                    Player.scrollTo(x1, y1);
                                    break;
                                }
                                skillIndex++;
                            }
                        }
                    }
                    TimedItem resource;
                    // Refreshes at most once per 602000 ms, and only while more than entry 1 units
                    // are active and an item of type entry 17 exists. After reset, lastActionTime
                    // is 0, so the first tick that meets the other checks refreshes at once.
                    if (isPositive(compareLong(System.currentTimeMillis() - this.lastActionTime, 602000L)) && isGreater(Player.countActive(), constants[1]) && isNotNull(resource = Player.findByType(constants[17]))) {
                        Controller.getInstance().refreshEntry(resource.slot);
                        this.lastActionTime = System.currentTimeMillis();
                        return;
                    }
                    return;
                }
                // Not at the target yet, so the player walks toward targetMap, targetZone and the
                // target coordinates.
                moveTo(this.targetMap, this.targetZone, this.targetX, this.targetY);
                return;
            case 1:
                // This stage lasts while a user name is set and less than 3600000 ms (one hour)
                // has passed since stateStartTime. Otherwise resetState advances the state.
                if (isNotNull(CommandHandler.userName) && !isNonNegative(compareLong(System.currentTimeMillis() - this.stateStartTime, 3600000L))) {
                    // Acts only at the fixed map and zone given by entries 1 and 45, and walks
                    // there otherwise.
                    if (isEqual(GameState.mapId, constants[1]) && !notEquals(GameState.zoneId, constants[45])) {
                        ItemInfo2 questEntry;
                        boolean isOwner;
                        questEntry = Player.findEntryById(constants[1]);
                        isOwner = Player.getInstance().label.equals(CommandHandler.userName);
                        // A stop request seen by the owner ends this stage early and sends a
                        // message.
                        if (isNonZero(stopRequested ? 1 : 0) && isNonZero(isOwner ? 1 : 0)) {
                            resetState();
                            Controller.getInstance().sendMessage(HexXorDecoder.decodeHexXor(""));
                            return;
                        }
                        // With no entry of id entry 1, the view scrolls to the NPC at entry 46 and
                        // a 300000 ms cooldown starts. Only the owner then opens that NPC's menu
                        // option.
                        if (isNull(questEntry)) {
                            Player boss = Game.getNpc(constants[46]);
                            Player.scrollTo(boss.posX, boss.posY);
                            Cooldown.startCooldown(300000L);
                            if (isNonZero(isOwner ? 1 : 0)) {
                                Game.performAction(constants[46], Game.menuBase + constants[1], constants[0]);
                                Cooldown.start();
                                MainCommandHandler.pause(2000L);
                            }
                            return;
                        }
                        // When the entry's width has reached its height, a different menu option
                        // (entry 4) is chosen instead.
                        if (isAtLeast(questEntry.width, questEntry.height)) {
                            Game.performAction(constants[46], Game.menuBase + constants[1], constants[4]);
                            Cooldown.start();
                            MainCommandHandler.pause(2000L);
                            return;
                        }
                        // The owner reuses the shared quest task: it is reset, flagged and pushed.
                        // Its map, zone and mob type are then sent as one space-separated message.
                        if (isNonZero(isOwner ? 1 : 0)) {
                            AutoPlayer2 quest;
                            quest = CommandHandler.questTask;
                            quest.reset();
                            quest.resetFlag = constants[1] != 0;
                            CommandHandler.pushTask(quest);
                            Controller.getInstance().sendMessage(HexXorDecoder.decodeHexXor("") + quest.targetMap + " " + quest.targetZone + " " + quest.mobType);
                        }
                        return;
                    }
                    moveTo(constants[1], constants[45], constants[2], constants[2]);
                    return;
                } else {
                    resetState();
                    return;
                }
            case 2:
                // This stage ends once level drops below entry 41 or 10800000 ms (three hours)
                // have passed.
                if (!isAtLeast(Player.getInstance().level, constants[41]) || isNonNegative(compareLong(System.currentTimeMillis() - this.stateStartTime, 10800000L))) {
                    resetState();
                    return;
                }
                if (isZero(this.active ? 1 : 0)) {
                    if (isEqual(GameState.mapId, constants[1]) && !notEquals(GameState.zoneId, constants[45])) {
                        int bonus, request;
                        // Purchases happen only while scoreTotal is at most entry 19. The lookup
                        // key is entry 47 at exactly that value, and entry 48 plus scoreTotal
                        // divided by entry 14 below it.
                        if (isLessOrZero(Player.scoreTotal, constants[19])) {
                            if (isEqual(Player.scoreTotal, constants[19])) {
                                bonus = constants[47];
                            } else {
                                bonus = constants[48] + Player.scoreTotal /  constants[14];
                            }
                            int cost = Player.lookupCost(bonus);
                            // top the stock up to two
                            if (isAtLeast(cost, constants[4])) {
                                // request is how far cost falls short of entry 4, and it is never
                                // negative. For example, a cost one below that entry gives a
                                // request of 1.
                                request = constants[0];
                            } else {
                                request = constants[4] - cost;
                            }
                            if (isPositive(request)) {
                                Game.performAction(constants[38], constants[0], constants[0]);
                                if (isEqual(Player.scoreTotal, constants[19])) {
                                    Controller.getInstance().buy(constants[49], constants[50], request);
                                } else {
                                    Controller.getInstance().buy(constants[49], Player.scoreTotal / constants[14], request);
                                }
                                Cooldown.start();
                            }
                        }
                        if (isEqual(cal.get(constants[50]), constants[4])) {
                            Game.performAction(constants[27], constants[1], constants[0]);
                            MainCommandHandler.pause(2000L);
                        }
                        // Marking the routine active makes later ticks skip this setup block.
                        this.active = constants[1] != 0;
                        int level = Player.getInstance().level;
                        // At entry 34 or above, the work is handed to an AutomationTask and
                        // waiting is raised. Ticks then go to the unlock check below.
                        if (isAtLeast(level, constants[34])) {
                            Cooldown.start();
                            CommandHandler.pushTask(new AutomationTask());
                            waiting = constants[1] != 0;
                            return;
                        }

                        int map;
                        // Thresholds are checked in ascending order (entries 6, 19, 7, 20), so the
                        // first band the level is below picks the map.
                        if (isLess(level, constants[6])) {
                            map = constants[51];
                        } else if (isLess(level, constants[19])){
                            map = constants[52];
                        } else if (isLess(level, constants[7])) {
                            map = constants[53];
                        } else if (isLess(level, constants[20])) {
                            map = constants[54];
                        } else {
                            map = constants[55];
                        }
                        this.targetMap = map;
                        // anyZone lets any zone on the chosen map count as being at the target.
                        this.anyZone = constants[1] != 0;
                        this.resetFlag = constants[0] != 0;

                        // In the middle band, saveAll runs when there is more than entry 1 list
                        // entry. Either way the tick ends without advancing state.
                        if (isAtLeast(level, constants[7]) && isLess(level, constants[20])) {
                            if (isGreater(Game.listEntries.size(), constants[1])) {
                                Controller.getInstance().saveAll();
                                return;
                            }
                            return;
                        }

                        // With a user name set, the routine stays here. Without one, break falls
                        // through to resetState.
                        if (isNotNull(CommandHandler.userName)) {
                            Cooldown.start();
                            return;
                        }
                        break;
                    }
                    moveTo(constants[1], constants[45], constants[2], constants[2]);
                    return;
                }
                // Until waiting is raised, hunting runs on targetMap with table entry 2 as both
                // mob and mode.
                if (isZero(waiting ? 1 : 0)) {
                    if (isEqual(GameState.mapId, this.targetMap)) {
                        huntStep(constants[2], constants[2]);
                        chooseSkill(constants[2]);
                    } else {
                        moveTo(this.targetMap, constants[40], constants[2], constants[2]);
                    }
                    return;
                }
                // While waiting, nothing happens until the current map is unlocked. Then active
                // and waiting are cleared, and only a paused routine falls through to resetState.
                if (isZero(GameState.isUnlocked(GameState.mapId) ? 1 : 0)) {
                    return;
                }
                Game.performAction(constants[0], constants[4], constants[0]);
                Controller.getInstance().closeMenu();
                this.active = constants[0] != 0;
                waiting = constants[0] != 0;
                if (isZero(paused ? 1 : 0)) {
                    return;
                }
                break;
            case 3:
                // Performs the action at the fixed spot and becomes active only after
                // Cooldown.start reports true. The tick after that breaks out to resetState.
                if (isZero(this.active ? 1 : 0)) {
                    if (isEqual(GameState.mapId, constants[1]) && !notEquals(GameState.zoneId, constants[45])) {
                        Game.performAction(constants[5], constants[1], constants[0]);
                        if (isNonZero(Cooldown.start() ? 1 : 0)) {
                            if (isEqual(cal.get(constants[50]), constants[4])) {
                                Game.performAction(constants[27], constants[1], constants[0]);
                                MainCommandHandler.pause(2000L);
                            }
                            this.active = constants[1] != 0;
                        }
                        return;
                    }
                    moveTo(constants[1], constants[45], constants[2], constants[2]);
                    return;
                }
                break;
            // An unrecognised state does nothing and never reaches resetState.
            default:
                return;
        }
        // Reached only through a break in the switch.
        resetState();
    }

    /**
     * Chooses a label from the enabled and queued flags. When neither is set, mobType is
     * range-checked against Definition.animations first, so an out-of-range value gets the
     * fallback label instead of an exception.
     */
    public final String toString() {
        return (isNonZero(this.enabled ? 1 : 0) &&
                isNonZero(this.queued ? 1 : 0)) ?
                HexXorDecoder.decodeHexXor("")
                :
                isNonZero(this.enabled ? 1 : 0) ?
                HexXorDecoder.decodeHexXor("")
                :
                isNonZero(this.queued ? 1 : 0) ?
                        HexXorDecoder.decodeHexXor("")
                        :
                        (!isNonNegative(mobType) || !isLess(mobType, Definition.animations.length)) ?
                                HexXorDecoder.decodeHexXor("") :
                                HexXorDecoder.decodeHexXor("") + Definition.animations[mobType].name;
    }

    public final void resetState() {
        // Leaving state 0 always records the current day value. The state changes only when
        // targetMap fails isValidState; otherwise the routine stays in state 0.
        if (isZero(this.state)) {
            this.lastDay = TrigMath.getUtcCalendar().get(constants[5]);
            if (isZero(GameState.isValidState(this.targetMap) ? 1 : 0)) {
                this.state = constants[4];
                this.stateStartTime = System.currentTimeMillis();
                // The target settings are saved here so case 0 of update can restore them after
                // the return leg.
                this.savedMap = this.targetMap;
                this.savedZone = this.targetZone;
                this.primed = this.resetFlag;
                this.active = constants[0] != 0;
                waiting = constants[0] != 0;
                paused = constants[0] != 0;
                return;
            }
        } else {
            // The remaining transitions step entry 4 to entry 1, entry 1 to entry 37, entry 37 to
            // 0, and entry 38 to 0. Any other value leaves state unchanged.
            if (isEqual(this.state, constants[1])) {
                this.state = constants[37];
                this.stateStartTime = System.currentTimeMillis();
                this.active = constants[0] != 0;
                return;
            }
            if (isEqual(this.state, constants[4])) {
                this.state = constants[1];
                this.stateStartTime = System.currentTimeMillis();
                // stopRequested is cleared on entry so that a request left from an earlier pass
                // cannot end the new stage at once.
                stopRequested = constants[0] != 0;
                return;
            }
            if (isEqual(this.state, constants[37])) {
                this.state = constants[0];
                this.active = constants[0] != 0;
                // Only the path from entry 37 back to 0 calls CommandHandler.refresh.
                CommandHandler.refresh();
                return;
            } else if (isEqual(this.state, constants[38])) {
                this.state = constants[0];
                this.active = constants[0] != 0;
            }
        }

    }
}
