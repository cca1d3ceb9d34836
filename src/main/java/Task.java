/**
 * Base of every automation task. CommandHandler's bot thread calls update() of the task on top of
 * its stack once per tick. A task keeps where it must be (map, zone, x, y; negative = any) and
 * uses the helpers here to get there, talk to NPCs and hunt.
 */
public abstract class Task {

    /**
     * A negative value means any for map, zone and both coordinates.
     */
    public int targetMap = -1;
    public int targetZone = -1;
    public int targetX = -1;
    public int targetY = -1;
    /** Any zone of targetMap will do. */
    public boolean anyZone;
    public boolean resetFlag;
    public boolean active;
    public String title;
    public long startTime;
    public long lastAttackTime;
    /** The task below this one on CommandHandler's stack. */
    public Task previousTask;
    /** NPC to talk to in selectEntry (-1: the nearest one). */
    public int npcId = -1;

    /** The skill the tasks attack with. */
    public static Unit currentSkill;
    /** Scratch target lists handed to Controller.attack: mobs, then characters. */
    public static SyncVector mobTargets = new SyncVector();
    public static SyncVector playerTargets = new SyncVector();
    /** Set while a task waits for a pending request of the player to pass. */
    public static boolean waiting;

    /** One step of the task; runs on the bot thread. */
    protected abstract void update();

    /** Clears where the task must be. */
    public void reset() {
        // Only the place, the NPC choice and the attack time are cleared. Title, flags and
        // startTime stay as they were.
        targetMap = targetZone = targetX = targetY = -1;
        anyZone = false;
        npcId = -1;
        lastAttackTime = 0L;
    }

    /** Called when the task is put on the stack. */
    public void onStart() {
        // The attack time starts at the start time, so timers based on it count from when the task
        // began.
        startTime = lastAttackTime = System.currentTimeMillis();
    }

    public static void sleep(long ms) {
        MainCommandHandler.pause(ms);
    }

    public static boolean isDead() {
        return Player.getInstance().hp <= 0;
    }

    /** Asks the server to bring the dead player back, at home or (home false) where it fell. */
    public static void revive(boolean home) {
        Controller.getInstance().revive(home);
        sleep(2000L);
    }

    /** Gives up and goes back to town. */
    public static void returnToBase() {
        Controller.getInstance().revive(true);
        sleep(2000L);
    }

    /** True while the player still walks to where a task sent it (attacking waits till then). */
    public static boolean isWalking() {
        return Player.getInstance().walking;
    }

    /** Goes to the map, then the zone, then the position; a negative value means any. */
    public void moveTo(int map, int zone, int x, int y) {
        // Each call takes at most one step: map first, then zone, then position. Callers repeat it
        // on each tick until everything matches.
        if (map >= 0 && GameState.mapId != map) {
            new PursuitTask(map).run();
            sleep(500L);
        } else if (zone >= 0 && GameState.zoneId != zone) {
            switchZone(zone);
        } else if (x >= 0 && y >= 0 && (Player.getInstance().posX != x || Player.getInstance().posY != y)) {
            Player.scrollTo(x, y);
            sleep(500L);
        }
    }

    /** Switches the zone of the current map through the zone keeper (NPC 13). */
    public static void switchZone(int zone) {
        Player npc = Game.getNpc(13);
        // More than 22 away on either axis means walk first and select on a later call. With no
        // zone keeper found, the zone is requested straight away.
        if (npc != null && (Math.abs(npc.posX - Player.getInstance().posX) > 22 || Math.abs(npc.posY - Player.getInstance().posY) > 22)) {
            Player.scrollTo(npc.posX, npc.posY);
            sleep(500L);
            return;
        }
        Controller.getInstance().selectIndex(zone, -1);
        Cooldown.start();
    }

    public static void moveToward(Player p) {
        Player.scrollTo(p.posX, p.posY);
    }

    /** Makes d the focused mob (Player.owner) and walks to it. */
    public void approach(Definition d) {
        Player.getInstance().owner = d;
        Player.scrollTo(d.posX, d.posY);
    }

    /** Chooses the NPC for selectEntry (-1: the nearest). */
    public void chooseNpc(int npc) {
        npcId = npc;
    }

