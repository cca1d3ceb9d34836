/*
 * Cuts one image into equal-height frames and draws a chosen frame through ScaledGraphics. The
 * constructor precomputes each frame's source y offset, and drawFrame reads it.
 */
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    private int frameCount;
    private int imageHeight;
    private Image image;
    private static int[] constants;
    private int[] frameOffsets;
    private int frameWidth;
    private int frameHeight;

    /**
     * A frame index outside 0 to frameCount minus one is ignored silently instead of throwing.
     */
    public final void drawFrame(int frame, int x, int y, int transform, int anchor, ScaledGraphics graphics) {
        if (isNonNegative(frame) && isLess(frame, this.frameCount)) {
            graphics.drawRegion(this.image, constants[0], this.frameOffsets[frame], this.frameWidth, this.frameHeight, transform, x, y, anchor);
        }
    }

    public SpriteSheet(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.imageHeight = image.getHeight();
        // Integer division drops leftover rows: a 100-pixel-high image with 30-pixel frames gives
        // 3 frames and ignores the last 10 rows, and a frameHeight of 0 throws
        // ArithmeticException.
        this.frameCount = this.imageHeight / frameHeight;
        this.frameOffsets = new int[this.frameCount];

        // frames are stacked vertically in the image
        for(int i = constants[0]; isLess(i, this.frameCount); ++i) {
            this.frameOffsets[i] = i * frameHeight;
            "".length();
            if ("   ".length() == 0) {
                throw null;
            }
        }

    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = (0x5A ^ 0x4A) & ~(1 ^ 0x11);
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    static {
        initConstants();
    }
}
