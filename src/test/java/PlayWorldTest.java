/*
 * Plays the game end to end on a booted StartHarness phone against its GameServerStub. Every test
 * first runs enterWorld, then works the phone through key presses, pointer events and a few
 * reflective field writes, and checks both the phone's state and what the stub saw. The private
 * helpers build StartHarness checks: action strip active, a TextBox shown, the overlay being a
 * given GameCanvas panel, an automation task running. chooseRow and pick walk the action strip to
 * a row before firing it. hero() reads the stub's record of ann, the character every test creates.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Test;

/** Jobs 5-8 and 11 from the start: quick start, a new character, the world, and what a user does there. */
public class PlayWorldTest {

    private StartHarness phone;

    /**
     * A test can fail before enterWorld boots a phone, so there may be nothing to close.
     */
    @After
    public void tearDown() throws Exception {
        if (phone != null) {
            phone.close();
        }
    }

    private Object screen() throws Exception {
        return phone.get("GameCanvas", "screen");
    }

    private Object me() throws Exception {
        return phone.call("Player", "getInstance", new Object[0]);
    }

    private int meInt(String field) throws Exception {
        return ((Integer) StartHarness.get(me(), field)).intValue();
    }

    private GameServerStub.Hero hero() {
        return phone.server.heroes.get("ann");
    }

    private void waitForScreen(final String name) throws Exception {
        phone.waitForScreen(name, 8000);
    }

