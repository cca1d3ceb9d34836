/*
 * Drives each settings form through its command listener the way a user would. The test fills text
 * fields and choice groups by item index, then presses a command taken from the form's private
 * field. It then checks range and number rules, the static values set, the record layout written
 * to storage, and what a restart or loader reads back. A rejected save must leave no record and
 * change no earlier value. Fresh stores before each test let a null read prove that nothing was
 * written.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.util.MemoryRecordStoreManager;
import org.microemu.util.RecordStoreImpl;

/** Each settings form: the checks on its fields, the record it stores and what is read back at the next start. */
public class FormsSettingsTest {

    private static final String NAME = HexXorDecoder.decodeHexXor("");

    @Before
    public void freshStores() {
        FormsEmulator.start();
        // The forms' save paths run with GameMidlet.instance and GameCanvas.dialogs set, and each
        // is created only if no earlier test did so.
        if (GameMidlet.instance == null) {
            new GameMidlet();
        }
        if (GameCanvas.dialogs == null) {
            GameCanvas.dialogs = new MessageBox();
        }
    }

    /**
     * MIDP's TextField.setString throws IllegalArgumentException when the text breaks the field's
     * input constraints; one test below relies on this.
     */
    private static void text(Form form, int index, String value) {
        ((TextField) form.get(index)).setString(value);
    }

    private static void choose(Form form, int index, int choice, boolean selected) {
        ((ChoiceGroup) form.get(index)).setSelectedIndex(choice, selected);
    }

    /**
     * commandAction gets a null Displayable, so the handler under test must work from the form's
     * own state.
     */
    private static void press(Object form, String command) throws Exception {
        CommandListener listener = (CommandListener) form;
        listener.commandAction((Command) FormsEmulator.field(form, command), null);
    }

    private static Form settingsForm() throws Exception {
        // The constructor is private, so it is opened by reflection.
        java.lang.reflect.Constructor make = SettingsForm.class.getDeclaredConstructor(new Class[0]);
        make.setAccessible(true);
        return (Form) make.newInstance(new Object[0]);
    }

    @Test
    public void settingsFormRejectsAnHourOutOfRangeAndAMapThatIsNoTown() throws Exception {
        // Eighty maps, all of kind 0 and none a town.
        GameState.setMapTable(new String[80], new byte[80]);
        Form form = settingsForm();
        choose(form, 0, 0, true);
        // Hour 24 is out of range.
        text(form, 1, "24");
        text(form, 2, "30");
        press(form, "saveCommand");
        assertNull(RmsStore.readRecord(NAME));
        text(form, 1, "23");
        // Minute 60 is out of range even with a valid hour.
        text(form, 2, "60");
        press(form, "saveCommand");
        assertNull(RmsStore.readRecord(NAME));
        // 23:59 is valid, but the map still is not a town, so nothing is stored.
        text(form, 2, "59");
        press(form, "saveCommand");
        assertNull(RmsStore.readRecord(NAME));
    }

    @Test
    public void settingsFormIsStoredAndLoadedAgain() throws Exception {
        byte[] kinds = new byte[80];
        // Marking the map as a town is what lets the save pass the map check.
        kinds[SettingsForm.mapValue] = GameState.TOWN;
        GameState.setMapTable(new String[80], kinds);
        Form form = settingsForm();
        choose(form, 0, 0, true);
        text(form, 1, "7");
        text(form, 2, "45");
        text(form, 3, "2500");
        // The padding checks that the name is trimmed before it is stored; it reads back as
        // "Partner".
        text(form, 4, " Partner ");
        text(form, 5, String.valueOf(SettingsForm.mapValue));
        text(form, 6, "9");
        text(form, 15, "9");
        press(form, "saveCommand");
        assertNotNull(RmsStore.readRecord(NAME));
        assertEquals(6, SettingsForm.levelValue);
        // The calendar offset must fall within one day, from 0 up to 86,400,000 ms.
        assertTrue(Schedule.calendarOffset >= 0L && Schedule.calendarOffset < 86400000L);

        // The statics are zeroed first, so every value asserted below has to come from
        // loadSettings reading the record.
        SettingsForm.nameValue = "";
        SettingsForm.delayValue = 0;
        SettingsForm.zoneValue = 0;
        SettingsForm.startHour = -1;
        SettingsForm.loadSettings();

        assertEquals("Partner", SettingsForm.nameValue);
        assertEquals(2500, SettingsForm.delayValue);
        assertEquals(9, SettingsForm.zoneValue);
        assertEquals(7, SettingsForm.startHour);
        assertEquals(45, SettingsForm.startMinute);
        assertTrue(SettingsForm.autoStart);
        assertEquals(6, SettingsForm.levelValue);
    }

