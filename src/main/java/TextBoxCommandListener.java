/*
 * Listener for a system TextBox opened to edit a MultiTapTextField: any command closes the box,
 * but only one labelled Strings.okLabel copies the typed string into the field.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxCommandListener implements CommandListener
{
    private MultiTapTextField field;
    private final TextBox textBox;
    private static int[] NUMBERS;

    public final void commandAction(final Command command, final Displayable displayable) {
        // Matching is by label text, so a command with any other label acts as cancel.
        if (isNonZero(command.getLabel().equals(Strings.okLabel) ? 1 : 0)) {
            this.field.setText(this.textBox.getString());
        }
        // Whatever the command, control returns to MultiTapTextField.canvas in full-screen mode
        // and the field is set enabled again.
        Display.getDisplay(MultiTapTextField.midlet).setCurrent(MultiTapTextField.canvas);
        MultiTapTextField.canvas.setFullScreenMode(TextBoxCommandListener.NUMBERS[0] != 0);
        this.field.enabled = (TextBoxCommandListener.NUMBERS[0] != 0);
    }

    TextBoxCommandListener(final MultiTapTextField field, final TextBox textBox) {
        this.field = field;
        this.textBox = textBox;
    }

    private static void initConstants() {
        (TextBoxCommandListener.NUMBERS = new int[1])[0] = " ".length();
    }

    private static boolean isNonZero(final int i) {
        return i != 0;
    }

    static {
        initConstants();
    }
}
