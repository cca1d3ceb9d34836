/*
 * Checks short-lived world objects queued in Updatable's static pendingQueue and stepped one tick
 * per processAll call, until each one is removed from the queue. It also covers skill cooldown,
 * item upgrades that return a copy, the parsing of a binary resource packet into static
 * ResourceTables maps keyed by decimal strings, and small rules of animations, paths and the
 * sprite cache. Shared static state is restored after each test so that queued objects do not leak
 * from one test into the next.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.HashSet;
import java.util.Vector;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Transient world objects (Updatable), skills, items and the resource table reader. */
public class WorldEffectsTest {

    @BeforeClass
    public static void device() {
        FormsEmulator.start();
    }

    @After
    public void tearDown() {
        // Effects and missiles stay in the static queues after their test, so both queues and
        // effectAnimations are reset.
        Updatable.pendingQueue.removeAllElements();
        Updatable.readyQueue.removeAllElements();
        Game.effectAnimations = null;
    }

    @Test
    public void effectPlaysItsLoopsThenLeavesTheWorld() {
        TileSet anim = new TileSet();
        anim.tiles = new ItemSlot[] { new ItemSlot(), new ItemSlot() };
        Game.effectAnimations = new TileSet[] { anim };
        AnimationEffect.addAtPosition(0, 10, 10, 2);
        for (int tick = 0; tick < 3; tick++) {
            Updatable.processAll();
        }
        // With a two-tile animation and a count of 2, the effect is still queued after three ticks
        // and is gone after the fourth.
        assertEquals(1, Updatable.pendingQueue.size());
        Updatable.processAll();
        assertEquals(0, Updatable.pendingQueue.size());
    }

    @Test
    public void pathWithNoPointLeftIsDroppedAfterTheTick() {
        PathWalker walker = new PathWalker();
        Updatable.pendingQueue.addElement(walker);
        Updatable.processAll();
        assertFalse(Updatable.pendingQueue.contains(walker));
        // A walker with no points is removed in its first tick and does not pass into readyQueue.
        assertEquals(0, Updatable.readyQueue.size());
    }

    @Test
    public void skillCoolsDownForItsDuration() {
        Unit skill = new Unit();
        skill.duration = 60000;
        skill.startTime = System.currentTimeMillis();
        assertTrue(skill.isActive());
        // Moving startTime back by 60001 ms puts it just past the 60000 ms duration, so the skill
        // is no longer active.
        skill.startTime -= 60001;
        assertFalse(skill.isActive());
    }

    /**
     * Builds one stat entry: info.minor picks the stat kind and code holds its value.
     */
    private static VersionLabel stat(int minor, int code) {
        VersionLabel v = new VersionLabel();
        v.info = new ReleaseInfo();
        v.info.minor = minor;
        v.code = code;
        return v;
    }

    @Test
    public void upgradingAnItemRaisesEachStatByItsStepPerRank() {
        TimedItem item = new TimedItem();
        item.entries = new SyncVector();
        item.entries.addElement(stat(6, 100));
        item.entries.addElement(stat(9, 100));
        item.entries.addElement(stat(21, 1000));
        item.entries.addElement(stat(16, 7));
        // Going to rank 2 changes 100 to 130, 100 to 120, 1000 to 1300 and 7 to 13, which gives
        // steps of 15, 10, 150 and 3 per rank for minors 6, 9, 21 and 16. The last check shows
        // that advance returns a new item and leaves the original entries unchanged.
        TimedItem up = item.advance(2);
        assertEquals(2, up.rank);
        assertEquals(130, ((VersionLabel) up.entries.elementAt(0)).code);
        assertEquals(120, ((VersionLabel) up.entries.elementAt(1)).code);
        assertEquals(1300, ((VersionLabel) up.entries.elementAt(2)).code);
        assertEquals(13, ((VersionLabel) up.entries.elementAt(3)).code);
        assertEquals(100, ((VersionLabel) item.entries.elementAt(0)).code);
    }

    @Test
    public void resourceTablesAreReadFromTheServerPacket() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(1);                       // one record in each of tables A, B and C
        for (int table = 0; table < 3; table++) {
            out.writeByte(5);                   // record length: key pair plus one triple
            // Tables A, B and C get keys 40, 41 and 42. Each record then holds secondary key 7 and
            // one triple: entry key 3 with values 11 and 12.
            out.writeShort(40 + table);
            out.writeShort(7);
            out.writeShort(3);
            out.writeShort(11);
            out.writeShort(12);
        }
        out.writeByte(0);                       // no pairs
        out.writeByte(0);                       // no records in tables D, E, F
        out.writeByte(1);                       // one point table
        out.writeShort(9);
        for (int row = 0; row < 6; row++) {
            // Point table 9 has six rows, each a byte count of shorts followed by that many
            // shorts. Only row 2 is filled, with 100 and -5.
            out.writeByte(row == 2 ? 2 : 0);
            if (row == 2) {
                out.writeShort(100);
                out.writeShort(-5);
            }
        }
        ResourceTables.load(new StreamBuffer((byte) 0, bytes.toByteArray()));

