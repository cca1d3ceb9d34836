/**
 * Mutable rectangle that holds a position and a size in four public int fields.
 */
public final class Rect {
    public int x;
    public int width;
    public int y;
    public int height;
}
