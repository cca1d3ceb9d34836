/**
 * Holds one shared set of start position, margin and padding values. The static initializer builds
 * it from a constant table and getInstance returns it. The fields are public and can be changed,
 * so a change made through getInstance is seen by every other caller.
 */
public final class LayoutSettings {
    static {
        initConstant();

        // This works although instance and constants are declared further down, because neither
        // declaration has an initializer. Giving either one an initializer would overwrite the
        // value set here.
        instance = new LayoutSettings();
    }

    private static LayoutSettings instance;

    public int startX;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;

    private static int[] constants;

    public static LayoutSettings getInstance() {
        return instance;
    }

    /**
     * The table is copied in a fixed order, with the margins from entries 1 to 4 and the paddings
     * from 5 to 8. A new instance gets these defaults and stays separate from the shared one.
     */
    public LayoutSettings() {
        this.startX = constants[0];
        this.marginLeft = constants[1];
        this.marginTop = constants[2];
        this.marginRight = constants[3];
        this.marginBottom = constants[4];
        this.paddingLeft = constants[5];
        this.paddingTop = constants[6];
        this.paddingRight = constants[7];
        this.paddingBottom = constants[8];
    }

    private static void initConstant() {
        constants = new int[9];

        constants[0] = ((0xB4 ^ 0x9C) & ~(0xB1 ^ 0x99));
        constants[1] = (0x51 ^ 0x66) ^ (0xBC ^ 0x86);
        constants[2] = (0xF5 ^ 0xAE) ^ (0x33 ^ 0x6E);
        constants[3] = (0x52 ^ 0x2D) ^ (0x9 ^ 0x72);
        constants[4] = (0xDF ^ 0x91) ^ (0xBD ^ 0xF8);
        constants[5] = "  ".length();
        constants[6] = (0x45 ^ 0x15) ^ (0x74 ^ 0x23);
        constants[7] = (0xC ^ 0x4A) ^ (0x5B ^ 0x15);
        constants[8] = (0x5D ^ 0x24) ^ (0xC8 ^ 0xBE);
    }
}
