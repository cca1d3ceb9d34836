/*
 * Builds an LCDUI form that edits the automation settings held as statics on AutoController and
 * writes them back when saved. The constructor copies the current values into text fields and two
 * choice groups, joining the rotation and ignore vectors into single strings. commandAction parses
 * the fields back, rebuilds both vectors, clamps the playlist delay and resets the playlist
 * position. It then serializes every setting into one record store entry and shows a confirmation
 * alert. Every command, save or cancel, ends by returning the display to the GameCanvas2 instance.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public final class SettingsForm3 implements CommandListener {
    private TextField ownerField;
    private TextField delayField;
    private ChoiceGroup autoGroup;
    private TextField rotationField;
    private ChoiceGroup playlistGroup;
    private TextField ignoreField;
    private Command saveCommand;
    private TextField intervalField;
    /**
     * Filled once by the static initializer. It supplies the command types and priorities, the
     * text field sizes and constraints, and the choice indexes.
     */
    private static int[] constants;
    private Command cancelCommand;
    private TextField pathField;
    /**
     * Created by a field initializer, which runs before the constructor body appends items to it.
     */
    Form form = new Form(HexXorDecoder.decodeHexXor(""));

    /**
     * Concatenates the non-empty rotation entries into one string for the text field. A separator
     * literal follows an entry unless that entry is at the last index. Because the test looks at
     * the index and not at later entries, an empty last entry leaves a trailing separator.
     */
    private static String joinRotation() {
        String joined = "";
        int i = constants[1];

        while(isLess(i, AutoController.rotation.size())) {
            String item;
            if (isPositive((item = (String)AutoController.rotation.elementAt(i)).length())) {
                joined = new StringBuffer().append(joined).append(item).toString();
                if (isLess(i, AutoController.rotation.size() - constants[3])) {
                    joined = new StringBuffer().append(joined).append("").toString();
                }
            }

            ++i;
            "".length();
            if (null != null) {
                return null;
            }
        }

        return joined;
    }

    /**
     * Uses the same joining rule as joinRotation, applied to the ignore list.
     */
    private static String joinIgnoreList() {
        String joined = "";
        int i = constants[1];

        while(isLess(i, AutoController.ignoreList.size())) {
            String item;
            if (isPositive((item = (String)AutoController.ignoreList.elementAt(i)).length())) {
                joined = new StringBuffer().append(joined).append(item).toString();
                if (isLess(i, AutoController.ignoreList.size() - constants[3])) {
                    joined = new StringBuffer().append(joined).append("").toString();
                }
            }

            ++i;
            "".length();
            if (-"  ".length() > 0) {
                return null;
            }
        }

        return joined;
    }

    /**
     * Each text field starts with the current AutoController value, and the two list fields start
     * with the joined forms from the helpers above; nothing is reread later.
     */
    public SettingsForm3() {
        this.saveCommand = new Command(HexXorDecoder.decodeHexXor(""), constants[0], constants[1]);
        this.cancelCommand = new Command(HexXorDecoder.decodeHexXor(""), constants[2], constants[3]);
        this.intervalField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(AutoController.intervalMinutes), constants[0], constants[4]);
        this.rotationField = new TextField(HexXorDecoder.decodeHexXor(""), joinRotation(), constants[5], constants[6]);
        this.ownerField = new TextField(HexXorDecoder.decodeHexXor(""), AutoController.ownerName, constants[7], constants[6]);
        this.ignoreField = new TextField(HexXorDecoder.decodeHexXor(""), joinIgnoreList(), constants[5], constants[6]);
        this.pathField = new TextField(HexXorDecoder.decodeHexXor(""), AutoController.serverLabel, constants[5], constants[6]);
        this.delayField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(AutoController.playlistIntervalMs), constants[8], constants[4]);
        String label = HexXorDecoder.decodeHexXor("");
        int choiceType = constants[3];
        // Each choice group gets two labels and an image array of the same length whose null slots
        // mean no icons.
        String[] choices = new String[constants[4]];
        String choice = HexXorDecoder.decodeHexXor("");
        choices[constants[1]] = choice;
        choice = HexXorDecoder.decodeHexXor("");
        choices[constants[3]] = choice;
        this.playlistGroup = new ChoiceGroup(label, choiceType, choices, new Image[constants[4]]);
        label = HexXorDecoder.decodeHexXor("");
        choiceType = constants[3];
        choices = new String[constants[4]];
        choice = HexXorDecoder.decodeHexXor("");
        choices[constants[1]] = choice;
        choice = HexXorDecoder.decodeHexXor("");
        choices[constants[3]] = choice;
        this.autoGroup = new ChoiceGroup(label, choiceType, choices, new Image[constants[4]]);
        // The append order fixes the on-screen layout, and the plain strings placed between fields
        // act as static labels.
        this.form.append(this.intervalField);
        "".length();
        this.form.append(this.rotationField);
        "".length();
        this.form.append(HexXorDecoder.decodeHexXor(""));
        "".length();
        this.form.append(this.ignoreField);
        "".length();
        this.form.append(HexXorDecoder.decodeHexXor(""));
        "".length();
        this.form.append(this.ownerField);
        "".length();
        this.form.append(this.playlistGroup);
        "".length();
        this.form.append(this.pathField);
        "".length();
        this.form.append(HexXorDecoder.decodeHexXor(""));
        "".length();
        this.form.append(this.delayField);
        "".length();
        this.form.append(this.autoGroup);
        "".length();
        this.form.addCommand(this.saveCommand);
        this.form.addCommand(this.cancelCommand);
        this.form.setCommandListener(this);
        // The choice at index constants[1] stands for enabled. commandAction reads the same index,
        // so both places must keep agreeing on the choice order.
        if (isNonZero(AutoController.playlistEnabled ? 1 : 0)) {
            this.playlistGroup.setSelectedIndex(constants[1], constants[3] != 0);
            "".length();
            if (-" ".length() > ((121 + 82 - 144 + 187 ^ 121 + 112 - 109 + 53) & (0x98 ^ 0xA3 ^ (0xB8 ^ 0xC4) ^ -" ".length()))) {
                throw null;
            }
        } else {
            this.playlistGroup.setSelectedIndex(constants[3], constants[3] != 0);
        }

        if (isNonZero(AutoController.autoEnabled ? 1 : 0)) {
            this.autoGroup.setSelectedIndex(constants[1], constants[3] != 0);
        } else {
            this.autoGroup.setSelectedIndex(constants[3], constants[3] != 0);
        }
    }

    /**
     * Only the save command changes state; any other command skips straight to the final show call
     * and discards the edits.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (isSame(command, this.saveCommand)) {
            String intervalText = this.intervalField.getString().trim();

            parseInterval: {
                try {
                    // A non-numeric or empty entry falls back to constants[1] instead of keeping
                    // the previous interval.
                    AutoController.intervalMinutes = Integer.parseInt(intervalText);
                } catch (NumberFormatException e) {
                    "".length();
                    AutoController.intervalMinutes = constants[1];
                    break parseInterval;
                }

                "".length();
                if (((110 + 68 - 135 + 192 ^ 4 + 101 - 44 + 76) & (15 + 87 - 99 + 162 ^ 189 + 118 - 195 + 87 ^ -" ".length())) != 0) {
                    return;
                }
            }

            // The rotation is cleared and the playlist index reset before parsing, so old
            // positions never point into the new list and an empty field leaves the rotation
            // empty.
            AutoController.rotation.removeAllElements();
            AutoController.getInstance().playlistIndex = constants[1];
            String listText = this.rotationField.getString().trim();
            String joinedRotation = "";
            if (isPositive(listText.length())) {
                String[] parts = Utils.split(listText, "");
                int i = constants[1];

                while(true) {
                    String item;
                    if (!isLess(i, parts.length)) {
                        break;
                    }

                    if (isPositive((item = parts[i].trim()).length())) {
                        // The vector receives the stripPrefix form while joinedRotation keeps the
                        // text as typed, so the saved record and the in-memory list can differ.
                        AutoController.rotation.addElement(AutoController.stripPrefix(item));
                        joinedRotation = new StringBuffer().append(joinedRotation).append(item).toString();
                        if (isLess(i, parts.length - constants[3])) {
                            joinedRotation = new StringBuffer().append(joinedRotation).append("").toString();
                        }
                    }

                    ++i;
                    "".length();
                    if ((0xF7 ^ 0xC0 ^ (0x87 ^ 0xB5)) == 0) {
                        return;
                    }
                }
            }

            // The owner name is stored as trimmed text without any check, so an empty field stores
            // an empty name.
            AutoController.ownerName = this.ownerField.getString().trim();
            AutoController.ignoreList.removeAllElements();
            listText = this.ignoreField.getString().trim();
            String joinedIgnoreList = "";
            if (isPositive(listText.length())) {
                String[] parts = Utils.split(listText, "");
                int i = constants[1];

                while(true) {
                    String extra;
                    if (!isLess(i, parts.length)) {
                        break;
                    }

                    if (isPositive((extra = parts[i].trim()).length())) {
                        // As with the rotation, only stripped entries enter the ignore list, while
                        // the raw text is kept for saving.
                        AutoController.ignoreList.addElement(AutoController.stripPrefix(extra));
                        joinedIgnoreList = new StringBuffer().append(joinedIgnoreList).append(extra).toString();
                        if (isLess(i, parts.length - constants[3])) {
                            joinedIgnoreList = new StringBuffer().append(joinedIgnoreList).append("").toString();
                        }
                    }

                    ++i;
                    "".length();
                    if (((0x6D ^ 0x47 ^ (0x6B ^ 0x78)) & (139 + 7 - 31 + 40 ^ 87 + 9 - -27 + 39 ^ -" ".length())) != 0) {
                        return;
                    }
                }
            }

            // The trimmed text is assigned first and then tested. An empty label sets
            // playlistNames to null rather than to an empty array.
            if (isPositive((AutoController.serverLabel = this.pathField.getString().trim()).length())) {
                AutoController.playlistNames = Utils.split(AutoController.serverLabel, HexXorDecoder.decodeHexXor(""));
                "".length();
                if ("  ".length() < 0) {
                    return;
                }
            } else {
                AutoController.playlistNames = null;
            }

            AutoController.playlistEnabled = this.playlistGroup.isSelected(constants[1]);
            String delayText = this.delayField.getString().trim();

            parseDelay: {
                try {
                    // Unlike the interval, a bad delay keeps the previous value, and the clamp
                    // below still checks it.
                    AutoController.playlistIntervalMs = Integer.parseInt(delayText);
                } catch (NumberFormatException e) {
                    "".length();
                    break parseDelay;
                }

                "".length();
                if ("  ".length() < ((0xDB ^ 0x80 ^ (0x4A ^ 0x1B)) & (24 + 109 - 31 + 87 ^ 27 + 170 - 179 + 165 ^ -" ".length()))) {
                    return;
                }
            }

            // compareLong returns a negative sign below 6000 ms, so the delay is raised to that
            // floor: typing 2500 stores 6000, while 9000 stays 9000.
            if (isNegative(compareLong(AutoController.playlistIntervalMs, 6000L))) {
                AutoController.playlistIntervalMs = 6000L;
            }

            AutoController.autoEnabled = this.autoGroup.isSelected(constants[1]);
            // Restarting the playlist clock means the new delay is measured from the moment of
            // saving.
            AutoController.lastPlaylistTime = System.currentTimeMillis();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);

            try {
                // The write order defines the record layout (int, four UTF strings, boolean, long,
                // boolean), so any reader of this record must consume the fields in the same
                // order.
                out.writeInt(AutoController.intervalMinutes);
                // The lists are written as the typed text, not as the stripped vector entries.
                out.writeUTF(joinedRotation);
                out.writeUTF(AutoController.ownerName);
                out.writeUTF(joinedIgnoreList);
                out.writeUTF(AutoController.serverLabel);
                out.writeBoolean(AutoController.playlistEnabled);
                out.writeLong(AutoController.playlistIntervalMs);
                out.writeBoolean(AutoController.autoEnabled);
                out.flush();
                bytes.flush();
                // If an IOException is thrown here, the alert is skipped, but the in-memory
                // settings above have already changed.
                RmsStore.writeRecord(HexXorDecoder.decodeHexXor(""), bytes.toByteArray());
                GameCanvas.showAlert(HexXorDecoder.decodeHexXor(""));
            } catch (IOException e) {
                "".length();
            } finally {
                // Both streams are closed even after a failure, and an error while closing is
                // ignored.
                try {
                    bytes.close();
                    out.close();
                } catch (IOException e) {
                    "".length();
                }
            }
        }

        // Runs for every command, so both saving and cancelling leave the form.
        show(GameCanvas2.getInstance());
    }

    /**
     * The array must be large enough for every index that the constructor and commandAction read,
     * up to constants[8].
     */
    private static void initConstants() {
        constants = new int[9];
        constants[0] = 0xAC ^ 0xA8;
        constants[1] = (113 + 130 - 136 + 25 ^ 84 + 155 - 192 + 115) & (0xF7 ^ 0xAD ^ (0xD6 ^ 0xAA) ^ -" ".length());
        constants[2] = "   ".length();
        constants[3] = " ".length();
        constants[4] = "  ".length();
        constants[5] = -(~0x4592 & 0x7DB7) & (~0x41DB & 0x7DFF);
        constants[6] = -(~0x2249 & 0x2AFB) & (~0x470A & 0x84FBB);
        constants[7] = 0x32 ^ 0x1B ^ (0xBB ^ 0xB2);
        constants[8] = 0x26 ^ 0x48 ^ (0x17 ^ 0x73);
    }

    /**
     * Shows the form that was already built; its field values are not refreshed here.
     */
    public final void showForm() {
        show(this.form);
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    /**
     * Returns the sign of left minus right as -1, 0 or 1 by comparing instead of subtracting, so
     * large long gaps cannot overflow.
     */
    private static int compareLong(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    private static boolean isSame(Object left, Object right) {
        return left == right;
    }

    static {
        initConstants();
    }

    /**
     * Shared helper that switches the MIDlet's display to the given screen.
     */
    static void show(Displayable displayable) {
        Display.getDisplay(GameMidlet.instance).setCurrent(displayable);
    }
}
