/*
 * Boots MicroEmulator's headless phone once per JVM, with record stores kept in memory, and copies
 * the real canvas size into GameCanvas so the tests' coordinates match the emulated screen. Later
 * calls only delete the record stores. Recorder keeps the ids that items hand their listener, in
 * call order, so a test can compare the whole sequence as one string.
 */
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Vector;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/** Starts MicroEmulator's headless phone once (the UI tests need its Canvas, Image and RMS); empty record stores each time. */
final class UiDevice {
    /**
     * Set only after every boot step has succeeded, so an exception part way through leaves it
     * false and the next call boots again.
     */
    private static boolean started;

    static synchronized void start() throws Exception {
        if (started) {
            MIDletBridge.getRecordStoreManager().deleteStores();
            return;
        }
        Headless headless = new Headless();
        // The Common instance sits in a private field of Headless, so reflection is needed to pass
        // it command-line style parameters.
        Field field = Headless.class.getDeclaredField("emulator");
        field.setAccessible(true);
        ArrayList params = new ArrayList();
        params.add("--rms");
        params.add("memory");
        ((Common) field.get(headless)).initParams(params,
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        GameCanvas2.getInstance();
        GameCanvas.screenWidth = GameCanvas2.instance.getWidth();
        GameCanvas.screenHeight = GameCanvas2.instance.getHeight();
        started = true;
    }

    /** An ActionListener that notes the ids it is handed. */
    static final class Recorder implements ActionListener {
        final Vector ids = new Vector();

        public void handleCommand(int id, Object data) {
            ids.addElement(new Integer(id));
        }

        String log() {
            return ids.toString();
        }
    }
}
