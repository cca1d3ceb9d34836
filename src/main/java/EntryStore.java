/*
 * Keeps a shared list of strings in memory and mirrors it to a single record through RmsStore. The
 * static block loads the list once, when the class is loaded. Every change made through
 * addIfAbsent, clear or remove rewrites the whole record via save. save writes the same layout the
 * loader reads: a count, then that many strings.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class EntryStore {

	public static SyncVector entries;
	private static int[] constants;

	static {
		initConstants();
		entries = new SyncVector();
		entries.removeAllElements();
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(RmsStore.readRecord(HexXorDecoder.decodeHexXor("")));
			DataInputStream dis = new DataInputStream(bais);
			// The record begins with the entry count. A failed read is only printed, and any
			// entries read before the exception stay in the list.
			int size = dis.readInt();
			for (int i = constants[0]; isLessThan(i, size); i++)
				entries.addElement(dis.readUTF());
			dis.close();
			bais.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void addIfAbsent(String e) {
		// Strings already present are skipped, so duplicates never occur and no save happens for
		// them.
		if (isZero(entries.contains(e) ? 1 : 0)) {
			entries.addElement(e);
			save();
		}
	}

	public static void clear() {
		entries.removeAllElements();
		save();
	}

	public static boolean contains(String value) {
		return entries.contains(value);
	}

	public static void remove(String value) {
		if (isNonZero(entries.contains(value) ? 1 : 0)) {
			entries.removeElement(value);
			save();
		}
	}

	public static SyncVector listEntries() {
		SyncVector list = new SyncVector();
		for (int i = constants[0]; isLessThan(i, entries.size()); i++)
			list.addElement(new StringBuffer().append(i).append("").append((String) entries.elementAt(i)).toString());
		return list;
	}

	private static void save() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			// Writes the count first, then each string with writeUTF, matching the order the
			// static block reads them.
			dos.writeInt(entries.size());
			for (int i = constants[0]; isLessThan(i, entries.size()); i++)
				dos.writeUTF((String) entries.elementAt(i));
			dos.flush();
			baos.flush();
			RmsStore.writeRecord(HexXorDecoder.decodeHexXor(""), baos.toByteArray());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static void initConstants() {
		constants = new int[1];
		// Evaluates to 0, the start index for every loop in this class.
		constants[0] = (87 ^ 79) & ~(48 ^ 40);
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}
}
