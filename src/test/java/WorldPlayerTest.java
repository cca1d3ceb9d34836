/*
 * JUnit tests of the Player singleton and of TargetFollower, which check moves and positions and
 * watch the outgoing message queue of Connection2. Each test starts from a reset Player whose
 * local instance holds a fixed set of five item slots. Tests that check traffic read the queue
 * size before an action and compare it afterwards. tearDown resets the singleton again, so state
 * from one test does not leak into the next.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class WorldPlayerTest {

    private Player me;

    /**
     * Builds a slot entry whose ItemDef carries only the given id; every other ItemDef field is
     * zero, empty or true.
     */
    private static TimedItem item(int slot, int id, int count) {
        TimedItem t = new TimedItem();
        t.slot = slot;
        t.count = count;
        t.info = new ItemDef((short) id, (byte) 0, (byte) 0, "", "", (byte) 0, (short) 0, (short) 0, true);
        return t;
    }

    @BeforeClass
    public static void device() {
        // Runs once for the class, before any test creates or resets a Player.
        FormsEmulator.start();
    }

    @Before
    public void setUp() {
        Player.reset();
        me = Player.getInstance();
        // Id 16 sits in slots 0 and 3, id 17 in slot 2, and slots 1 and 4 are empty.
        me.activeSlots = new TimedItem[] {item(0, 16, 3), null, item(2, 17, 1), item(3, 16, 2), null};
    }

    @After
    public void tearDown() {
        Player.reset();
    }

    @Test
    public void usingAnItemSendsItsBagSlot() {
        SyncVector sent = Connection2.getQueue(Connection2.getInstance());
        int before = sent.size();
        me.removeItemById(17);
        assertEquals(before + 1, sent.size());
        assertEquals(25, ((StreamBuffer) sent.lastElement()).type);
        // No slot holds id 99, so the queue must not grow past the one message already sent.
        me.removeItemById(99);
        assertEquals(before + 1, sent.size());
    }

    @Test
    public void scrollToWalksTheLocalPlayerAndReportsTheStop() {
        me.posX = 100;
        me.posY = 50;
        Player.scrollTo(90, 57);
        // One update moves at most 4 pixels per axis, so from (100,50) toward (90,57) it reaches
        // (96,54).
        me.updateState();
        assertEquals(96, me.posX);
        assertEquals(54, me.posY);
        assertEquals(-1, me.pose);
        SyncVector sent = Connection2.getQueue(Connection2.getInstance());
        // The count is taken after the first step, so the single extra message can only come from
        // the stop.
        int before = sent.size();
        me.updateState();
        // Three more steps reach (90,57): x goes 96, 92, then stops at 90 instead of 88, and y
        // goes 54 to 57.
        me.updateState();
        me.updateState();
        assertEquals(90, me.posX);
        assertEquals(57, me.posY);
        assertFalse(me.walking);
        assertEquals(before + 1, sent.size());
        assertEquals(5, ((StreamBuffer) sent.lastElement()).type);
        // An update after the stop leaves the position alone and sets facing to 0.
        me.updateState();
        assertEquals(90, me.posX);
        assertEquals(0, me.facing);
    }

    @Test
    public void otherPlayersStayWhereTheServerPutsThem() {
        Player other = new Player();
        other.posX = 30;
        other.updateState();
        assertEquals(30, other.posX);
        // These two checks pin the limit: 24 pixels away on each axis is in reach, 25 on x alone
        // is not.
        assertTrue(Player.canReach(me.posX + 24, me.posY - 24));
        assertFalse(Player.canReach(me.posX + 25, me.posY));
    }

    @Test
    public void followerReachesATargetUnderThirtyPixelsAwayInOneStep() {
        Player scene = new Player();
        Box box = new Box();
        box.x = 20;
        scene.primaryTarget = box;
        scene.lockedTarget = box;
        TargetFollower follower = new TargetFollower(scene, null);
        follower.delay = 10;
        // The box is 20 pixels along x, so one update is expected to arrive and clear the lock.
        follower.updatePosition();
        assertNull(scene.lockedTarget);
    }
}
