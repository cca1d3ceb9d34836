/**
 * This turns a drag in the lower-left part of the screen into a virtual stick. The drag angle
 * presses one direction key in GameCanvas.keyHeld and keyTriggered.
 */
public final class CursorMover
{
    /**
     * Center of the stick: the press point during a drag, or the resting point (50, screenHeight -
     * 50) after release.
     */
    int originX;
    int originY;
    /**
     * Knob position: the pointer itself inside the stick square, otherwise the rim point in the
     * drag direction or the last accepted rim point.
     */
    int destX;
    int destY;
    /**
     * Last rim point that fell inside the stick square; reused when a new rim point falls outside
     * it or the distance is zero.
     */
    private int lastX;
    private int lastY;
    private int deltaX;
    private int deltaY;
    private int distSq;
    private int distance;
    /**
     * Result of TrigMath.atan2(deltaX, deltaY), compared against bounds between 0 and 360 in
     * update.
     */
    private int angle;
    /**
     * Half the side of the stick square; 28 from constants[0].
     */
    private int radius;
    /**
     * True once the origin has been placed for the current press, and cleared on release, so the
     * origin comes only from the first qualifying frame of a press.
     */
    private boolean firstMove;
    /**
     * Press point of the current touch, used to test whether the drag started in the lower-left
     * region.
     */
    private int targetX;
    private int targetY;
    /**
     * showLabel and showIntro set this to 5000, and draw shows a visible label only while it is at
     * most 4990.
     */
    public static int labelTimer;
    private static String label;
    private static String subLabel;
    /**
     * Set by showLabel and showIntro; selects the layout with a digit beside the text.
     */
    public static boolean isVisible;
    /**
     * Set by setLabel for a non-null label and cleared by clearLabel; draw paints nothing while it
     * is false.
     */
    static boolean isActive;
    /**
     * The same entries serve as key indices, pixel offsets and booleans, where 0 is false and 1 is
     * true.
     */
    private static int[] constants;

    static {
        // Must run before any constructor or method, since all of them read constants.
        initConstants();
    }

    public CursorMover() {
        // A new instance starts with radius 28 and no origin placed, so the first qualifying press
        // places the stick.
        this.radius = CursorMover.constants[0];
        this.firstMove = (CursorMover.constants[1] != 0);
    }

    /**
     * Paints a 128 by 40 panel centered on centerX at y 10. OverlayText.pendingText, when
     * non-null, replaces the stored label.
     */
    public static void draw(final ScaledGraphics g) {
        String text = CursorMover.label;
        if (isNotNull(OverlayText.pendingText)) {
            text = OverlayText.pendingText;
        }
        // Because showLabel starts the timer at 5000, a visible label stays hidden until the timer
        // is 4990 or lower; a label without isVisible ignores the timer.
        if (isNonZero(CursorMover.isActive ? 1 : 0) && (!isNonZero(CursorMover.isVisible ? 1 : 0) || isAtMost(CursorMover.labelTimer, CursorMover.constants[16])) && isZero(GameCanvas.paused ? 1 : 0)) {
            UiPainter.drawPanel(GameCanvas.centerX - CursorMover.constants[17], CursorMover.constants[18], CursorMover.constants[19], CursorMover.constants[20], g);
            if (isNonZero(CursorMover.isVisible ? 1 : 0)) {
                // The digit sits half the text width plus 10 pixels left of centerX, and the text
                // starts 5 pixels right of it.
                GameCanvas.drawDigit(GameCanvas.centerX - BitmapFont.fontE.measureWidth(text) / CursorMover.constants[3] - CursorMover.constants[18], CursorMover.constants[21], g);
                BitmapFont.fontE.drawText(g, text, GameCanvas.centerX + CursorMover.constants[22], CursorMover.constants[23], CursorMover.constants[3]);
            }
            else if (isNotNull(CursorMover.subLabel)) {
                BitmapFont.fontE.drawText(g, text, GameCanvas.centerX, CursorMover.constants[24], CursorMover.constants[3]);
                BitmapFont.fontO.drawText(g, CursorMover.subLabel, GameCanvas.centerX, CursorMover.constants[25], CursorMover.constants[3]);
            }
            else {
                BitmapFont.fontE.drawText(g, text, GameCanvas.centerX, CursorMover.constants[23], CursorMover.constants[3]);
            }
        }
    }

