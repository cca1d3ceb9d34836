/**
 * Mutable holder for one item's title, description, dimensions, count, limit and type, all set
 * once by the constructor.
 */
public final class ItemInfo2 {
   public String title;
   public int width;
   public int count;
   public int height;
   public int limit;
   public int type;
   public String description;

   public ItemInfo2(byte type, int width, int height, String title, String description, int count, int limit) {
      this.width = width;
      this.height = height;
      // The byte argument is widened to int, keeping its sign.
      this.type = type;
      this.title = title;
      this.description = description;
      this.count = count;
      this.limit = limit;
   }
}