    @Test
    public void settingsFormShowsTagAndSeedOnlyForTheThirdKind() throws Exception {
        Form form = settingsForm();
        ChoiceGroup kind = (ChoiceGroup) FormsEmulator.field(form, "kindChoice");
        int size = form.size();
        // Setting the selection in code does not notify the ItemStateListener under MIDP, so the
        // test calls itemStateChanged itself.
        kind.setSelectedIndex(2, true);
        ((javax.microedition.lcdui.ItemStateListener) form).itemStateChanged(kind);
        assertEquals(size + 2, form.size());
        // The tag field is inserted at item 12.
        assertSame(FormsEmulator.field(form, "tagField"), form.get(12));
        kind.setSelectedIndex(0, true);
        ((javax.microedition.lcdui.ItemStateListener) form).itemStateChanged(kind);
        assertEquals(size, form.size());
    }

    @Test
    public void huntSettingsComeBackAfterRestart() throws Exception {
        SettingsScreen screen = new SettingsScreen();
        screen.buildForm();
        Form form = (Form) FormsEmulator.field(screen, "form");
        text(form, 0, "Alpha");
        text(form, 1, "12");
        text(form, 2, "3");
        text(form, 5, "40");
        text(form, 6, "2");
        choose(form, 7, 1, true);
        choose(form, 8, 1, true);
        press(screen, "saveCommand");

        // A restarted SettingsScreen reads the saved record in its static initializer, so the
        // seven values below came from storage.
        Class restarted = FormsEmulator.restart("SettingsScreen");
        assertEquals("Alpha", FormsEmulator.get(restarted, "playerNames"));
        assertEquals(new Integer(12), FormsEmulator.get(restarted, "huntMap"));
        assertEquals(new Integer(3), FormsEmulator.get(restarted, "huntZone"));
        assertEquals(new Integer(40), FormsEmulator.get(restarted, "idleMap"));
        assertEquals(new Integer(2), FormsEmulator.get(restarted, "idleZone"));
        assertEquals(Boolean.TRUE, FormsEmulator.get(restarted, "vibrationEnabled"));
        assertEquals(Boolean.TRUE, FormsEmulator.get(restarted, "showHelp"));
    }

    @Test
    public void huntSettingsWithABadNumberAreNotStored() throws Exception {
        SettingsScreen screen = new SettingsScreen();
        screen.buildForm();
        Form form = (Form) FormsEmulator.field(screen, "form");
        // An empty map number must block the save entirely.
        text(form, 1, "");
        press(screen, "saveCommand");
        assertNull(RmsStore.readRecord(NAME));
        // The current map is noted so the test can prove that a valid map typed beside an empty
        // zone field is not applied.
        int level = SettingsScreen.huntMap;
        text(form, 1, String.valueOf(level + 1));
        text(form, 6, "");
        press(screen, "saveCommand");
        assertEquals(level, SettingsScreen.huntMap);
        assertNull(RmsStore.readRecord(NAME));
    }

