/** A point: one pointer sample of GameCanvas.touchEvents. */
public final class TouchPoint {
    public int x;
    public int y;

    /**
     * Keeps the coordinates exactly as given; nothing clamps them to the screen.
     */
    public TouchPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
