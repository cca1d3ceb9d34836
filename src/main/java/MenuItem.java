/*
 * Tappable menu entry that draws either an image or a button background with its label, and reacts
 * to the shared GameCanvas pointer flags. isClicked sets the highlight that paint later reads.
 * performAction then sends actionId and data to the item's listener or, when none is set, to
 * Game.getInstance().
 */
import javax.microedition.lcdui.Image;

public final class MenuItem
{
    public boolean highlighted;
    public int height;
    public String label;
    public int actionId;
    public ActionListener listener;
    /**
     * Position defaults to 0, which update treats as unplaced, so items built without coordinates
     * never react to the pointer.
     */
    public int x = MenuItem.NUMBERS[0];
    public int y = MenuItem.NUMBERS[0];
    private static int[] NUMBERS;
    public String[] lines;
    public Object data;
    /**
     * Size defaults to GameScreen's bounds values, read at construction time, and also sets the
     * hit area in isClicked.
     */
    public int width = GameScreen.boundsWidth;
    public Image image;

    public MenuItem(final String label, final int actionId, final Object data) {
        this.height = GameScreen.boundsHeight;
        this.highlighted = (MenuItem.NUMBERS[0] != 0);
        this.label = label;
        this.actionId = actionId;
        this.data = data;
    }

    public MenuItem(final String label, final ActionListener listener, final int actionId, final Object data) {
        this.height = GameScreen.boundsHeight;
        this.highlighted = (MenuItem.NUMBERS[0] != 0);
        this.label = label;
        this.actionId = actionId;
        this.listener = listener;
        this.data = data;
    }

    private static void initConstants() {
        (MenuItem.NUMBERS = new int[6])[0] = 0;
        MenuItem.NUMBERS[1] = 2;
        MenuItem.NUMBERS[2] = 3;
        MenuItem.NUMBERS[3] = 36;
        MenuItem.NUMBERS[4] = 6;
        MenuItem.NUMBERS[5] = 1;
    }

    public MenuItem(final String label, final int actionId) {
        this.height = GameScreen.boundsHeight;
        this.highlighted = (MenuItem.NUMBERS[0] != 0);
        this.label = label;
        this.actionId = actionId;
    }

    public MenuItem(final String label, final ActionListener listener, final int actionId, final Object data, final int x, final int y) {
        this.height = GameScreen.boundsHeight;
        this.highlighted = (MenuItem.NUMBERS[0] != 0);
        this.label = label;
        this.actionId = actionId;
        this.listener = listener;
        this.data = data;
        this.x = x;
        this.y = y;
        this.width = GameScreen.boundsWidth;
        this.height = GameScreen.boundsHeight;
    }

    public MenuItem(final String label, final int x, final int y) {
        this.height = GameScreen.boundsHeight;
        this.highlighted = (MenuItem.NUMBERS[0] != 0);
        this.label = label;
        // An actionId of 0 makes performAction do nothing, so this constructor builds a
        // display-only item unless actionId is assigned later.
        this.actionId = MenuItem.NUMBERS[0];
        this.x = x;
        this.y = y;
    }

    public final void paint(final ScaledGraphics scaledGraphics) {
        if (isNotNull(this.image)) {
            // The image is offset by half its scaled size from x and y rather than drawn at them
            // directly.
            scaledGraphics.drawImage(this.image, this.x + ScaledGraphics.getScaledWidth(this.image) / MenuItem.NUMBERS[1], this.y + ScaledGraphics.getScaledHeight(this.image) / MenuItem.NUMBERS[1], MenuItem.NUMBERS[2]);
        }
        else {
            // An empty label draws no button background, leaving only the text call below.
            if (!"".equals(this.label)) {
                if (isZero(this.highlighted ? 1 : 0)) {
                    scaledGraphics.drawImage(Game.buttonImage, this.x, this.y, MenuItem.NUMBERS[0]);
                }
                else {
                    scaledGraphics.drawImage(Game.buttonHighlightImage, this.x, this.y, MenuItem.NUMBERS[0]);
                }
            }
            BitmapFont.fontD.drawText(scaledGraphics, this.label, this.x + MenuItem.NUMBERS[3], this.y + MenuItem.NUMBERS[4], MenuItem.NUMBERS[1]);
        }
    }

    public final void update() {
        // isClicked runs only when both coordinates are positive, so an item at x or y 0 also
        // never has its highlight updated.
        if (isPositive(this.x) && isPositive(this.y) && isNonZero(this.isClicked() ? 1 : 0)) {
            this.performAction();
            // After acting, pointerHeld and the highlight are cleared, so the button draws
            // unhighlighted on the next paint.
            GameCanvas.pointerHeld = (MenuItem.NUMBERS[0] != 0);
            this.highlighted = (MenuItem.NUMBERS[0] != 0);
        }
    }

    private static boolean isZero(final int i) {
        return i == 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isDifferent(final Object o, final Object o1) {
        return o != o1;
    }

    private static boolean isPositive(final int i) {
        return i > 0;
    }

    // Highlights the item while the pointer is held over it; true once a press over it is released.
    public final boolean isClicked() {
        // The highlight is reset on every call, so it stays on only while the pointer is both
        // inside and held.
        this.highlighted = (MenuItem.NUMBERS[0] != 0);
        // The hit rectangle extends 3 units beyond each edge: for x=10, y=20, width 100, height 30
        // it checks the rectangle at 7,17 of size 106 by 36.
        if (isNonZero(GameCanvas.isPointerInRect(this.x - MenuItem.NUMBERS[2], this.y - MenuItem.NUMBERS[2], this.width + MenuItem.NUMBERS[4], this.height + MenuItem.NUMBERS[4]) ? 1 : 0)) {
            if (isNonZero(GameCanvas.pointerHeld ? 1 : 0)) {
                this.highlighted = (MenuItem.NUMBERS[5] != 0);
            }
            // A click needs both the released and moved pointer flags set while the pointer is
            // inside the rectangle.
            if (isNonZero(GameCanvas.pointerReleased ? 1 : 0) && isNonZero(GameCanvas.pointerMoved ? 1 : 0)) {
                return MenuItem.NUMBERS[5] != 0;
            }
        }
        return MenuItem.NUMBERS[0] != 0;
    }

    private static boolean isNonZero(final int i) {
        return i != 0;
    }

    public final void performAction() {
        if (isPositive(this.actionId)) {
            if (isNotNull(this.listener)) {
                this.listener.handleCommand(this.actionId, this.data);
            }
            else {
                Game.getInstance().handleCommand(this.actionId, this.data);
            }
        }
    }

    static {
        initConstants();
    }
}
