/*
 * Checks that the program's stored records survive a restart. Each test gets empty stores first.
 * Some tests write a record byte by byte and call the loader directly. Others call the program's
 * own save and then use FormsEmulator.restart, so a fresh class's static initializer reads it
 * back. One test swaps in a storage manager that reports no free space, to check that a failed
 * write leaves its record store closed.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Proxy;

import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.util.MemoryRecordStoreManager;
import org.microemu.util.RecordStoreImpl;

import org.junit.Before;
import org.junit.Test;

/** Records read back when the MIDlet starts again. */
public class FormsRecordTest {

    /** Every store name in the program is a hidden text, which comes out as this. */
    private static final String NAME = HexXorDecoder.decodeHexXor("");

    @Before
    public void freshStores() {
        // Every test starts with empty stores, so records from one test never reach another.
        FormsEmulator.start();
    }

    @Test
    public void storedServerListIsLoadedAtStart() throws Exception {
        // the layout RemoteTable.saveCache writes: int n; n x (UTF name, UTF host, int port, byte code)
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The count is 2, followed by two entries in the layout described above.
        out.writeInt(2);
        out.writeUTF("Local");
        out.writeUTF("127.0.0.1");
        out.writeInt(14444);
        out.writeByte(3);
        out.writeUTF("Second");
        out.writeUTF("localhost");
        out.writeInt(15000);
        // A negative code checks that the byte is read back signed.
        out.writeByte(-2);
        RmsStore.writeRecord(NAME, bytes.toByteArray());

        RemoteTable.loadCache();

        assertArrayEquals(new String[]{"Local", "Second"}, RemoteTable.names);
        assertArrayEquals(new String[]{"127.0.0.1", "localhost"}, RemoteTable.hosts);
        assertArrayEquals(new int[]{14444, 15000}, RemoteTable.ports);
        assertArrayEquals(new byte[]{3, -2}, RemoteTable.flags);
        // A freshly loaded list has its indexes in stored order, 0 and 1.
        assertArrayEquals(new int[]{0, 1}, RemoteTable.indexes);
    }

    @Test
    public void failedDownloadKeepsTheServerList() throws Exception {
        // Seeds both the stores and RemoteTable with the two-entry list first.
        storedServerListIsLoadedAtStart();
        // fetchAndStore reports failure in this JVM, and the test then checks that nothing already
        // loaded or stored was lost.
        assertFalse(RemoteTable.fetchAndStore());
        assertArrayEquals(new String[]{"Local", "Second"}, RemoteTable.names);
        assertNotNull(RmsStore.readRecord(NAME));
    }

    @Test
    public void configComesBackAfterRestart() throws Exception {
        // Both the first and last elements are set, so the whole array has to round-trip, not just
        // its start.
        Config.values[0] = 7;
        Config.values[Config.values.length - 1] = -3;
        Config.count = 2;
        Config.port = 80;
        Config.retries = 4;
        Config.timeout = 9000L;
        Config.enabled = false;
        Config.optionB = true;
        Config.url = "u";
        Config.host = "h";
        Config.name = "n";
        Config.save();

        // The new Config class is initialized in a fresh loader but reads the same in-memory
        // stores, so every value below must come from the record save wrote.
        Class config = FormsEmulator.restart("Config");

        int[] values = (int[]) FormsEmulator.get(config, "values");
        assertEquals(7, values[0]);
        assertEquals(-3, values[values.length - 1]);
        assertEquals(new Integer(2), FormsEmulator.get(config, "count"));
        assertEquals(new Integer(80), FormsEmulator.get(config, "port"));
        assertEquals(new Integer(4), FormsEmulator.get(config, "retries"));
        assertEquals(new Long(9000L), FormsEmulator.get(config, "timeout"));
        assertEquals(Boolean.FALSE, FormsEmulator.get(config, "enabled"));
        assertEquals(Boolean.TRUE, FormsEmulator.get(config, "optionB"));
        assertEquals("u", FormsEmulator.get(config, "url"));
        assertEquals("h", FormsEmulator.get(config, "host"));
        assertEquals("n", FormsEmulator.get(config, "name"));
    }

    @Test
    public void scoreThatDoesNotFitLeavesItsStoreClosed() throws Exception {
        final MicroEmulator base = MIDletBridge.getMicroEmulator();
        final MemoryRecordStoreManager full = new MemoryRecordStoreManager() {
            public int getSizeAvailable(RecordStoreImpl store) { return 0; }
        };
        // A dynamic proxy forwards every MicroEmulator call to the real one, except
        // getRecordStoreManager, which returns the full manager so every write fails.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {MicroEmulator.class},
                (proxy, m, args) -> m.getName().equals("getRecordStoreManager") ? full : m.invoke(base, args)));
        try {
            ScoreLog.getInstance().appendRecord("map", "9");
            // MIDP's deleteRecordStore throws while the store is open, so reaching the end of the
            // test without an exception shows appendRecord closed it.
            RecordStore.deleteRecordStore(NAME); // refused while the store is still open
        } finally {
            // Restored even if appendRecord throws.
            MIDletBridge.setMicroEmulator(base);
        }
    }

    @Test
    public void entryListComesBackAfterRestart() throws Exception {
        EntryStore.clear();
        EntryStore.addIfAbsent("first");
        EntryStore.addIfAbsent("second");
        // The duplicate "first" is not added again.
        EntryStore.addIfAbsent("first");
        EntryStore.remove("second");
        // After this the list is first and third, in insertion order.
        EntryStore.addIfAbsent("third");

        Class store = FormsEmulator.restart("EntryStore");

        java.util.Vector entries = (java.util.Vector) FormsEmulator.get(store, "entries");
        assertEquals(2, entries.size());
        assertEquals("first", entries.elementAt(0));
        assertEquals("third", entries.elementAt(1));
    }
}
