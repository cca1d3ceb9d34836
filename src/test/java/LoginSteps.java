/** What a user does on the way from the main menu into the world (issue 9), on a StartHarness phone. */
final class LoginSteps {

    /**
     * Only static helpers; never instantiated.
     */
    private LoginSteps() {
    }

    /** The class name of GameCanvas.screen. */
    static String screen(StartHarness phone) throws Exception {
        Object screen = phone.get("GameCanvas", "screen");
        // Null while no screen is set, so callers can compare the result without a null check.
        return screen == null ? null : screen.getClass().getName();
    }

    /** The action of a soft-key item ("leftItem", "upItem", ...) of a screen or box; -1 for none. */
    static int action(Object owner, String item) throws Exception {
        Object menuItem = StartHarness.get(owner, item);
        // -1 stands for a missing item, so a screen without that item never matches the action
        // asked for.
        return menuItem == null ? -1 : ((Integer) StartHarness.get(menuItem, "actionId")).intValue();
    }

    /** Moves down the main menu to the row with that action and fires it. */
    static void chooseRow(final StartHarness phone, final int action) throws Exception {
        phone.waitForScreen("MainMenuScreen", 10000);
        Object menu = phone.get("GameCanvas", "screen");
        // At most six moves; a row further down than that, or none with the action, ends in the
        // AssertionError below.
        for (int i = 0; i < 6; i++) {
            phone.keyChanging(-2, menu, "upItem"); // the row's item, set by the frame after the move
            if (action(menu, "upItem") == action) {
                // Fires the row and returns at once, so no further move follows the match.
                phone.key(-5);
                return;
            }
        }
        throw new AssertionError("no main-menu row with action " + action);
    }

    /** Waits for the message box whose item (leftItem/centerItem/rightItem) has that action. */
    static Object waitForBox(StartHarness phone, String what, long ms, String item, int action) throws Exception {
        StartHarness.waitFor(what, ms, box(phone, item, action));
        return phone.get("GameCanvas", "overlay");
    }

    /** Whether the overlay is the message box whose item has that action. */
    private static StartHarness.Check box(final StartHarness phone, final String item, final int action) {
        return new StartHarness.Check() {
            public boolean ok() throws Exception {
                Object box = phone.get("GameCanvas", "overlay");
                // The overlay must be the shared dialogs box itself, not another panel whose item
                // happens to carry the same action.
                return box != null && box == phone.get("GameCanvas", "dialogs") && action(box, item) == action;
            }
        };
    }

    /** Presses the key on that message box until the box has gone. */
    static void pressOnBox(StartHarness phone, int code, String item, int action) throws Exception {
        // Built once and negated below, so the key is pressed again until this box no longer
        // shows; any other box replacing it also ends the wait.
        final StartHarness.Check box = box(phone, item, action);
        phone.keyUntil("the box to take the key " + code, code, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return !box.ok();
            }
        });
    }

    /** Quick start (1000), confirmed when the menu asks (a save is on record), up to the screen that follows the login. */
    static void quickStart(StartHarness phone) throws Exception {
        chooseRow(phone, 1000);
        // The question is required here: if it does not show within 3 s, the wait fails.
        waitForBox(phone, "the quick-start question", 3000, "leftItem", 10001);
        // -6, the left soft key, takes the question's left item, the confirmation.
        pressOnBox(phone, -6, "leftItem", 10001);
    }

    /** Types the text on the phone's keyboard. */
    static void type(StartHarness phone, String text) throws Exception {
        for (int i = 0; i < text.length(); i++) {
            // A char widens to its code, so each letter goes in as its own key code.
            phone.key(text.charAt(i));
        }
    }

    /** Character creation: types the name, sets type and style one step on with RIGHT, confirms. */
    static void createCharacter(StartHarness phone, String name) throws Exception {
        phone.waitForScreen("NewCharacterScreen", 10000);
        type(phone, name);
        Object screen = phone.get("GameCanvas", "screen");
        // Order matters: DOWN leaves the name row, RIGHT moves the type one step, then DOWN again
        // and RIGHT for the style. Each move waits for its field to change.
        phone.keyChanging(-2, screen, "focusRow");
        phone.keyChanging(-4, screen, "typeIndex");
        phone.keyChanging(-2, screen, "focusRow");
        phone.keyChanging(-4, screen, "styleIndex");
        phone.key(-5);
    }

    /** Taps the middle of character card i. */
    static void tapCard(StartHarness phone, int i) throws Exception {
        Object list = phone.get("ListPanel", "instance");
        int x = ((Integer) StartHarness.get(list, "originX")).intValue();
        int y = ((Integer) StartHarness.get(list, "originY")).intValue();
        int w = ((Integer) StartHarness.get(list, "cellWidth")).intValue();
        int gap = ((Integer) StartHarness.get(list, "gap")).intValue();
        int h = ((Integer) StartHarness.get(list, "cellHeight")).intValue();
        // Card i's middle is originX + i * (cellWidth + gap) + cellWidth / 2; for example, originX
        // 10, cellWidth 60, gap 4 and i 1 give x = 10 + 64 + 30 = 104.
        phone.tap(x + i * (w + gap) + w / 2, y + h / 2);
    }
}
