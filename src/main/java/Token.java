/**
 * Holds a text label together with the BitmapFont used to draw it and an integer index. The
 * one-argument constructor fills in BitmapFont.fontI and a default index taken from a static
 * table.
 */
public final class Token {

  private static int[] defaults;

  static {
        initDefaults();
    }

  private static void initDefaults() {
        defaults = new int[1];
        defaults[0] = 11 ^ 31;
    }

  public int index;
  BitmapFont type;
  public String label;

  public Token(String label, BitmapFont type, int index) {
        super();
        this.type = type;
        this.label = label;
        this.index = index;
    }

  public Token(String label) {
        super();
        this.type = BitmapFont.fontI;
        this.label = label;
        this.index = defaults[0];
    }

}
