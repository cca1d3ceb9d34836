/*
 * Lets MIDP code run inside a plain JUnit JVM. Each start call installs a new MicroEmulator whose
 * record stores are a fresh in-memory set, so earlier records are dropped, while the headless
 * device is built only on the first call. restart defines the program's default-package classes
 * again in a child loader and initializes the requested one, so its static initializer reads the
 * stores as a new launch would. Library classes and the Forms* helpers still come from the parent,
 * so both loaders share one MIDletBridge and its stores. get and field read the results back by
 * reflection.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Test support: MicroEmulator's record stores (in memory) and a headless device, so that
 * javax.microedition.rms and the LCDUI items work inside a JUnit JVM; and a loader that runs a
 * class's static initializer again, as a restart of the MIDlet would.
 */
final class FormsEmulator {

    /**
     * Set after the first successful device setup, so later start calls replace only the stores.
     */
    private static boolean deviceReady;

    /** Fresh, empty record stores. */
    static void start() {
        // Captured by the anonymous MicroEmulator, so every record store the code opens lands in
        // this one manager until start is called again.
        final MemoryRecordStoreManager stores = new MemoryRecordStoreManager();
        MIDletBridge.setMicroEmulator(new MicroEmulator() {
            public RecordStoreManager getRecordStoreManager() { return stores; }
            public org.microemu.app.launcher.Launcher getLauncher() { return null; }
            public String getAppProperty(String key) { return null; }
            public InputStream getResourceAsStream(String name) { return null; }
            public void notifyDestroyed(MIDletContext context) { }
            public void destroyMIDletContext(MIDletContext context) { }
            // MIDP's checkPermission uses 1 for allowed, so permission checks always pass.
            public int checkPermission(String permission) { return 1; }
            public boolean platformRequest(String url) { return false; }
        });
        // The device and its display are process-wide through DeviceFactory, so one setup serves
        // every test class.
        if (!deviceReady) {
            final DisplayComponent component = new NoUiDisplayComponent();
            final InputMethod input = new J2SEInputMethod();
            final FontManager fonts = new J2SEFontManager();
            EmulatorContext context = new EmulatorContext() {
                private final DeviceDisplay display = new J2SEDeviceDisplay(this);
                public DisplayComponent getDisplayComponent() { return component; }
                public InputMethod getDeviceInputMethod() { return input; }
                public DeviceDisplay getDeviceDisplay() { return display; }
                public FontManager getDeviceFontManager() { return fonts; }
                public InputStream getResourceAsStream(String name) { return null; }
                public boolean platformRequest(String url) { return false; }
            };
            J2SEDevice device = new J2SEDevice();
            device.init(context);
            DeviceFactory.setDevice(device);
            deviceReady = true;
        }
    }

    /** Loads the program's class anew (its static initializer runs again); other classes are loaded anew too. */
    static Class restart(String className) throws Exception {
        return Class.forName(className, true, new ClassLoader(FormsEmulator.class.getClassLoader()) {
            protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Names with a dot (the JDK, JUnit, MicroEmulator) and the Forms* helpers are
                // delegated, so static state such as MIDletBridge stays shared with the test.
                // Every other default-package class is defined here, so the restarted class and
                // anything it touches start with fresh statics.
                if (name.indexOf('.') >= 0 || name.startsWith("Forms")) {
                    return super.loadClass(name, resolve);
                }
                // Reusing a class this loader already defined avoids defining the same name twice,
                // which the JVM refuses.
                Class loaded = findLoadedClass(name);
                if (loaded == null) {
                    // The bytes come from the parent's copy of the compiled class file.
                    InputStream in = getParent().getResourceAsStream(name + ".class");
                    if (in == null) {
                        throw new ClassNotFoundException(name);
                    }
                    try {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] chunk = new byte[4096];
                        // read returns -1 at end of stream, which ends the loop.
                        for (int n; (n = in.read(chunk)) > 0; ) {
                            bytes.write(chunk, 0, n);
                        }
                        in.close();
                        loaded = defineClass(name, bytes.toByteArray(), 0, bytes.size());
                    } catch (java.io.IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
                return loaded;
            }
        });
    }

    static Object get(Class type, String field) throws Exception {
        // A public static field is read with a null receiver, and primitives come back boxed, so
        // callers compare against Integer, Long or Boolean.
        return type.getField(field).get(null);
    }

    /** A private field of a form (its commands and items). */
    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the runtime class itself, not inherited
        // ones.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
