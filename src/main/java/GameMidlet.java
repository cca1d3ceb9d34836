import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The MIDlet: shows the canvas, creates the application core, boots to the main menu. */
public final class GameMidlet extends MIDlet {

    public static GameMidlet instance;

    public GameMidlet() {
        instance = this;
        MultiTapTextField.midlet = this;
    }

    protected final void startApp() {
        // startApp runs again after a pause; this keeps a second canvas and thread from being
        // started.
        if (GameCanvas.instance != null) {
            return;
        }
        GameCanvas2 canvas = GameCanvas2.getInstance();
        MultiTapTextField.canvas = canvas;
        GameCanvas.getInstance();
        Display.getDisplay(this).setCurrent(canvas);
        new FrameTicker().show();
        GameCanvas.instance.startThread();
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        // Only clears the flag; nothing here waits for the canvas thread to end.
        GameCanvas.running = false;
    }

    /** Hands a URL to the device before the MIDlet exits. */
    public static void requestUrl(String url) {
        try {
            // A refused request is printed and dropped, so callers never see it.
            instance.platformRequest(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
