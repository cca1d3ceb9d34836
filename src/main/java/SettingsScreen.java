/*
 * Lets the user view and edit game settings held in public static fields, and keeps them in a
 * record store between runs. The static initializer sets defaults and then, if the store already
 * holds a record, overwrites them from record 1 in a fixed order: one UTF string, six ints, eight
 * booleans. The constructor builds text fields and two multiple-choice groups seeded from the
 * static values at that moment, and buildForm then lays them out, ticks the boxes and shows the
 * form. On save, commandAction parses the input, copies it back into the statics and writes the
 * same field order to record 1.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public final class SettingsScreen implements CommandListener {

  /**
   * The eight flags map to checkbox positions: indices 0 to 5 of flagsGroup, then 0 and 1 of
   * toggleGroup, in buildForm and commandAction alike.
   */
  public static boolean musicEnabled;
  public static boolean vibrationEnabled;
  public static boolean fullscreen;

  public static boolean hintsEnabled;
  public static boolean showHints;

  public static boolean soundEnabled;
  public static boolean soundOn;

  public static boolean showHelp;

  /**
   * The int defaults set in the static block are 1, 20, -1, -1, 2 and 0, used whenever no record
   * has been saved yet.
   */
  public static String playerNames;
  public static int huntMap;
  public static int huntZone;
  public static int tileSize;
  public static int mapWidth;
  public static int idleMap;
  public static int idleZone;

  private final Form form = new Form(HexXorDecoder.decodeHexXor(""));

  private TextField nameField;
  private TextField huntMapField;
  private TextField huntZoneField;
  private TextField tileSizeField;
  private TextField mapWidthField;
  private TextField idleMapField;
  private TextField idleZoneField;

  private final ChoiceGroup flagsGroup;
  private final ChoiceGroup toggleGroup;

  private final Command saveCommand;
  private final Command backCommand;

  /**
   * Shared by the static loader and the save path; each use reassigns them before reading or
   * writing.
   */
  private static RecordStore store;
  private static ByteArrayInputStream bais;
  private static DataInputStream dis;

  private static ByteArrayOutputStream baos;
  private static DataOutputStream dos;

  private static void show(Displayable d) {
    Display.getDisplay(GameMidlet.instance).setCurrent(d);
  }

  public SettingsScreen() {
    nameField = new TextField(HexXorDecoder.decodeHexXor(""), playerNames, 1024, 0);
    // Constraint 2 is TextField.NUMERIC with room for 3 characters, so a field holds a whole
    // number such as 20 or -1, but it can still be left blank.
    huntMapField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(huntMap), 3, 2);
    huntZoneField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(huntZone), 3, 2);
    tileSizeField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(tileSize), 3, 2);
    mapWidthField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(mapWidth), 3, 2);
    idleMapField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(idleMap), 3, 2);
    idleZoneField = new TextField(HexXorDecoder.decodeHexXor(""), String.valueOf(idleZone), 3, 2);

    String[] flags = new String[6];
    flags[0] = HexXorDecoder.decodeHexXor("");
    flags[1] = HexXorDecoder.decodeHexXor("");
    flags[2] = HexXorDecoder.decodeHexXor("");
    flags[3] = HexXorDecoder.decodeHexXor("");
    flags[4] = HexXorDecoder.decodeHexXor("");
    flags[5] = HexXorDecoder.decodeHexXor("");
    flagsGroup = new ChoiceGroup(HexXorDecoder.decodeHexXor(""), Choice.MULTIPLE, flags, null);

    String[] toggle = new String[2];
    toggle[0] = HexXorDecoder.decodeHexXor("");
    toggle[1] = HexXorDecoder.decodeHexXor("");
    toggleGroup = new ChoiceGroup(HexXorDecoder.decodeHexXor(""), Choice.MULTIPLE, toggle, null);

    // Types 4 and 3 are Command.OK and Command.CANCEL; commandAction tells them apart by
    // reference, not by type.
    saveCommand = new Command(HexXorDecoder.decodeHexXor(""), 4, 1);
    backCommand = new Command(HexXorDecoder.decodeHexXor(""), 3, 1);
  }

  public final void buildForm() {
    form.append(this.nameField);
    form.append(this.huntMapField);
    form.append(this.huntZoneField);
    form.append(this.tileSizeField);
    form.append(this.mapWidthField);
    form.append(this.idleMapField);
    form.append(this.idleZoneField);
    form.append(this.flagsGroup);
    form.append(this.toggleGroup);
    form.addCommand(this.saveCommand);
    form.addCommand(this.backCommand);
    form.setCommandListener(this);

    // Selection states are taken from the statics at each call, so the boxes match the values last
    // loaded or saved.
    this.flagsGroup.setSelectedIndex(0, musicEnabled);
    this.flagsGroup.setSelectedIndex(1, vibrationEnabled);
    this.flagsGroup.setSelectedIndex(2, fullscreen);
    this.flagsGroup.setSelectedIndex(3, hintsEnabled);
    this.flagsGroup.setSelectedIndex(4, showHints);
    this.flagsGroup.setSelectedIndex(5, soundEnabled);
    this.toggleGroup.setSelectedIndex(0, soundOn);
    this.toggleGroup.setSelectedIndex(1, showHelp);
    show(form);
  }

  /**
   * Both commands end by showing GameCanvas2.getInstance(); only save does work first, and its
   * failure paths return early so the error alert stays on screen instead.
   */
  public final void commandAction(Command cmd, Displayable display) {
    if (cmd == this.saveCommand) {
      try {
        // All six numbers are parsed before any static changes, so a blank or non-numeric field,
        // for example "", throws NumberFormatException and nothing is assigned or written.
        int newHuntMap = Integer.parseInt(this.huntMapField.getString());
        int newHuntZone = Integer.parseInt(this.huntZoneField.getString());
        int newTileSize = Integer.parseInt(this.tileSizeField.getString());
        int newMapWidth = Integer.parseInt(this.mapWidthField.getString());
        int newIdleMap = Integer.parseInt(this.idleMapField.getString());
        int newIdleZone = Integer.parseInt(this.idleZoneField.getString());
        playerNames = this.nameField.getString();
        huntMap = newHuntMap;
        huntZone = newHuntZone;
        tileSize = newTileSize;
        mapWidth = newMapWidth;
        idleMap = newIdleMap;
        idleZone = newIdleZone;

        musicEnabled = this.flagsGroup.isSelected(0);
        vibrationEnabled = this.flagsGroup.isSelected(1);
        fullscreen = this.flagsGroup.isSelected(2);
        hintsEnabled = this.flagsGroup.isSelected(3);
        showHints = this.flagsGroup.isSelected(4);
        soundEnabled = this.flagsGroup.isSelected(5);
        soundOn = this.toggleGroup.isSelected(0);
        showHelp = this.toggleGroup.isSelected(1);

        // The write order must match the read order in the static block exactly, because
        // DataInputStream reads purely by position; a new setting has to be added at the same spot
        // in both.
        baos = new ByteArrayOutputStream();
        dos = new DataOutputStream(baos);
        try {
          dos.writeUTF(playerNames);
          dos.writeInt(huntMap);
          dos.writeInt(huntZone);
          dos.writeInt(tileSize);
          dos.writeInt(mapWidth);
          dos.writeInt(idleMap);
          dos.writeInt(idleZone);
          dos.writeBoolean(musicEnabled);
          dos.writeBoolean(vibrationEnabled);
          dos.writeBoolean(fullscreen);
          dos.writeBoolean(hintsEnabled);
          dos.writeBoolean(showHints);
          dos.writeBoolean(soundEnabled);
          dos.writeBoolean(soundOn);
          dos.writeBoolean(showHelp);
          dos.flush();
          dos.close();
          baos.flush();
          // Opening with create set to true makes the store on the first save.
          store = RecordStore.openRecordStore(HexXorDecoder.decodeHexXor(""), true);
          byte[] data = baos.toByteArray();
          baos.close();
          try {
            // On a new store the first added record gets ID 1, which later saves overwrite and the
            // loader reads.
            if (store.getNumRecords() == 0) {
              store.addRecord(data, 0, data.length);
            } else {
              store.setRecord(1, data, 0, data.length);
            }
          } finally {
            // The store is closed even when adding or setting fails, and the exception then
            // reaches the catch below.
            store.closeRecordStore();
          }
        } catch (Exception e) {
          // A write or store failure skips the confirmation, but the statics already hold the new
          // values for the rest of this run.
          show(new Alert(null, null, null, AlertType.ERROR));
          return;
        }
        // Shown only once the settings were written
        GameCanvas.showAlert(HexXorDecoder.decodeHexXor(""));
      } catch (NumberFormatException e) {
        show(new Alert(null, null, null, AlertType.ERROR));
        return;
      }
    }
    // Reached after a successful save or when the other command is chosen.
    show(GameCanvas2.getInstance());
  }

  static {
    playerNames = HexXorDecoder.decodeHexXor("");
    musicEnabled = false;
    vibrationEnabled = false;
    fullscreen = false;
    hintsEnabled = false;
    showHints = false;
    soundEnabled = false;
    soundOn = false;
    showHelp = false;

    // Defaults, kept for any field the saved record does not replace.
    huntMap = 1;
    huntZone = 20;
    tileSize = -1;
    mapWidth = -1;
    idleMap = 2;
    idleZone = 0;

    // Load saved settings, if a record exists
    try {
      store = RecordStore.openRecordStore(HexXorDecoder.decodeHexXor(""), true);
      // Only record 1 is read; an empty store leaves every default in place.
      if (store.getNumRecords() != 0) {
        bais = new ByteArrayInputStream(store.getRecord(1));
        dis = new DataInputStream(bais);

        // Fields are assigned as they are read, so if a short record throws partway, the ones
        // already read keep their stored values and the rest keep defaults, since the exception is
        // ignored.
        playerNames = dis.readUTF();
        huntMap = dis.readInt();
        huntZone = dis.readInt();
        tileSize = dis.readInt();
        mapWidth = dis.readInt();
        idleMap = dis.readInt();
        idleZone = dis.readInt();

        musicEnabled = dis.readBoolean();
        vibrationEnabled = dis.readBoolean();
        fullscreen = dis.readBoolean();
        hintsEnabled = dis.readBoolean();
        showHints = dis.readBoolean();
        soundEnabled = dis.readBoolean();
        soundOn = dis.readBoolean();
        showHelp = dis.readBoolean();
      }
      store.closeRecordStore();
    } catch (Exception ignored) {
    }
  }
}
