/**
 * Marker placed at a mob's home position (Definition, template constants[8]); kept in Definition.basePaint.
 */
public final class Hitbox {
    /**
     * Static, so every Hitbox shares one owner Definition rather than having its own.
     */
    public static Definition owner;
    public int x;
    public int y;

    public Hitbox(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
