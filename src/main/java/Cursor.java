/**
 * Holds a horizontal position that starts at its origin, a count defaulting to three, and a
 * visibility flag that starts off.
 */
public final class Cursor {
    public int x, originX, originY, count = 3;
    public boolean visible;

    public Cursor(int originX, int originY) {
        this.originX = originX;
        this.originY = originY;
        this.x = originX;
        this.visible = false;
    }
}
