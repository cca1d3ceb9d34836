/**
 * Holds one sprite's position, label, size and visibility, plus a kind code. The constructor turns
 * a small kind index into the code it stores.
 */
public final class Sprite2 {
    /**
     * Holds the code looked up from constants, not the index passed to the constructor.
     */
    public int kind;
    public int posX;
    public int posY;
    /**
     * The constructor does not set this field, so it stays 0 until other code assigns it.
     */
    public int weight;
    public String label;
    public boolean visible;
    public int size;
    /**
     * Seven kind codes; the entry at index i is stored for kind index i.
     */
    private static int[] constants;

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = ~0x6128 & 0x63af;
        constants[1] = -(~0x456 & 0x4e57) & (~0x1160 & 0x5ffe);
        constants[2] = ~0x4300 & 0x479d;
        constants[3] = ~0x4110 & 0x4393;
        constants[4] = ~0x487a & 0x4aff;
        constants[5] = ~0x5511 & 0x57b5;
        constants[6] = -(~0xa & 0x6bab) & (~0x1000 & 0x7fff);
    }

    public Sprite2(int kind, int posX, int posY, String label, int size, boolean visible) {
        // Kind indexes 0 to 6 each select constants[kind]; for example, kind 3 stores
        // constants[3]. Any other value leaves kind at its default of 0.
        switch (kind) {
            case 0:
                {
                    this.kind = constants[0];
                    "".length();
                    if (" ".length() <= -" ".length()) {
                        throw null;
                    }
                    break;
                }
            case 1:
                {
                    this.kind = constants[1];
                    "".length();
                    if (((0x3f ^ 9) & ~(0x68 ^ 0x5e)) != 0) {
                        throw null;
                    }
                    break;
                }
            case 2:
                {
                    this.kind = constants[2];
                    "".length();
                    if ((0x25 ^ 0x2c ^ (0x29 ^ 0x24)) < "  ".length()) {
                        throw null;
                    }
                    break;
                }
            case 3:
                {
                    this.kind = constants[3];
                    "".length();
                    if (" ".length() < -" ".length()) {
                        throw null;
                    }
                    break;
                }
            case 4:
                {
                    this.kind = constants[4];
                    "".length();
                    if ("   ".length() != "   ".length()) {
                        throw null;
                    }
                    break;
                }
            case 5:
                {
                    this.kind = constants[5];
                    "".length();
                    if (((0x67 ^ 0x5f) & ~(0x24 ^ 0x1c)) != 0) {
                        throw null;
                    }
                    break;
                }
            case 6:
                this.kind = constants[6];
                break;
            // An unknown kind does not stop construction; the remaining fields are still assigned
            // below.
            default:
                break;
        }
        // These fields are set the same way for every kind, including out-of-range ones.
        this.posX = posX;
        this.posY = posY;
        this.label = label;
        this.size = size;
        this.visible = visible;
    }
}
