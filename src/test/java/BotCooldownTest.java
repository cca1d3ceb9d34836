/*
 * Checks that Cooldown.start waits for a frame to reach CommandHandler. When a thread delivers one
 * after 200 ms, start returns true well under 2 s. When nothing arrives, it returns false.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class BotCooldownTest {

    @BeforeClass
    public static void device() {
        FormsEmulator.start();
    }


    @Test
    public void startReturnsAsSoonAsAFrameArrives() throws InterruptedException {
        Thread server = new Thread() {
            public void run() {
                MainCommandHandler.pause(200L);
                CommandHandler.onFrame((byte) 1, new byte[0]);
            }
        };
        server.start();
        long begin = System.currentTimeMillis();
        assertTrue(Cooldown.start());
        assertTrue(System.currentTimeMillis() - begin < 2000L);
        // Joined so that its frame cannot arrive during the silent-server test.
        server.join();
    }

    @Test
    public void startGivesUpWhenTheServerStaysSilent() {
        assertFalse(Cooldown.start());
    }
}