    /** Walks to the NPC chosen by chooseNpc and picks entry, option of its menu. */
    public void selectEntry(int entry, int option) {
        Player me = Player.getInstance();
        Mob npc = npcId >= 0 ? (Mob) Game.getNpc(npcId) : null;
        // This loop only runs when no NPC was chosen, and it keeps the nearest mob by the larger
        // of the two axis gaps.
        for (int i = 0; npcId < 0 && i < Game.mobs.size(); i++) {
            Mob m = (Mob) Game.mobs.elementAt(i);
            if (npc == null || distance(m, me) < distance(npc, me)) {
                npc = m;
            }
        }
        if (npc == null) {
            return;
        }
        if (distance(npc, me) > 22) {
            Player.scrollTo(npc.posX, npc.posY);
            sleep(500L);
            return;
        }
        int id = npcId;
        // When no NPC was chosen, the id becomes the index in Mob.types of the nearest NPC's type.
        // It stays -1 if no type matches.
        for (int i = 0; id < 0 && i < Mob.types.length; i++) {
            if (Mob.types[i] == npc.type) {
                id = i;
            }
        }
        // A negative entry sends 0 and skips the option step.
        Game.performAction(id, entry < 0 ? 0 : entry, 0);
        if (entry >= 0) {
            Controller.getInstance().move(id, option);
        }
        Cooldown.start();
        // The choice lasts for one selection only. The next call picks the nearest NPC unless
        // chooseNpc is called again.
        npcId = -1;
    }

    private static int distance(Player a, Player b) {
        // The larger of the two axis gaps, so the 22 limits above cover a square around the
        // player.
        return Math.max(Math.abs(a.posX - b.posX), Math.abs(a.posY - b.posY));
    }

    /** Hunt mode from three options: bit 0 normal mobs, bits 1-3 mobs of rank 1-3. */
    public int chooseMode(boolean rank1, boolean rank2, boolean rank3) {
        // Bit 0 is always set. For example, ranks 1 and 3 give 1 | 2 | 8 = 11.
        return 1 | (rank1 ? 2 : 0) | (rank2 ? 4 : 0) | (rank3 ? 8 : 0);
    }

    /** One hunting step: the nearest live mob of the type (-1: any) whose rank the mode allows. */
    public void huntStep(int type, int mode) {
        Player me = Player.getInstance();
        Definition mob = null;
        for (int i = 0; i < Game.definitions.size(); i++) {
            Definition d = (Definition) Game.definitions.elementAt(i);
            // A mob must be alive, in a phase other than 0 or 1, and of the wanted type. Its
            // frameDelay, taken as a bit number, must be allowed by the mode. Among those, the one
            // with the smallest sum of axis gaps wins.
            if (d.currentValue > 0 && d.phase != 0 && d.phase != 1 && (type < 0 || d.animState == type)
                    && (mode & (1 << d.frameDelay)) != 0
                    && (mob == null || Math.abs(d.posX - me.posX) + Math.abs(d.posY - me.posY)
                            < Math.abs(mob.posX - me.posX) + Math.abs(mob.posY - me.posY))) {
                mob = d;
            }
        }
        Unit skill = currentSkill;
        if (mob == null || skill == null) {
            return;
        }
        // The x gap is checked against skill.range and the y gap against skill.health. Either one
        // exceeded starts a walk, and the attack below is still sent in this same step.
        if (Math.abs(me.posX - mob.posX) > skill.range || Math.abs(me.posY - mob.posY) > skill.health) {
            approach(mob);
        }
        // The shared lists are emptied first, so the attack carries exactly this one mob and no
        // characters.
        mobTargets.removeAllElements();
        playerTargets.removeAllElements();
        mobTargets.addElement(mob);
        Controller.getInstance().selectSkill(skill.template.iconIndex);
        Controller.getInstance().attack(mobTargets, playerTargets, 1);
        skill.startTime = lastAttackTime = System.currentTimeMillis();
    }