    /**
     * Works only while the pointer is held and not released; otherwise it parks the stick and
     * releases the direction keys.
     */
    public final void update() {
        if (isNonZero(GameCanvas.pointerHeld ? 1 : 0) && isZero(GameCanvas.pointerReleased ? 1 : 0)) {
            this.targetX = GameCanvas.pressX;
            this.targetY = GameCanvas.pressY;
            // Only presses in the lower-left region count: x at most half the width minus 100, and
            // y at least half the height. E.g. on a 480 by 320 screen, x <= 140 and y >= 160. A
            // press elsewhere leaves the keys as they were.
            if (isAtMost(this.targetX, (GameCanvas.screenWidth >> CursorMover.constants[4]) - CursorMover.constants[7])) {
                if (isAtLeast(this.targetY, GameCanvas.screenHeight >> CursorMover.constants[4])) {
                    // The origin is taken once per press, so later frames measure the drag against
                    // a fixed center.
                    if (isZero(this.firstMove ? 1 : 0)) {
                        final int originX = this.targetX;
                        this.destX = originX;
                        this.originX = originX;
                        final int originY = this.targetY;
                        this.destY = originY;
                        this.originY = originY;
                    }
                    this.firstMove = (CursorMover.constants[4] != 0);
                    this.deltaX = GameCanvas.pointerX - this.originX;
                    this.deltaY = GameCanvas.pointerY - this.originY;
                    this.distSq = this.deltaX * this.deltaX + this.deltaY * this.deltaY;
                    this.distance = TrigMath.sqrt(this.distSq);
                    // Dead zone: with both |deltaX| and |deltaY| at most 4, nothing is updated, so
                    // the keys from the last frame stay held.
                    if (!isAtMost(Math.abs(this.deltaX), CursorMover.constants[5]) || isGreater(Math.abs(this.deltaY), CursorMover.constants[5])) {
                        this.angle = TrigMath.atan2(this.deltaX, this.deltaY);
                        // The square has side radius << 1 = 56 and is centered on the origin; e.g.
                        // origin (50, 250) spans x 22 to 78.
                        if (isZero(GameCanvas.isPointerInRect(this.originX - this.radius, this.originY - this.radius, this.radius << CursorMover.constants[4], this.radius << CursorMover.constants[4]) ? 1 : 0)) {
                            // Outside the stick area: clamp the knob to the rim
                            if (isNonZero(this.distance)) {
                                // Scales the drag to length radius with truncating division. E.g.
                                // delta (60, 0) with distance 60 gives (28, 0), so dest becomes
                                // (78, 250) for origin (50, 250).
                                this.destY = this.deltaY * this.radius / this.distance;
                                this.destX = this.deltaX * this.radius / this.distance;
                                this.destX += this.originX;
                                this.destY += this.originY;
                                // A rim point that the square does not contain is replaced by the
                                // last accepted one; otherwise it becomes the new last point.
                                if (isZero(TrigMath.containsPoint(this.originX - this.radius, this.originY - this.radius, this.radius << CursorMover.constants[4], this.radius << CursorMover.constants[4], this.destX, this.destY) ? 1 : 0)) {
                                    this.destX = this.lastX;
                                    this.destY = this.lastY;
                                }
                                else {
                                    this.lastX = this.destX;
                                    this.lastY = this.destY;
                                }
                            }
                            else {
                                // Zero distance would divide by zero, so the last rim point is
                                // kept.
                                this.destX = this.lastX;
                                this.destY = this.lastY;
                            }
                        }
                        else {
                            this.destX = GameCanvas.pointerX;
                            this.destY = GameCanvas.pointerY;
                        }
                        // Releasing all direction keys first means at most one is held after this
                        // update.
                        resetKeys();
                        // A drag that moved diagonally between recent touch events presses nothing
                        // this frame.
                        if (isZero(isMovingStraight() ? 1 : 0)) {
                            resetKeys();
                            return;
                        }
                        // Map the drag angle to a direction key
                        if (isAtMost(this.angle, CursorMover.constants[8]) && !isAtMost(this.angle, CursorMover.constants[9]) || isPositive(this.angle) && isAtMost(this.angle, CursorMover.constants[10])) {
                            GameCanvas.lastKey = CursorMover.constants[1];
                            GameCanvas.keyHeld[CursorMover.constants[6]] = (CursorMover.constants[4] != 0);
                            GameCanvas.keyTriggered[CursorMover.constants[6]] = (CursorMover.constants[4] != 0);
                        }
                        else if (isGreater(this.angle, CursorMover.constants[11]) && isAtMost(this.angle, CursorMover.constants[9])) {
                            GameCanvas.lastKey = CursorMover.constants[1];
                            GameCanvas.keyHeld[CursorMover.constants[2]] = (CursorMover.constants[4] != 0);
                            GameCanvas.keyTriggered[CursorMover.constants[2]] = (CursorMover.constants[4] != 0);
                        }
                        else if (isGreater(this.angle, CursorMover.constants[12]) && isAtMost(this.angle, CursorMover.constants[11])) {
                            GameCanvas.lastKey = CursorMover.constants[1];
                            GameCanvas.keyHeld[CursorMover.constants[3]] = (CursorMover.constants[4] != 0);
                            GameCanvas.keyTriggered[CursorMover.constants[3]] = (CursorMover.constants[4] != 0);
                        }
                        else if (isGreater(this.angle, CursorMover.constants[13]) && isAtMost(this.angle, CursorMover.constants[12])) {
                            GameCanvas.lastKey = CursorMover.constants[1];
                            GameCanvas.keyHeld[CursorMover.constants[4]] = (CursorMover.constants[4] != 0);
                            GameCanvas.keyTriggered[CursorMover.constants[4]] = (CursorMover.constants[4] != 0);
                        }
                        else if (isGreater(this.angle, CursorMover.constants[10]) && isAtMost(this.angle, CursorMover.constants[13])) {
                            GameCanvas.lastKey = CursorMover.constants[1];
                            GameCanvas.keyHeld[CursorMover.constants[5]] = (CursorMover.constants[4] != 0);
                            GameCanvas.keyTriggered[CursorMover.constants[5]] = (CursorMover.constants[4] != 0);
                        }
                    }
                }
            }
        }
        else {
            // Released: the stick is parked at (50, screenHeight - 50), and clearing firstMove
            // lets the next press set a new center.
            final int n = CursorMover.constants[14];
            this.destX = n;
            this.originX = n;
            final int n2 = GameCanvas.screenHeight - CursorMover.constants[14];
            this.destY = n2;
            this.originY = n2;
            this.firstMove = (CursorMover.constants[1] != 0);
            resetKeys();
        }
    }

