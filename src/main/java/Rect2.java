/** A marker area of the world map (elements of GameState.markers), in world pixels. */
public final class Rect2 {
    /**
     * Edges in world pixels: left to right, then top to bottom.
     */
    public int left;
    public int right;
    public int top;
    public int bottom;
}
