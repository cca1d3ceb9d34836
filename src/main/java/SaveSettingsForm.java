/*
 * Shows the spot and counter values held in CommandHandler's static fields on a form. On save, it
 * parses them back, stores them into CommandHandler and persists them through RmsStore. The
 * constructor fills seven items from the current values. commandAction parses every field before
 * assigning any, then writes a pending-flag byte and a 20-byte record of zone, second zone, map,
 * x, y and ticks. A parse or storage failure shows an error alert and keeps the form; success or
 * the other command returns to the GameCanvas2 screen.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class SaveSettingsForm extends Form implements CommandListener {
    private final ChoiceGroup flagGroup;
    private final TextField counterField;
    private final TextField zoneField;
    private final TextField secondZoneField;
    private final TextField mapField;
    private final TextField xField;
    private final TextField yField;
    private final Command saveCommand;
    // Table of small integer constants used by this form
    private static int[] constants;

    /**
     * Reads CommandHandler and Player only here, so fresh values need a new instance; show just
     * displays this one.
     */
    public SaveSettingsForm() {
        super(HexXorDecoder.decodeHexXor(""));
        this.append(
            this.flagGroup = new ChoiceGroup(HexXorDecoder.decodeHexXor(""), constants[0], new String[]
            {HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")}, null)
        );
        "".length();
        // The counter and both zone fields use maximum size 2 and constraint 2, which MIDP defines
        // as NUMERIC.
        this.append(this.counterField = new TextField(
            HexXorDecoder.decodeHexXor(""), String.valueOf(CommandHandler.accumulatedTicks), constants[1], constants[1])
        );
        "".length();
        this.append(this.zoneField = new TextField(
            HexXorDecoder.decodeHexXor(""), String.valueOf(CommandHandler.spotZone), constants[1], constants[1])
        );
        "".length();
        this.append(this.secondZoneField = new TextField(
            HexXorDecoder.decodeHexXor(""), String.valueOf(CommandHandler.spotSecondZone), constants[1], constants[1])
        );
        "".length();
        // The map label is a decoded prefix followed by Strings.caption. Its field allows at most
        // 3 characters.
        String label = new StringBuffer().append(HexXorDecoder.decodeHexXor(""))
            .append(Strings.caption).append("").toString();
        String text;
        // A value of -1 means "not set" and leaves the field with a default text
        if (intNotEqual(CommandHandler.spotMap, constants[3])) {
            text = String.valueOf(CommandHandler.spotMap);
            "".length();
            if ((0x62 ^ 0x3f ^ (0x25 ^ 0x7c)) < 0) throw null;
        } else {
            text = "";
        }
        this.append(
            this.mapField = new TextField(label, text, constants[4], constants[1])
        );
        "".length();
        // The x and y labels append the player's current position to a prefix, and their fields
        // allow up to 9 characters. An unset coordinate gets a decoded default text instead of an
        // empty string.
        label = new StringBuffer().append(HexXorDecoder.decodeHexXor(""))
            .append(Player.getInstance().posX).append("").toString();
        if (intNotEqual(CommandHandler.spotX, constants[3])) {
            text = String.valueOf(CommandHandler.spotX);
            "".length();
            if (null != null) throw null;
        } else {
            text = HexXorDecoder.decodeHexXor("");
        }
        this.append(
            this.xField = new TextField(label, text, constants[5], constants[1])
        );
        "".length();
        label = new StringBuffer().append(HexXorDecoder.decodeHexXor(""))
            .append(Player.getInstance().posY).append("").toString();
        if (intNotEqual(CommandHandler.spotY, constants[3])) {
            text = String.valueOf(CommandHandler.spotY);
            "".length();
            if (null != null) throw null;
        } else {
            text = HexXorDecoder.decodeHexXor("");
        }
        this.append(
            this.yField = new TextField(label, text, constants[5], constants[1])
        );
        "".length();
        // Save has command type 4 and the other command type 7, both with priority 0. Only
        // saveCommand is kept for the reference test in commandAction.
        this.addCommand(this.saveCommand = new Command(
            HexXorDecoder.decodeHexXor(""), constants[6], constants[2])
        );
        this.addCommand(new Command(
            HexXorDecoder.decodeHexXor(""), constants[7], constants[2])
        );
        this.setCommandListener(this);
        ChoiceGroup group = this.flagGroup;
        int selected;
        // Option 0 is selected when hasPending is true and option 1 otherwise, the same mapping
        // that commandAction reads back.
        if (isNonZero(CommandHandler.hasPending ? 1 : 0)) {
            selected = constants[2];
            "".length();
            if (((0x51 ^ 0x19) & ~(0x6f ^ 0x27)) != 0) throw null;
        } else {
            selected = constants[0];
        }
        group.setSelectedIndex(selected, constants[0] != 0);
    }

    private static boolean isSame(Object o, Object o1) {
        return o == o1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    public final void show() {
        Display.getDisplay(GameMidlet.instance).setCurrent(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (isSame(command, this.saveCommand)) {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteStream);
            saveFailed: {
                try {
                    try {
                        // Every field is parsed before CommandHandler is touched. A malformed or
                        // out-of-range value, such as 200 for a byte zone, therefore leaves all
                        // stored values unchanged.
                        byte zone = Byte.parseByte(this.zoneField.getString());
                        byte secondZone = Byte.parseByte(this.secondZoneField.getString());
                        short map = Short.parseShort(this.mapField.getString());
                        int x = Integer.parseInt(this.xField.getString());
                        int y = Integer.parseInt(this.yField.getString());
                        long ticks = Long.parseLong(this.counterField.getString());
                        // From here on, a failure such as one raised by RmsStore still leaves the
                        // new values in CommandHandler while the error alert is shown.
                        CommandHandler.spotZone = zone;
                        CommandHandler.spotSecondZone = secondZone;
                        CommandHandler.spotMap = map;
                        CommandHandler.spotX = x;
                        CommandHandler.spotY = y;
                        CommandHandler.accumulatedTicks = ticks;
                        int flags;
                        if (isZero(this.flagGroup.getSelectedIndex())) {
                            flags = constants[0];
                            "".length();
                            if (" ".length() != " ".length()) return;
                        } else {
                            flags = constants[2];
                        }
                        CommandHandler.hasPending = (flags & 1) != 0;
                        String label = HexXorDecoder.decodeHexXor("");
                        int value;
                        // The flag is stored as 1 for pending and -1 otherwise; -1 is also the
                        // unset marker for map and coordinates.
                        if (isNonZero(CommandHandler.hasPending ? 1 : 0)) {
                            value = constants[0];
                            "".length();
                            if (((0x2d ^ 1 ^ (0xbd ^ 0xa0)) & (11 + 23 - -111 + 31 ^ 109 + 104 - 176 + 92 ^ -" ".length()))
                                < ((0x5f ^ 0x37 ^ (0x53 ^ 0x36)) & (171 + 111 - 202 + 94 ^ 143 + 18 - 18 + 20 ^ -" ".length())))
                                return;
                        } else {
                            value = constants[3];
                        }
                        RmsStore.writeByte(label, value);
                        // The record is big-endian, with 1+1+2+4+4+8 = 20 bytes in this order. A
                        // reader must use the same layout.
                        dataStream.writeByte(CommandHandler.spotZone);
                        dataStream.writeByte(CommandHandler.spotSecondZone);
                        dataStream.writeShort(CommandHandler.spotMap);
                        dataStream.writeInt(CommandHandler.spotX);
                        dataStream.writeInt(CommandHandler.spotY);
                        dataStream.writeLong(CommandHandler.accumulatedTicks);
                        // DataOutputStream writes straight through to byteStream, so the array
                        // already holds all 20 bytes before the flushes below.
                        RmsStore.writeRecord(HexXorDecoder.decodeHexXor(""), byteStream.toByteArray());
                        dataStream.flush();
                        byteStream.flush();
                        GameCanvas.showAlert(HexXorDecoder.decodeHexXor(""));
                    } catch (Exception e) {
                        "".length();
                        Display.getDisplay(GameMidlet.instance).setCurrent(
                            new Alert((HexXorDecoder.decodeHexXor("")), (HexXorDecoder.decodeHexXor("")), null, AlertType.ERROR)
                        );
                        // Leaves the labelled block, so the code after it only closes the streams
                        // and the form stays behind the alert.
                        break saveFailed;
                    }
                } catch (Throwable e) {
                    // Reached by Errors and by anything thrown from the inner catch block. The
                    // streams are closed and the throwable is rethrown, also when closing fails.
                    try {
                        dataStream.close();
                        byteStream.close();
                    } catch (IOException e1) {
                        "".length();
                        throw e;
                    }
                    "".length();
                    if ((7 ^ 3) >= ((0x41 ^ 0x14) & ~(0x31 ^ 0x64))) throw e;
                    return;
                }
                // A normal close and a failed close both return to the game canvas, because the
                // record has already been handed to RmsStore.
                try {
                    dataStream.close();
                    byteStream.close();
                } catch (IOException e) {
                    "".length();
                    Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.getInstance());
                    return;
                }
                Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.getInstance());
                return;
            }
            // The error alert stays on screen; only the streams are released
            try {
                dataStream.close();
                byteStream.close();
            } catch (IOException e) {
                "".length();
                return;
            }
            return;
        }
        // Any command other than save leaves without changing CommandHandler or the stored record.
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.getInstance());
    }

    private static boolean intNotEqual(int i, int i1) {
        return i != i1;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Indices 0 to 7 hold 1, 2, 0, -1, 3, 9, 4 and 7. For index 2, 220 ^ 199 is 27 and 222 ^ 197 ^
     * -1 is ~27, so the & gives 0.
     */
    private static void initConstants() {
        constants = new int[8];
        constants[0] = " ".length();
        constants[1] = "  ".length();
        constants[2] = (77 + 52 - -24 + 67 ^ 7 + 117 - -3 + 72) & (5 + 84 - 47 + 180 ^ 67 + 41 - 14 + 103 ^ -" ".length());
        constants[3] = -" ".length();
        constants[4] = "   ".length();
        constants[5] = 113 + 70 - 139 + 146 ^ 82 + 36 - 116 + 181;
        constants[6] = 12 + 5 - -19 + 123 ^ 59 + 50 - 104 + 150;
        constants[7] = 0x3c ^ 0x7e ^ (0x56 ^ 0x13);
    }

    static {
        // Although placed last, this block runs at class initialization, before any constructor
        // reads constants.
        initConstants();
    }
}
