/** A point: one pointer sample of GameCanvas.touchEvents. */
public final class Dimensions {
    public int x;
    public int y;

    public Dimensions(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
