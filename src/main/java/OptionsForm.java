/*
 * Lets the player edit three game settings held in GameOptions: a two-way flag stored in active2,
 * a map size picked from eight exclusive choices, and an extra two-way choice tied to queuedCount.
 * The constructor builds the choice groups and preselects them from the current GameOptions
 * values. itemStateChanged adds or removes the extra group as the size choice crosses a threshold.
 * commandAction writes the choices back when the apply command is chosen, then both commands
 * return the display to GameCanvas2's instance, unless applying throws, in which case an error
 * alert is shown instead.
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

public final class OptionsForm
extends Form
implements CommandListener,
ItemStateListener {
    private final ChoiceGroup flagGroup;
    private final ChoiceGroup levelGroup;
    private final ChoiceGroup extraGroup;
    private final Command applyCommand;
    /**
     * Filled once by the static initializer with 1, 2, 0, 8, 3, 4, 5, 6, 7 at indexes 0 to 8;
     * every index, size and type code below is read from this table.
     */
    private static int[] constants;

    static {
        OptionsForm.initConstants();
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = 1;
        constants[1] = 2;
        // 171 ^ 169 is 2, and subtracting 2 leaves 0.
        constants[2] = (171 ^ 169) - "  ".length();
        constants[3] = 29 ^ 21;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }

    public OptionsForm() {
        super(HexXorDecoder.decodeHexXor(""));
        String label = HexXorDecoder.decodeHexXor("");
        // Type 1 is Choice.EXCLUSIVE, so each group holds exactly one selection.
        int choiceType = constants[0];
        String[] choices = new String[constants[1]];
        choices[constants[2]] = HexXorDecoder.decodeHexXor("");
        choices[constants[0]] = HexXorDecoder.decodeHexXor("");
        this.flagGroup = new ChoiceGroup(label, choiceType, choices, null);
        this.append(this.flagGroup);
        "".length();
        label = HexXorDecoder.decodeHexXor("");
        choiceType = constants[0];
        // Eight size choices, where index i stands for mapSize i + 4, giving sizes 4 through 11.
        choices = new String[constants[3]];
        choices[constants[2]] = "";
        choices[constants[0]] = "";
        choices[constants[1]] = "";
        choices[constants[4]] = "";
        choices[constants[5]] = "";
        choices[constants[6]] = "";
        choices[constants[7]] = HexXorDecoder.decodeHexXor("");
        choices[constants[8]] = HexXorDecoder.decodeHexXor("");
        this.levelGroup = new ChoiceGroup(label, choiceType, choices, null);
        this.append(this.levelGroup);
        "".length();
        label = HexXorDecoder.decodeHexXor("");
        choiceType = constants[0];
        choices = new String[constants[1]];
        choices[constants[2]] = HexXorDecoder.decodeHexXor("");
        choices[constants[0]] = HexXorDecoder.decodeHexXor("");
        this.extraGroup = new ChoiceGroup(label, choiceType, choices, null);
        // the extra option is only offered for the larger map sizes
        if (OptionsForm.isAtLeast(GameOptions.mapSize, constants[3])) {
            this.append(this.extraGroup);
            "".length();
        }
        // Apply is an OK command (type 4) with priority 0; the second command, of type EXIT (7)
        // with priority 1, leaves without writing anything.
        this.applyCommand = new Command(HexXorDecoder.decodeHexXor(""), constants[5], constants[2]);
        this.addCommand(this.applyCommand);
        this.addCommand(new Command(HexXorDecoder.decodeHexXor(""), constants[8], constants[0]));
        this.setCommandListener(this);
        this.setItemStateListener(this);
        // Choice 0 stands for active2 being true and choice 1 for false, matching the read in
        // commandAction.
        this.flagGroup.setSelectedIndex(OptionsForm.isNonZero(GameOptions.active2 ? " ".length() : 0) ? constants[2] : constants[0], constants[0] != 0);
        // This is the reverse of commandAction's mapping, so mapSize 8 selects index 4; mapSize
        // must lie in 4..11, because setSelectedIndex throws IndexOutOfBoundsException for any
        // other index.
        this.levelGroup.setSelectedIndex(GameOptions.mapSize - constants[5], constants[0] != 0);
        // Index 1 stands for queuedCount 6, and any other count selects index 0. The group is set
        // even when it is not appended, so its state is ready if it is added later.
        this.extraGroup.setSelectedIndex(OptionsForm.isEqual(GameOptions.queuedCount, constants[7]) ? constants[0] : constants[2], constants[0] != 0);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (OptionsForm.isSame(command, this.applyCommand)) {
            try {
                GameOptions.active2 = this.flagGroup.isSelected(constants[2]);
                // Index 4 gives mapSize 8, for example.
                GameOptions.mapSize = this.levelGroup.getSelectedIndex() + constants[5];
                int n = this.extraGroup.isSelected(constants[0]) ? " ".length() : 0;
                // queuedCount becomes 6 for the second extra choice and 5 otherwise; the group is
                // read even when it is not on the form, so its last selection still applies.
                GameOptions.queuedCount = OptionsForm.isNonZero(n) ? constants[7] : constants[6];
                GameCanvas.showAlert(HexXorDecoder.decodeHexXor(""));
                "".length();
            }
            catch (Exception exception) {
                "".length();
                // An Alert set this way returns to the form once dismissed; the return skips the
                // switch to the canvas below.
                Display.getDisplay(GameMidlet.instance).setCurrent(new Alert(HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), null, AlertType.ERROR));
                return;
            }
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.getInstance());
    }

    public final void itemStateChanged(Item item) {
        if (OptionsForm.isSame(item, this.levelGroup)) {
            // Index 4 or more means mapSize 8 or more. flagGroup and levelGroup sit at 0 and 1, so
            // fewer than 3 items means the extra group is absent, and this check stops a second
            // append.
            if (OptionsForm.isAtLeast(this.levelGroup.getSelectedIndex(), constants[5])) {
                if (OptionsForm.isLess(OptionsForm.this.size(), constants[4])) {
                    this.append(this.extraGroup);
                    "".length();
                }
            } else if (OptionsForm.isAtLeast(OptionsForm.this.size(), constants[4]) && OptionsForm.isSame(OptionsForm.this.get(constants[1]), this.extraGroup)) {
                // The extra group can only sit at index 2, and it is deleted only after confirming
                // that this slot holds it.
                this.delete(constants[1]);
            }
        }
    }
}
