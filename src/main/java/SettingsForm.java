/*
 * Backs an MIDP settings screen whose values live in public static fields shared with the rest of
 * the game. The static initializer fills defaults from the constants table and then overwrites
 * them from a stored record through loadSettings, so the fields are ready before any form exists.
 * show() builds a fresh form whose items are seeded from those statics. On the save command,
 * commandAction validates the items, copies them back into the statics, serializes them in a fixed
 * order into the same record and returns to GameCanvas2. itemStateChanged keeps the tag and seed
 * fields on the form only while the kind choice is on its third entry.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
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
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

/**
 * Acts as its own command and item-state listener, so both commands and changes to the kind choice
 * are handled by this class.
 */
public final class SettingsForm extends Form implements CommandListener,
        ItemStateListener {

    /**
     * True when the first entry of the type choice is selected; it also decides whether the hour
     * and minute fields are validated and applied on save.
     */
    public static boolean autoStart;
    public static String nameValue;
    public static int zoneValue;
    public static int mapValue;
    public static int spanValue;
    public static int countValue;
    public static int delayValue;
    /**
     * Stays at its default of -1 until a save with autoStart on succeeds, because the hour and
     * minute are only assigned in that branch.
     */
    public static int startHour;
    public static int startMinute;
    /**
     * On save this is reset to -1 unless GameState reports the value as unlocked or as a valid
     * state.
     */
    public static short thresholdValue;
    public static byte kindValue;
    public static byte tagValue;
    public static int seedValue;
    public static byte alignment;
    public static byte listValue;
    public static byte modeValue;
    public static boolean invertEnabled;
    public static byte levelValue;
    /**
     * Private, unlike the other settings: only this class reads them, as the two check boxes of
     * optionsChoice, yet they are still written to and read from the record.
     */
    private static boolean mirrorEnabled;
    private static boolean enableSecond;
    private final ChoiceGroup typeChoice;
    private final TextField hourField;
    private final TextField zoneField;
    private final TextField spanField;
    private final TextField minuteField;
    private final TextField delayField;
    private final TextField thresholdField;
    private final ChoiceGroup listChoice;
    private final ChoiceGroup kindChoice;
    /**
     * Created with every form but added to it only when kindValue is 2, the third kind entry. Its
     * initial text is taken from tagValue when the form is built.
     */
    private final TextField tagField = new TextField(HexXorDecoder.decodeHexXor(""),
            String.valueOf(tagValue), constants[0], constants[0]);
    private final TextField seedField = new TextField(HexXorDecoder.decodeHexXor(""),
            String.valueOf(seedValue), constants[0], constants[0]);
    private final ChoiceGroup alignChoice;
    private final ChoiceGroup optionsChoice;
    private final ChoiceGroup modeChoice;
    private final TextField levelField;
    private final ChoiceGroup flagChoice;
    private final Command saveCommand;
    private final TextField countField;
    private final TextField mapField;
    private final TextField nameField;
    /**
     * Lookup table for every numeric literal the class uses, filled by initConstants. It must be
     * populated before any other static or instance code runs, which the first step of the static
     * initializer ensures.
     */
    private static int[] constants;

    static {
        // Must run first, because every default below and both instance field initializers index
        // into constants.
        initConstants();
        // constants[2] is 0 and constants[1] is 1, so comparisons against them yield false and
        // true; here autoStart defaults to false.
        autoStart = constants[2] != 0;
        nameValue = "";
        mapValue = constants[15];
        zoneValue = constants[16];
        spanValue = constants[13];
        countValue = constants[13];
        delayValue = constants[17];
        startHour = constants[13];
        startMinute = constants[13];
        thresholdValue = (short) constants[13];
        kindValue = (byte) constants[2];
        tagValue = (byte) constants[8];
        seedValue = constants[18];
        listValue = (byte) constants[0];
        alignment = (byte) constants[2];
        modeValue = (byte) constants[2];
        invertEnabled = constants[2] != 0;
        levelValue = (byte) constants[2];
        mirrorEnabled = constants[2] != 0;
        enableSecond = constants[1] != 0;
        // Runs after the defaults, so any value in the stored record replaces them; if no record
        // exists the defaults stand.
        loadSettings();
    }

    /**
     * The values serve both as plain numbers and as MIDP constants: 2 doubles as TextField.NUMERIC
     * and Choice.MULTIPLE, 1 as Choice.EXCLUSIVE, 0 as TextField.ANY and the first index, and 4
     * and 3 as Command.OK and Command.CANCEL.
     */
    private static void initConstants() {
        constants = new int[19];
        constants[0] = 2;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = 10;
        constants[4] = 32;
        constants[5] = 3;
        constants[6] = 6;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 12;
        constants[10] = 13;
        constants[11] = 23;
        constants[12] = 59;
        // -1 is the unset default for several settings and the replacement value for a zero map or
        // a rejected threshold.
        constants[13] = -1;
        constants[14] = 14;
        constants[15] = 72;
        constants[16] = 22;
        constants[17] = 1000;
        constants[18] = 7;
    }

    private static boolean isAtLeast(int value, int other) {
        return value >= other;
    }

    private static boolean isEqual(int value, int other) {
        return value == other;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Private, so forms are created only through show(). Each item is seeded from the current
     * static values, so a form shows whatever loadSettings or the last save left there.
     */
    private SettingsForm() {
        super(HexXorDecoder.decodeHexXor(""));
        // EXCLUSIVE choice with two entries that encode autoStart, where entry 0 means true.
        this.typeChoice = new ChoiceGroup(HexXorDecoder.decodeHexXor(""),
                constants[1], new String[]{
                    HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")
                }, null);
        // A maximum length of 2 under the NUMERIC constraint is enough for 0 to 23 or 0 to 59. The
        // default -1 also fits, since NUMERIC allows a leading minus sign.
        this.hourField = new TextField(HexXorDecoder.decodeHexXor(""),
                String.valueOf(startHour), constants[0], constants[0]);
        this.minuteField = new TextField(HexXorDecoder.decodeHexXor(""),
                String.valueOf(startMinute), constants[0], constants[0]);
        this.delayField = new TextField(HexXorDecoder.decodeHexXor(""),
                String.valueOf(delayValue), constants[3], constants[0]);
        // Free-text field of up to 32 characters, using constraint 0, which is TextField.ANY.
        this.nameField = new TextField(HexXorDecoder.decodeHexXor(""), nameValue,
                constants[4], constants[2]);
        this.mapField = new TextField(HexXorDecoder.decodeHexXor(""),
                String.valueOf(mapValue), constants[5], constants[0]);
        this.zoneField = new TextField(HexXorDecoder.decodeHexXor(""),
                String.valueOf(zoneValue), constants[5], constants[0]);
        this.spanField = new TextField(HexXorDecoder.decodeHexXor(""),
                String.valueOf(spanValue), constants[5], constants[0]);
        // Unlike the other number fields, this one uses constraint 0 (ANY). Text that is not a
        // number makes Integer.parseInt throw on save, and the outer catch turns that into an
        // error alert.
        this.countField = new TextField(HexXorDecoder.decodeHexXor(""),
                String.valueOf(countValue), constants[5], constants[2]);
        this.thresholdField = new TextField(HexXorDecoder.decodeHexXor(""),
                String.valueOf(thresholdValue), constants[5], constants[0]);
        this.listChoice = new ChoiceGroup(HexXorDecoder.decodeHexXor(""),
                constants[1], new String[]{
                    HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""),
                    HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""),
                    HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")
                }, null);
        this.kindChoice = new ChoiceGroup(HexXorDecoder.decodeHexXor(""),
                constants[1], new String[]{
                    HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""),
                    HexXorDecoder.decodeHexXor("")
                }, null);
        this.alignChoice = new ChoiceGroup(HexXorDecoder.decodeHexXor(""),
                constants[1], new String[]{
                    HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")
                }, null);
        // MULTIPLE choice whose two check boxes map to mirrorEnabled (index 0) and enableSecond
        // (index 1).
        this.optionsChoice = new ChoiceGroup(HexXorDecoder.decodeHexXor(""),
                constants[0], new String[]{
                    HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")
                }, null);
        this.modeChoice = new ChoiceGroup(HexXorDecoder.decodeHexXor(""),
                constants[1], new String[]{
                    HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")
                }, null);
        this.levelField = new TextField(HexXorDecoder.decodeHexXor(""),
                String.valueOf(levelValue), constants[1], constants[0]);
        // MULTIPLE choice with a single box that holds invertEnabled.
        this.flagChoice = new ChoiceGroup(HexXorDecoder.decodeHexXor(""),
                constants[0], new String[]{
                    HexXorDecoder.decodeHexXor("")
                }, null);
        // The append order fixes item indexes 0 to 16. kindChoice lands at 11 and alignChoice at
        // 12, which is why tag and seed are inserted at 12 and 13.
        super.append(this.typeChoice);
        super.append(this.hourField);
        super.append(this.minuteField);
        super.append(this.delayField);
        super.append(this.nameField);
        super.append(this.mapField);
        super.append(this.zoneField);
        super.append(this.spanField);
        super.append(this.countField);
        super.append(this.thresholdField);
        super.append(this.listChoice);
        super.append(this.kindChoice);
        super.append(this.alignChoice);
        super.append(this.optionsChoice);
        super.append(this.modeChoice);
        super.append(this.levelField);
        super.append(this.flagChoice);
        // The tag and seed fields are only shown for the third kind
        if (isEqual(kindValue, constants[0])) {
            // Inserting tag at 12 before seed at 13 places both directly after kindChoice and
            // pushes alignChoice and the rest down by two, so the form then holds 19 items.
            super.insert(constants[9], this.tagField);
            super.insert(constants[10], this.seedField);
        }
        // Command type 4 (OK) with priority 1. commandAction identifies it by reference, and any
        // other command, including the type 3 one below, just returns to the game screen.
        this.saveCommand =
                new Command(
                HexXorDecoder.decodeHexXor(""), constants[7], constants[1]);
        super.addCommand(this.saveCommand);
        super.addCommand(new Command(
                HexXorDecoder.decodeHexXor(""),
                constants[5], constants[1]));
        super.setCommandListener(this);
        super.setItemStateListener(this);
        // Inverse of the mapping in commandAction: autoStart true selects entry 0, and false
        // selects entry 1.
        this.typeChoice.setSelectedIndex(
                isNonZero(autoStart ? 1 : 0) ? constants[2] : constants[1],
                constants[1] != 0);
        this.listChoice.setSelectedIndex(listValue, constants[1] != 0);
        this.kindChoice.setSelectedIndex(kindValue, constants[1] != 0);
        this.alignChoice.setSelectedIndex(alignment, constants[1] != 0);
        this.modeChoice.setSelectedIndex(modeValue, constants[1] != 0);
        // For MULTIPLE choices, setSelectedIndex sets one box to the given boolean, so each flag
        // needs its own call.
        this.flagChoice.setSelectedIndex(constants[2], invertEnabled);
        this.optionsChoice.setSelectedIndex(constants[2], mirrorEnabled);
        this.optionsChoice.setSelectedIndex(constants[1], enableSecond);
    }

    /**
     * Identity comparison, because commands and items are matched by reference rather than by
     * equals.
     */
    private static boolean isSame(Object value, Object other) {
        return value == other;
    }

    /**
     * The save work runs in two nested try blocks. A parse or validation error shows an error
     * alert and returns, and after the alert is dismissed the display goes back to this form. Only
     * a completed save, or any other command, reaches the final switch to GameCanvas2.
     */
    public final void commandAction(Command cmd, Displayable disp) {
        if (isSame(cmd, this.saveCommand)) {
            try {
                // Entry 0 yields 1 and entry 1 yields 0; bit 0 of that value becomes autoStart.
                int selected = isZero(this.typeChoice.getSelectedIndex()) ? constants[1] : constants[2];
                autoStart = (selected & 0x1 << 0) != 0;
                // Hour and minute are parsed and checked only when autoStart is on. Otherwise the
                // previous startHour and startMinute are kept and still written to the record.
                if (isNonZero(selected)) {
                    int hour = Integer.parseInt(this.hourField.getString());
                    int minute = Integer.parseInt(this.minuteField.getString());
                    // Accepts hours 0 to 23 (constants[11]). For example, 24 or -1 raises the
                    // alert and skips the rest of the save, although autoStart has already been
                    // assigned.
                    if (!isNonNegative(hour) || !isAtMost(hour, constants[11])) {
                        Display.getDisplay(GameMidlet.instance)
                                .setCurrent(new Alert(
                                        HexXorDecoder.decodeHexXor(""),
                                        HexXorDecoder.decodeHexXor(""),
                                        null, AlertType.ERROR));
                        return;
                    }
                    // Minutes must be 0 to 59, with the upper bound taken from constants[12].
                    if (!isNonNegative(minute) || !isAtMost(minute, constants[12])) {
                        Display.getDisplay(GameMidlet.instance)
                                .setCurrent(new Alert(
                                        HexXorDecoder.decodeHexXor(""),
                                        HexXorDecoder.decodeHexXor(""),
                                        null, AlertType.ERROR));
                        return;
                    }
                    startHour = hour;
                    startMinute = minute;
                }
                // Statics are assigned one at a time as each item parses. A NumberFormatException
                // part way through, for example from a blank threshold field, leaves the earlier
                // fields updated in memory while nothing is written to the record.
                delayValue = Integer.parseInt(this.delayField.getString());
                thresholdValue = Short.parseShort(this.thresholdField.getString());
                listValue = (byte) this.listChoice.getSelectedIndex();
                kindValue = (byte) this.kindChoice.getSelectedIndex();
                // tagField and seedField are parsed even when they are not on the form; their text
                // is then whatever they have held since construction.
                tagValue = Byte.parseByte(this.tagField.getString());
                seedValue = Integer.parseInt(this.seedField.getString());
                // Trimmed before storing, so writeUTF later persists the trimmed text.
                nameValue = this.nameField.getString().trim();
                mapValue = Integer.parseInt(this.mapField.getString());
                zoneValue = Integer.parseInt(this.zoneField.getString());
                spanValue = Integer.parseInt(this.spanField.getString());
                countValue = Integer.parseInt(this.countField.getString());
                alignment = (byte) this.alignChoice.getSelectedIndex();
                modeValue = (byte) this.modeChoice.getSelectedIndex();
                invertEnabled = this.flagChoice.isSelected(constants[2]);
                levelValue = Byte.parseByte(this.levelField.getString());
                mirrorEnabled = this.optionsChoice.isSelected(constants[2]);
                enableSecond = this.optionsChoice.isSelected(constants[1]);
                // This check runs before the replacement of zero with -1 below, so a 0 must itself
                // pass GameState.isValidState to get through.
                if (isZero(GameState.isValidState(mapValue) ? 1 : 0)) {
                    Display.getDisplay(GameMidlet.instance).setCurrent(
                            new Alert(
                            HexXorDecoder.decodeHexXor(""),
                            HexXorDecoder.decodeHexXor(""),
                            null,
                            AlertType.ERROR));
                    return;
                }
                // levelField accepts one character, so only the digits 7 to 9 get clamped to 6.
                if (isGreater(levelValue, constants[6])) {
                    levelValue = (byte) constants[6];
                }
                // When invertEnabled is set, Schedule.state.enabled is forced to false
                // (constants[2] is 0); otherwise it is left unchanged.
                if (isNonZero(invertEnabled ? 1 : 0)) {
                    Schedule.state.enabled = constants[2] != 0;
                }
                if (isZero(mapValue)) {
                    mapValue = constants[13];
                }
                if (isZero(GameState.isUnlocked(thresholdValue) ? 1 : 0)
                        && isZero(GameState.isValidState(thresholdValue) ? 1 : 0)) {
                    thresholdValue = (short) constants[13];
                }
                // The write order here is the record layout and must match the read order in
                // loadSettings exactly. The layout is: a UTF name, seven ints, a boolean, a short,
                // four bytes, an int, a byte, a boolean, a byte and two booleans.
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                DataOutputStream dataStream = new DataOutputStream(byteStream);
                try {
                    dataStream.writeUTF(nameValue);
                    dataStream.writeInt(mapValue);
                    dataStream.writeInt(zoneValue);
                    dataStream.writeInt(spanValue);
                    dataStream.writeInt(countValue);
                    dataStream.writeInt(delayValue);
                    dataStream.writeInt(startHour);
                    dataStream.writeInt(startMinute);
                    dataStream.writeBoolean(autoStart);
                    dataStream.writeShort(thresholdValue);
                    dataStream.writeByte(listValue);
                    dataStream.writeByte(kindValue);
                    dataStream.writeByte(tagValue);
                    dataStream.writeByte(alignment);
                    dataStream.writeInt(seedValue);
                    dataStream.writeByte(modeValue);
                    dataStream.writeBoolean(invertEnabled);
                    dataStream.writeByte(levelValue);
                    dataStream.writeBoolean(mirrorEnabled);
                    dataStream.writeBoolean(enableSecond);
                    RmsStore.writeRecord(
                            HexXorDecoder.decodeHexXor(""),
                            byteStream.toByteArray());
                    // Recomputed only after the record is written, so the schedule offset follows
                    // the saved hour and minute.
                    Schedule.calendarOffset = Schedule.calendarDelta(startHour, startMinute);
                    GameCanvas.showAlert(HexXorDecoder.decodeHexXor(""));
                    dataStream.flush();
                    byteStream.flush();
                } catch (Exception e) {
                    // A failure while writing the record or updating the schedule ends in this
                    // alert, and the statics keep their new values even though storing failed.
                    Display.getDisplay(GameMidlet.instance)
                            .setCurrent(new Alert(
                                    HexXorDecoder.decodeHexXor(""),
                                    HexXorDecoder.decodeHexXor(""),
                                    null,
                                    AlertType.ERROR));
                    return;
                } finally {
                    try {
                        byteStream.close();
                        dataStream.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (Exception e) {
                Display.getDisplay(GameMidlet.instance)
                        .setCurrent(new Alert(
                                HexXorDecoder.decodeHexXor(""),
                                HexXorDecoder.decodeHexXor(""),
                                null,
                                AlertType.ERROR));
                return;
            }
        }
        // Reached after a successful save or for any other command, and brings the game canvas
        // back in full-screen mode.
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.instance);
        GameCanvas2.instance.setFullScreenMode(constants[1] != 0);
    }

    private static boolean isAtMost(int value, int other) {
        return value <= other;
    }

    /**
     * Reads the record written by commandAction, field by field. If RmsStore returns null, nothing
     * changes and the current values stay.
     */
    public static void loadSettings() {
        byte[] data;
        if (isNotNull(data = RmsStore.readRecord(
                HexXorDecoder.decodeHexXor("")))) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataStream = new DataInputStream(byteStream);
            try {
                nameValue = dataStream.readUTF();
                mapValue = dataStream.readInt();
                zoneValue = dataStream.readInt();
                spanValue = dataStream.readInt();
                countValue = dataStream.readInt();
                delayValue = dataStream.readInt();
                startHour = dataStream.readInt();
                startMinute = dataStream.readInt();
                autoStart = dataStream.readBoolean();
                thresholdValue = dataStream.readShort();
                listValue = dataStream.readByte();
                kindValue = dataStream.readByte();
                tagValue = dataStream.readByte();
                alignment = dataStream.readByte();
                seedValue = dataStream.readInt();
                modeValue = dataStream.readByte();
                invertEnabled = dataStream.readBoolean();
                levelValue = dataStream.readByte();
                mirrorEnabled = dataStream.readBoolean();
                enableSecond = dataStream.readBoolean();
            } catch (Exception e) {
                // A short or malformed record stops reading part way: fields read before the
                // failure hold the stored values, the rest keep their earlier ones, and the store
                // is deleted.
                RmsStore.deleteStore(
                        HexXorDecoder.decodeHexXor(""));
            } finally {
                try {
                    dataStream.close();
                    byteStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Each call builds a new form, so its items reflect the current statics rather than edits left
     * in an earlier form.
     */
    public static void show() {
        Display.getDisplay(GameMidlet.instance).setCurrent(new SettingsForm());
    }

    private static boolean isGreater(int value, int other) {
        return value > other;
    }

    /**
     * Only changes to kindChoice are handled here; all other item edits are read when the user
     * saves.
     */
    public final void itemStateChanged(Item item) {
        if (isSame(item, this.kindChoice)) {
            // Each insert is guarded by an identity check at index 12 or 13, so selecting the
            // third kind repeatedly does not add the fields twice.
            if (isEqual(this.kindChoice.getSelectedIndex(), constants[0])) {
                if (isNotSame(super.get(constants[9]), this.tagField)) {
                    super.insert(constants[9], this.tagField);
                }
                if (isNotSame(super.get(constants[10]), this.seedField)) {
                    super.insert(constants[10], this.seedField);
                }
            } else {
                // Seed at 13 is deleted before tag at 12, so the tag's index is still valid when
                // it is removed. The size guards keep get() within the form, which holds 17 items
                // without these two fields.
                if (isAtLeast(super.size(), constants[14])
                        && isSame(super.get(constants[10]), this.seedField)) {
                    super.delete(constants[10]);
                }
                if (isAtLeast(super.size(), constants[10])
                        && isSame(super.get(constants[9]), this.tagField)) {
                    super.delete(constants[9]);
                }
            }
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    /**
     * Reference comparison that itemStateChanged uses to tell whether the tag or seed field
     * already sits at its index.
     */
    private static boolean isNotSame(Object value, Object other) {
        return value != other;
    }
}
