/*
 * Keeps one value per named record store as that store's first record. The byte and UTF-8 text
 * forms are built on readRecord and writeRecord. Each store opened here is closed again in a
 * finally block, and failures end as null, 0 or a printed stack trace instead of an exception.
 */
import javax.microedition.rms.RecordStore;

/** One record per named record store; no checked exceptions reach the callers. */
public final class RmsStore {

    /** The stored bytes, or null when the store is absent or empty. */
    public static byte[] readRecord(String name) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, false);
            // Record ids start at 1, so the first record ever added is the one read back with
            // getRecord(1).
            return store.getNumRecords() == 0 ? null : store.getRecord(1);
        } catch (Exception e) {
            return null;
        } finally {
            close(store);
        }
    }

    public static void writeRecord(String name, byte[] data) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            // Adding only to an empty store, and overwriting record 1 otherwise, keeps every store
            // written here at a single record.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
    }

    public static void deleteStore(String name) {
        try {
            // Deleting a store that does not exist throws, and that is ignored here.
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
        }
    }

    public static String readString(String name) {
        byte[] data = readRecord(name);
        try {
            return data == null ? null : new String(data, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeText(String name, String text) {
        try {
            writeRecord(name, text.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The stored byte, or 0 when nothing is stored. */
    public static int readByte(String name) {
        byte[] data = readRecord(name);
        // The byte comes back signed, so a value written as 200 is read back as -56.
        return data == null || data.length == 0 ? 0 : data[0];
    }

    public static void writeByte(String name, int value) {
        writeRecord(name, new byte[]{(byte) value});
    }

    private static void close(RecordStore store) {
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }
}
