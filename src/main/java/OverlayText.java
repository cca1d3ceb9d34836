/** A text that, while set, takes the place of the centre banner label (CursorMover.draw). */
public final class OverlayText {
    /**
     * Static, so the whole client shares one pending text; null means no overlay.
     */
    public static String pendingText;
}
