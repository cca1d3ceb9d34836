/**
 * Holds one resource's kind, level, codes and tags, plus alias and label text run through font
 * wrap calls with a shared width that is set once at class load.
 */
public final class ResourceEntry {
   public int kind;
   public short level;
   public short[] codes;
   public String[] aliases;
   public String[] tags;
   private static int[] constants;
   public String[] labels;

   public ResourceEntry(byte kind, String aliasText, String labelText, String[] tags, short[] codes, short level) {
      this.kind = kind;
      // constants[0] is already set here because the static initializer runs before any
      // constructor; both fields use the same width.
      this.aliases = BitmapFont.fontE.wrap(aliasText, constants[0]);
      this.labels = BitmapFont.fontG.wrap(labelText, constants[0]);
      this.tags = tags;
      this.codes = codes;
      this.level = level;
   }

   static {
      ResourceEntry.initConstants();
   }

   private static void initConstants() {
      constants = new int[1];
      // wrap width used for both text fields
      constants[0] = 114 + 127 - 158 + 72;
   }
}
