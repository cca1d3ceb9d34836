/**
 * An effect animation: one tile (with its offset) per frame; count is the number of frames.
 */
public final class TileSet {
    /**
     * One entry per frame; count says how many entries are frames.
     */
    public ItemSlot[] tiles;
    public int count;
}