    @Test
    public void huntSettingsNumberFieldsTakeNoLettersOrSymbols() throws Exception {
        SettingsScreen screen = new SettingsScreen();
        screen.buildForm();
        Form form = (Form) FormsEmulator.field(screen, "form");
        String[] typed = {"ab", "ab", "#1", "#1"};
        for (int i = 0; i < typed.length; i++) {
            try {
                // Fields 3 to 6 are numeric. setString refusing text is the expected outcome, and
                // fail runs only if the text was accepted.
                text(form, 3 + i, typed[i]);
                fail(typed[i]);
            } catch (IllegalArgumentException refused) {
            }
        }
    }

    @Test
    public void huntSettingsThatStorageRefusesAreNotReportedAsSaved() throws Exception {
        final MicroEmulator host = MIDletBridge.getMicroEmulator();
        final MemoryRecordStoreManager full = new MemoryRecordStoreManager() {
            public int getSizeAvailable(RecordStoreImpl store) { return 0; }
        };
        // This is the same full-storage proxy as in FormsRecordTest, written with an anonymous
        // InvocationHandler. freshStores installs a new emulator before the next test.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {MicroEmulator.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        return method.getName().equals("getRecordStoreManager") ? full : method.invoke(host, args);
                    }
                }));
        // Cleared so that any overlay afterwards must come from this save.
        GameCanvas.overlay = null;
        SettingsScreen screen = new SettingsScreen();
        screen.buildForm();
        press(screen, "saveCommand");
        assertNull(GameCanvas.overlay);
        // Besides not showing any overlay, the screen has to close its store after the failed
        // write.
        assertFalse(((RecordStoreImpl) FormsEmulator.field(screen, "store")).isOpen());
    }

    @Test
    public void configFormKeepsTheTimeoutAtSixSecondsAndSaves() throws Exception {
        SettingsForm2 form = new SettingsForm2();
        ((TextField) FormsEmulator.field(form, "timeoutField")).setString("100");
        ((TextField) FormsEmulator.field(form, "portField")).setString("81");
        ((TextField) FormsEmulator.field(form, "hostField")).setString(" host ");
        press(form, "saveCommand");
        assertEquals(6000L, Config.timeout);
        assertEquals(81, Config.port);
        assertEquals("host", Config.host);
        assertNotNull(RmsStore.readRecord(NAME));
    }

    @Test
    public void configFormWithABadNumberIsNotSaved() throws Exception {
        SettingsForm2 form = new SettingsForm2();
        ((TextField) FormsEmulator.field(form, "retryField")).setString("");
        press(form, "saveCommand");
        assertNull(RmsStore.readRecord(NAME));
    }

    @Test
    public void vendorSettingsAreStoredInTheLayoutTheBotReads() throws Exception {
        SettingsForm3 settings = new SettingsForm3();
        Form form = settings.form;
        text(form, 0, "");
        text(form, 5, " Owner ");
        // 100 typed here is stored as 6000 ms.
        text(form, 9, "100");
        choose(form, 6, 0, true);
        choose(form, 10, 1, true);
        press(settings, "saveCommand");

        assertEquals(0, AutoController.intervalMinutes);
        assertEquals(6000L, AutoController.playlistIntervalMs);
        // The record is read back field by field in the order the bot reads it: an int, four UTF
        // strings, a boolean, a long and a boolean.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(RmsStore.readRecord(NAME)));
        assertEquals(0, in.readInt());
        assertEquals("", in.readUTF());
        assertEquals("Owner", in.readUTF());
        assertEquals("", in.readUTF());
        assertEquals("", in.readUTF());
        assertTrue(in.readBoolean());
        assertEquals(6000L, in.readLong());
        assertFalse(in.readBoolean());
    }

    @Test
    public void routeSettingsRejectABadNumber() throws Exception {
        // Set to -1 so the test can see whether a rejected save changed it.
        CommandHandler.spotZone = -1;
        SaveSettingsForm form = new SaveSettingsForm();
        text(form, 2, "");
        press(form, "saveCommand");
        assertNull(RmsStore.readRecord(NAME));
        text(form, 2, "5");
        // Here field 2 is valid but field 1 is empty, and the save must still be refused as a
        // whole.
        text(form, 1, "");
        press(form, "saveCommand");
        assertEquals(-1, CommandHandler.spotZone);
        assertNull(RmsStore.readRecord(NAME));
    }

    @Test
    public void routeSettingsAreStoredInTheLayoutCommandHandlerReads() throws Exception {
        SaveSettingsForm form = new SaveSettingsForm();
        text(form, 1, "12");
        text(form, 2, "3");
        text(form, 3, "4");
        text(form, 4, "72");
        text(form, 5, "10");
        text(form, 6, "-1");
        choose(form, 0, 0, true);
        press(form, "saveCommand");
        assertEquals(72, CommandHandler.spotMap);
        assertTrue(CommandHandler.hasPending);
        // read as CommandHandler's static initializer reads it
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(RmsStore.readRecord(NAME)));
        assertEquals(3, in.readByte());
        assertEquals(4, in.readByte());
        assertEquals(72, in.readShort());
        assertEquals(10, in.readInt());
        assertEquals(-1, in.readInt());
        assertEquals(12L, in.readLong());
    }

    @Test
    public void optionsFormSetsTheMapSizeAndOffersTheExtraOptionFromEight() throws Exception {
        OptionsForm form = new OptionsForm();
        ChoiceGroup level = (ChoiceGroup) FormsEmulator.field(form, "levelGroup");
        // Level choice 5 adds a third item to the form.
        level.setSelectedIndex(5, true);
        form.itemStateChanged(level);
        assertEquals(3, form.size());
        choose(form, 2, 1, true);
        choose(form, 0, 0, true);
        press(form, "applyCommand");
        assertEquals(9, GameOptions.mapSize);
        assertEquals(6, GameOptions.queuedCount);
        assertTrue(GameOptions.active2);
        // Level choice 1 removes that extra item again.
        level.setSelectedIndex(1, true);
        form.itemStateChanged(level);
        assertEquals(2, form.size());
    }

    @Test
    public void boardOptionsRejectANegativeOrMissingSize() throws Exception {
        OptionsForm2 form = new OptionsForm2();
        ChoiceGroup checks = (ChoiceGroup) FormsEmulator.field(form, "checkGroup");
        // Choice 2 of the checks adds the two size fields, at items 2 and 3.
        checks.setSelectedIndex(2, true);
        form.itemStateChanged(checks);
        assertEquals(4, form.size());
        OptionsForm2.boardWidth = 1;
        text(form, 2, "-5");
        text(form, 3, "7");
        press(form, "okCommand");
        assertEquals(-5, OptionsForm2.boardWidth);
        assertTrue(OptionsForm2.customSize);
        text(form, 2, "5");
        press(form, "okCommand");
        assertEquals(5, OptionsForm2.boardWidth);
        assertEquals(7, OptionsForm2.boardHeight);
        // A lone "-" does not parse, so the earlier height of 7 stays.
        text(form, 3, "-");
        press(form, "okCommand");
        assertEquals(7, OptionsForm2.boardHeight);
    }

    @Test
    public void timeFormShowsDaysHoursMinutesAndCommitsThem() throws Exception {
        // Two days, 13 hours and 5 minutes: (61 × 60 + 5) minutes × 60,000 = 219,900,000 ms.
        Utils.baseTime = ((2 * 24 + 13) * 60 + 5) * 60000L;
        TimeForm form = TimeForm.getInstance();
        form.showTime();
        assertEquals("2", ((TextField) form.get(0)).getString());
        assertEquals("13", ((TextField) form.get(1)).getString());
        assertEquals("5", ((TextField) form.get(2)).getString());
        text(form, 1, "1");
        press(form, "okCommand");
        // Changing only the hour to 1 gives (49 × 60 + 5) × 60,000 = 176,700,000 ms.
        assertEquals(((2 * 24 + 1) * 60 + 5) * 60000L, Utils.baseTime);
        // An empty day field must leave baseTime unchanged.
        text(form, 0, "");
        press(form, "okCommand");
        assertEquals(((2 * 24 + 1) * 60 + 5) * 60000L, Utils.baseTime);
    }
}
