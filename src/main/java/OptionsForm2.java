/*
 * Edits game options on a single reused form and keeps them in public static fields. show builds
 * the form once, and the constructor presets its widgets from those fields. When OK is chosen,
 * commandAction writes the widget values back and checks that the board width and height parse as
 * non-negative integers. itemStateChanged adds or removes the width and height fields as the third
 * checkbox is toggled, so form indices 2 and 3 hold only those fields. Any command except an OK
 * that fails validation returns to the GameCanvas2 screen.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

public final class OptionsForm2 extends Form implements ItemStateListener, CommandListener {
    /**
     * These settings are written by commandAction on OK and read by the constructor to preset the
     * widgets. boardWidth and boardHeight also become the initial text of the size fields.
     */
    public static int boardWidth;
    public static boolean customSize;
    public static int boardHeight;
    public static boolean showHints;
    public static boolean soundEnabled;
    public static boolean fullScreen;
    private ChoiceGroup fullScreenGroup;
    private ChoiceGroup checkGroup;
    private TextField widthField;
    private TextField heightField;
    private final Command okCommand;
    /**
     * Created on the first show and then reused, so the constructor's preset runs only once. Later
     * shows display the widgets as the user last left them.
     */
    private static OptionsForm2 instance;
    // Table of small integer constants used by this form
    private static int[] constants;

    static {
        // Runs at class initialization, before show can construct the form, because the
        // constructor indexes constants.
        initConstants();
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (isSame(command, this.okCommand)) {
            int flags;
            // Option index 0 gives flags 0 and index 1 gives flags 1, so fullScreen becomes true
            // only when the second option is chosen.
            if (isNonZero(this.fullScreenGroup.getSelectedIndex())) {
                flags = constants[0];
                "".length();
                if (-"  ".length() > 0) return;
            } else {
                flags = constants[2];
            }
            fullScreen = (flags & 1) != 0;
            // Checkbox 0 is read into showHints, 1 into soundEnabled and 2 into customSize. The
            // constructor presets them with the same index mapping.
            showHints = this.checkGroup.isSelected(constants[2]);
            soundEnabled = this.checkGroup.isSelected(constants[0]);
            customSize = this.checkGroup.isSelected(constants[1]);
            // The choices above are stored before parsing, so a bad size still keeps the new check
            // and full-screen settings. If the width parses but the height does not, boardWidth
            // keeps its new value too.
            try {
                boardWidth = Integer.parseInt(this.widthField.getString());
                boardHeight = Integer.parseInt(this.heightField.getString());
            }
            catch (NumberFormatException numberFormatException) {
                // A MIDP alert shown this way returns to the form when dismissed, so the user can
                // correct the entry.
                Display.getDisplay(GameMidlet.instance).setCurrent(
                    new Alert(HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), null, AlertType.ERROR));
                return;
            }
            // Zero passes; only values below 0 are refused, and the width is checked before the
            // height.
            if (isNegative(boardWidth)) {
                Display.getDisplay(GameMidlet.instance).setCurrent(
                    new Alert(HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), null, AlertType.ERROR));
                return;
            }
            if (isNegative(boardHeight)) {
                Display.getDisplay(GameMidlet.instance).setCurrent(
                    new Alert(HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), null, AlertType.ERROR));
                return;
            }
            // Reached only when both sizes parsed and are non-negative.
            GameCanvas.showAlert(HexXorDecoder.decodeHexXor(""));
        }
        // The second command also comes straight here, leaving the static fields unchanged, while
        // the reused widgets keep whatever the user entered.
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.getInstance());
        GameCanvas2.getInstance().setFullScreenMode(constants[0] != 0);
    }

    /**
     * Indices 0 to 4 hold 1, 2, 0, 3 and 4. For index 2, 0x0b ^ 0x23 and 0x97 ^ 0xbf are both
     * 0x28, and 0x28 & ~0x28 is 0.
     */
    private static void initConstants() {
        constants = new int[5];
        constants[0] = " ".length();
        constants[1] = "  ".length();
        constants[2] = (0xb ^ 0x23) & ~(0x97 ^ 0xbf);
        constants[3] = "   ".length();
        constants[4] = 0xbb ^ 0xbf;
    }

    public static void show() {
        Display display = Display.getDisplay(GameMidlet.instance);
        if (isNull(instance)) {
            instance = new OptionsForm2();
        }
        display.setCurrent(instance);
    }

    private static boolean greaterThan(int i, int i1) {
        return i > i1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNotSame(Object o, Object o1) {
        return o != o1;
    }

    private static boolean isSame(Object o, Object o1) {
        return o == o1;
    }

    /**
     * Builds an exclusive group (choice type 1) with two options and a multiple group (type 2)
     * with three checkboxes. The size fields are created even when they are not appended, so
     * itemStateChanged can insert them later.
     */
    public OptionsForm2() {
        super(HexXorDecoder.decodeHexXor(""));
        this.fullScreenGroup = new ChoiceGroup(HexXorDecoder.decodeHexXor(""), constants[0], new String[]
        {HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")}, null);
        this.checkGroup = new ChoiceGroup(HexXorDecoder.decodeHexXor(""), constants[1], new String[]
        {HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")}, null);
        // Each size field holds at most 2 characters and has constraint value 1.
        this.widthField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(boardWidth), constants[1], constants[0]);
        this.heightField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(boardHeight), constants[1], constants[0]);
        // Command type 4 with priority 1. commandAction recognizes OK by comparing references with
        // this object.
        this.okCommand = new Command(HexXorDecoder.decodeHexXor(""), constants[4], constants[0]);
        super.append(this.fullScreenGroup);
        "".length();
        super.append(this.checkGroup);
        "".length();
        // The size fields are only shown while the custom size option is checked
        if (isNonZero(customSize ? 1 : 0)) {
            super.append(this.widthField);
            "".length();
            super.append(this.heightField);
            "".length();
        }
        super.addCommand(this.okCommand);
        // This type-3 command is not kept, and commandAction treats any command other than
        // okCommand as leaving the form.
        super.addCommand(new Command(HexXorDecoder.decodeHexXor(""), constants[3], constants[0]));
        super.setCommandListener(this);
        super.setItemStateListener(this);
        ChoiceGroup group = this.fullScreenGroup;
        int selected;
        // Selects option 1 when fullScreen is set and option 0 otherwise, matching the mapping
        // commandAction reads back.
        if (isNonZero(fullScreen ? 1 : 0)) {
            selected = constants[0];
            "".length();
            if (((123 + 63 - 13 + 23 ^ 118 + 41 - 42 + 24) & (0x4b ^ 0x7a ^ (0xd9 ^ 0xa1) ^ -" ".length()))
                    != ((24 + 152 - 32 + 26 ^ 6 + 8 - 10 + 125) & (0x3c ^ 9 ^ (0x14 ^ 0xa) ^ -" ".length()))) {
                throw null;
            }
        } else {
            selected = constants[2];
        }
        group.setSelectedIndex(selected, constants[0] != 0);
        this.checkGroup.setSelectedIndex(constants[2], showHints);
        this.checkGroup.setSelectedIndex(constants[0], soundEnabled);
        this.checkGroup.setSelectedIndex(constants[1], customSize);
    }

    /**
     * Only toggles of the checkbox group matter; the full-screen group and the text fields are
     * ignored.
     */
    public final void itemStateChanged(Item item) {
        if (isSame(item, this.checkGroup)) {
            if (isNonZero(this.checkGroup.isSelected(constants[1]) ? 1 : 0)) {
                // Inserts width at 2 and height at 3 when the form holds only its two groups, or
                // when index 2 holds something else. The test stops a repeated event from
                // inserting them twice.
                if (!intNotEqual(super.size(), constants[1])
                    || (greaterThan(super.size(), constants[1])
                    && isNotSame(super.get(constants[1]), this.widthField))) {
                    super.insert(constants[1], this.widthField);
                    super.insert(constants[3], this.heightField);
                }
            } else if (isZero(this.checkGroup.isSelected(constants[1]) ? 1 : 0)) {
                if (greaterThan(super.size(), constants[1]) && isNotNull(super.get(constants[1]))
                    && isSame(super.get(constants[1]), this.widthField)) {
                    // Height at index 3 goes first. Deleting index 2 first would shift height down
                    // to 2 and leave 3 items, so delete(3) would be out of range.
                    super.delete(constants[3]);
                    super.delete(constants[1]);
                }
            }
        }
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean intNotEqual(int i, int i1) {
        return i != i1;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }
}