    /** Chooses the skill to attack with: that slot, or (-1) the first attack skill that is ready. */
    public void chooseSkill(int slot) {
        SyncVector skills = Player.getInstance().skills;
        // A null list or a slot past its end leaves currentSkill as it was.
        if (skills == null || slot >= skills.size()) {
            return;
        }
        if (slot >= 0) {
            currentSkill = (Unit) skills.elementAt(slot);
            return;
        }
        for (int i = 0; i < skills.size(); i++) {
            Unit u = (Unit) skills.elementAt(i);
            // Only kinds 1 and 3 are taken, and only when not active. If none qualifies,
            // currentSkill keeps its old value.
            if (u != null && (u.template.kind == 1 || u.template.kind == 3) && !u.isActive()) {
                currentSkill = u;
                return;
            }
        }
    }

    /** Start of a tick: drinks HP and MP potions below the thresholds set for the bot. */
    public void beginUpdate() {
        Player me = Player.getInstance();
        // Integer maths: maxHp 1000 at 30 percent gives 300, so a potion is used while hp is under
        // 300. A dead player uses none, but the MP check has no such guard.
        if (me.hp > 0 && me.hp < me.maxHp * Player.hpPotionPercent / 100) {
            me.removeItemById(16);
        }
        if (me.mp < me.maxMp * Player.mpPotionPercent / 100) {
            me.removeItemById(17);
        }
    }

    /** A task started without a place stays where it is. */
    public void checkZone() {
        if (targetMap < 0) {
            // The zone is copied along with the map, so the task stays on this exact zone.
            targetMap = GameState.mapId;
            targetZone = GameState.zoneId;
        }
    }

    /** Waits once for a pending request of the player to pass. */
    public void startWaiting() {
        // This blocks the bot thread for the full 3 seconds while the flag is up.
        waiting = true;
        sleep(3000L);
        waiting = false;
    }

    /** Follows the focused character when it leads. */
    public void applyFollow(int y, boolean leader) {
        Player p = Player.getInstance().leader;
        if (leader && p != null) {
            moveToward(p);
        }
    }

    /** True while the focused mob is still alive. */
    public boolean checkReady() {
        Definition d = Player.getInstance().owner;
        // Phase 0 counts as not alive here, as it does in huntStep.
        return d != null && d.currentValue > 0 && d.phase != 0;
    }

    /** Free for other work (no live mob focused). */
    public boolean hasWork() {
        return !checkReady();
    }

    /** After a step that opened a dialog: back to the world screen. */
    public static void finish() {
        GameCanvas.resetUi();
    }

    /** The live mob nearest to (x, y). */
    public static Definition getDefinitionAt(int x, int y) {
        Definition best = null;
        for (int i = 0; i < Game.definitions.size(); i++) {
            Definition d = (Definition) Game.definitions.elementAt(i);
            // Unlike huntStep, this ignores phase, type and rank. It returns null when no mob has
            // currentValue above 0.
            if (d.currentValue > 0 && (best == null
                    || Math.abs(d.posX - x) + Math.abs(d.posY - y) < Math.abs(best.posX - x) + Math.abs(best.posY - y))) {
                best = d;
            }
        }
        return best;
    }

    /** A mob that died is dropped from the target list. */
    public static void discard(Definition d) {
        mobTargets.removeElement(d);
    }

    /** b stands where a can follow it. */
    public static boolean canReach(Player a, Player b) {
        // The limit is 240 on each axis separately.
        return Math.abs(a.posX - b.posX) <= 240 && Math.abs(a.posY - b.posY) <= 240;
    }

    public static boolean isBlocked(Player p) {
        return p.hp <= 0;
    }

    /** A live party member to follow, the owner first. */
    public static Player findTarget(Player me) {
        Player found = null;
        for (int i = 0; i < Game.listEntries.size(); i++) {
            Player p = ((ListEntry) Game.listEntries.elementAt(i)).owner;
            // Skipped: the player itself, dead or ignored characters, and anyone out of reach. A
            // match on userName returns at once, otherwise the first one found is used.
            if (p != null && p != me && p.hp > 0 && !CommandHandler.isIgnored(p.label) && canReach(me, p)) {
                if (p.label.equals(CommandHandler.userName)) {
                    return p;
                }
                if (found == null) {
                    found = p;
                }
            }
        }
        return found;
    }
}
