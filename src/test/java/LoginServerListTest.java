/*
 * Covers the server picker and the server-list reload. Each test boots its own phone, so tearDown
 * closes one only if the test got that far. The picker test follows one choice from the screen to
 * RemoteTable, to the record store and to the connection actually opened.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.After;
import org.junit.Test;

/** Job 2, the server list: the picker (ServerSelectScreen) and the reload over HTTP. */
public class LoginServerListTest {

    private StartHarness phone;

    @After
    public void tearDown() throws Exception {
        if (phone != null) {
            phone.close();
        }
    }

    @Test
    public void thePickerSetsAndStoresTheChosenServerAndTheLoginGoesThere() throws Exception {
        // Two servers are given so that one RIGHT press moves the selection from index 0 to 1.
        phone = StartHarness.boot(new String[] {"localhost", "127.0.0.1"});
        LoginSteps.chooseRow(phone, 1002);
        phone.waitForScreen("ServerSelectScreen", 3000);
        assertEquals(0, ((Integer) StartHarness.get(phone.get("GameCanvas", "screen"), "selectedIndex")).intValue());
        phone.keyChanging(-4, phone.get("GameCanvas", "screen"), "selectedIndex");
        phone.keyUntil("OK back to the main menu", -5, phone.screenIs("MainMenuScreen"));
        assertEquals("127.0.0.1", phone.get("RemoteTable", "host"));
        // The record stored under that key holds the chosen index, 1 for the second server.
        assertEquals(1, ((byte[]) phone.call("RmsStore", "readRecord", new Object[] {""}))[0]);

        LoginSteps.quickStart(phone);
        phone.waitForScreen("NewCharacterScreen", 10000);
        assertEquals("127.0.0.1", StartHarness.get(phone.get("Connection2", "instance"), "host"));
    }

    @Test
    public void reloadRunsTheFetchAndShowsItsNotice() throws Exception {
        phone = StartHarness.boot();
        LoginSteps.chooseRow(phone, 20100);
        Object menu = phone.get("GameCanvas", "screen");
        // The reload ends in a notice box with the same right item action, 8882, as the error
        // boxes.
        LoginSteps.waitForBox(phone, "the reload notice", 5000, "rightItem", 8882);
        assertNotSame(menu, phone.get("GameCanvas", "mainMenu")); // GameCanvas.init ran after the fetch
        assertEquals(1, ((String[]) phone.get("RemoteTable", "names")).length); // the failed fetch keeps the stored list
        phone.keyUntil("the notice closed by its button", -5, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return phone.get("GameCanvas", "overlay") == null;
            }
        });
    }
}
