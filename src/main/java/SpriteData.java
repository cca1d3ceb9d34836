/*
 * Holds sprite fields that other code fills in; the constructor only sets mode and sizes chunks
 * and keys.
 */
import javax.microedition.lcdui.Image;

public final class SpriteData {
   private static int[] constants;
   public byte[] palette;
   public byte[] keys;
   public String name;
   public short count;
   public int length;
   public byte[][] chunks;
   public byte mode;
   public byte[] data;
   public Rect[] slots;
   public byte type;
   public TileData[] parts;
   public byte[][] frames;
   public Image[] images;
   public byte level;
   public byte kind;

   private static void initConstants() {
      constants = new int[2];
      constants[0] = (0x4e ^ 0x66) & ~(0x84 ^ 0xac);
      constants[1] = 0xbe ^ 0xba;
   }

   public SpriteData() {
      this.mode = (byte)constants[0];
      // chunks gets constants[1] rows, each null until assigned, and keys gets the same length,
      // one entry per row.
      this.chunks = new byte[constants[1]][];
      this.keys = new byte[constants[1]];
   }

   static {
      initConstants();
   }
}
