/*
 * Checks the two message tickers. DialogBox keeps a queue that drops exact repeats, merges a
 * message sharing a prefix with the last one and is capped in length. Both tickers run a
 * frame-driven cycle that the tests step by calling update(). The private queue, current item,
 * state and positions are read by reflection, so these tests depend on those field names. Each
 * test starts from a drained, idle ticker.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

/** The bottom message ticker (and the top one, DialogQueue): its queue (repeats, merges, limit) and its slide/hold/scroll cycle. */
public class UiTickerTest {

    /**
     * Reads a private static field of DialogBox. number() does the same for an int field of any
     * class.
     */
    private static Object field(String name) throws Exception {
        Field f = DialogBox.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static int number(Class owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(null);
    }

    private static SyncVector queue() throws Exception {
        return (SyncVector) field("queue");
    }

    @Before
    public void setUp() throws Exception {
        UiDevice.start();
        queue().removeAllElements();
        // Empties the queue and then ticks until the ticker is idle with no current item. The
        // million-tick cap makes a ticker that never settles end the loop rather than hang the
        // build.
        for (int i = 0; i < 1000000 && !(DialogBox.isIdle() && field("currentItem") == null); i++) {
            DialogBox.update();
        }
    }

    @Test
    public void aRepeatIsDroppedAndASamePrefixMessageIsMerged() throws Exception {
        DialogBox.enqueue("Found: gold 3");
        DialogBox.enqueue("Found: gold 3");
        DialogBox.enqueue("Found: gold 5");
        assertEquals(1, queue().size());
        // "Found: gold 3" and "Found: gold 5" share the text up to the last word, so only "5" is
        // appended, after a comma, to the entry already queued.
        assertEquals("Found: gold 3, 5", ((Token) queue().lastElement()).label);
    }

    @Test
    public void theQueueKeepsTheNewestElevenMessages() throws Exception {
        for (int i = 0; i < 20; i++) {
            DialogBox.enqueue("m" + i);
        }
        assertEquals(11, queue().size());
        // Of m0 to m19, the newest eleven (m9 to m19) remain, so the oldest are dropped when the
        // limit is passed.
        assertEquals("m9", ((Token) queue().firstElement()).label);
    }

    @Test
    public void aMessageIsShownThenTheTickerFallsIdleAgain() throws Exception {
        DialogBox.enqueue("hello");
        assertFalse(DialogBox.isIdle());
        DialogBox.update();
        assertEquals("hello", ((Token) field("currentItem")).label);
        int ticks = 0;
        while (!DialogBox.isIdle() && ticks < 1000000) {
            DialogBox.update();
            ticks++;
        }
        assertTrue(DialogBox.isIdle());
        // The full slide, hold and scroll cycle of even a short message must last at least 30
        // ticks.
        assertTrue(ticks >= 30);
    }

    @Test
    public void aMessageMergedWhileSlidingInHoldsAtRestAndScrollsWhollyOut() throws Exception {
        DialogBox.enqueue("Found: gold 3");
        DialogBox.update();
        DialogBox.enqueue("Found: gold 5");
        Token shown = (Token) field("currentItem");
        assertEquals("Found: gold 3, 5", shown.label);
        // The rest position is targetX + 2. Whenever state reads 2, slideX must sit exactly there,
        // even though the label grew during the slide. When the loop ends at state 4, slideX plus
        // the merged label's width must be less than targetX, so the whole label has scrolled past
        // it.
        int rest = number(DialogBox.class, "targetX") + 2;
        for (int i = 0; i < 1000000 && number(DialogBox.class, "state") != 4; i++) {
            if (number(DialogBox.class, "state") == 2) {
                assertEquals(rest, number(DialogBox.class, "slideX"));
            }
            DialogBox.update();
        }
        assertTrue(number(DialogBox.class, "slideX") + shown.type.measureWidth(shown.label) < rest - 2);
    }

    @Test
    public void aMessageMergedIntoTheTopTickerHoldsAtRestAndScrollsWhollyOut() throws Exception {
        // Runs the top ticker until its state reads 5, so the test starts from a known point in
        // its cycle. The top ticker has no drain in setUp.
        for (int i = 0; i < 1000000 && number(DialogQueue.class, "state") != 5; i++) {
            DialogQueue.update();
        }
        DialogQueue.enqueueMessage("Found: gold 3", 20, BitmapFont.fontI);
        DialogQueue.update();
        DialogQueue.enqueueMessage("Found: gold 5", 20, BitmapFont.fontI);
        // Mirrors the DialogBox test: offset must equal targetOffset + 2 while state is 2, and the
        // merged text measured in fontI must end to the left of targetOffset once state 4 is
        // reached.
        int rest = number(DialogQueue.class, "targetOffset") + 2;
        for (int i = 0; i < 1000000 && number(DialogQueue.class, "state") != 4; i++) {
            if (number(DialogQueue.class, "state") == 2) {
                assertEquals(rest, number(DialogQueue.class, "offset"));
            }
            DialogQueue.update();
        }
        assertTrue(number(DialogQueue.class, "offset") + BitmapFont.fontI.measureWidth("Found: gold 3, 5") < rest - 2);
    }
}
