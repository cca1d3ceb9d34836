/*
 * Drives the main menu's screens directly on UiDevice, without the emulator, by calling their
 * command handlers, key handlers and show(). Each test then checks which object GameCanvas.screen
 * holds and which statics changed. setUp rebuilds the shared statics before every test, including
 * a two-server RemoteTable, so no test sees another test's state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The main menu's screens: the account screen keeps the typed account name, the server choice, the character list. */
public class UiAccountScreenTest {

    @Before
    public void setUp() throws Exception {
        UiDevice.start();
        // These statics outlive a single test in this JVM, so each one is reset before
        // GameCanvas.init builds the screens.
        GameCanvas.overlay = null;
        RemoteTable.names = new String[] {"s1", "s2"};
        RemoteTable.hosts = new String[] {"127.0.0.1", "127.0.0.2"};
        RemoteTable.ports = new int[] {5555, 5556};
        RemoteTable.flags = new byte[] {0, 0};
        // The stored server byte is matched against these two indexes, which is why the value 7
        // written below matches none of them.
        RemoteTable.indexes = new int[] {0, 1};
        GameCanvas.init();
        MainMenuScreen.pendingName = "";
        MainMenuScreen.pendingPath = "";
        GameState.nextStage = 0; // the menu background the test can draw without the image files
    }

    /**
     * Each character goes through onKeyPress, the same path a typed key takes.
     */
    private static void type(AccountScreen screen, String keys) {
        for (int i = 0; i < keys.length(); i++) {
            screen.onKeyPress(keys.charAt(i));
        }
    }

    @Test
    public void theMainMenuOpensItAndOkKeepsTheAccount() {
        GameCanvas.mainMenu.show();
        // The assertion below expects command 1001 to open GameCanvas.accountScreen.
        GameCanvas.mainMenu.handleCommand(1001, null);
        assertSame(GameCanvas.accountScreen, GameCanvas.screen);
        type(GameCanvas.accountScreen, "bob");
        // Set again just before OK returns to the main menu, so the menu draws with the background
        // setUp chose.
        GameState.nextStage = 0;
        GameCanvas.accountScreen.upItem.performAction();
        assertEquals("bob", MainMenuScreen.pendingName);
        assertSame(GameCanvas.mainMenu, GameCanvas.screen);
    }

    @Test
    public void theServerScreenWithNoStoredMatchTakesTheFirstServerOnFire() {
        RmsStore.writeByte(HexXorDecoder.decodeHexXor(""), 7);
        ServerSelectScreen screen = new ServerSelectScreen();
        screen.show();
        // Marks key trigger 5 as set, so refreshItems reads it during this one call.
        GameCanvas.keyTriggered[5] = true;
        screen.refreshItems();
        // With no stored match, the fire press stores 0, the first server's index, and returns to
        // a MainMenuScreen.
        assertEquals(0, RmsStore.readByte(HexXorDecoder.decodeHexXor("")));
        assertTrue(GameCanvas.screen instanceof MainMenuScreen);
    }

    @Test
    public void aServerChosenByItsMessageIsTheOneTheMenuNames() {
        GameCanvas.mainMenu.handleCommand(20001, null);
        assertEquals("127.0.0.2", RemoteTable.host);
        assertEquals(1, GameCanvas.menuStrip.languageId);
    }

    @Test
    public void theCharacterListPassesOnToCreationOnceItHoldsNoCharacter() {
        ListPanel list = ListPanel.getInstance();
        // A single non-null label counts as a character, so show keeps the list on screen.
        list.labels = new String[] {"ann", null, null};
        list.show();
        assertSame(list, GameCanvas.screen);
        // With every label null, show passes on to the NewCharacterScreen singleton instead.
        list.labels = new String[3];
        list.show();
        assertSame(NewCharacterScreen.getInstance(), GameCanvas.screen);
    }
}
