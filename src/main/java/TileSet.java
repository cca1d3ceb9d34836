/**
 * An effect animation: one tile (with its offset) per frame. count identifies the effect.
 */
public final class TileSet {
    public ItemSlot[] tiles;
    public int count;
}
