/*
 * Checks the bot's task stack: pushing links each new task to the one below it and stamps its
 * start time, popping resumes the task below, and start replaces the whole stack with one root
 * task. A background bot thread ticks the top task, but only once a world exists. Every test
 * leaves the stack empty and clears Game.gameScreen, because the tick test relies on starting with
 * no world.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class BotTaskStackTest {

    /**
     * The emulator is started once for the class, and each test shares its record stores.
     */
    @BeforeClass
    public static void device() {
        FormsEmulator.start();
    }


    static class Counting extends Task {
        /**
         * Volatile because the bot thread increments it and the test thread reads it after
         * sleeping.
         */
        volatile int ticks;

        protected void update() {
            ticks++;
        }
    }

    @After
    public void stopBot() {
        // Clearing both the stack and the world means no ticking task from one test can leak into
        // the next.
        CommandHandler.stopAll();
        Game.gameScreen = null;
    }

    @Test
    public void pushPutsTheTaskOnTopAndPopResumesTheOneBelow() {
        Counting below = new Counting();
        Counting top = new Counting();
        CommandHandler.pushTask(below);
        CommandHandler.pushTask(top);
        assertSame(top, CommandHandler.activeTask);
        assertSame(below, top.previousTask);
        // Any positive value passes; the test checks only that pushTask set the time.
        assertTrue(top.startTime > 0L);
        CommandHandler.popTask();
        assertSame(below, CommandHandler.activeTask);
        CommandHandler.popTask();
        assertNull(CommandHandler.activeTask);
    }

    @Test
    public void startDropsTheStackAndResetsTheRoot() {
        CommandHandler.pushTask(new Counting());
        Counting root = new Counting();
        // The 7 only proves that start overwrote targetMap with -1.
        root.targetMap = 7;
        CommandHandler.start(root);
        assertSame(root, CommandHandler.activeTask);
        assertNull(root.previousTask);
        assertEquals(-1, root.targetMap);
    }

    @Test
    public void botThreadTicksTheTopTaskOnlyWhileAWorldExists() throws Exception {
        Counting task = new Counting();
        CommandHandler.pushTask(task);
        // The 500 ms pause with no world must yield zero ticks.
        Thread.sleep(500L);
        assertEquals(0, task.ticks);
        Game.getInstance();
        // These waits are timing based, so a very slow JVM could see no tick within 700 ms.
        Thread.sleep(700L);
        assertTrue(task.ticks > 0);
    }
}
