/*
 * A base screen that turns soft-key input, either key triggers or pointer taps in the footer, into
 * actions on three menu items and draws their labels. refreshItems polls GameCanvas key flags and,
 * through canSelect, pointer hits in three footer zones. It then runs the action of whichever
 * object owns that key: the text panel, the chat line or the screen's own items. show makes this
 * screen GameCanvas.screen and calls onHide on the one it replaces. The layout values are static,
 * so every screen shares them.
 */
import javax.microedition.lcdui.Canvas;

public class GameScreen {
    private static int[] constants;

    /** 字体行高加固定边距。 */
    public static final int softkeyOffset;

    /** 软键的有界宽度。 */
    public static int boundsWidth;

    /** 软键的有界高度。 */
    public static int boundsHeight;
    /**
     * 最近一次指针命中的软键位置：-1 为无，0 为左，1 为中，2 为右。
     */
    public static int hitDirection;

    public MenuItem leftItem;
    public MenuItem rightItem;
    public MenuItem upItem;

    /**
     * The three keys are handled in the order middle, left, right, and more than one can fire in a
     * single call. The pointer tests read the items of GameCanvas.screen, but the actions use this
     * instance's items, so this should be called on the current screen.
     */
    public void refreshItems() {
        if ((!isZero(GameCanvas.keyTriggered[constants[3]] ? 1 : 0) || isTrue(canSelect(GameCanvas.screen.upItem) ? 1 : 0))) {
            // Before the action runs, hitDirection goes back to -1 (no hit), and the key flag and
            // pointerReleased are overwritten from the constant table.
            GameCanvas.keyTriggered[constants[3]] = (constants[4] != 0);
            hitDirection = constants[5];
            GameCanvas.pointerReleased = (constants[4] != 0);

            // While a speech bubble pages its text, the middle key is its "OK" item, as paint shows.
            if (isNotNull(TextPanel.current)) {
                TextPanel.current.okItem.performAction();
            } else if (isNotNull(upItem)) {
                upItem.performAction();
            }
        }
        // Left soft key. While the chat line is visible, its sendButton takes the left action
        // in place of leftItem.
        if ((!isZero(GameCanvas.keyTriggered[constants[6]] ? 1 : 0) || isTrue(canSelect(((GameScreen) GameCanvas.screen).leftItem) ? 1 : 0))) {
            GameCanvas.keyTriggered[constants[6]] = (constants[4] != 0);
            hitDirection = constants[5];
            GameCanvas.pointerReleased = (constants[4] != 0);

            // The chat line has priority: while it is visible, leftItem is not run even when the
            // chat line has no sendButton.
            if (isTrue(ChatLine.getInstance().visible ? 1 : 0)) {
                if (isNotNull(ChatLine.getInstance().sendButton)) {
                    ChatLine.getInstance().sendButton.performAction();
                    "".length();
                    if ((0x78 ^ 0x7d) < ((0xb2 ^ 0xb7) & ~(0xc ^ 0x7))) {
                        return;
                    }
                }
            } else if (isNotNull(leftItem)) {
                leftItem.performAction();
            }
        }

        // Right soft key. While the chat line is visible, its backButton takes the action in
        // place of rightItem.
        if ((!isZero(GameCanvas.keyTriggered[constants[7]] ? 1 : 0) || isTrue(canSelect(((GameScreen) GameCanvas.screen).rightItem) ? 1 : 0))) {
            GameCanvas.keyTriggered[constants[7]] = (constants[4] != 0);
            hitDirection = constants[5];
            GameCanvas.pointerReleased = (constants[4] != 0);

            // When the chat line is visible but has no backButton, nothing runs and rightItem is
            // skipped.
            if (isTrue(ChatLine.getInstance().visible ? 1 : 0)) {
                if (isNotNull(ChatLine.getInstance().backButton)) {
                    ChatLine.getInstance().backButton.performAction();
                    return;
                }
            } else if (isNotNull(rightItem)) {
                rightItem.performAction();
            }
        }
    }

    public void onShow() {}

    public void onHide() {}

    public void onKeyPress(int key) {}

