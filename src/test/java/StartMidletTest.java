/*
 * Boots GameMidlet in MicroEmulator through StartHarness and waits up to ten seconds for
 * GameCanvas2's instance to be the current display and for GameCanvas.screen to be a
 * MainMenuScreen. It then presses keys and reads the menu's selectedIndex back through reflection
 * to check that the selection moves.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** Job 1, the start: GameMidlet boots in MicroEmulator to the main menu, and the keys move its selection. */
public class StartMidletTest {

    private StartHarness phone;

    @After
    public void tearDown() throws Exception {
        if (phone != null) {
            phone.close();
        }
    }

    @Test
    public void bootsToTheMainMenuAndTheKeysMoveTheSelection() throws Exception {
        phone = StartHarness.boot();
        StartHarness.waitFor("GameCanvas2 shown", 10000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return phone.display().getCurrent() == phone.get("GameCanvas2", "instance");
            }
        });
        phone.waitForScreen("MainMenuScreen", 10000);
        final Object menu = phone.get("GameCanvas", "mainMenu");
        assertTrue("the main menu is GameCanvas.mainMenu", menu == phone.get("GameCanvas", "screen"));
        final int rows = ((String[]) phone.get("MainMenuScreen", "labels")).length;
        final int first = ((Integer) StartHarness.get(menu, "selectedIndex")).intValue();

        // -2 is the DOWN code; keyUntil presses up to three times because a press between frames
        // can be lost.
        phone.keyUntil("DOWN to select the next row", -2, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return ((Integer) StartHarness.get(menu, "selectedIndex")).intValue() == first + 1;
            }
        });
        phone.keyChanging(-1, menu, "selectedIndex");
        // For example, with first 0 and 4 rows, (0 - 1 + 4) % 4 is 3, the last row; adding rows
        // keeps Java's % from giving -1.
        phone.keyUntil("UP twice to wrap round to the rows' end", -1, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return ((Integer) StartHarness.get(menu, "selectedIndex")).intValue() == (first - 1 + rows) % rows;
            }
        });
    }
}
