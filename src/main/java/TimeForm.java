/*
 * Form that shows a stored millisecond value, Utils.baseTime, split across three text fields, and
 * writes edited values back. showTime fills the fields from baseTime and displays the form.
 * commandAction parses the fields, rebuilds baseTime in milliseconds and returns to the
 * GameCanvas2 instance. getInstance keeps one shared form.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class TimeForm extends Form implements CommandListener {
    private static TimeForm instance;
    private Command okCommand;
    private TextField secondsField;
    private static int[] constants;
    private TextField minutesField;
    private TextField hoursField;

    /**
     * Works in whole minutes: secondsField gets the minutes mod 60, minutesField the remaining
     * hours mod 24, and hoursField the days. For example, 5,400,000 ms is 90 minutes, giving 30,
     * then 1, then 0.
     */
    public final void showTime() {
        long total = Utils.baseTime / 60000L;
        this.secondsField.setString(String.valueOf(total % 60L));
        total /= 60L;
        this.minutesField.setString(String.valueOf(total % 24L));
        total /= 24L;
        this.hoursField.setString(String.valueOf(total));
        Display.getDisplay(GameMidlet.instance).setCurrent(this);
    }

    /**
     * Every field starts empty, so showTime has to run first for the form to display real values.
     */
    public TimeForm() {
        super(HexXorDecoder.decodeHexXor(""));
        this.append(this.hoursField = new TextField(HexXorDecoder.decodeHexXor(""), "", constants[0], constants[1]));
        "".length();
        this.append(this.minutesField = new TextField(HexXorDecoder.decodeHexXor(""), "", constants[0], constants[1]));
        "".length();
        this.append(this.secondsField = new TextField(HexXorDecoder.decodeHexXor(""), "", constants[0], constants[1]));
        "".length();
        this.addCommand(this.okCommand = new Command(HexXorDecoder.decodeHexXor(""), constants[2], constants[3]));
        this.addCommand(new Command(HexXorDecoder.decodeHexXor(""), constants[4], constants[3]));
        this.setCommandListener(this);
    }

    /**
     * Any command other than OK leaves baseTime unchanged and only returns to the canvas.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (isSame(command, this.okCommand)) {
            int hours = constants[3];
            int minutes = constants[3];
            int seconds = constants[3];

            parseFields: {
                try {
                    hours = Integer.parseInt(this.hoursField.getString());
                    minutes = Integer.parseInt(this.minutesField.getString());
                    seconds = Integer.parseInt(this.secondsField.getString());
                } catch (Exception e) {
                    "".length();
                    // A non-numeric field shows an error alert and returns early, leaving baseTime
                    // unchanged. When the alert closes, the display goes back to the screen that
                    // was current, this form.
                    Display.getDisplay(GameMidlet.instance).setCurrent(new Alert(null, null, null, AlertType.ERROR));
                    return;
                }

                "".length();
                if ((5 + 193 - 167 + 168 ^ 41 + 146 - 72 + 80) != (0x27 ^ 0x4E ^ (0xEB ^ 0x86))) {
                    return;
                }
            }

            // This reverses showTime's split: the fields from its example, 0, 1 and 30, give (0 +
            // 1) * 60 + 30 = 90, and multiplying by 60 and then 1000 gives 5,400,000 ms again.
            Utils.baseTime = (hours * constants[5] + minutes) * 60L + seconds;
            Utils.baseTime *= 60L;
            Utils.baseTime *= 1000L;
        }

        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.instance);
        // Switching back also sets the canvas's full-screen mode from constants[6].
        GameCanvas2.instance.setFullScreenMode(constants[6] != 0);
    }

    /**
     * Creates the form on the first call and hands the same instance to every later caller.
     */
    public static TimeForm getInstance() {
        if (isNull(instance)) {
            instance = new TimeForm();
        }

        return instance;
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = "   ".length();
        constants[1] = "  ".length();
        constants[2] = 0xC8 ^ 0x90 ^ (2 ^ 0x5E);
        constants[3] = (0xCF ^ 0xC7) & ~(0xA9 ^ 0xA1);
        constants[4] = 0x51 ^ 0x56;
        constants[5] = 0x9B ^ 0x93 ^ (0x1C ^ 0xC);
        constants[6] = " ".length();
    }

    private static boolean isSame(Object left, Object right) {
        return left == right;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    static {
        initConstants();
    }
}
