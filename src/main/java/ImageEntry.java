/*
 * One Image slot with a lastUsed stamp starting at 0 and createdAt set at construction.
 */
import javax.microedition.lcdui.Image;

public final class ImageEntry {

    public Image image;

    public long lastUsed;

    public long createdAt;

    public ImageEntry() {
        super();
        this.image = null;
        this.lastUsed = 0L;
        this.createdAt = System.currentTimeMillis();
    }
}
