/** A message box over the canvas, shown from the bot thread. */
public final class Popup {
    private static Popup instance;

    public static Popup getInstance() {
        if (instance == null) {
            instance = new Popup();
        }
        return instance;
    }

    public final void clear() {
        // Closes only the dialog overlay. Any other overlay stays in place.
        if (GameCanvas.overlay == GameCanvas.dialogs) {
            GameCanvas.overlay = null;
        }
    }

    public final void show(String title, String text, String extra) {
        // Title, text and extra are joined with no separators.
        MainCommandHandler.showDialog(title + text + extra, null, null);
    }
}
