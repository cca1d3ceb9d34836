/**
 * Builds an ItemTable whose slots array length depends on a type code from 0 to 3, looked up in a
 * static constants table that the class initializer fills before any constructor runs. Any other
 * code leaves slots null, and every element starts null, so callers must create each ItemSlot
 * themselves.
 */
public final class ItemTable {
   public ItemSlot[] slots;
   private static int[] constants;

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   private static void initConstants() {
      constants = new int[6];
      constants[0] = 57 + 112 - 94 + 126 ^ 5 + 145 - 90 + 133;
      constants[1] = " ".length();
      constants[2] = 0x32 ^ 0x42 ^ (0x72 ^ 0x10);
      constants[3] = "  ".length();
      constants[4] = 0x1e ^ 0x14;
      constants[5] = "   ".length();
   }

   static {
      initConstants();
   }

   private static boolean isZero(int i) {
      return i == 0;
   }

   public ItemTable(int type) {
      if (isZero(type)) {
         this.slots = new ItemSlot[constants[0]];
      }

      if (isEqual(type, constants[1])) {
         this.slots = new ItemSlot[constants[2]];
      }

      if (isEqual(type, constants[3])) {
         this.slots = new ItemSlot[constants[4]];
      }

      if (isEqual(type, constants[5])) {
         this.slots = new ItemSlot[constants[3]];
      }
   }
}
