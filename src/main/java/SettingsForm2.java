/*
 * Edits and saves the Config settings: numeric fields for count, each Config.values entry, port,
 * retries and timeout; text fields for host, url and name; and choice groups for enabled, advanced
 * and optionA to optionC. The constructor fills every item from Config. When Config.url is null,
 * it first builds a default url from the Player label and the Session tokens. itemStateChanged
 * shows the count field and advanced group only while the second enable choice is picked.
 * commandAction parses every field back into Config, raises the timeout to at least 6000, calls
 * Config.save and returns to GameCanvas2's instance; show puts the form on screen.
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

public final class SettingsForm2
extends Form
implements CommandListener,
ItemStateListener {
    private final TextField hostField;
    private final TextField urlField;
    private final TextField nameField;
    private final ChoiceGroup enableGroup;
    private final ChoiceGroup advancedGroup;
    private final TextField countField;
    /**
     * One numeric field per Config.values entry, so its length follows that array.
     */
    private final TextField[] valueFields = new TextField[Config.values.length];
    private final TextField portField;
    private final TextField timeoutField;
    private final TextField retryField;
    private final ChoiceGroup optionsGroup;
    private final Command saveCommand;
    /**
     * initConstants sets it to 3, 2, 1, 0, 9, 1024, 5, 4, -1 at indexes 0 to 8; the indexes, sizes
     * and MIDP type codes below come from it.
     */
    private static int[] constants;

    static {
        SettingsForm2.initConstants();
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static int compareLong(long l, long l2) {
        // Returns -1, 0 or 1 as l is below, equal to or above l2.
        return l < l2 ? -" ".length() : (l == l2 ? 0 : " ".length());
    }

    public final void show() {
        Display.getDisplay(GameMidlet.instance).setCurrent(this);
    }

    public final void itemStateChanged(Item item) {
        if (SettingsForm2.isSame(item, this.enableGroup)) {
            // When the second choice is selected, Config.enabled will be saved as false, and only
            // then are the count field and advanced group shown.
            if (SettingsForm2.isNonZero(this.enableGroup.isSelected(constants[2]) ? " ".length() : 0)) {
                if (SettingsForm2.isEqualInt(this.indexOfItem(this.countField), constants[8])) {
                    // Each item is inserted only when indexOfItem reports it absent, since MIDP
                    // refuses to add an item that already belongs to a form; count goes directly
                    // after the enable group.
                    this.insert(this.indexOfItem(this.enableGroup) + constants[2], this.countField);
                }
                if (SettingsForm2.isEqualInt(this.indexOfItem(this.advancedGroup), constants[8])) {
                    // If count is already present, enable index plus 2 is the slot just after it.
                    this.insert(this.indexOfItem(this.enableGroup) + constants[1], this.advancedGroup);
                }
            } else {
                int n;
                // Each index is looked up again right before its delete, because removing one item
                // shifts those after it.
                if (SettingsForm2.isNotEqual(n = this.indexOfItem(this.advancedGroup), constants[8])) {
                    this.delete(n);
                }
                if (SettingsForm2.isNotEqual(n = this.indexOfItem(this.countField), constants[8])) {
                    this.delete(n);
                }
            }
        }
    }

    // position of the item in this form, or -1 when it is not shown
    private int indexOfItem(Item item) {
        // Scans from index 0, comparing items by identity.
        int n = constants[3];
        while (SettingsForm2.isLess(n, SettingsForm2.this.size())) {
            if (SettingsForm2.isSame(SettingsForm2.this.get(n), item)) {
                return n;
            }
            ++n;
            "".length();
        }
        return constants[8];
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    public SettingsForm2() {
        super(HexXorDecoder.decodeHexXor(""));
        // At most 3 characters with the NUMERIC constraint (2).
        this.countField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(Config.count), constants[0], constants[1]);
        String label = HexXorDecoder.decodeHexXor("");
        // Type 1 is EXCLUSIVE.
        int choiceType = constants[2];
        String[] choices = new String[constants[1]];
        choices[constants[3]] = HexXorDecoder.decodeHexXor("");
        choices[constants[2]] = HexXorDecoder.decodeHexXor("");
        this.advancedGroup = new ChoiceGroup(label, choiceType, choices, null);
        if (SettingsForm2.isNull(Config.url)) {
            // The player's label is inserted only when it is non-empty, and both Session tokens
            // are joined in; urlField shows this result, and it is saved unless edited.
            Config.url = (SettingsForm2.isPositive(Player.getInstance().label.length()) ? HexXorDecoder.decodeHexXor("") + Player.getInstance().label + "" : HexXorDecoder.decodeHexXor("")) + HexXorDecoder.decodeHexXor("") + Session.tokenA + HexXorDecoder.decodeHexXor("") + Session.tokenB + HexXorDecoder.decodeHexXor("");
        }
        label = HexXorDecoder.decodeHexXor("");
        choiceType = constants[2];
        choices = new String[constants[1]];
        choices[constants[3]] = HexXorDecoder.decodeHexXor("");
        choices[constants[2]] = HexXorDecoder.decodeHexXor("");
        this.enableGroup = new ChoiceGroup(label, choiceType, choices, null);
        this.append(this.enableGroup);
        "".length();
        // This mirrors itemStateChanged: count and advanced are appended right after enableGroup
        // only when Config.enabled is false.
        if (SettingsForm2.isZero(Config.enabled ? " ".length() : 0)) {
            this.append(this.countField);
            "".length();
            this.append(this.advancedGroup);
            "".length();
        }
        int i = constants[3];
        while (SettingsForm2.isLess(i, this.valueFields.length)) {
            // Labels number the fields from 1, so valueFields[0] is shown as 1; each field allows
            // 9 NUMERIC characters.
            this.append(this.valueFields[i] = new TextField(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(i + constants[2]).append("").toString(), String.valueOf(Config.values[i]), constants[4], constants[1]));
            "".length();
            ++i;
            "".length();
        }
        // Port is limited to 3 NUMERIC characters.
        this.append(this.portField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(Config.port), constants[0], constants[1]));
        "".length();
        // Retries allow up to 9 NUMERIC characters.
        this.append(this.retryField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(Config.retries), constants[4], constants[1]));
        "".length();
        label = HexXorDecoder.decodeHexXor("");
        // Type 2 is MULTIPLE, so the three choices are independent flags, matched by index to
        // optionA, optionB and optionC.
        choiceType = constants[1];
        choices = new String[constants[0]];
        choices[constants[3]] = HexXorDecoder.decodeHexXor("");
        choices[constants[2]] = HexXorDecoder.decodeHexXor("");
        choices[constants[1]] = HexXorDecoder.decodeHexXor("");
        this.optionsGroup = new ChoiceGroup(label, choiceType, choices, null);
        this.append(this.optionsGroup);
        "".length();
        // Host, url and name are free text of up to 1024 characters with constraint 0 (ANY).
        this.append(this.hostField = new TextField(HexXorDecoder.decodeHexXor(""), Config.host, constants[5], constants[3]));
        "".length();
        this.append(this.urlField = new TextField(HexXorDecoder.decodeHexXor(""), Config.url, constants[5], constants[3]));
        "".length();
        this.append(this.nameField = new TextField(HexXorDecoder.decodeHexXor(""), Config.name, constants[5], constants[3]));
        "".length();
        // At most 5 digits, so values above 99999 cannot be typed; the 6000 floor is applied on
        // save.
        this.append(this.timeoutField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(Config.timeout), constants[6], constants[1]));
        "".length();
        // Form.append(String) adds a read-only text item at the end.
        this.append(HexXorDecoder.decodeHexXor(""));
        "".length();
        // Save is an OK command (type 4) with priority 0; the second command, of type CANCEL (3),
        // leaves without saving.
        this.saveCommand = new Command(HexXorDecoder.decodeHexXor(""), constants[7], constants[3]);
        this.addCommand(this.saveCommand);
        this.addCommand(new Command(HexXorDecoder.decodeHexXor(""), constants[0], constants[2]));
        this.setCommandListener(this);
        this.setItemStateListener(this);
        // In both exclusive groups choice 0 stands for true, which must agree with commandAction
        // reading index 0.
        this.enableGroup.setSelectedIndex(SettingsForm2.isNonZero(Config.enabled ? " ".length() : 0) ? constants[3] : constants[2], constants[2] != 0);
        this.advancedGroup.setSelectedIndex(SettingsForm2.isNonZero(Config.advanced ? " ".length() : 0) ? constants[3] : constants[2], constants[2] != 0);
        // For a MULTIPLE group the second argument sets each flag directly.
        this.optionsGroup.setSelectedIndex(constants[3], Config.optionA);
        this.optionsGroup.setSelectedIndex(constants[2], Config.optionB);
        this.optionsGroup.setSelectedIndex(constants[1], Config.optionC);
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = "   ".length();
        constants[1] = "  ".length();
        constants[2] = " ".length();
        constants[3] = 0 & 5 & (7 & 4 ^ 4 & 7 ^ 2 ^ (15 ^ 11 ^ 3 ^ 1));
        constants[4] = 9;
        constants[5] = 1024;
        constants[6] = 5;
        constants[7] = 4;
        constants[8] = -" ".length();
    }

    private static boolean isEqualInt(int n, int n2) {
        return n == n2;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (SettingsForm2.isSame(command, this.saveCommand)) {
            try {
                // The count field is parsed even when hidden, so its last text still counts. An
                // empty or non-numeric field throws NumberFormatException; fields assigned before
                // that keep their new values, but save is skipped.
                Config.count = Integer.parseInt(this.countField.getString().trim());
                int n = constants[3];
                while (SettingsForm2.isLess(n, this.valueFields.length)) {
                    Config.values[n] = Integer.parseInt(this.valueFields[n].getString().trim());
                    ++n;
                    "".length();
                }
                Config.port = Integer.parseInt(this.portField.getString().trim());
                // The int result is widened into Config.timeout, which is compared as a long
                // below.
                Config.timeout = Integer.parseInt(this.timeoutField.getString().trim());
                Config.retries = Integer.parseInt(this.retryField.getString().trim());
                Config.enabled = this.enableGroup.isSelected(constants[3]);
                Config.advanced = this.advancedGroup.isSelected(constants[3]);
                Config.optionA = this.optionsGroup.isSelected(constants[3]);
                Config.optionB = this.optionsGroup.isSelected(constants[2]);
                Config.optionC = this.optionsGroup.isSelected(constants[1]);
                Config.url = this.urlField.getString().trim();
                Config.host = this.hostField.getString().trim();
                Config.name = this.nameField.getString().trim();
                // the timeout never goes below 6000
                if (SettingsForm2.isNegative(SettingsForm2.compareLong(Config.timeout, 6000L))) {
                    Config.timeout = 6000L;
                }
                // Saving runs only after every field and the timeout floor have been applied.
                Config.save();
                GameCanvas.showAlert(HexXorDecoder.decodeHexXor(""));
                "".length();
            }
            catch (NumberFormatException numberFormatException) {
                "".length();
                // The error alert returns to this form once dismissed, and the return keeps the
                // canvas from replacing it.
                Display.getDisplay(GameMidlet.instance).setCurrent(new Alert(HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), null, AlertType.ERROR));
                return;
            }
        }
        // This is reached after a successful save or through the cancel command.
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.getInstance());
    }
}
