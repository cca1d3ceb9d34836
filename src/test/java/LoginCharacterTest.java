/*
 * Drives a booted StartHarness phone from the screen after the login through character creation,
 * the character cards and into the game. Each result is checked against what the phone's
 * GameServerStub recorded. setUp boots a new phone and runs the quick start before every test, and
 * tearDown closes it, so no state carries over from one test to the next.
 */
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Job 4: character creation (NewCharacterScreen), the character cards (ListPanel), entering the world. */
public class LoginCharacterTest {

    private StartHarness phone;

    @Before
    public void setUp() throws Exception {
        phone = StartHarness.boot();
        LoginSteps.quickStart(phone);
    }

    @After
    public void tearDown() throws Exception {
        phone.close();
    }

    private Object list() throws Exception {
        return phone.get("ListPanel", "instance");
    }

    @Test
    public void theCreatedCharacterIsOnItsCardAndEntersTheWorld() throws Exception {
        phone.waitForScreen("NewCharacterScreen", 10000);
        // createCharacter presses RIGHT once on the type row, so the expected type is the current
        // index plus one, wrapping over two types: index 1 gives 0.
        int type = (((Integer) phone.get("NewCharacterScreen", "typeIndex")).intValue() + 1) % 2;
        // The style likewise moves one step, over the four columns in that type's row of
        // styleTableIds: styleIndex 3 expects column 0.
        int style = ((int[][]) phone.get("NewCharacterScreen", "styleTableIds"))[type][(((Integer) phone.get("NewCharacterScreen", "styleIndex")).intValue() + 1) % 4];
        LoginSteps.createCharacter(phone, "zoe");
        phone.waitForScreen("ListPanel", 10000);
        assertEquals("zoe", ((String[]) StartHarness.get(list(), "labels"))[0]);
        assertEquals(type, phone.server.heroes.get("zoe").type);
        assertEquals(style, phone.server.heroes.get("zoe").style);

        LoginSteps.tapCard(phone, 0);
        phone.waitForScreen("Game", 10000);
        assertEquals("zoe", StartHarness.get(phone.get("Player", "instance"), "label"));
        assertEquals(phone.server.heroes.get("zoe").map, ((Number) phone.get("GameState", "mapId")).intValue());
    }

    @Test
    public void upFromTheNameToTheStyleRowLeavesTheRightSoftKeyNoDelete() throws Exception {
        phone.waitForScreen("NewCharacterScreen", 10000);
        LoginSteps.type(phone, "zoe");
        // UP moves focusRow from the name row to the style row, and the right soft key (-7)
        // pressed there must not delete from the name; the card label zoe after FIRE proves it did
        // not.
        phone.keyChanging(-1, phone.get("GameCanvas", "screen"), "focusRow");
        phone.key(-7);
        phone.key(-5);
        phone.waitForScreen("ListPanel", 10000);
        assertEquals("zoe", ((String[]) StartHarness.get(list(), "labels"))[0]);
    }

    @Test
    public void anEmptyCardOpensCreationAndBackReturnsToTheCards() throws Exception {
        LoginSteps.createCharacter(phone, "zoe");
        phone.waitForScreen("ListPanel", 10000);
        LoginSteps.tapCard(phone, 1);
        phone.waitForScreen("NewCharacterScreen", 3000);
        phone.keyUntil("Back to the cards", -6, phone.screenIs("ListPanel"));
    }
}
