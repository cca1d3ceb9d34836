/**
 * Plain data record for one slot in an ItemTable: a tile and its offset.
 */
public final class ItemSlot {
   public short tileId;
   public byte offsetX;
   public byte offsetY;
}
