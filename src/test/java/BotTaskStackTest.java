import static org.junit.Assert.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class BotTaskStackTest {

    @BeforeClass
    public static void device() {
        FormsEmulator.start();
    }


    static class Counting extends Task {
        volatile int ticks;

        protected void update() {
            ticks++;
        }
    }

    @After
    public void stopBot() {
        CommandHandler.releaseResources();
        Game.gameScreen = null;
    }

    @Test
    public void pushPutsTheTaskOnTopAndPopResumesTheOneBelow() {
        Counting below = new Counting();
        Counting top = new Counting();
        CommandHandler.pushChannel(below);
        CommandHandler.pushChannel(top);
        assertSame(top, CommandHandler.activeScreen);
        assertSame(below, top.previousTask);
        assertTrue(top.startTime > 0L);
        CommandHandler.popChannel();
        assertSame(below, CommandHandler.activeScreen);
        CommandHandler.popChannel();
        assertNull(CommandHandler.activeScreen);
    }

    @Test
    public void startDropsTheStackAndResetsTheRoot() {
        CommandHandler.pushChannel(new Counting());
        Counting root = new Counting();
        root.targetMap = 7;
        CommandHandler.start(root);
        assertSame(root, CommandHandler.activeScreen);
        assertNull(root.previousTask);
        assertEquals(-1, root.targetMap);
    }

    @Test
    public void botThreadTicksTheTopTaskOnlyWhileAWorldExists() throws Exception {
        Counting task = new Counting();
        CommandHandler.pushChannel(task);
        Thread.sleep(500L);
        assertEquals(0, task.ticks);
        Game.getInstance();
        Thread.sleep(700L);
        assertTrue(task.ticks > 0);
    }
}
