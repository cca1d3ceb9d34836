/*
 * Checks how GameScreen and KeyPanel route input to their items: soft-key triggers, bottom-row
 * taps by zone, taps on an item placed at coordinates, and keys taken by an open speech bubble or
 * overlay instead of the screen. Most tests give items ids 1 to 3 on one shared Recorder and
 * compare the recorded order. Another test paints a MenuItem into an offscreen image and reads
 * back one pixel to see whether a button was drawn.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** Soft keys and items: keys and taps reach the left, middle and right items of the screen or the open overlay, and placed items. */
public class UiKeysTest {
    private final UiDevice.Recorder recorder = new UiDevice.Recorder();

    @Before
    public void setUp() throws Exception {
        UiDevice.start();
        // GameCanvas input state is static and carries over between tests, so the overlay,
        // triggers, held keys and pointer flag are cleared before each one.
        GameCanvas.overlay = null;
        GameCanvas.resetTriggers();
        GameCanvas.resetKeys();
        GameCanvas.pointerMoved = false;
    }

    /**
     * Puts ids 1, 2 and 3 on the left, up and right items and installs the screen as
     * GameCanvas.screen, where refreshItems reads its input from.
     */
    private GameScreen screenWithItems() {
        GameScreen screen = new GameScreen();
        screen.leftItem = new MenuItem("", recorder, 1, null);
        screen.upItem = new MenuItem("", recorder, 2, null);
        screen.rightItem = new MenuItem("", recorder, 3, null);
        GameCanvas.screen = screen;
        return screen;
    }

    @Test
    public void softKeyTriggersRunTheScreenItems() {
        GameScreen screen = screenWithItems();
        // Four trigger indexes give exactly three commands, in the order 1, 2, 3, so one of the
        // four runs no item. Triggers are reset after each pass so that one press is not counted
        // again on the next.
        int[] keyIndexes = {12, 5, 13, 2};
        for (int i = 0; i < keyIndexes.length; i++) {
            GameCanvas.keyTriggered[keyIndexes[i]] = true;
            screen.refreshItems();
            GameCanvas.resetTriggers();
        }
        assertEquals("[1, 2, 3]", recorder.log());
    }

    @Test
    public void aTapRunsTheItemOfItsZoneOnly() {
        GameScreen screen = screenWithItems();
        int[] tapX = {10, GameCanvas.screenWidth / 2, GameCanvas.screenWidth - 10};
        for (int i = 0; i < tapX.length; i++) {
            GameCanvas.pointerX = tapX[i];
            // Each tap is two pixels above the bottom edge, at x 10, the centre and width minus
            // 10. The size check after each tap requires exactly one new id, so a tap must reach
            // only the item of its own zone.
            GameCanvas.pointerY = GameCanvas.screenHeight - 2;
            GameCanvas.pointerMoved = true;
            GameCanvas.pointerReleased = true;
            screen.refreshItems();
            assertEquals(i + 1, recorder.ids.size());
        }
        assertEquals("[1, 2, 3]", recorder.log());
    }

    @Test
    public void aTapOnAPlacedItemHandsItsDataToTheListener() {
        final Object[] got = new Object[1];
        MenuItem item = new MenuItem("", new ActionListener() {
            public void handleCommand(int id, Object data) {
                got[0] = data;
            }
        }, 4, "card", 10, 10);
        GameCanvas.pointerX = 12;
        GameCanvas.pointerY = 12;
        GameCanvas.pointerMoved = true;
        GameCanvas.pointerReleased = true;
        item.update();
        assertEquals("card", got[0]);
    }

    @Test
    public void anItemWhoseEmptyLabelWasMadeAtRunTimeDrawsNoButton() {
        // The button image is filled with the Graphics default colour, black. A new mutable image
        // starts white, so if pixel (10, 10), inside a 20 by 20 button placed at (5, 5), is still
        // white, nothing was drawn.
        Game.buttonImage = Image.createImage(20, 20);
        Game.buttonImage.getGraphics().fillRect(0, 0, 20, 20);
        Image target = Image.createImage(40, 40);
        // new String("") builds an empty string at run time as a separate object from the ""
        // literal.
        new MenuItem(new String(""), 5, 5).paint(new ScaledGraphics(target.getGraphics()));
        int[] pixel = new int[1];
        target.getRGB(pixel, 0, 1, 10, 10, 1, 1);
        assertEquals(0xffffff, pixel[0] & 0xffffff);
    }

    @Test
    public void whileASpeechBubblePagesFireTurnsItsPagesNotTheScreenItem() {
        GameScreen screen = screenWithItems();
        TextPanel.show("one\ntwo", Player.getInstance());
        for (int i = 0; i < 2; i++) {
            GameCanvas.keyTriggered[5] = true;
            screen.refreshItems();
        }
        // Two fire presses first move the bubble to its second page and then close it. The empty
        // log shows that neither press reached a screen item.
        assertEquals(null, TextPanel.current);
        assertEquals("[]", recorder.log());
    }

    @Test
    public void anOverlayTakesTheRawKeysFireIsItsMiddleItem() {
        KeyPanel panel = new KeyPanel() {
        };
        panel.leftItem = new MenuItem("", recorder, 1, null);
        panel.rightItem = new MenuItem("", recorder, 2, null);
        panel.centerItem = new MenuItem("", recorder, 3, null);
        GameCanvas.overlay = panel;
        // Five raw key codes give three ids. After each press refresh() runs the item the key
        // picked.
        int[] rawKeys = {-6, -5, -7, -1, -2};
        for (int i = 0; i < rawKeys.length; i++) {
            panel.onKeyPressed(rawKeys[i]);
            panel.refresh();
        }
        assertEquals("[1, 2, 3]", recorder.log());
    }
}
