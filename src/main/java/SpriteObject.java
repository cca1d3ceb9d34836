/**
 * Tracks a sprite moving from a base point toward an anchor point, with its ItemDef looked up
 * through ItemRegistry.findById when it is built. Offsets are a quarter of the base-to-anchor
 * distance, taken with an arithmetic shift by 2, so base 10 and anchor 30 give offset 5, and
 * negative distances round down. The six-argument constructor instead sets offsetY to a fixed 5,
 * and the four-argument one puts base and anchor on the same point with frame 1. setPosition moves
 * the anchor, recomputes both offsets and sets frame to 2.
 */
public final class SpriteObject {
    public ImageEntry animator;
    public int kind;
    public int anchorY;
    private static int[] constants;
    public int offsetY;
    public int anchorX;
    public byte frame;
    public int offsetX;
    public int baseY;
    public long lastTime;
    public boolean flipped;
    public int baseX;
    public ItemDef sprite;

    static {
        initConstants();
    }

    public final void setPosition(int x, int y) {
        this.anchorX = x;
        this.anchorY = y;
        this.offsetX = (x - this.baseX) >> constants[1];
        this.offsetY = (y - this.baseY) >> constants[1];
        this.frame = (byte) constants[1];
    }

    public SpriteObject(short kindIndex, short spriteIndex, int startX, int startY, int endX, int endY) {
        this.flipped = (constants[0] != 0);
        this.lastTime = 0L;

        this.kind = kindIndex;
        this.sprite = ItemRegistry.findById(spriteIndex);
        this.baseX = startX;
        this.baseY = startY;
        this.anchorX = endX;
        this.anchorY = endY;
        this.offsetX = (endX - startX) >> constants[1];
        this.offsetY = constants[2];
    }

    public SpriteObject(short kindIndex, short spriteIndex, int x, int y) {
        this.flipped = (constants[0] != 0);
        this.lastTime = 0L;

        this.kind = kindIndex;
        this.sprite = ItemRegistry.findById(spriteIndex);
        this.anchorX = x;
        this.baseX = x;
        this.anchorY = y;
        this.baseY = y;
        this.frame = (byte) constants[3];
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 0;
        constants[1] = 2;
        constants[2] = 5;
        constants[3] = 1;
    }
}
