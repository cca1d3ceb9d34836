/*
 * Checks single task decisions without a server. Each test sets up the player, mobs, skill and
 * flags by hand, calls a task's update or a helper on the test thread, and then checks which
 * request types went out and which task is active. setUp routes Connection2's queue into a vector,
 * so the tests can inspect every request as a StreamBuffer. tearDown clears the static task,
 * player and mob state that would otherwise leak into the next test.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BotTaskDecisionTest {

    @BeforeClass
    public static void device() {
        FormsEmulator.start();
    }


    /**
     * Requests queued during the current test.
     */
    private SyncVector sent;

    @Before
    public void setUp() {
        sent = new SyncVector();
        Game.gameScreen = null; // the tests tick the tasks themselves, not the bot thread
        Connection2.setQueue(Connection2.getInstance(), sent);
        Player.reset();
        Player me = Player.getInstance();
        // A living player at full hp, standing at 100,100, so only tests that set hp to 0 reach
        // the death handling.
        me.hp = me.maxHp = 100;
        me.posX = me.posY = 100;
        Game.definitions.removeAllElements();
        Game.mobs.removeAllElements();
        GameState.mapId = 1;
        GameState.zoneId = 0;
        Player.flagF = Player.flagM = Player.flagNN = Player.flagOO = false;
        Task.currentSkill = null;
        // Fresh 200-entry arrays replace whatever an earlier test left in them.
        GameState.kinds = new byte[200];
        GameState.labels = new String[200];
        Definition.animations = new SpriteData[10];
        for (int i = 0; i < 10; i++) {
            Definition.animations[i] = new SpriteData();
        }
    }

    @After
    public void tearDown() {
        CommandHandler.stopAll();
        Player.flagF = Player.flagNN = false;
        Player.reset();
        Game.definitions.removeAllElements();
        Game.mobs.removeAllElements();
        Task.currentSkill = null;
        // pendingTask is static, and the levelling test leaves one set.
        AutoWalkTask.pendingTask = null;
    }

    private boolean sent(int type) {
        for (int i = 0; i < sent.size(); i++) {
            // Compared after a cast to byte, so a type above 127 still matches its signed byte.
            if (((StreamBuffer) sent.elementAt(i)).type == (byte) type) {
                return true;
            }
        }
        return false;
    }

    private static Definition mob(int type, int x, int rank) {
        // x fills both position arguments, and the tests measure distance along x from the player
        // at 100.
        return new Definition((short) x, true, false, false, true, false, type, 0, 10, 0, 0,
                (short) x, (short) 100, (byte) 2, (byte) rank, true, false);
    }

    private static void skill(int range) {
        Unit u = new Unit();
        u.template = new UnitTemplate();
        u.template.kind = 1;
        u.template.iconIndex = 9;
        // range and health both take the given value; kind 1 and icon 9 are fixed.
        u.range = u.health = range;
        Task.currentSkill = u;
    }

    private static void zoneKeeperAt(int x) {
        // Sized 14 so that index 13 exists; the keeper of type 13, the one moving tasks ask, is
        // placed at x, 100.
        Mob.types = new MobType[14];
        Mob.types[13] = new MobType();
        Mob keeper = new Mob(0, x, 100, 0);
        keeper.type = Mob.types[13];
        Game.mobs.addElement(keeper);
    }

    @Test
    public void hunterWalksToAndAttacksTheNearestMobOfItsType() {
        Definition wanted = mob(5, 300, 0);
        // The type-6 mob at 120 is nearer but of the wrong type; the wanted mob lies 200 away,
        // beyond the range of 50, so the hunter targets it, sends 13 and 15, and walks toward 300.
        Game.definitions.addElement(mob(6, 120, 0));
        Game.definitions.addElement(wanted);
        skill(50);
        IdleTask hunter = new IdleTask();
        hunter.start(5, 1, 0);
        hunter.update();
        assertTrue(sent(13));
        assertTrue(sent(15));
        assertEquals(1, Task.mobTargets.size());
        assertSame(wanted, Task.mobTargets.elementAt(0));
        assertEquals(300, Player.getInstance().destX);
    }

    @Test
    public void hunterLeavesMobsOfARankItsOptionsExclude() {
        // A rank-2 mob 10 away is in range, yet the first update sends no 15; flagNN then lets the
        // same hunter attack.
        Game.definitions.addElement(mob(5, 110, 2));
        skill(50);
        IdleTask hunter = new IdleTask();
        hunter.start(5, 1, 0);
        hunter.update();
        assertFalse(sent(15));
        Player.flagNN = true;
        hunter.update();
        assertTrue(sent(15));
    }

    @Test
    public void deadHunterRevivesOnlyWhenTheOptionAllowsIt() {
        Player.getInstance().hp = 0;
        Player.flagF = true;
        IdleTask hunter = new IdleTask();
        hunter.start(5, 1, 0);
        hunter.update();
        assertTrue(sent(81));
    }

    @Test
    public void arenaTaskWaitsWhenDeadInsideTheArena() {
        Player.getInstance().hp = 0;
        // Dead on map 111, the arena task sends no 81.
        GameState.mapId = 111;
        BotTask arena = new BotTask();
        arena.reset();
        arena.update();
        assertFalse(sent(81));
    }

    @Test
    public void goingToAnotherMapAsksTheZoneKeeper() {
        // The keeper is only 10 away, so the request goes out without walking.
        zoneKeeperAt(110);
        new PassiveTask().moveTo(2, -1, -1, -1);
        assertTrue(sent(23));
    }

    @Test
    public void zoneKeeperFarAwayIsWalkedToFirst() {
        // At 400 the keeper is 300 away, so the task walks to it first and sends no 20.
        zoneKeeperAt(400);
        new PassiveTask().moveTo(1, 5, -1, -1);
        assertFalse(sent(20));
        assertEquals(400, Player.getInstance().destX);
    }

    @Test
    public void questEntryWithoutItsEntryPopsTheTask() {
        AutoPlayer2 quest = new AutoPlayer2();
        CommandHandler.pushTask(quest);
        // A targetMap of -1 leaves the task with no entry, so it pops itself.
        quest.targetMap = -1;
        quest.update();
        assertNull(CommandHandler.activeTask);
    }

    @Test
    public void spotKeeperHuntsOnTheSpotItStartedAt() {
        Game.definitions.addElement(mob(4, 120, 1));
        skill(50);
        PassiveTask keeper = new PassiveTask();
        CommandHandler.pushTask(keeper);
        keeper.update();
        assertTrue(sent(15));
    }

    @Test
    public void mainQuestTaskStopsTheBotWhenTheQuestsAreDone() {
        StageController quests = new StageController();
        CommandHandler.pushTask(quests);
        // A questIndex of 9 counts as all quests done.
        Player.getInstance().questIndex = 9;
        quests.update();
        assertNull(CommandHandler.activeTask);
    }

    @Test
    public void currentQuestOnlyTaskStopsOnceTheQuestIndexMovesOn() {
        // Index 3 keeps the task; moving on to 4 pops it.
        Player.getInstance().questIndex = 3;
        ThresholdFilter quest = new ThresholdFilter();
        CommandHandler.pushTask(quest);
        quest.update();
        assertSame(quest, CommandHandler.activeTask);
        Player.getInstance().questIndex = 4;
        quest.update();
        assertNull(CommandHandler.activeTask);
    }

    @Test
    public void shopWithoutAPriceListStopsTheBot() {
        // An empty Hashtable means no price list.
        AutoController.entryMap = new java.util.Hashtable();
        CommandHandler.start(AutoController.getInstance());
        AutoController.getInstance().update();
        assertNull(CommandHandler.activeTask);
    }

    @Test
    public void levellingSpotHandsBackOncePastFifteenPercent() {
        // Level 0 needs 1000, and 200 experience is 20%, past 15%, so the walk hands back to
        // pendingTask.
        Game.speedTable = new int[] {1000};
        Player.getInstance().level = 0;
        Player.getInstance().experience = 200L;
        PassiveTask before = new PassiveTask();
        AutoWalkTask.pendingTask = before;
        AutoWalkTask walk = new AutoWalkTask();
        CommandHandler.pushTask(walk);
        walk.update();
        assertSame(before, CommandHandler.activeTask);
    }

    @Test
    public void huntWithAFocusedCharacterButNoFocusedMobGoesOn() {
        Player.getInstance().leader = new Player();
        AutoPlayer hunt = new AutoPlayer(1);
        hunt.targetZone = 0;
        hunt.update();
        assertFalse(sent(15));
    }

    @Test
    public void levellingSpotAttacksThePlayersNearItWithOneOrder() {
        // Two players stand at 110,110 near the spot at 100,100, and a single type-15 order is
        // expected for both.
        Game.speedTable = new int[] {1000, 1000};
        Player.getInstance().level = 1;
        CommandHandler.spotMap = 1;
        CommandHandler.spotZone = 0;
        CommandHandler.spotX = CommandHandler.spotY = 100;
        Unit u = new Unit();
        u.speed = 5;
        Task.currentSkill = u;
        for (int i = 0; i < 2; i++) {
            Player p = new Player();
            p.hp = 50;
            p.posX = p.posY = 110;
            Game.players.addElement(p);
        }
        try {
            // The finally block restores the static players and spot even if update throws.
            new AutoWalkTask().update();
        } finally {
            Game.players.removeAllElements();
            CommandHandler.spotMap = CommandHandler.spotZone = -1;
            CommandHandler.spotX = CommandHandler.spotY = -1;
        }
        int orders = 0;
        for (int i = 0; i < sent.size(); i++) {
            if (((StreamBuffer) sent.elementAt(i)).type == 15) orders++;
        }
        assertEquals(1, orders);
    }

    @Test
    public void strangerCannotArmTheDeliveryBot() {
        // handleLine refuses this sender's line, and no task starts.
        assertFalse(Bot.getInstance().handleLine("stranger", "1 2"));
        assertNull(CommandHandler.activeTask);
    }

    @Test
    public void talkingPicksTheMenuEntryOfTheNearestNpc() {
        zoneKeeperAt(110);
        PassiveTask task = new PassiveTask();
        // With -1 the task picks the nearest NPC, here the keeper at 110; selecting entry 2,1 then
        // sends 7 and 6.
        task.chooseNpc(-1);
        task.selectEntry(2, 1);
        assertTrue(sent(7));
        assertTrue(sent(6));
    }
}