        // Numeric keys from the packet are stored and looked up as decimal strings.
        ResourceTables a = (ResourceTables) ResourceTables.tableA.get("40");
        assertEquals(7, a.secondaryKey);
        ResourceTables entry = (ResourceTables) a.entries.get("3");
        assertEquals(11, entry.subId);
        assertEquals(12, entry.extra);
        assertNotNull(ResourceTables.tableC.get("42"));
        int[][] points = (int[][]) ResourceTables.pointTable.get("9");
        assertArrayEquals(new int[] { 100, -5 }, points[2]);
        // A row with a count of 0 is read as an empty array, not null.
        assertEquals(0, points[5].length);
    }

    @Test
    public void tablesWithTheSameEntriesAreEqual() {
        ObjectMap a = new ObjectMap(), b = new ObjectMap();
        a.put("9", "x");
        b.put("9", "x");
        // Two maps holding the same key and value compare equal, so equals goes by content rather
        // than by identity.
        assertTrue(a.equals(b));
    }

    @Test
    public void stationMissileGivesItsStationBackWhenItsFlightTimeIsUp() {
        Descriptor station = new Descriptor("", (short) 400, (short) 100);
        // The station stays disabled, and its missile stays queued, through sixty ticks. The next
        // tick removes the missile and enables the station again.
        Missile.spawnFromStation(0, 100, station);
        for (int tick = 0; tick < 60; tick++) {
            Updatable.processAll();
        }
        assertFalse(station.enabled);
        assertEquals(1, Updatable.pendingQueue.size());
        Updatable.processAll();
        assertTrue(station.enabled);
        assertEquals(0, Updatable.pendingQueue.size());
    }

    @Test
    public void eachShipMissileSetsOffOnItsOwnHeading() throws Exception {
        HashSet headings = new HashSet();
        for (int i = 0; i < 3; i++) {
            Missile.spawnFromShip(0, 0, true, (short) 0, 0, 0, 0, new Player());
            // FormsEmulator.field reads the private heading of the missile just queued. Three
            // distinct values mean that no two spawns share a heading.
            headings.add(FormsEmulator.field(Updatable.pendingQueue.lastElement(), "heading"));
        }
        assertEquals(3, headings.size());
    }

    @Test
    public void missileTrailAgesEveryPuffEachFrame() throws Exception {
        Player target = new Player();
        target.posX = 1000;
        Missile.spawnFromShip(0, 0, false, (short) 1, 0, 0, 0, target);
        Vector puffs = (Vector) FormsEmulator.field(Updatable.pendingQueue.lastElement(), "puffs");
        // The starting trail is cleared, so the count afterwards only holds puffs made during the
        // ten ticks. Three remain, so older puffs have been dropped while new ones are added.
        puffs.removeAllElements();
        for (int tick = 0; tick < 10; tick++) {
            Updatable.processAll();
        }
        assertEquals(3, puffs.size());
        puffs.removeAllElements();
    }

    @Test
    public void pathKeepsOnlyTargetsNearItsStart() {
        SyncVector targets = new SyncVector();
        targets.addElement(new Vertex2(300, 0, 0));
        targets.addElement(new Vertex2(0, 300, 0));
        targets.addElement(new Vertex2(20, 10, 0));
        // Of the three targets, the two that are 300 away along one axis are dropped. Only the one
        // at (20, 10), near the start at (0, 0), is kept.
        PathWalker.start(targets, new Vertex2(0, 0, 0), 0);
        assertEquals(1, targets.size());
    }

    private static SpriteAnimation animation(int frames) {
        SpriteAnimation a = new SpriteAnimation();
        a.groups.addElement(null);
        a.frameTable = new byte[frames];
        return a;
    }

    @Test
    public void animationLoopsAtTheEndOfItsFramesAndNotBeforeItsTime() {
        SpriteAnimation a = animation(2);
        // Two advances through two frames set looped. With a 60000 ms duration, one advance
        // through three frames does not.
        a.advance();
        a.advance();
        assertTrue(a.looped);
        SpriteAnimation timed = animation(3);
        timed.setDuration(60000L);
        timed.advance();
        assertFalse(timed.looped);
    }

    @Test
    public void groupDropsEveryAnimationThatLooped() {
        SpriteGroup group = new SpriteGroup();
        group.items.addElement(animation(1));
        group.items.addElement(animation(1));
        // Both one-frame animations are removed by prune, leaving the group empty.
        group.prune((byte) 1, 5);
        assertEquals(0, group.items.size());
    }

    @Test
    public void movingSpriteStepsFromWhereItStarted() {
        SpriteObject s = new SpriteObject((short) 1, (short) 0, 10, 20, 50, 60);
        s.setPosition(50, 60);
        // offsetX of 10 after moving to (50, 60) comes from the start position 10 given to the
        // constructor.
        assertEquals(10, s.offsetX);
    }

    @Test
    public void tileWhoseImageHasNotArrivedIsNotReady() {
        int[][] tiles = SpriteCache.tiles;
        // The cache's tiles are swapped for an empty table and entry 7 is given a fresh lastUsed
        // but no image. isReady must then report false. Both are put back afterwards.
        SpriteCache.tiles = new int[0][];
        ImageEntry waiting = new ImageEntry();
        waiting.lastUsed = System.currentTimeMillis();
        SpriteCache.entries.put("7", waiting);
        assertFalse(SpriteCache.isReady(7));
        SpriteCache.entries.remove("7");
        SpriteCache.tiles = tiles;
    }
}