    /**
     * A positioned item (both x and y nonzero) reports its own click. An item with a zero
     * coordinate is treated as a footer soft key and hit-tested against three zones: left at the
     * table's x origin, middle at (screenWidth - boundsWidth) >> 1, and right at screenWidth -
     * boundsWidth. For example, with a 240-wide screen and a boundsWidth of 60, the middle zone
     * starts at 90 and the right zone at 180. A selection needs both pointerMoved and
     * pointerReleased.
     */
    public static boolean canSelect(MenuItem item) {
        if (isNull(item)) {
            return constants[4] != 0;
        }
        // Every zone's top is screenHeight - boundsHeight - 5. For example, with a screen height
        // of 320 and a boundsHeight of 30, the top is 285. The zone height is boundsHeight plus a
        // table margin.
        if (!isTrue(item.x) || !isTrue(item.y)) {
            // GameCanvas.overlay is cast to KeyPanel without a check, so any other overlay type
            // throws here.
            if (isNotNull(GameCanvas.overlay)) {
                // hitDirection is set whenever the pointer is inside a zone that has an item, even
                // without a release. A later zone test can overwrite it.
                if (isNotNull(((KeyPanel) GameCanvas.overlay).rightItem)
                        && isTrue(GameCanvas.isPointerInRect(
                                          GameCanvas.screenWidth - GameScreen.boundsWidth >> constants[0], GameCanvas.screenHeight - GameScreen.boundsHeight - constants[3], GameScreen.boundsWidth, GameScreen.boundsHeight + constants[8]) ? 1 : 0)) {
                    GameScreen.hitDirection = constants[0];

                    // In the overlay layout, the overlay's rightItem answers to the middle zone.
                    if (isSame(item, ((KeyPanel) GameCanvas.overlay).rightItem)
                            && isTrue(GameCanvas.pointerMoved ? 1 : 0)
                            && isTrue(GameCanvas.pointerReleased ? 1 : 0)) {
                        return constants[0] != 0;
                    }
                }

                if (isNotNull(((KeyPanel) GameCanvas.overlay).leftItem)
                        && isTrue(GameCanvas.isPointerInRect(
                                          constants[4], GameCanvas.screenHeight - GameScreen.boundsHeight - constants[3], GameScreen.boundsWidth, GameScreen.boundsHeight + constants[8]) ? 1 : 0)) {
                    GameScreen.hitDirection = constants[4];

                    if (isSame(item, ((KeyPanel) GameCanvas.overlay).leftItem)
                            && isTrue(GameCanvas.pointerMoved ? 1 : 0)
                            && isTrue(GameCanvas.pointerReleased ? 1 : 0)) {
                        return constants[0] != 0;
                    }
                }

                // The overlay's centerItem answers to the right zone, and so does the chat line's
                // backButton, which records 2 (right).
                if (isNotNull(((KeyPanel) GameCanvas.overlay).centerItem)
                        && isTrue(GameCanvas.isPointerInRect(
                                          GameCanvas.screenWidth - GameScreen.boundsWidth, GameCanvas.screenHeight - GameScreen.boundsHeight - constants[3], GameScreen.boundsWidth,
                                          GameScreen.boundsHeight + constants[8]) ? 1 : 0)) {
                    GameScreen.hitDirection = constants[9];

                    if ((isSame(item, ((KeyPanel) GameCanvas.overlay).centerItem)
                            || isSame(item, ChatLine.getInstance().backButton))
                            && isTrue(GameCanvas.pointerMoved ? 1 : 0)
                            && isTrue(GameCanvas.pointerReleased ? 1 : 0)) {
                        return constants[0] != 0;
                    }
                }
            } else {

                // Without an overlay, only the current screen's leftItem and rightItem match their
                // zones, so an item belonging to another object is never accepted there.
                if (isSame(item, ((GameScreen) GameCanvas.screen).leftItem)
                        && isTrue(GameCanvas.isPointerInRect(
                                          constants[4], GameCanvas.screenHeight - GameScreen.boundsHeight - constants[3], GameScreen.boundsWidth, GameScreen.boundsHeight + constants[8]) ? 1 : 0)) {
                    GameScreen.hitDirection = constants[4];

                    if (isTrue(GameCanvas.pointerMoved ? 1 : 0) && isTrue(GameCanvas.pointerReleased ? 1 : 0)) {
                        return constants[0] != 0;
                    }
                }
                if (isSame(item, ((GameScreen) GameCanvas.screen).rightItem)
                        && isTrue(GameCanvas.isPointerInRect(
                                          GameCanvas.screenWidth - GameScreen.boundsWidth, GameCanvas.screenHeight - GameScreen.boundsHeight - constants[3], GameScreen.boundsWidth,
                                          GameScreen.boundsHeight + constants[8]) ? 1 : 0)) {
                    GameScreen.hitDirection = constants[9];

                    if (isTrue(GameCanvas.pointerMoved ? 1 : 0) && isTrue(GameCanvas.pointerReleased ? 1 : 0)) {
                        return constants[0] != 0;
                    }
                }

                // Without an overlay, the middle zone accepts upItem. While TextPanel.current is set, it
                // accepts any item.
                if ((isSame(item, GameCanvas.screen.upItem) || isNotNull(TextPanel.current))
                        && isTrue(GameCanvas.isPointerInRect(
                                          GameCanvas.screenWidth - GameScreen.boundsWidth >> constants[0], GameCanvas.screenHeight - GameScreen.boundsHeight - constants[3], GameScreen.boundsWidth, GameScreen.boundsHeight + constants[8]) ? 1 : 0)) {
                    GameScreen.hitDirection = constants[0];

                    if (isTrue(GameCanvas.pointerMoved ? 1 : 0) && isTrue(GameCanvas.pointerReleased ? 1 : 0)) {
                        return constants[0] != 0;
                    }
                }
            }

            // An item with a zero coordinate that hit no zone with a release is not selected.
            return constants[4] != 0;
        }
        return item.isClicked();
    }

