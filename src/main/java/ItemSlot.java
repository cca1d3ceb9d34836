/**
 * Plain data record for one slot in an ItemTable.
 */
public final class ItemSlot {
   public short count;
   public byte type;
   public byte level;
}
