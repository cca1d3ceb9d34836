/**
 * The scrolling form screen (GameCanvas.panel). Its content scrolls with navigator, so the text
 * fields on it are hit-tested shifted by navigator.currentY (MultiTapTextField.tick).
 */
public final class MenuScreen2 extends GameScreen {
    public static MenuScreen2 instance;
    public ScrollController navigator = new ScrollController();

    public MenuScreen2() {
        instance = this;
    }
}
