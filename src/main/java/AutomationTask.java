/**
 * Automates fighting one kind of mob at a time, doing at most one step per update call. The player
 * is revived if dead and travels to targetMap when away. Otherwise the code keeps or finds a live
 * Definition whose animState and frameDelay match mobType and mobRank, may first revive a fallen
 * party member, and then attacks with a chosen skill. When nothing matches and no live definition
 * of any kind remains, the type is marked in cleared. The switch then rotates mobType and
 * targetMap through cases 198, 199 and 200, and the task pops itself once all three flags are set.
 */
public final class AutomationTask extends Task {
    /**
     * One flag per mob type, indexed by mobType minus constants[6]. An entry is set when a scan
     * finds nothing alive. The task pops itself once the entries at constants[4], constants[1] and
     * constants[7] are all true.
     */
    private boolean[] cleared;
    /**
     * Shared table filled once by initConstants in the static initializer. The constructor and
     * update read map, zone, type, rank and thresholds from fixed slots, so every index used must
     * keep its meaning.
     */
    private static int[] constants;
    /**
     * A candidate is targeted only if its frameDelay equals this value; toString also appends it.
     * The 198 case gives it constants[8] only when it is zero.
     */
    private int mobRank;
    /**
     * Must equal a candidate's animState. It also selects the slot in cleared, and the switch in
     * update rotates it after a scan finds nothing.
     */
    private int mobType;

    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }

    static {
        // Runs before any instance exists, so constants is filled before the constructor reads it.
        initConstants();
    }

    public AutomationTask() {
        // onStart runs before the fields below are assigned, so these values replace any that
        // onStart may have set.
        super.onStart();
        this.targetMap = AutomationTask.constants[0];
        this.active = (AutomationTask.constants[1] != 0);
        this.targetZone = AutomationTask.constants[2];
        this.mobType = AutomationTask.constants[3];
        this.mobRank = AutomationTask.constants[4];
        // All flags start false, so no mob type counts as cleared when the task is created.
        this.cleared = new boolean[AutomationTask.constants[5]];
    }

    private static void initConstants() {
        // Allocates 26 slots. Slot 25 is passed to chooseSkill at the end of update.
        AutomationTask.constants = new int[26];
        AutomationTask.constants[0] = (0xc3 ^ 0x94) + (0x34 ^ 0x6e) - (18 + 47 - -20 + 57) + (0x57 ^ 0x2d);
        AutomationTask.constants[1] = " ".length();
        AutomationTask.constants[2] = -"  ".length();
        AutomationTask.constants[3] = (0x2d ^ 0x4a) + (0xcc ^ 0x98) - (0xa0 ^ 0xc0) + (0x1d ^ 0x71);
        AutomationTask.constants[4] = (0xf3 ^ 0xb2) & ~(0x71 ^ 0x30);
        AutomationTask.constants[5] = "   ".length();
        AutomationTask.constants[6] = (0x3f ^ 3) + (0xfe ^ 0x89) - (0x70 ^ 0x5e) + (0xef ^ 0xae);
        AutomationTask.constants[7] = "  ".length();
        AutomationTask.constants[8] = 0x94 ^ 0x90;
        AutomationTask.constants[9] = (3 ^ 0x57) + (0xdb ^ 0xba) - (0xae ^ 0xc1) + (114 + 46 - 40 + 10);
        AutomationTask.constants[10] = 119 + 133 - 219 + 125;
        AutomationTask.constants[11] = (0x1f ^ 0x3f) + (0x25 ^ 2) - (0x72 ^ 0x5c) + (30 + 124 - 137 + 117);
        AutomationTask.constants[12] = 0xca ^ 0x88 ^ (0x6f ^ 0x2b);
        AutomationTask.constants[13] = 0x16 ^ 0x73 ^ (0x3c ^ 0x6b);
        AutomationTask.constants[14] = 0xf6 ^ 0xb5;
        AutomationTask.constants[15] = 8 ^ 0x2f ^ (6 ^ 0x69);
        AutomationTask.constants[16] = 0x32 ^ 0x12 ^ (0xb3 ^ 0x8c);
        AutomationTask.constants[17] = 0x2d ^ 0x22;
        AutomationTask.constants[18] = 163 + 175 - 251 + 142 ^ 18 + 45 - -14 + 52;
        AutomationTask.constants[19] = "   ".length() ^ (0x2c ^ 0x15);
        AutomationTask.constants[20] = 0x99 ^ 0x81 ^ (0x4c ^ 0x53);
        AutomationTask.constants[21] = 0x1f ^ 0xf;
        AutomationTask.constants[22] = 0xb0 ^ 0x92 ^ (0x9c ^ 0xa7);
        AutomationTask.constants[23] = 0xb9 ^ 0x85 ^ (0x1c ^ 2);
        AutomationTask.constants[24] = 0x65 ^ 0x78 ^ (0x15 ^ 0x23);
        AutomationTask.constants[25] = -" ".length();
    }

    private static boolean notEqual(final int n, final int n2) {
        return n != n2;
    }

    /**
     * Three-way compare of two longs, returning -1, 0 or 1. For example, 6000 ms since the last
     * attack against 5000 gives 1, which isPositive accepts.
     */
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    @Override
    public final String toString() {
        // Appends mobRank to the text returned by HexXorDecoder.decodeHexXor.
        return HexXorDecoder.decodeHexXor("") + this.mobRank;
    }

    @Override
    public final void update() {
        // Death takes priority: revive is called and nothing else happens this call.
        if (isNonZero(Task.isDead() ? 1 : 0)) {
            Task.revive(AutomationTask.constants[1] != 0);
            return;
        }
        // Until GameState.mapId equals targetMap the task only travels, passing targetZone,
        // targetX and targetY to moveTo.
        if (notEqual(this.targetMap, GameState.mapId)) {
            this.moveTo(this.targetMap, this.targetZone, this.targetX, this.targetY);
            return;
        }
        final Player me = Player.getInstance();
        action: {
            // Target selection and attacking happen only while the player is not walking;
            // otherwise control goes straight to chooseSkill.
            if (isZero(Task.isWalking() ? 1 : 0)) {
                Definition target;
                // me.owner stays the target while it is non-null, has a nonzero phase, is
                // animating and was attacked within the last 5000 ms. Failing any of these
                // triggers a fresh scan.
                if (!isNotNull(target = me.owner) || !isNonZero(target.phase) || !isNonZero(target.animating ? 1 : 0)
                        || isPositive(compareLong(System.currentTimeMillis() - this.lastAttackTime, 5000L))) {
                    final SyncVector objects = Game.definitions;
                    // Linear scan of Game.definitions where the first match wins, so list order
                    // decides which mob is attacked.
                    int index = AutomationTask.constants[4];
                    Definition found;
                    while (true) {
                        if (isAtLeast(index, objects.size())) {
                            found = null;
                            "".length();
                            if ("  ".length() != "  ".length()) {
                                return;
                            }
                            break;
                        }
                        Definition candidate;
                        // A candidate qualifies only if it is non-null, its currentValue is
                        // positive, and its phase is nonzero and differs from constants[1]. Its
                        // animState and frameDelay must also equal mobType and mobRank.
                        if (!isNotNull(candidate = (Definition) objects.elementAt(index)) || !isPositive(candidate.currentValue)
                                || !isNonZero(candidate.phase) || !notEqual(candidate.phase, AutomationTask.constants[1])
                                || !isEqual(candidate.animState, this.mobType)
                                || !isEqual(candidate.frameDelay, this.mobRank)) {
                            ++index;
                            "".length();
                            if ("  ".length() == " ".length()) {
                                return;
                            }
                            continue;
                        }
                        found = candidate;
                        "".length();
                        if ("  ".length() < ((0x50 ^ 0x5b) & ~(0xb4 ^ 0xbf))) {
                            return;
                        }
                        break;
                    }
                    // target now holds the match or null. With null, the revive stage can still
                    // run but the attack stage is skipped.
                    target = found;
                    // The clear check runs only when nothing matched, more than 1000 ms have
                    // passed since the last attack, and checkReady returns false. Otherwise update
                    // carries on to the revive and attack stages.
                    if (isNull(found) && isPositive(compareLong(System.currentTimeMillis() - this.lastAttackTime, 1000L))
                            && isZero(this.checkReady() ? 1 : 0)) {
                        final SyncVector remaining = Game.definitions;
                        // Asks whether any definition of any type still passes the alive test,
                        // ignoring mobType and mobRank. allCleared becomes constants[4] at the
                        // first such object, or constants[1] if there is none.
                        int remainingIndex = AutomationTask.constants[4];
                        int allCleared;
                        while (true) {
                            if (isAtLeast(remainingIndex, remaining.size())) {
                                allCleared = AutomationTask.constants[1];
                                "".length();
                                if ((110 + 94 - 89 + 27 ^ 38 + 56 - 91 + 135) < "  ".length()) {
                                    return;
                                }
                                break;
                            }
                            Definition object;
                            if (!isNotNull(object = (Definition) remaining.elementAt(remainingIndex)) || !isPositive(object.currentValue)
                                    || !isNonZero(object.phase) || !notEqual(object.phase, AutomationTask.constants[1])) {
                                ++remainingIndex;
                                "".length();
                                if (null != null) {
                                    return;
                                }
                                continue;
                            }
                            allCleared = AutomationTask.constants[4];
                            "".length();
                            if (((136 + 109 - 219 + 111 ^ 46 + 154 - 132 + 127)
                                    & (0x16 ^ 0x58 ^ (0x45 ^ 0x41) ^ -" ".length())) > " ".length()) {
                                return;
                            }
                            break;
                        }
                        // Only a fully cleared list records the current type; otherwise the type
                        // still rotates below without being marked.
                        if (isNonZero(allCleared)) {
                            // Remember that this mob type is cleared; once all three are, hand over
                            this.cleared[this.mobType - AutomationTask.constants[6]] = (AutomationTask.constants[1] != 0);
                            if (isNonZero(this.cleared[AutomationTask.constants[4]] ? 1 : 0) && isNonZero(this.cleared[AutomationTask.constants[1]] ? 1 : 0)
                                    && isNonZero(this.cleared[AutomationTask.constants[7]] ? 1 : 0)) {
                                // popTask ends this task, but break action still lets chooseSkill
                                // run for this call.
                                CommandHandler.popTask();
                                "".length();
                                if (null != null) {
                                    return;
                                }
                                break action;
                            }
                        }
                        // Move on to the next of the three mob types
                        switch (this.mobType) {
                            // Each case sets the next type and the map where it is found, so the
                            // next update travels there before searching.
                            case 198:
                                this.mobType = AutomationTask.constants[3];
                                this.targetMap = AutomationTask.constants[0];
                                // A nonzero mobRank carries over unchanged; only zero is replaced
                                // with a default.
                                if (isZero(this.mobRank)) {
                                    this.mobRank = AutomationTask.constants[8];
                                    "".length();
                                    if (" ".length() == (0x53 ^ 0x29 ^ (0xea ^ 0x94))) {
                                        return;
                                    }
                                }
                                break action;
                            case 199: {
                                this.mobType = AutomationTask.constants[9];
                                this.targetMap = AutomationTask.constants[10];
                                "".length();
                                if (-"   ".length() > 0) {
                                    return;
                                }
                                break action;
                            }
                            case 200:
                                this.mobType = AutomationTask.constants[6];
                                this.targetMap = AutomationTask.constants[11];
                                break;
                            // An unrecognised mobType leaves all state as it is, so the same
                            // search repeats on the next call.
                            default:
                                break;
                        }
                        "".length();
                        if ("  ".length() == (0xd8 ^ 0x88 ^ (0xc6 ^ 0x92))) {
                            return;
                        }
                        break action;
                    }
                }
                revive: {
                    // Revive help needs Player.autoRevive on, a non-empty Game.listEntries,
                    // charClass equal to constants[12], and positive hp.
                    if (isNonZero(Player.autoRevive ? 1 : 0) && isPositive(Game.listEntries.size())
                            && isEqual(me.charClass, AutomationTask.constants[12]) && isPositive(me.hp)) {
                        // Only the first skill of kind constants[8] is examined. break revive
                        // after it means later skills of that kind are never tried, and if its
                        // isActive is true, nobody is revived this call.
                        int skillIndex = AutomationTask.constants[4];
                        do {
                            if (!isLessThan(skillIndex, me.skills.size())) {
                                break revive;
                            }
                            Unit reviveSkill;
                            if (isNotNull(reviveSkill = (Unit) me.skills.elementAt(skillIndex))
                                    && isEqual(reviveSkill.template.kind, AutomationTask.constants[8])) {
                                if (isZero(reviveSkill.isActive() ? 1 : 0)) {
                                    int entryIndex = AutomationTask.constants[4];
                                    while (isLessThan(entryIndex, Game.listEntries.size())) {
                                        ListEntry entry;
                                        // Picks the first entry, other than the player's own id,
                                        // whose owner has hp at or below zero.
                                        if (notEqual((entry = (ListEntry) Game.listEntries.elementAt(entryIndex)).key, me.id)
                                                && isNotNull(entry.owner) && isNonPositive(entry.owner.hp)) {
                                            final Player owner = entry.owner;
                                            // If the fallen player is more than constants[13] away
                                            // on either axis, the view scrolls to them first.
                                            if (!isAtMost(Math.abs(me.posX - owner.posX), AutomationTask.constants[13])
                                                    || isGreaterThan(Math.abs(me.posY - owner.posY), AutomationTask.constants[13])) {
                                                Player.scrollTo(owner.posX, owner.posY);
                                                "".length();
                                            }
                                            // The 500 ms and 1000 ms pauses around activate block
                                            // this thread. Between them, startTime and blinking
                                            // mark the skill as used, and its effect icon is added
                                            // at position constants[4].
                                            MainCommandHandler.pause(500L);
                                            Controller.getInstance().activate(entry.key);
                                            reviveSkill.startTime = System.currentTimeMillis();
                                            reviveSkill.blinking = (AutomationTask.constants[1] != 0);
                                            me.addEffectAt(Game.skillEffects[reviveSkill.template.iconIndex], AutomationTask.constants[4]);
                                            MainCommandHandler.pause(1000L);
                                            "".length();
                                            if (" ".length() != " ".length()) {
                                                return;
                                            }
                                            // A revive ends the step, so no attack is made during
                                            // this call.
                                            break action;
                                        }
                                        ++entryIndex;
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                    }
                                    "".length();
                                    if (-" ".length() > (0x1c ^ 0x4b ^ (0xef ^ 0xbc))) {
                                        return;
                                    }
                                }
                                break revive;
                            }
                            ++skillIndex;
                            "".length();
                        } while ("  ".length() < (0x7c ^ 0x78));
                        return;
                    }
                }
                // Attacks only when a current skill exists and the target is still animating and
                // still matches mobType and mobRank.
                if (isNotNull(Task.currentSkill) && isNotNull(target) && isNonZero(target.animating ? 1 : 0)
                        && isEqual(target.animState, this.mobType) && isEqual(target.frameDelay, this.mobRank)) {
                    Unit skill;
                    // A replacement is searched only when the current skill's isActive is true and
                    // Player.autoSelectSkill is on. If no candidate passes, skill stays
                    // Task.currentSkill.
                    if (isNonZero((skill = Task.currentSkill).isActive() ? 1 : 0) && isNonZero(Player.autoSelectSkill ? 1 : 0)) {
                        int skillIndex = AutomationTask.constants[4];
                        while (isLessThan(skillIndex, me.skills.size())) {
                            skipSkill: {
                                Unit candidate;
                                // A skill counts as ready 300 ms before its cooldown ends. With
                                // duration 2000 and a start 1800 ms ago, 1800 against 1700 gives
                                // 1, so it passes.
                                if (isNotNull(candidate = (Unit) me.skills.elementAt(skillIndex))
                                        && isNonNegative(compareLong(System.currentTimeMillis() - candidate.startTime, candidate.duration - 300L))) {
                                    useSkill: {
                                        // Kind constants[7] is later fired with castSelected. It
                                        // passes only if the companion/useBuffs or icon-range test
                                        // holds and useSpecialSkill allows icon constants[16].
                                        // Icon constants[17] also needs hp below maxHp *
                                        // hpPotionPercent / constants[18].
                                        if (isEqual(candidate.template.kind, AutomationTask.constants[7])) {
                                            if ((isNull(me.companion) && !isZero(Player.useBuffs ? 1 : 0)
                                                    || !isAtLeast(candidate.template.iconIndex, AutomationTask.constants[14])
                                                    || isGreaterThan(candidate.template.iconIndex, AutomationTask.constants[15]))
                                                    && (!isZero(Player.useSpecialSkill ? 1 : 0) || notEqual(candidate.template.iconIndex, AutomationTask.constants[16]))
                                                    && (!isEqual(candidate.template.iconIndex, AutomationTask.constants[17])
                                                    || isLessThan(me.hp, me.maxHp * Player.hpPotionPercent / AutomationTask.constants[18]))) {
                                                // Effect timing is in whole seconds: remaining is
                                                // duration - (nowSeconds - ticks). With duration 60,
                                                // ticks 1000 and now 1050, that leaves 10.
                                                final int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
                                                int effectIndex = AutomationTask.constants[4];
                                                // Use the skill only if none of its effects is still running
                                                while (true) {
                                                    if (!isLessThan(effectIndex, me.effects.size())) {
                                                        break useSkill;
                                                    }
                                                    Effect effect;
                                                    // An effect matches by template id, or for icon
                                                    // constants[19] by category constants[20]. A match
                                                    // with at least constants[7] seconds left skips the
                                                    // candidate; reaching the end of the list selects
                                                    // it.
                                                    if (isNotNull(effect = (Effect) me.effects.elementAt(effectIndex))
                                                            && (!notEqual(effect.template.id, candidate.template.effectId)
                                                            || isEqual(candidate.template.iconIndex, AutomationTask.constants[19])
                                                            && isEqual(effect.template.category, AutomationTask.constants[20]))
                                                            && !isLessThan(effect.duration - (nowSeconds - effect.ticks), AutomationTask.constants[7])) {
                                                        "".length();
                                                        if ("  ".length() != "  ".length()) {
                                                            return;
                                                        }
                                                        break;
                                                    }
                                                    ++effectIndex;
                                                    "".length();
                                                    if (null != null) {
                                                        return;
                                                    }
                                                }
                                            }
                                            break skipSkill;
                                        }
                                        // Kind constants[5] is taken directly against a target
                                        // with frameDelay zero and currentValue above maxValue /
                                        // constants[7]. The exception is icon constants[8], which
                                        // also needs Player.useHealSkill and hp below the potion
                                        // threshold.
                                        if (isEqual(candidate.template.kind, AutomationTask.constants[5]) && isZero(target.frameDelay)
                                                && isGreaterThan(target.currentValue, target.maxValue / AutomationTask.constants[7])) {
                                            if (isEqual(candidate.template.iconIndex, AutomationTask.constants[8])) {
                                                if (!isNonZero(Player.useHealSkill ? 1 : 0)
                                                        || !isLessThan(me.hp, me.maxHp * Player.hpPotionPercent / AutomationTask.constants[18])) {
                                                    break skipSkill;
                                                }
                                                "".length();
                                                if ("   ".length() <= "  ".length()) {
                                                    return;
                                                }
                                            }
                                        } else if (notEqual(candidate.template.iconIndex, AutomationTask.constants[20])
                                                && notEqual(candidate.template.iconIndex, AutomationTask.constants[21])
                                                && notEqual(candidate.template.iconIndex, AutomationTask.constants[22])
                                                && notEqual(candidate.template.iconIndex, AutomationTask.constants[23])
                                                && !isEqual(candidate.template.iconIndex, AutomationTask.constants[24]) || isZero(target.frameDelay)
                                                && !isAtLeast(target.currentValue, target.maxValue / AutomationTask.constants[7])
                                                || (!notEqual(candidate.template.iconIndex, AutomationTask.constants[20])
                                                || isEqual(candidate.template.iconIndex, AutomationTask.constants[21])) && !isZero(target.blocked ? 1 : 0)
                                                || (!notEqual(candidate.template.iconIndex, AutomationTask.constants[22])
                                                || isEqual(candidate.template.iconIndex, AutomationTask.constants[23]))
                                                && !isNonZero(target.active2 ? 1 : 0)
                                                || isEqual(candidate.template.iconIndex, AutomationTask.constants[24]) && isZero(target.blocked2 ? 1 : 0)) {
                                            // Other candidates are skipped if their icon is none
                                            // of constants[20] to constants[24], or if a
                                            // frameDelay-zero target is at or below maxValue /
                                            // constants[7]. They are also skipped if the flag tied
                                            // to the icon forbids it: blocked set for 20 and 21,
                                            // active2 false for 22 and 23, blocked2 false for 24.
                                            break skipSkill;
                                        }
                                    }
                                    // The first passing candidate replaces skill and the loop
                                    // stops, so earlier entries in me.skills win.
                                    skill = candidate;
                                    MainCommandHandler.pause(500L);
                                    break;
                                }
                            }
                            ++skillIndex;
                            "".length();
                            if ((0 + 96 - -32 + 35 ^ 165 + 83 - 155 + 74) <= 0) {
                                return;
                            }
                        }
                    }
                    // Kinds constants[1] and constants[5] need range. The x distance to
                    // target.defaultX must be within skill.range and the y distance to
                    // target.targetY within skill.health, else approach is called first.
                    if ((!notEqual(skill.template.kind, AutomationTask.constants[1]) || isEqual(skill.template.kind, AutomationTask.constants[5]))
                            && (!isAtMost(TrigMath.abs(me.posX - target.defaultX), skill.range)
                            || isGreaterThan(TrigMath.abs(me.posY - target.targetY), skill.health))) {
                        this.approach(target);
                    }
                    Controller.getInstance().selectSkill(skill.template.iconIndex);
                    if (isEqual(skill.template.kind, AutomationTask.constants[7])) {
                        Controller.getInstance().castSelected();
                        "".length();
                        if (null != null) {
                            return;
                        }
                    } else {
                        // The shared target vectors are emptied on every attack, so they hold only
                        // this call's picks.
                        Task.mobTargets.removeAllElements();
                        Task.playerTargets.removeAllElements();
                        if (isNotNull(target)) {
                            Task.mobTargets.addElement(target);
                            int objectIndex = AutomationTask.constants[4];
                            // Adds further live definitions within constants[18] in x and
                            // constants[13] in y of the target. It stops when the combined count
                            // of both vectors reaches skill.speed.
                            while (isLessThan(objectIndex, Game.definitions.size()) && isLessThan(Task.mobTargets.size() + Task.playerTargets.size(), skill.speed)) {
                                final Definition nearby;
                                if (isNonZero((nearby = (Definition) Game.definitions.elementAt(objectIndex)).phase) && notEqual(nearby.phase, AutomationTask.constants[1])
                                        && isZero(nearby.equals(target) ? 1 : 0)
                                        && isAtMost(target.defaultX - AutomationTask.constants[18], nearby.defaultX)
                                        && isAtMost(nearby.defaultX, target.defaultX + AutomationTask.constants[18])
                                        && isAtMost(target.targetY - AutomationTask.constants[13], nearby.targetY)
                                        && isAtMost(nearby.targetY, target.targetY + AutomationTask.constants[13])) {
                                    Task.mobTargets.addElement(nearby);
                                }
                                ++objectIndex;
                                "".length();
                                if ((43 + 2 - 15 + 152 ^ 100 + 25 - 117 + 171) == 0) {
                                    return;
                                }
                            }
                        }
                        Controller.getInstance().attack(Task.mobTargets, Task.playerTargets, AutomationTask.constants[1]);
                    }
                    // The cooldown restarts only after the previous one has fully elapsed, so
                    // attacks inside a cooldown keep the original startTime.
                    if (isNonNegative(compareLong(System.currentTimeMillis() - skill.startTime, skill.duration))) {
                        skill.startTime = System.currentTimeMillis();
                        skill.blinking = (AutomationTask.constants[1] != 0);
                        // The effect icon is added only while CommandHandler.drawn is false.
                        if (isZero(CommandHandler.drawn ? 1 : 0)) {
                            me.addEffectAt(Game.skillEffects[skill.template.iconIndex], AutomationTask.constants[4]);
                        }
                    }
                    // The recorded time keeps this target for 5000 ms in the next call's check,
                    // and it delays the clear check by 1000 ms.
                    this.lastAttackTime = System.currentTimeMillis();
                    // Icon constants[17] blocks this thread for an extra 2000 ms after use.
                    if (isEqual(skill.template.iconIndex, AutomationTask.constants[17])) {
                        MainCommandHandler.pause(2000L);
                    }
                }
            }
        }
        // Runs at the end of every call except the early returns for death, travel and the end of
        // the revive loop.
        this.chooseSkill(AutomationTask.constants[25]);
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
}
