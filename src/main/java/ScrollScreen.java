/**
 * The scrolling form screen (GameCanvas.scrollScreen). Its content scrolls with navigator, so the text
 * fields on it are hit-tested shifted by navigator.currentY (MultiTapTextField.tick).
 */
public final class ScrollScreen extends GameScreen {
    public static ScrollScreen instance;
    public ScrollController navigator = new ScrollController();

    public ScrollScreen() {
        // The last ScrollScreen constructed becomes instance.
        instance = this;
    }
}
