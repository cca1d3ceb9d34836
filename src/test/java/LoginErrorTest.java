/*
 * Boots a fresh phone for each test, without the quick start, and provokes each failure before or
 * during the login. An error is recognised by the message box whose right item carries action
 * 8882. The test then checks what is left in the Connection2 singleton, on the current screen or
 * in MainMenuScreen's pending name.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The error paths on the way in: no server, a connect that hangs (the 20 s watchdog), a refused login, an empty account name. */
public class LoginErrorTest {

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
        return phone.get("Connection2", "instance");
    }

    @Test
    public void noServerShowsTheConnectionError() throws Exception {
        phone.server.stop();
        LoginSteps.quickStart(phone);
        LoginSteps.waitForBox(phone, "the error box", 5000, "rightItem", 8882);
        assertEquals(Boolean.FALSE, StartHarness.get(connection(), "connected"));
    }

    @Test
    public void aConnectStillHangingAfter20sIsClosedWithTheError() throws Exception {
        ServerSocket full = new ServerSocket(0, 1); // a server whose queue is full: connects hang
        // These two connections are never accepted, so they hold the queue of size 1 and leave the
        // phone's connect waiting.
        Socket a = new Socket("127.0.0.1", full.getLocalPort());
        Socket b = new Socket("127.0.0.1", full.getLocalPort());
        try {
            phone.waitForScreen("MainMenuScreen", 10000); // the menu sets the stored server when it shows
            // The server is set only after the menu has shown, because showing it writes the
            // stored server over RemoteTable.
            phone.set("RemoteTable", "host", "127.0.0.1");
            phone.set("RemoteTable", "port", new Integer(full.getLocalPort()));
            LoginSteps.quickStart(phone);
            // At 15 s the watchdog must not have fired yet; waiting up to 10 s more for the box
            // places it between 15 and 25 s.
            Thread.sleep(15000);
            assertEquals("still connecting at 15 s", Boolean.TRUE, StartHarness.get(connection(), "connecting"));
            LoginSteps.waitForBox(phone, "the error box after 20 s", 10000, "rightItem", 8882);
            assertEquals(Boolean.TRUE, phone.get("Connection2", "closed"));
            assertEquals(Boolean.FALSE, StartHarness.get(connection(), "connecting"));
        } finally {
            a.close();
            b.close();
            full.close();
        }
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        GameServerStub.Account bob = new GameServerStub.Account();
        bob.name = "bob";
        bob.pass = "secret";
        phone.server.accounts.put("bob", bob);
        // Action 1001 leads to the account screen through a question box, which is confirmed on
        // its left item (action 10004) with the left soft key.
        LoginSteps.chooseRow(phone, 1001);
        LoginSteps.waitForBox(phone, "the question before the account screen", 3000, "leftItem", 10004);
        LoginSteps.pressOnBox(phone, -6, "leftItem", 10004);
        phone.waitForScreen("AccountScreen", 3000);
        // Only the name is typed, never the password secret, so the login cannot match the stored
        // account and is refused.
        LoginSteps.type(phone, "bob");
        phone.keyUntil("OK back to the main menu", -5, phone.screenIs("MainMenuScreen"));
        // Row 1003 then logs in; after the refusal the main menu stays.
        LoginSteps.chooseRow(phone, 1003);
        Object box = LoginSteps.waitForBox(phone, "the error box", 5000, "rightItem", 8882);
        assertTrue(((String[]) StartHarness.get(box, "lines")).length > 0); // the stand-in's text, not a blank one
        assertEquals("MainMenuScreen", LoginSteps.screen(phone));
    }

    @Test
    public void anEmptyAccountNameIsNotTaken() throws Exception {
        LoginSteps.chooseRow(phone, 1001);
        LoginSteps.waitForBox(phone, "the question before the account screen", 3000, "leftItem", 10004);
        LoginSteps.pressOnBox(phone, -6, "leftItem", 10004);
        phone.waitForScreen("AccountScreen", 3000);
        final Object screen = phone.get("GameCanvas", "screen");
        // OK with the name empty. The DOWN check below only works if the account screen is still
        // showing, and the pending name must stay empty.
        phone.key(-5);
        phone.keyUntil("DOWN after OK to reach the password row", -2, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return ((Integer) StartHarness.get(screen, "focusRow")).intValue() == 1;
            }
        });
        assertEquals("AccountScreen", LoginSteps.screen(phone));
        assertEquals("", phone.get("MainMenuScreen", "pendingName"));
    }
}
