// Host setting for local runs and tests (not part of the game): starts MicroEmulator (the class
// named first, org.microemu.app.Main or org.microemu.app.Headless, with the remaining arguments)
// after giving the emulated device the system property that the program reads under its hidden
// (blank) name; Java's own System properties take no blank name, so it is set on the emulator's.

import org.microemu.app.util.MIDletSystemProperties;

public class StubHost {

    public static void main(String[] args) throws Exception {
        setDeviceProperty();
        String[] rest = new String[args.length - 1];
        System.arraycopy(args, 1, rest, 0, rest.length);
        Class.forName(args[0]).getMethod("main", new Class[]{String[].class}).invoke(null, new Object[]{rest});
    }

    /** Gives the emulated device the property the program reads under its blank name (also used by StartHarness). */
    static void setDeviceProperty() {
        MIDletSystemProperties.applyToJavaSystemProperties = false;
        MIDletSystemProperties.setProperty("", MIDletSystemProperties.getProperty("microedition.platform"));
    }
}