    /**
     * The origin translation is undone first, so the footer is drawn in absolute screen
     * coordinates whatever translation the caller left. The clip covers the full screen plus one
     * extra row.
     */
    public void paint(ScaledGraphics g) {
        g.translate(-g.getOriginX(), -g.getOriginY());
        g.setClip(constants[4], constants[4], GameCanvas.screenWidth, GameCanvas.screenHeight + constants[0]);

        UiPainter.drawFooterBar(g);

        // Label priority is text panel, then chat line, then this screen's own items. No labels
        // are drawn while an overlay is up or menuStrip is active.
        if (isNotNull(TextPanel.current)) {
            UiPainter.drawSoftKeys(g, null, TextPanel.current.okItem, null);
        } else if (isTrue(ChatLine.getInstance().visible ? 1 : 0)) {
            UiPainter.drawSoftKeys(g, ChatLine.getInstance().sendButton, ChatLine.getInstance().centerButton, ChatLine.getInstance()
                                   .backButton);
        } else if (isNull(GameCanvas.overlay)
                   && (!isTrue(GameCanvas.menuStrip.active ? 1 : 0))) {
            UiPainter.drawSoftKeys(g, leftItem, upItem, rightItem);
        }
    }

    /**
     * Input state is cleared before switching screens, so a press made on the previous screen
     * cannot fire on this one. onShow is not called here.
     */
    public void show() {
        GameCanvas.resetTriggers();
        GameCanvas.resetKeys();

        if (isNotNull(GameCanvas.screen)) {
            GameCanvas.screen.onHide();
        }
        // The previous screen gets onHide before this assignment replaces it.
        GameCanvas.screen = this;
        ((Canvas) GameCanvas2.instance).setFullScreenMode(constants[0] != 0);
    }

    /**
     * Overwrites the boundsHeight set by the static initializer, choosing it by whether the device
     * has a pointer. It must run after hasPointer is known for the height to match the device.
     */
    public static void updateLayout() {
        if (isTrue(GameCanvas.hasPointer ? 1 : 0)) {
            GameScreen.boundsHeight = constants[1];
            return;
        } else {
            GameScreen.boundsHeight = constants[2];
        }
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isSame(Object o1, Object o2) {
        return o1 == o2;
    }

    private static boolean isNotSame(Object o1, Object o2) {
        return o1 != o2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    static {
        // initConstant must run first, because every field below reads the table.
        initConstant();

        // Reads BitmapFont.fontO while the class is initialised, so that font must already be
        // loaded.
        softkeyOffset = BitmapFont.fontO.getLineHeight() + constants[10];
        // The width is scaled once here, so a later change to ScaledGraphics.scale does not resize
        // the soft-key zones.
        boundsWidth = constants[11] * ScaledGraphics.scale;
        boundsHeight = constants[12];
        hitDirection = constants[5];
    }

    private static void initConstant() {
        constants = new int[13];

        constants[0] = " ".length();
        constants[1] = (0x3B ^ 0x29) ^ (0x4E ^ 0x46);
        constants[2] = (0x39 ^ 0x78) ^ (0x8F ^ 0xD6);
        constants[3] = "     ".length();
        constants[4] = ((0xB7 ^ 0x94) & ~(0x2 ^ 0x21));
        constants[5] = -" ".length();
        constants[6] = (0x44 ^ 0x48);
        constants[7] = (0x44 ^ 0x25) ^ (0x44 ^ 0x28);
        constants[8] = (0x13 ^ 0x19);
        constants[9] = "  ".length();
        constants[10] = (0xD ^ 0x17) ^ (0x86 ^ 0x94);
        constants[11] = (0xBE ^ 0x88) ^ (0xD6 ^ 0xA6);
        constants[12] = (0xC5 ^ 0x90) ^ (0x9C ^ 0xDF);
    }
}