    /**
     * Clears keyHeld for indices 1, 2, 3, 4 and 6, the five keys update can press; keyTriggered is
     * left as it is.
     */
    private static void resetKeys() {
        GameCanvas.keyHeld[CursorMover.constants[4]] = (CursorMover.constants[1] != 0);
        GameCanvas.keyHeld[CursorMover.constants[3]] = (CursorMover.constants[1] != 0);
        GameCanvas.keyHeld[CursorMover.constants[2]] = (CursorMover.constants[1] != 0);
        GameCanvas.keyHeld[CursorMover.constants[5]] = (CursorMover.constants[1] != 0);
        GameCanvas.keyHeld[CursorMover.constants[6]] = (CursorMover.constants[1] != 0);
    }

    // False when the recent touch points moved by more than two units on both axes
    private static boolean isMovingStraight() {
        // Compares touchEvents pairs (2,1) and then (1,0). When eventIndex is 3, no pair is
        // checked and the move counts as straight.
        if (isNotEqual(GameCanvas.eventIndex, CursorMover.constants[2])) {
            for (int idx = CursorMover.constants[3]; isPositive(idx); --idx) {
                final int stepY;
                try {
                    // A pair whose x changed by at most 2 is straight whatever its y did.
                    if (isAtMost(TrigMath.abs(GameCanvas.touchEvents[idx].x - GameCanvas.touchEvents[idx - CursorMover.constants[4]].x), CursorMover.constants[3])) {
                        continue;
                    }
                    stepY = TrigMath.abs(GameCanvas.touchEvents[idx].y - GameCanvas.touchEvents[idx - CursorMover.constants[4]].y);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return CursorMover.constants[4] != 0;
                }
                if (isGreater(stepY, CursorMover.constants[3])) {
                    return CursorMover.constants[1] != 0;
                }
            }
        }
        return CursorMover.constants[4] != 0;
    }

    /**
     * A null label changes nothing; otherwise the panel is activated and label, subLabel and timer
     * are replaced together.
     */
    public static void setLabel(final String label, final String subLabel, final int labelTimer) {
        if (isNotNull(label)) {
            CursorMover.isActive = (CursorMover.constants[4] != 0);
            CursorMover.label = label;
            CursorMover.subLabel = subLabel;
            CursorMover.labelTimer = labelTimer;
        }
    }

    /**
     * Starts the timer at 5000 with no sub-label and switches to the digit layout. isVisible
     * becomes true even when a null label made setLabel do nothing.
     */
    public static void showLabel(final String label) {
        setLabel(label, null, CursorMover.constants[15]);
        CursorMover.isVisible = (CursorMover.constants[4] != 0);
    }

    /**
     * Same as showLabel with Strings.promptLabel.
     */
    public static void showIntro() {
        setLabel(Strings.promptLabel, null, CursorMover.constants[15]);
        CursorMover.isVisible = (CursorMover.constants[4] != 0);
    }

    /**
     * draw checks isActive first, so clearing it hides the panel; the label, sub-label and timer
     * are reset as well.
     */
    public static void clearLabel() {
        CursorMover.label = "";
        CursorMover.subLabel = null;
        CursorMover.isVisible = (CursorMover.constants[1] != 0);
        final int n = CursorMover.constants[1];
        labelTimer = n;
        CursorMover.isActive = (n != 0);
    }

    /**
     * Entry 0 is 6 ^ 0x1A = 28, the stick radius; the other entries are literal values.
     */
    private static void initConstants() {
        (constants = new int[26])[0] = 6 ^ 0x1A;
        constants[1] = 0;
        constants[2] = 3;
        constants[3] = 2;
        constants[4] = 1;
        constants[5] = 4;
        constants[6] = 6;
        constants[7] = 100;
        constants[8] = 360;
        constants[9] = 340;
        constants[10] = 90;
        constants[11] = 290;
        constants[12] = 250;
        constants[13] = 200;
        constants[14] = 50;
        constants[15] = 5000;
        constants[16] = 4990;
        constants[17] = 64;
        constants[18] = 10;
        constants[19] = 128;
        constants[20] = 40;
        constants[21] = 30;
        constants[22] = 5;
        constants[23] = 23;
        constants[24] = 18;
        constants[25] = 32;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
}
