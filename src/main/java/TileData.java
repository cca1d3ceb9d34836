/**
 * Plain holder for tile-related byte and short arrays, with no behaviour of its own.
 */
public final class TileData {
    public byte[] flags;
    public short[] tileIds;
    public byte[] palette;
    public byte[] tileBytes;
    public short[] offsets;
}
