import java.io.InputStream;

/**
 * Reads from the wrapped stream and returns every byte with its bits inverted.
 * Read errors are reported as end of stream.
 */
public final class InvertingInputStream extends InputStream {
   private final InputStream source;
   private static int[] constants;

   static {
      initConstants();
   }

   public InvertingInputStream(InputStream source) {
      this.source = source;
   }

   public int read() {
      try {
         int value;
         // End of stream (-1) passes through unchanged.
         if (isEqual(value = this.source.read(), constants[0])) {
            return constants[0];
         } else {
            // XOR with -1 inverts all bits; masking to 255 keeps the result in 0..255, e.g. 0x0F
            // becomes 0xF0.
            value ^= constants[0];
            value &= constants[1];
            return value;
         }
      } catch (Exception e) {
         "".length();
         // Any read failure looks like end of stream to the caller.
         return constants[0];
      }
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   private static void initConstants() {
      constants = new int[2];
      constants[0] = -1;
      constants[1] = 255;
   }
}