    /** Main menu continue (the first row), character creation (typed name, fire), a tap on the card: the world. */
    private void enterWorld() throws Exception {
        phone = StartHarness.boot();
        // No quick start here: row 1003 leads to NewCharacterScreen, which takes the name with no
        // RIGHT presses, so type and style stay as the screen opened them.
        LoginSteps.chooseRow(phone, 1003);
        waitForScreen("NewCharacterScreen");
        LoginSteps.type(phone, "ann");
        phone.key(-5);
        waitForScreen("ListPanel");
        LoginSteps.tapCard(phone, 0);
        waitForScreen("Game");
        StartHarness.waitFor("the map's monsters", 5000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                // The first monster must have arrived and no box may cover the game, because
                // several tests read definitions[0] or need the overlay free.
                return ((Vector) phone.get("Game", "definitions")).size() > 0 && phone.get("GameCanvas", "overlay") == null;
            }
        });
    }

    @Test
    public void playMovesByKeysAndByTheTouchStickAndTheStandInSeesIt() throws Exception {
        enterWorld();
        final int x0 = meInt("posX");
        // The key is held down for 500 ms between press and release so that the walk lasts several
        // frames.
        phone.display().keyPressed(-4);
        Thread.sleep(500);
        phone.display().keyReleased(-4);
        StartHarness.waitFor("the stand-in to see the step right", 3000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                // The step counts only once the stub's x has grown and agrees with the phone's, so
                // the move was both sent and taken.
                return hero().x > x0 && hero().x == meInt("posX");
            }
        });
        // The stick takes presses from 100 px left of the middle: a 240 px wide touch screen.
        phone.set("GameCanvas", "screenWidth", new Integer(240));
        // Two gestures in a row, so the stick must also work again after it was released.
        for (int i = 0; i < 2; i++) {
            final int y0 = meInt("posY");
            int h = ((Integer) phone.get("GameCanvas", "screenHeight")).intValue();
            // Pressed near the bottom left, then dragged 30 px up in two steps and held for 500
            // ms, so the stick reads an upward push.
            phone.display().pointerPressed(15, h - 60);
            Thread.sleep(100);
            phone.display().pointerDragged(15, h - 80);
            Thread.sleep(100);
            phone.display().pointerDragged(16, h - 90);
            Thread.sleep(500);
            phone.display().pointerReleased(16, h - 90);
            StartHarness.waitFor("the stand-in to see the stick's step up, gesture " + i, 3000, new StartHarness.Check() {
                public boolean ok() throws Exception {
                    // Moving up lowers y; again the stub and the phone must agree.
                    return hero().y < y0 && hero().y == meInt("posY");
                }
            });
        }
    }

    @Test
    public void playTheWorldMapOpensWithoutTravellingShowsBothViewsAndTravelsToATappedLocation() throws Exception {
        enterWorld();
        final int map = hero().map;
        phone.keyUntil("the world map", -7, phone.screenIs("WorldMapScreen"));
        // A second passes so that a travel, had one started, would have time to change the screen
        // or the stub's map.
        Thread.sleep(1000);
        assertEquals("opening the map travels nowhere", "WorldMapScreen", screen().getClass().getName());
        assertEquals(map, hero().map);
        final Object world = screen();
        phone.keyUntil("the middle key to show the detail view", -5, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return Boolean.TRUE.equals(StartHarness.get(world, "detailView"));
            }
        });
        // keyChanging waits for detailView to change, so this second middle press switches the
        // detail view off again.
        phone.keyChanging(-5, world, "detailView");
        phone.keyUntil("the game back", -7, phone.screenIs("Game"));
        assertEquals(map, hero().map);

        // A tap puts the cursor on location 23, the left soft key travels there.
        phone.keyUntil("the world map", -7, phone.screenIs("WorldMapScreen"));
        // The tap point is location 23's position plus the map's current scroll offset, 8 px right
        // and down from its corner.
        int x = ((int[]) phone.get("WorldMapScreen", "tileX"))[23] + ((Integer) phone.get("WorldMapScreen", "offsetX")).intValue() + 8;
        int y = ((int[]) phone.get("WorldMapScreen", "tileY"))[23] + ((Integer) phone.get("WorldMapScreen", "offsetY")).intValue() + 8;
        phone.tapUntil("the cursor on location 23", x, y, cursorOn23());
        phone.keyUntil("the game back", -6, phone.screenIs("Game"));
        StartHarness.waitFor("the stand-in to move the hero to location 23", 3000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                // Location 23 becomes the stub's map 23 % MAP_COUNT (with a count of 10 that would
                // be map 3), and the phone's GameState.mapId must have followed.
                return hero().map == 23 % GameServerStub.MAP_COUNT && ((Integer) phone.get("GameState", "mapId")).intValue() == hero().map;
            }
        });
    }

    private StartHarness.Check cursorOn23() {
        return new StartHarness.Check() {
            public boolean ok() throws Exception {
                // The equals is false while hoveredIndex is null or any other location.
                return new Integer(23).equals(phone.get("WorldMapScreen", "hoveredIndex"));
            }
        };
    }

    @Test
    public void playOnTheWorldMapThePadMovesTheCursorWithoutTravellingAndASecondTapOnATileTravels() throws Exception {
        enterWorld();
        phone.keyUntil("the world map", -7, phone.screenIs("WorldMapScreen"));
        // RIGHT is held for 300 ms to move the cursor; after a further second the screen must
        // still be the world map.
        phone.display().keyPressed(-4);
        Thread.sleep(300);
        phone.display().keyReleased(-4);
        Thread.sleep(1000);
        assertEquals("the pad's cursor travels nowhere", "WorldMapScreen", screen().getClass().getName());
        // A long drag right and down pans the map; it is no tap, so the cursor stays.
        Object cursor = phone.get("WorldMapScreen", "cursorX") + "," + phone.get("WorldMapScreen", "cursorY");
        phone.display().pointerPressed(20, 30);
        // Drags in 20 px steps from (20,30) to (100,110), 100 ms apart: a pan long enough not to
        // count as a tap.
        for (int d = 20; d <= 80; d += 20) {
            Thread.sleep(100);
            phone.display().pointerDragged(20 + d, 30 + d);
        }
        Thread.sleep(100);
        phone.display().pointerReleased(100, 110);
        Thread.sleep(300);
        assertEquals(cursor, phone.get("WorldMapScreen", "cursorX") + "," + phone.get("WorldMapScreen", "cursorY"));
        // The tap point is computed after the pan, so it uses the offset the drag left behind.
        int x = ((int[]) phone.get("WorldMapScreen", "tileX"))[23] + ((Integer) phone.get("WorldMapScreen", "offsetX")).intValue() + 8;
        int y = ((int[]) phone.get("WorldMapScreen", "tileY"))[23] + ((Integer) phone.get("WorldMapScreen", "offsetY")).intValue() + 8;
        phone.tapUntil("the cursor on location 23", x, y, cursorOn23());
        // The second tap is taken once the cursor leaves location 23; the travel is then checked
        // on the stub only.
        final StartHarness.Check on23 = cursorOn23();
        phone.tapUntil("the second tap on the tile to take it", x, y, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return !on23.ok();
            }
        });
        StartHarness.waitFor("the stand-in to move the hero to location 23", 3000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return hero().map == 23 % GameServerStub.MAP_COUNT;
            }
        });
    }

    @Test
    public void playTheChatLineTakesKeysAndSendsToEveryone() throws Exception {
        enterWorld();
        // No prompt is opened: letters typed in the game go straight into the chat line's field.
        final Object line = phone.call("ChatLine", "getInstance", new Object[0]);
        final Object field = StartHarness.get(line, "field");
        phone.key('h');
        phone.key('i');
        StartHarness.waitFor("the typed line", 3000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return "hi".equals(field.getClass().getMethod("getText").invoke(field));
            }
        });
        Vector entries = (Vector) StartHarness.get(phone.call("MenuModel", "getInstance", new Object[0]), "entries");
        final Vector lines = (Vector) StartHarness.get(entries.elementAt(0), "messages");
        final int before = lines.size();
        // The left soft key sends the line, and the test then waits for it to come back from the
        // stub on the first channel.
        phone.key(-6);
        StartHarness.waitFor("the line back from the stand-in on the public channel", 3000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                // contains looks for a message entry equal to the sender's name, ann.
                return lines.size() > before && lines.contains("ann");
            }
        });
        // After sending, the field is emptied but the chat line stays visible.
        assertEquals("", field.getClass().getMethod("getText").invoke(field));
        assertEquals(Boolean.TRUE, StartHarness.get(line, "visible"));
    }

    /**
     * Moves the action strip's selection a row at a time to row i and fires it with quick presses
     * (the row may end the program) until the check holds.
     */
    private void chooseRow(Object strip, int i, String what, StartHarness.Check check) throws Exception {
        // selectedIndex is read again on every pass: DOWN when it is below row i, UP when above,
        // with keyChanging waiting for each step to land.
        for (int at; (at = ((Integer) StartHarness.get(strip, "selectedIndex")).intValue()) != i; ) {
            phone.keyChanging(at < i ? -2 : -1, strip, "selectedIndex");
        }
        StartHarness.until(what, new StartHarness.Step() {
            public void run() {
                phone.display().keyPressed(-5);
                phone.display().keyReleased(-5);
            }
        }, check);
    }

    private StartHarness.Check active(final Object strip) {
        return new StartHarness.Check() {
            public boolean ok() throws Exception {
                return Boolean.TRUE.equals(StartHarness.get(strip, "active"));
            }
        };
    }

    private StartHarness.Check textBox() {
        return new StartHarness.Check() {
            public boolean ok() {
                // A TextBox as the display's current Displayable means the phone left its game
                // canvas for native text entry.
                return phone.display().getCurrent() instanceof TextBox;
            }
        };
    }

    /** Waits for a native TextBox; after a while it is still the same one, and OK hands it the text. */
    private void answerTextBox(String text) throws Exception {
        StartHarness.waitFor("a TextBox", 3000, textBox());
        TextBox box = (TextBox) phone.display().getCurrent();
        Thread.sleep(500);
        assertSame("one TextBox, not one a frame", box, phone.display().getCurrent());
        box.setString(text);
        // The OK command is delivered through the display; afterwards GameCanvas2.instance must be
        // current again.
        phone.display().commandAction(new Command("", Command.OK, 0), box);
        StartHarness.waitFor("the game back", 3000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return phone.display().getCurrent() == phone.get("GameCanvas2", "instance");
            }
        });
    }

    @Test
    public void playTheMiddleKeyAwayFromNpcsOpensTheChatLogItsRowsShowAChannelAndWriteAndATapOnTheLineOpensOneTextBox() throws Exception {
        enterWorld();
        final Object me = me();
        // DOWN is held until the player is below y 220, away from the NPCs, so the middle key
        // opens the chat log instead of talking.
        phone.display().keyPressed(-2);
        StartHarness.waitFor("a walk away from the NPCs", 5000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return ((Integer) StartHarness.get(me, "posY")).intValue() > 220;
            }
        });
        phone.display().keyReleased(-2);
        final Object strip = phone.get("GameCanvas", "menuStrip");
        phone.keyUntil("the chat log", -5, active(strip));
        final Object chat = phone.call("MenuModel", "getInstance", new Object[0]);
        Vector channels = (Vector) StartHarness.get(chat, "entries");
        Vector rows = (Vector) StartHarness.get(strip, "items");
        assertEquals(Boolean.TRUE, phone.get("Game", "chatOn"));
        // The strip lists one row per chat channel plus two more; row 1 carries action 12001.
        assertEquals(channels.size() + 2, rows.size());
        assertEquals(new Integer(12001), StartHarness.get(rows.elementAt(1), "actionId"));
        // Firing row 1 keeps the log open and makes channel 1 the chat's current index.
        chooseRow(strip, 1, "channel 1 in the log", new StartHarness.Check() {
            public boolean ok() throws Exception {
                return Boolean.TRUE.equals(StartHarness.get(strip, "active")) && Boolean.TRUE.equals(phone.get("Game", "chatOn"))
                        && StartHarness.get(chat, "index").equals(new Integer(1));
            }
        });
        // Row channels.size(), for example row 3 of 5 with 3 channels, opens a TextBox, which is
        // answered empty.
        chooseRow(strip, channels.size(), "a TextBox", textBox());
        answerTextBox("");
        Object field = StartHarness.get(phone.call("ChatLine", "getInstance", new Object[0]), "field");
        // A tap 4 px inside the chat line's field opens the TextBox again, and this time it is
        // answered with hello.
        phone.tapUntil("a TextBox", ((Integer) StartHarness.get(field, "posX")).intValue() + 4, ((Integer) StartHarness.get(field, "posY")).intValue() + 4, textBox());
        answerTextBox("hello");
        // The left soft key sends the text, which the stub keeps as the hero's said value.
        phone.key(-6);
        StartHarness.waitFor("the stand-in to get the typed line", 3000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return "hello".equals(hero().said);
            }
        });
    }

    @Test
    public void playTalkingToTheNearNpcOpensItsChoicesAndACountOverTheMaximumGoesToTheTicker() throws Exception {
        enterWorld();
        // LEFT is held for 700 ms to reach the near NPC, so the middle key talks to it and the
        // strip opens with its two choices.
        phone.display().keyPressed(-3);
        Thread.sleep(700);
        phone.display().keyReleased(-3);
        final Object strip = phone.get("GameCanvas", "menuStrip");
        phone.keyUntil("the NPC's choices in the action strip", -5, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return Boolean.TRUE.equals(StartHarness.get(strip, "active")) && ((Vector) StartHarness.get(strip, "items")).size() == 2;
            }
        });
        // A count prompt (action 88833): more than the player may hold is refused on the bottom ticker.
        Object input = phone.get("GameCanvas", "textInput");
        Object button = StartHarness.get(input, "field");
        // The count goes into the prompt's field directly, and handleCommand is called with the
        // prompt's action, as the prompt's OK would call it.
        button.getClass().getMethod("setText", new Class[]{String.class}).invoke(button, new Object[]{"999999"});
        Object canvas = phone.get("GameCanvas", "instance");
        canvas.getClass().getMethod("handleCommand", new Class[]{int.class, Object.class}).invoke(canvas, new Object[]{new Integer(88833), null});
        StartHarness.waitFor("the ticker to take the message", 3000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return phone.get("DialogBox", "currentItem") != null;
            }
        });
    }

    @Test
    public void playWhenTheStandInDropsTheLineTheCountdownRunsAndLogsInAgain() throws Exception {
        enterWorld();
        // The closed client is kept so the new login can be told apart from it.
        final GameServerStub.Client client = hero().client;
        client.close();
        StartHarness.waitFor("the reconnect countdown", 3000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                // Closing the stub's side starts the reconnect countdown; the check waits for it
                // to read 9.
                return ((Integer) phone.get("GameCanvas", "reconnectCountdown")).intValue() == 9;
            }
        });
        StartHarness.waitFor("a new login on the stand-in at 0", 15000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                synchronized (phone.server) {
                    for (int i = 0; i < phone.server.online.size(); i++) {
                        GameServerStub.Client c = (GameServerStub.Client) phone.server.online.get(i);
                        // A new login is any other online client whose account holds this hero.
                        if (c != client && c.account != null && c.account.heroes.contains(hero())) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        });
        waitForScreen("ListPanel");
        // The countdown is back to 0 once the relogin has shown the character cards.
        assertEquals(0, ((Integer) phone.get("GameCanvas", "reconnectCountdown")).intValue());
    }

    @Test
    public void playTheOptionsStripStartsTheHuntAndTheFightHitsMonstersAndChangesHp() throws Exception {
        enterWorld();
        final int hp = meInt("hp");
        // Action 1100091 on the options strip starts the hunt, which counts as taken once an
        // automation task is running.
        pick(1100091, "the hunt", task());
        StartHarness.waitFor("a monster hit on the stand-in and the player's hp changed by its replies", 8000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                boolean hit = false;
                synchronized (phone.server) {
                    for (int i = 0; i < phone.server.monsters.size(); i++) {
                        GameServerStub.Monster m = (GameServerStub.Monster) phone.server.monsters.get(i);
                        // Any monster below its maximum hp counts as hit.
                        hit |= m.hp < m.maxHp;
                    }
                }
                // The player's hp must have moved and must agree with the stub's, so the change
                // came from the stub's replies.
                return hit && meInt("hp") != hp && meInt("hp") == hero().hp;
            }
        });
        // The hunted monster is the focused one, and its hit back shows over the player's head.
        final Object me = me();
        StartHarness.waitFor("the focus and the damage over the player", 8000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return StartHarness.get(me, "owner") != null && StartHarness.get(me, "speechBubble") != null;
            }
        });
    }

    @Test
    public void playTheMapsTilesAndAMonsterInViewAreDrawn() throws Exception {
        enterWorld();
        byte[] tiles = (byte[]) phone.get("GameState", "tiles");
        // The map is 30 by 20 tiles of one byte each: 600.
        assertEquals(30 * 20, tiles.length);
        // The stand-in's tile 1 of row 0 (its map bytes are (i * 7 + map) % 5).
        assertEquals((7 + hero().map) % 5, ((Integer) phone.call("GameState", "tileAt", new Object[]{new Integer(24), new Integer(0)})).intValue());
        final Object mob = ((Vector) phone.get("Game", "definitions")).elementAt(0);
        // The monster's animState indexes Definition.animations for its sheet, whose first image
        // the stub has to send.
        final Object sheet = ((Object[]) phone.get("Definition", "animations"))[((Integer) StartHarness.get(mob, "animState")).intValue()];
        StartHarness.waitFor("the monster's sheet from the stand-in", 3000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                Object[] images = (Object[]) StartHarness.get(sheet, "images");
                return images.length > 0 && images[0] != null;
            }
        });
        Object me = me();
        // The player is moved onto the monster by setting its public posX and posY; the monster
        // must then report itself active.
        me.getClass().getField("posX").set(me, StartHarness.get(mob, "posX"));
        me.getClass().getField("posY").set(me, StartHarness.get(mob, "posY"));
        Thread.sleep(300);
        assertEquals(Boolean.TRUE, mob.getClass().getMethod("isActive").invoke(mob));
    }

    /** Opens the options strip (left soft key), moves to the item of that action and fires it until the check holds. */
    private void pick(int action, String what, StartHarness.Check check) throws Exception {
        Object strip = phone.get("GameCanvas", "menuStrip");
        phone.keyUntil("the options strip", -6, active(strip));
        Vector items = (Vector) StartHarness.get(strip, "items");
        int at = 0;
        // Searches the rows from row 0 for the item with that action.
        while (!new Integer(action).equals(StartHarness.get(items.elementAt(at), "actionId"))) {
            at++;
        }
        chooseRow(strip, at, what, check);
    }

    /** Whether an automation task runs. */
    private StartHarness.Check task() {
        return new StartHarness.Check() {
            public boolean ok() throws Exception {
                return phone.get("CommandHandler", "activeTask") != null;
            }
        };
    }

    /** Whether the overlay is that GameCanvas field's panel. */
    private StartHarness.Check overlay(final String field) {
        return new StartHarness.Check() {
            public boolean ok() throws Exception {
                // The comparison is by identity, so a null overlay matches only a null field.
                return phone.get("GameCanvas", "overlay") == phone.get("GameCanvas", field);
            }
        };
    }

    @Test
    public void playTheOptionsStripPricesTheSelectedBagItemAndTheShopSendsThatPriceListToABuyer() throws Exception {
        enterWorld();
        BotStandInTest.Peer buyer = new BotStandInTest.Peer("buyer", phone.server.getPort());
        try {
            // A line first: Bot reads its names at the first line that comes in, from the one store
            // all share (hidden, blank name); once the price list is there it splits that on a blank
            // separator, which never ends.
            buyer.send(11, "hi", "ann", -1);
            // Half a second for that first line to arrive before the shop is set up.
            Thread.sleep(500);
            // Action 874 opens the price prompt for the selected bag item, which is answered with
            // pot 7.
            pick(874, "the price prompt", overlay("textInput"));
            type("pot 7");
            // FIRE turns the typed price into the box that shows it, and the left soft key closes
            // the box.
            phone.keyUntil("the box that shows the price", -5, overlay("dialogs"));
            phone.keyUntil("the box closed", -6, new StartHarness.Check() {
                public boolean ok() throws Exception {
                    return phone.get("GameCanvas", "overlay") == null;
                }
            });
            // Action 19875 starts the shop task; the buyer's next line then gets the price list.
            pick(19875, "the shop", task());
            buyer.send(11, "hello", "ann", -1);
            final Vector lines = buyer.lines;
            StartHarness.waitFor("the price list from the shop through the stand-in", 8000, new StartHarness.Check() {
                public boolean ok() {
                    return lines.contains("ann: potPotion75"); // label, name, price, stock
                }
            });
        } finally {
            // The buyer's connection is closed even when a wait fails.
            buyer.close();
        }
    }

    @Test
    public void playTheShopWithNoListTellsSoOnTheTopTickerAndTheExitItemLeavesTheGame() throws Exception {
        enterWorld();
        // With no price list, the shop task only puts a message on the top ticker.
        pick(19875, "the shop task's message on the top ticker", new StartHarness.Check() {
            public boolean ok() throws Exception {
                return phone.get("DialogQueue", "current") != null;
            }
        });
        // Action 100 is the exit item; its row is fired until GameCanvas.running is false.
        pick(100, "the frame loop to end", new StartHarness.Check() {
            public boolean ok() throws Exception {
                return Boolean.FALSE.equals(phone.get("GameCanvas", "running"));
            }
        });
        StartHarness.waitFor("the stand-in to see the hero leave and the frame loop to end", 3000, new StartHarness.Check() {
            public boolean ok() throws Exception {
                // The stub clears the hero's client once the phone has left.
                return hero().client == null && Boolean.FALSE.equals(phone.get("GameCanvas", "running"));
            }
        });
    }

    @Test
    public void playTheMovePromptOkWithNoNumberShowsAnAlertAndTheFrameLoopGoesOn() throws Exception {
        enterWorld();
        // The server's one-field prompt (message 117, kind 2) whose OK runs the move 88835 for slot "0".
        hero().client.send(GameServerStub.msg(117).b(2).u("").i(88835).b(3).u("0"));
        StartHarness.waitFor("the prompt", 3000, overlay("textInput"));
        // FIRE on the prompt brings up the alert, and a further FIRE must close it, which shows
        // the frame loop still handling keys.
        phone.keyUntil("the alert box", -5, overlay("dialogs"));
        phone.keyUntil("the alert to close", -5, new StartHarness.Check() {
            public boolean ok() throws Exception {
                return phone.get("GameCanvas", "overlay") == null;
            }
        });
    }

    /** Types digits into the two-field prompt's selected field (DOWN moves to the other one). */
    private void type(String digits) throws Exception {
        for (int i = 0; i < digits.length(); i++) {
            phone.key(digits.charAt(i));
        }
    }

    @Test
    public void playTheTwoNumberPromptRefusesShortAndLowValuesAndSendsGoodOnes() throws Exception {
        enterWorld();
        Vector entries = (Vector) StartHarness.get(phone.call("MenuModel", "getInstance", new Object[0]), "entries");
        final Vector lines = (Vector) StartHarness.get(entries.elementAt(0), "messages");
        final Object inputs = phone.get("GameCanvas", "inputs");
        // Per the test name, 1000 is too short and 011111 too low; only the last pair is sent on.
        String[][] cases = {{"1000", "300000"}, {"011111", "300000"}, {"300000", "300000"}};
        for (int c = 0; c < cases.length; c++) {
            final int before = lines.size();
            // The server's two-field prompt (message 117, kind 3) whose OK runs the two-number check 88838.
            hero().client.send(GameServerStub.msg(117).b(3).u("").i(88838).b(0));
            StartHarness.waitFor("the prompt", 3000, new StartHarness.Check() {
                public boolean ok() throws Exception {
                    return phone.get("GameCanvas", "overlay") == inputs;
                }
            });
            type(cases[c][0]);
            // DOWN moves the typing to the second field, and keyChanging waits for selection to
            // change.
            phone.keyChanging(-2, inputs, "selection");
            type(cases[c][1]);
            // The left soft key is OK on this prompt.
            phone.keyUntil("OK on the prompt", -6, new StartHarness.Check() {
                public boolean ok() throws Exception {
                    return phone.get("GameCanvas", "overlay") != inputs;
                }
            });
            if (c < 2) {
                StartHarness.waitFor("the refusal box for " + cases[c][0], 3000, overlay("dialogs"));
                // Half a second more shows that nothing reached the chat lines in the meantime.
                Thread.sleep(500);
                assertEquals("nothing sent for " + cases[c][0], before, lines.size());
                // The refusal box is cleared directly so that the next round starts with no
                // overlay.
                phone.set("GameCanvas", "overlay", null);
            } else {
                StartHarness.waitFor("the stand-in's answer to the two numbers", 3000, new StartHarness.Check() {
                    public boolean ok() throws Exception {
                        // The stub answers the good pair on the chat lines, and no overlay is
                        // left.
                        return lines.size() > before && phone.get("GameCanvas", "overlay") == null;
                    }
                });
            }
        }
    }
}
