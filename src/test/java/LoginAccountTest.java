/*
 * Runs the account and login flow end to end on a booted phone harness and its in-process server,
 * which the test checks directly. Quick start must end on the new character screen with an
 * encrypted connection and a registered guest. Continue must log in with the same name without
 * creating a second account. Each test boots a new harness and closes it afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Job 3, account and login: quick start, the account screen, continue with the kept account; connect, key exchange, login against the stand-in. */
public class LoginAccountTest {

    private StartHarness phone;

    @Before
    public void setUp() throws Exception {
        phone = StartHarness.boot();
    }

    @After
    public void tearDown() throws Exception {
        phone.close();
    }

    private Object connection() throws Exception {
        // The live connection is read from the Connection2 class's static instance field.
        return phone.get("Connection2", "instance");
    }

    @Test
    public void quickStartLogsInAsANewGuestAndContinueUsesItAgain() throws Exception {
        LoginSteps.quickStart(phone);
        phone.waitForScreen("NewCharacterScreen", 10000); // a new guest has no character yet
        // A TRUE encrypted flag shows the key exchange finished before login.
        assertEquals(Boolean.TRUE, StartHarness.get(connection(), "encrypted"));
        assertEquals("guest1", phone.get("MainMenuScreen", "pendingName"));
        assertTrue(phone.server.accounts.containsKey("guest1"));

        // The key is pressed until the main menu shows, and the message text is reported if it
        // never does.
        phone.keyUntil("Back: no character, so the main menu", -6, phone.screenIs("MainMenuScreen"));
        LoginSteps.chooseRow(phone, 1003);
        phone.waitForScreen("NewCharacterScreen", 10000);
        assertEquals("guest1", phone.get("MainMenuScreen", "currentName"));
        // A single account on the server shows that Continue logged in again as guest1 rather than
        // registering another guest.
        assertEquals(1, phone.server.accounts.size());
    }

    @Test
    public void theAccountScreensNameLogsInThroughContinue() throws Exception {
        LoginSteps.chooseRow(phone, 1001);
        LoginSteps.waitForBox(phone, "the question before the account screen", 3000, "leftItem", 10004);
        // The box's left item, 10004, is chosen with the Back key, -6, which leads to the account
        // screen.
        LoginSteps.pressOnBox(phone, -6, "leftItem", 10004);
        phone.waitForScreen("AccountScreen", 3000);
        LoginSteps.type(phone, "bob");
        // OK, -5, returns to the menu with "bob" pending as the name.
        phone.keyUntil("OK back to the main menu", -5, phone.screenIs("MainMenuScreen"));
        assertEquals("bob", phone.get("MainMenuScreen", "pendingName"));

        LoginSteps.chooseRow(phone, 1003);
        phone.waitForScreen("NewCharacterScreen", 10000);
        assertEquals("bob", phone.get("MainMenuScreen", "currentName"));
        // The server only has "bob" once Continue has logged in with the name typed on the account
        // screen.
        assertTrue(phone.server.accounts.containsKey("bob"));
    }
}
