/**
 * Holds a vertex as short coordinates; the constructor casts each int to short, so out-of-range
 * values wrap, and flags starts from constants[0].
 */
public final class Vertex2 {
   public short z;
   public short x;
   public byte kind;
   private static int[] constants;
   public short y;
   public byte flags = (byte)constants[0];

   private static void initConstants() {
      constants = new int[1];
      constants[0] = (0x17 ^ 0x51) & ~(0x2f ^ 0x69);
   }

   static {
      initConstants();
   }

   public Vertex2(int x, int y, int z) {
      this.z = (short)z;
      this.x = (short)x;
      this.y = (short)y;
   }
}
