/*
 * Checks Definition, the mob class, through its update() rules: falling to a home row, patrolling
 * a band, leaving Game.definitions when dead, closing in on a target and lookup by key. Most mobs
 * come from one helper with template slot 5. That slot is filled in setUp with a SpriteData
 * holding one image slot, and every static touched here is cleared in tearDown.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Rules of the mob class (Definition) and the world lists it lives in. */
public class WorldEntityTest {

    private static final int TEMPLATE = 5;

    @BeforeClass
    public static void device() {
        FormsEmulator.start();
    }

    @Before
    public void setUp() {
        // Definition.animations is a static array with 240 slots, indexed by template. The map
        // sizes give update() a 40-row map to move in.
        Definition.animations = new SpriteData[240];
        SpriteData t = new SpriteData();
        t.images = new Image[1];
        Definition.animations[TEMPLATE] = t;
        Game.definitions.removeAllElements();
        Game.mapColumns = 0;
        Game.mapRows = 40;
        Game.mapLimit = 40;
    }

    @After
    public void tearDown() {
        Game.definitions.removeAllElements();
        Definition.animations = null;
        Game.effectAnimations = null;
        Updatable.pendingQueue.removeAllElements();
    }

    /**
     * Only position, phase, hp, key and the active and respawn flags vary. The other constructor
     * arguments are the same for every mob built here.
     */
    private static Definition mob(int x, int y, int phase, int hp, int key, boolean active, boolean respawns) {
        return new Definition((short) 1, false, false, false, true, false, TEMPLATE, 0, hp, key, 0,
                (short) x, (short) y, (byte) phase, (byte) 0, active, respawns);
    }

    @Test
    public void distanceIsTheIntegerLengthOfTheGap() {
        assertEquals(5, Definition.distance(10, 10, 13, 14));
        assertEquals(0, Definition.distance(7, 7, 7, 7));
        assertEquals(1, Definition.distance(0, 0, 1, 0));
        // The result is cut to an integer: a gap of 3 by 4 gives 5, and a gap of 5 by 5, about
        // 7.07, gives 7.
        assertEquals(7, Definition.distance(0, 0, 5, 5));
    }

    @Test
    public void droppedMobFallsFasterEachTickAndLandsOnItsHomeRow() {
        Definition d = mob(50, 0, 6, 100, 1, false, false);
        d.targetY = 20;
        for (int i = 0; i < 5; i++) {
            d.update();
        }
        // The fall grows by one each tick, reaching 15 after five ticks with phase still 6. A
        // sixth step of 6 would go past targetY 20, so the mob stops on 20 and its phase changes
        // to 5.
        assertEquals(1 + 2 + 3 + 4 + 5, d.posY);
        assertEquals(6, d.phase);
        d.update();
        assertEquals(20, d.posY);
        assertEquals(5, d.phase);
    }

    @Test
    public void patrollingMobTurnsBackAtTheEdgeOfItsBand() {
        SpriteData marker = new SpriteData();
        marker.images = new Image[1];
        Definition.animations[202] = marker;
        // Slot 202 is filled before this Definition is built, because the constructor is given
        // that template index.
        new Definition((short) 2, false, false, false, true, false, 202, 0, 100, 3, 0,
                (short) 0, (short) 200, (byte) 2, (byte) 0, false, false);
        SpriteData t = Definition.animations[TEMPLATE];
        t.type = 1;
        t.level = 3;
        t.kind = 10;
        Definition d = mob(100, 60, 5, 100, 1, false, false);
        d.posX = 110;
        d.directionX = 1;
        d.update();
        // level 3 plus one step for the odd objectId
        assertEquals(114, d.posX);
        // The move to 114 reaches the edge of the band, so directionX turns from 1 to -1.
        assertEquals(-1, d.directionX);
    }

    @Test
    public void deadRespawningMobLeavesTheWorldList() {
        Definition d = mob(50, 60, 2, 0, 1, false, true);
        Definition other = mob(80, 60, 2, 100, 2, false, true);
        Game.definitions.addElement(d);
        Game.definitions.addElement(other);
        d.update();
        other.update();
        // Only the mob with hp 0 and the respawn flag leaves Game.definitions. The same kind of
        // mob with hp 100 stays.
        assertFalse(Game.definitions.contains(d));
        assertTrue(Game.definitions.contains(other));
    }

    @Test
    public void findByKeyTakesTheLastInactiveMobWithThatKey() {
        Definition first = mob(0, 0, 2, 10, 7, false, false);
        Definition busy = mob(0, 0, 2, 10, 7, true, false);
        Game.definitions.addElement(first);
        Game.definitions.addElement(busy);
        Game.definitions.addElement(mob(0, 0, 2, 10, 8, false, false));
        // Two mobs carry key 7, but the active one is skipped, so the inactive first one is
        // returned. No mob has key 9, so the result is null.
        assertSame(first, Definition.findByKey(7));
        assertNull(Definition.findByKey(9));
    }

    @Test
    public void attackingMobClosesInOnThePlayerItHits() {
        Definition.animations[TEMPLATE].type = 1;
        Game.effectAnimations = new TileSet[1];
        Player p = new Player();
        p.posX = 160;
        p.posY = 60;
        Definition d = new Definition((short) -1, false, false, false, true, false, TEMPLATE, 0, 100, 1, 0,
                (short) 100, (short) 60, (byte) 2, (byte) 0, false, false);
        d.init(p);
        d.update();
        // a third of the gap
        assertEquals(120, d.posX);
        Definition led = mob(100, 60, 2, 100, 1, false, false);
        led.init(p);
        // With a leader at 160, the mob first moves from 100 to 120 toward the player, then (160 -
        // 120) / 4 = 10 further toward the leader.
        led.setParent(mob(160, 60, 2, 100, 2, false, false));
        led.update();
        // a third of the gap to the player, then a quarter of what is left to the leader
        assertEquals(130, led.posX);
    }

    @Test
    public void delayedMobAtZeroHpWithoutATargetStartsToFall() {
        Definition d = new Definition((short) 1, false, false, false, true, false, TEMPLATE, 0, 100, 1, 0,
                (short) 100, (short) 60, (byte) 2, (byte) -1, false, false);
        d.activate();
        d.currentValue = 0;
        for (int i = 0; i < 4; i++) {
            d.update();
        }
        // After activate() and hp set to 0, four ticks with no target are enough for phase to
        // reach 1.
        assertEquals(1, d.phase);
    }

    @Test
    public void secondLateStateGetsItsEffectOnItsTarget() {
        // Template 167 reuses the template-5 data, so the mob can be built with that index.
        Definition.animations[167] = Definition.animations[TEMPLATE];
        Game.effectAnimations = new TileSet[106];
        Definition d = new Definition((short) 1, false, false, false, true, false, 167, 0, 100, 1, 0,
                (short) 100, (short) 60, (byte) 2, (byte) 0, false, false);
        d.init(new Player());
        d.playStateSound();
        assertEquals(1, Updatable.pendingQueue.size());
    }
}
