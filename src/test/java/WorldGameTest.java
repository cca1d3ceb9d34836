/*
 * Checks Game, the world controller. Key moves are clamped to the map and reported as packets, the
 * view scrolls to follow the player, and NPCs are found by template or by distance, then selected
 * and talked to. setUp rebuilds the player and game state around a 100 by 80 view. Outgoing
 * packets are counted in Connection2's queue, so each check compares its size before and after a
 * call.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class WorldGameTest {

    private Player me;
    private SyncVector sent;

    @BeforeClass
    public static void device() {
        FormsEmulator.start();
    }

    @Before
    public void setUp() {
        Player.reset();
        Game.initState();
        Game.resetState();
        me = Player.getInstance();
        Game.mapColumns = 1;
        Game.mapLimit = 20;
        Game.mapRows = 10;
        Game.gameWidth = 100;
        Game.gameHeight = 80;
        // Packets are counted from this queue, so assertions compare its size against a value
        // saved before the call.
        sent = Connection2.getQueue(Connection2.getInstance());
    }

    @After
    public void tearDown() {
        Player.reset();
        Game.initState();
        Game.resetState();
        Game.mapColumns = Game.mapLimit = Game.mapRows = 0;
    }

    private static Mob npc(int template, int x, int y) {
        Mob m = new Mob(0, x, y, template);
        Game.mobs.addElement(m);
        return m;
    }

    @Test
    public void keyMoveStopsAtTheMapEdgeAndIsReported() {
        me.posX = 20 * Game.TILE - 2;
        me.posY = 50;
        int before = sent.size();
        Game.getInstance().step(Game.STEP, 0);
        // Starting 2 short of the right edge at 20 * TILE, a step stops on the edge. pose 1 is
        // set, and one packet of type 5 is sent.
        assertEquals(20 * Game.TILE, me.posX);
        assertEquals(1, me.pose);
        assertEquals(before + 1, sent.size());
        assertEquals(5, ((StreamBuffer) sent.lastElement()).type);
        me.posX = Game.TILE + 1;
        Game.getInstance().step(-Game.STEP, -Game.STEP);
        assertEquals(Game.TILE, me.posX);
        // Moving left from TILE + 1 stops at TILE, while y, with no edge near, goes from 50 to 46
        // and pose becomes -1.
        assertEquals(46, me.posY);
        assertEquals(-1, me.pose);
    }

    @Test
    public void keyMoveEndsABotWalkAndTheStopIsReportedOnce() {
        me.posX = 100;
        me.posY = 100;
        Player.scrollTo(200, 100);
        Game g = Game.getInstance();
        g.step(Game.STEP, 0);
        assertFalse(me.walking);
        g.step(Game.STEP, 0); // within 200 ms of the last report: not sent
        int before = sent.size();
        g.step(0, 0);
        // The first idle step after moving sends one stop packet, and a second idle step sends
        // nothing more. The two earlier steps took x from 100 to 108.
        assertEquals(before + 1, sent.size());
        g.step(0, 0);
        assertEquals(before + 1, sent.size());
        assertEquals(108, me.posX);
    }

    @Test
    public void viewFollowsThePlayerInsideTheMap() {
        me.posX = 30;
        me.posY = 30;
        Game.follow();
        assertEquals(Game.TILE, Game.scrollX);
        assertEquals(0, Game.scrollY);
        me.posX = 300;
        me.posY = 150;
        Game.follow();
        // The expected values fit centring on the player: 300 - 100 / 2 = 250 and 150 - 80 / 2 =
        // 110. Near the origin x stays at TILE and y at 0, and far out both stop at the map size
        // less the view.
        assertEquals(250, Game.scrollX);
        assertEquals(110, Game.scrollY);
        me.posX = 1000;
        me.posY = 1000;
        Game.follow();
        assertEquals(20 * Game.TILE - 100, Game.scrollX);
        assertEquals(10 * Game.TILE - 80, Game.scrollY);
    }

    @Test
    public void npcsArePickedByTemplateAndTalkedTo() {
        Mob.types = new MobType[] {new MobType(), new MobType(), new MobType()};
        Mob shop = npc(2, 10, 10);
        assertSame(shop, Game.getNpc(2));
        assertNull(Game.getNpc(1));
        int before = sent.size();
        Game.selectMob(2);
        assertSame(shop, me.npc);
        Game.performAction(2, 4, 0);
        // selectMob and performAction together add two packets, and the last one is of type 7.
        assertEquals(before + 2, sent.size());
        assertEquals(7, ((StreamBuffer) sent.lastElement()).type);
    }

    @Test
    public void talkKeyOpensTheNearestNpcWithinThreeTiles() {
        Mob.types = new MobType[] {new MobType(), new MobType()};
        me.posX = 100;
        me.posY = 100;
        // The NPC at 130 is 30 away and the one at 160 is 60 away, so the nearer one is chosen.
        // From x 400 neither is in range, so no NPC is set and no packet is sent.
        npc(0, 160, 100);
        Mob near = npc(1, 130, 100);
        Game.getInstance().handleCommand(Game.ACTION_TALK, null);
        assertSame(near, me.npc);
        me.npc = null;
        me.posX = 400;
        int before = sent.size();
        Game.getInstance().handleCommand(Game.ACTION_TALK, null);
        assertNull(me.npc);
        assertEquals(before, sent.size());
    }

    @Test
    public void miniMapShowsOnlyTheNpcsInView() {
        Mob.types = new MobType[] {new MobType()};
        Game.scrollX = 0;
        Game.scrollY = 0;
        Mob near = npc(0, 20, 20);
        npc(0, 5000, 5000);
        Game.updateRemoteActors();
        // With the view at the origin, the NPC at (20, 20) is listed and the one at (5000, 5000)
        // is not.
        assertEquals(1, Game.remoteActors.size());
        assertSame(near, Game.remoteActors.elementAt(0));
    }

    @Test
    public void mobWithNoTypeStillWalksEachFrame() {
        Mob.types = new MobType[] {null};
        Mob m = npc(0, 10, 10);
        m.destX = 30;
        m.destY = 10;
        m.walking = true;
        m.updateState();
        // A null type does not stop the walk: x moves from 10 to 14 toward 30, and no animation is
        // set.
        assertEquals(14, m.posX);
        assertNull(m.animation);
    }

    @Test
    public void logOutEmptiesTheWorld() {
        Game.players.addElement(new Player());
        Game.definitions.addElement(new Object());
        Game.listEntries.addElement(new Object());
        Game g = Game.getInstance();
        Game.initState();
        Game.resetState();
        assertEquals(0, Game.players.size() + Game.definitions.size() + Game.listEntries.size());
        // initState and resetState clear all three lists and replace the Game singleton, so a
        // reference kept from before is stale.
        assertNotSame(g, Game.getInstance());
    }
}
