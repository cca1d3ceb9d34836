/**
 * Keeps a list of SpriteAnimation objects. prune() steps each one forward and removes those that
 * have looped, or clears the whole list for certain flag and limit pairs. The two draw methods
 * paint each sprite's current frame at a shared position, shifting active sprites down.
 */
public class SpriteGroup {
    private static int[] constants;
    /**
     * Entries are cast to SpriteAnimation, so any other type causes a ClassCastException. Null
     * entries are skipped by every method here.
     */
    public SyncVector items = new SyncVector();

    static {
        initConstants();
    }

    /**
     * Advances each non-null sprite once and removes it if looped is then set.
     */
    public final void prune(byte flag, int limit) {
        int i = constants[0];
        while (isLess(i, items.size())) {
            SpriteAnimation sprite;
            if (isNotNull(sprite = (SpriteAnimation) items.elementAt(i))) {
                sprite.advance();
                if (isNonZero(sprite.looped ? 1 : 0)) {
                    // i stays, so the sprite that slides into this index is handled next.
                    items.removeElement(sprite);
                    "".length();
                    continue;
                }
            }
            i++;
            "".length();
            if ("   ".length() <= 0) {
                return;
            }
        }
        // The whole list is cleared when flag is 0 and limit is constants[2], or when flag is 1
        // and limit is 0. This happens after the loop, so cleared sprites have still been advanced
        // once.
        if (isZero(flag) && isEqual(limit, constants[2])) {
            items.removeAllElements();
        }
        if (isEqual(flag, constants[3]) && isZero(limit)) {
            items.removeAllElements();
        }
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isLess(int i, int i1) {
        return i < i1;
    }

    /**
     * Draws each sprite's current frame; active sprites are shifted down by shift plus a fixed gap of
     * constants[1].
     */
    public final void drawSecondary(ScaledGraphics g, int x, int y, int shift) {
        int index = constants[0];
        while (isLess(index, items.size())) {
            SpriteAnimation sprite;
            if (isNotNull(sprite = (SpriteAnimation) items.elementAt(index))) {
                int drawY = y;
                // Example: with y=100 and shift=20, an active sprite is drawn at 120 plus
                // constants[1], while the others stay at 100.
                if (isNonZero(sprite.active ? 1 : 0)) {
                    drawY = y + shift + constants[1];
                }
                sprite.paintCurrent(g, x, drawY);
            }
            index++;
            "".length();
            if ((0x9f ^ 0x9b) <= 0) {
                return;
            }
        }
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static void initConstants() {
        // constants[0] is the starting index of every loop here, and constants[3] is 1, the flag
        // value that prune() pairs with a limit of 0.
        constants = new int[4];
        constants[0] = (0x48 ^ 0x6f ^ (0x1d ^ 0x35)) & (0x1e ^ 0x77 ^ (0x5e ^ 0x38) ^ -" ".length());
        constants[1] = 0x52 ^ 0x56;
        constants[2] = 0x8e ^ 0x80;
        constants[3] = " ".length();
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    /**
     * Same layout as drawSecondary but calls paintCurrentFirst instead of paintCurrent, so both passes must
     * keep the same offset rule.
     */
    public final void drawPrimary(ScaledGraphics g, int x, int y, int shift) {
        int index = constants[0];
        while (isLess(index, items.size())) {
            SpriteAnimation sprite;
            if (isNotNull(sprite = (SpriteAnimation) items.elementAt(index))) {
                int drawY = y;
                if (isNonZero(sprite.active ? 1 : 0)) {
                    drawY = y + shift + constants[1];
                }
                sprite.paintCurrentFirst(g, x, drawY);
            }
            index++;
            "".length();
            if (-"  ".length() >= 0) {
                return;
            }
        }
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }
}
