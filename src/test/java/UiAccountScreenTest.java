import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

/** The account screen: OK keeps the typed account name as the main menu's pending account. */
public class UiAccountScreenTest {

    @Before
    public void setUp() throws Exception {
        UiDevice.start();
        GameCanvas.overlay = null;
        RemoteTable.keys = new String[] {"s1"};
        RemoteTable.values = new String[] {"127.0.0.1"};
        RemoteTable.counts = new int[] {5555};
        RemoteTable.flags = new byte[] {0};
        RemoteTable.indexes = new int[] {0};
        GameCanvas.init();
        MenuScreen3.pendingName = "";
        MenuScreen3.pendingPath = "";
        GameState.nextStage = 0; // the menu background the test can draw without the image files
    }

    private static void type(MenuScreen screen, String keys) {
        for (int i = 0; i < keys.length(); i++) {
            screen.onKeyPress(keys.charAt(i));
        }
    }

    @Test
    public void theMainMenuOpensItAndOkKeepsTheAccount() {
        GameCanvas.memory.show();
        GameCanvas.memory.handleCommand(1001, null);
        assertSame(GameCanvas.session, GameCanvas.screen);
        type(GameCanvas.session, "bob");
        GameState.nextStage = 0;
        GameCanvas.session.upItem.performAction();
        assertEquals("bob", MenuScreen3.pendingName);
        assertSame(GameCanvas.memory, GameCanvas.screen);
    }
}
