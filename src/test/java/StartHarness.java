import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Test support: the start as start.sh does it, in this JVM. The stand-in server on a free port,
 * the server list record naming it (memory record stores), the device property (StubHost), then
 * GameMidlet started by MicroEmulator's headless Common. The MIDlet's classes come from
 * MicroEmulator's own class loader (fresh statics each boot): reach them through cls/get/set/call.
 */
final class StartHarness {

    /** A condition for waitFor. */
    interface Check {
        boolean ok() throws Exception;
    }

    final GameServerStub server;
    final MIDlet midlet;
    final ClassLoader loader;
    private final Headless headless;

    private StartHarness(GameServerStub server, Headless headless, MIDlet midlet) {
        this.server = server;
        this.headless = headless;
        this.midlet = midlet;
        this.loader = midlet.getClass().getClassLoader();
    }

    /** Starts the stand-in and GameMidlet; returns once the MIDlet's startApp has run. */
    static StartHarness boot() throws Exception {
        return boot(new String[] {"localhost"});
    }

    /** As boot(), with a server list of one entry per host, each naming the stand-in's port. */
    static StartHarness boot(String[] hosts) throws Exception {
        // Port 0 lets the system pick a free port. The server list written below reads it back
        // through getPort, so it must be stored after start.
        GameServerStub server = new GameServerStub(0);
        server.start();
        // Set before initParams and initMIDlet so it is in place before GameMidlet starts.
        StubHost.setDeviceProperty();
        Headless headless = new Headless();
        // Headless keeps its Common in a private field; reflection reaches it so the parameters
        // can be set without a command line.
        Common common = (Common) field(Headless.class, "emulator").get(headless);
        ArrayList params = new ArrayList();
        // Memory record stores: each boot starts with no stored records.
        params.add("--rms");
        params.add("memory");
        params.add("GameMidlet");
        common.initParams(params, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        // Stored after initParams has chosen memory record stores and before initMIDlet, so the
        // MIDlet finds the list on its first read.
        ServerListSetup.store(hosts, server.getPort());
        common.initMIDlet(true);
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        // The test thread is no MIDlet thread. Giving it the MIDlet's context lets the test's
        // calls through MIDletBridge resolve to this MIDlet.
        MIDletBridge.setThreadMIDletContext(MIDletBridge.getMIDletContext(midlet));
        return new StartHarness(server, headless, midlet);
    }

    /** The MIDlet's class of that name. */
    Class cls(String name) throws Exception {
        // Loads through the MIDlet's loader, as a copy from the test classpath would have separate
        // statics. The class is initialised (true) before its fields are read.
        return Class.forName(name, true, loader);
    }

    /** A static field (any access) of the MIDlet's class. */
    Object get(String className, String field) throws Exception {
        return field(cls(className), field).get(null);
    }

    /** A field (any access) of an object. */
    static Object get(Object owner, String field) throws Exception {
        return field(owner.getClass(), field).get(owner);
    }

    void set(String className, String field, Object value) throws Exception {
        field(cls(className), field).set(null, value);
    }

    /** Calls a static method by name (the first one with that many arguments). */
    Object call(String className, String method, Object[] args) throws Exception {
        // Only the name and argument count are matched, and getDeclaredMethods returns no fixed
        // order, so overloads with the same count may be picked either way.
        Method[] methods = cls(className).getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(method) && methods[i].getParameterTypes().length == args.length) {
                methods[i].setAccessible(true);
                return methods[i].invoke(null, args);
            }
        }
        throw new NoSuchMethodException(className + "." + method);
    }

    private static Field field(Class type, String name) throws Exception {
        // Walks up the superclasses, so a field declared in a parent is found from a subclass or
        // an instance.
        for (Class c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    /** The display the events go through (as the phone window's keys do). */
    DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Presses and releases a key (MIDP key code, e.g. Canvas.DOWN's code -2, FIRE -5, soft keys -6/-7, '5'). */
    void key(int code) throws Exception {
        display().keyPressed(code);
        // The 150 ms pauses give a frame time to see the press before the release and the next
        // input.
        Thread.sleep(150);
        display().keyReleased(code);
        Thread.sleep(150);
    }

    /** Taps the screen (screen pixels). */
    void tap(int x, int y) throws Exception {
        display().pointerPressed(x, y);
        Thread.sleep(150);
        display().pointerReleased(x, y);
        Thread.sleep(150);
    }

    /** An input step for until. */
    interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the step until the check holds. A frame reads the key triggers and the pointer release
     * and clears them at its end, so input that comes in between is lost, as on the phone: the
     * user gives it again.
     */
    static void until(String what, Step step, Check check) throws Exception {
        // Three tries of up to 3 s each, plus the steps' own pauses, before failing.
        for (int i = 0; i < 3; i++) {
            step.run();
            if (holds(check, 3000)) {
                return;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Presses the key until the check holds. */
    void keyUntil(String what, final int code, Check check) throws Exception {
        until(what, new Step() {
            public void run() throws Exception {
                key(code);
            }
        }, check);
    }

    /** Presses the key until the field of the owner (a static one through any instance) has changed. */
    void keyChanging(int code, final Object owner, final String field) throws Exception {
        final Object before = get(owner, field);
        keyUntil(field + " to change from " + before, code, new Check() {
            public boolean ok() throws Exception {
                Object now = get(owner, field);
                // A null start counts as changed once any value appears.
                return before == null ? now != null : !before.equals(now);
            }
        });
    }

    /** Taps until the check holds. */
    void tapUntil(String what, final int x, final int y, Check check) throws Exception {
        until(what, new Step() {
            public void run() throws Exception {
                tap(x, y);
            }
        }, check);
    }

    /** Waits up to ms for the condition; fails with the message when it does not come. */
    static void waitFor(String what, long ms, Check check) throws Exception {
        if (!holds(check, ms)) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** Waits up to ms for the condition; whether it came. */
    private static boolean holds(Check check, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        // The check always runs at least once, even with ms 0.
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
        }
        return true;
    }

    /** Waits until GameCanvas.screen is an instance of the named class. */
    void waitForScreen(String className, long ms) throws Exception {
        waitFor(className + " as GameCanvas.screen", ms, screenIs(className));
    }

    /** Whether GameCanvas.screen is an instance of the named class. */
    Check screenIs(final String className) {
        return new Check() {
            public boolean ok() throws Exception {
                Object screen = get("GameCanvas", "screen");
                // Exact class name match: a subclass of the named class does not count.
                return screen != null && screen.getClass().getName().equals(className);
            }
        };
    }

    /** Stops the MIDlet (destroyApp ends the frame loop; the socket closed), its threads, the key timer and the stand-in. */
    void close() throws Exception {
        // Taken before destroyApp so the finally block can still destroy the context.
        MIDletContext running = MIDletBridge.getMIDletContext(midlet);
        try {
            if (running != null) { // null once the program has ended itself
                running.getMIDletAccess().destroyApp(true);
            }
            // Connection2 comes from the MIDlet's loader, so its instance is reached and closed by
            // name.
            Object connection = call("Connection2", "getInstance", new Object[0]);
            connection.getClass().getMethod("close", new Class[0]).invoke(connection, new Object[0]);
        } finally {
            if (running != null) {
                MIDletBridge.destroyMIDletContext(running);
            }
            // Clears this thread's context so the next boot in the same JVM starts without it.
            MIDletBridge.setThreadMIDletContext(null);
            server.stop();
            // Cancelling the input method's key release timer stops its thread along with the
            // rest.
            EmulatorContext context = (EmulatorContext) field(Headless.class, "context").get(headless);
            ((Timer) field(J2SEInputMethod.class, "keyReleasedDelayTimer").get(context.getDeviceInputMethod())).cancel();
        }
    }
}
