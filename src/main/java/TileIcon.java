/*
 * Draws one cached image on a 24-pixel grid, anchored at its bottom centre. The image is fetched
 * by index from ImageCache each time draw runs.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileIcon {
    public int index;
    private int x, y;

    private static boolean isPresent(Object o) {
        return (o != null);
    }

    /**
     * Gives null when the cache has no entry or the entry holds no image.
     */
    private Object loadImage() {
        CachedImage entry = ImageCache.loadImage((short) index);
        Object image = isPresent(entry) ? entry.image : null;
        return isPresent(image)? image : null;
    }

    private static boolean isZero(int i) {
        return (i == 0);
    }

    public final void draw(ScaledGraphics g) {
        if (isZero(GameCanvas.useImages? 1:0) && isPresent(loadImage()))
            g.drawImage((Image) loadImage(), x, y, Graphics.BOTTOM | Graphics.HCENTER);
    }

    /**
     * Column 2 gives x 60, the cell centre; row 1 gives y 51, three pixels below the cell bottom.
     */
    public TileIcon(int col, int row) {
        x = col * 24 + 12;
        y = row * 24 + 24 + 3;
    }
}
