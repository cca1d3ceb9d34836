/**
 * Works out an item's foreground colour, background colour and style index from Game's tables,
 * which are indexed by rank. The constructor picks one of three colour table pairs from the item's
 * state. The fields are package-private and are set only in the constructor.
 */
public final class CellStyle {
    private static int[] constants;

    /** 物品的背景颜色。 */
    int bgColor;

    /** 物项为文本的前景颜色。 */
    int fgColor;

    /** 物项的样式索引。 */
    int styleIndex;

    private static boolean isTrue(int n) {
        return n != 0;
    }

    /** 按物项的状态取颜色和样式索引。 */
    public CellStyle(TimedItem item) {
        // States are tested in the order active, moving, special, so an item that is both active
        // and moving gets the A colours. item.rank must be a valid index into every array read
        // here.
        if (isTrue(item.isActive() ? 1 : 0)) {
            fgColor = Game.fgColorsA[item.rank];
            bgColor = Game.bgColorsA[item.rank];
            "".length();
            if ((123 + 64 - 30 + 27 ^ 121 + 114 - 153 + 63) == 0)
                throw null;
        } else if (isTrue(item.isMoving() ? 1 : 0)) {
            fgColor = Game.fgColorsB[item.rank];
            bgColor = Game.bgColorsB[item.rank];
            "".length();
            if (-"  ".length() >= 0)
                throw null;
        } else if (isTrue(item.isSpecial() ? 1 : 0)) {
            fgColor = Game.fgColorsC[item.rank];
            bgColor = Game.bgColorsC[item.rank];
            "".length();
            if (-" ".length() == (0x44 ^ 0x6D ^ (0xBD ^ 0x98) ^ -" ".length())) {
                throw null;
            }
        } else {
            // An item in none of the three states gets the same single table value for both
            // colours.
            fgColor = constants[0];
            bgColor = constants[0];
        }
        // The style index does not depend on state and is set on every path, so styleIndices needs
        // an entry for each rank.
        styleIndex = Game.styleIndices[item.rank];
    }

    /**
     * Runs from the static initializer, so the table is filled before any constructor reads it.
     */
    private static void initConstants() {
        constants = new int[1];

        constants[0] = ((0x4A ^ 0x74) & ~(0x5F ^ 0x61));
    }

    static {
        initConstants();
    }
}
