/*
 * Appends one record per call to a record store, holding the current date, the map name and a
 * score joined with literal separators. getInstance lazily creates one shared instance.
 * appendRecord opens the store, creating it if it is missing, and adds the bytes at offset 0. The
 * store is closed in a finally block, and record store errors are printed rather than thrown.
 */
import java.util.Calendar;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class ScoreLog {

	private static final String storeName = HexXorDecoder.decodeHexXor("");
	private static int[] constants;
	private static ScoreLog instance;

	static {
		initConstants();
	}

	public static ScoreLog getInstance() {
		if (isNull(instance))
			instance = new ScoreLog();
		return instance;
	}

	public final void appendRecord(String mapName, String score) {
		Calendar current = Calendar.getInstance();
		int day = current.get(constants[0]);
		// Calendar months count from zero, so 1 is added; January becomes 1.
		int month = current.get(constants[1]) + constants[2];
		int year = current.get(constants[2]);
		StringBuffer dateStr = new StringBuffer();
		// Days and months under 10 take a literal prefix before the number; on the 5th, 5 < 10
		// picks that branch.
		dateStr.append(isLessThan(day, constants[3]) ? new StringBuffer("").append(day).toString() : String.valueOf(day)).append("");
		dateStr
				.append(isLessThan(month, constants[3]) ? new StringBuffer("").append(month).toString() : String.valueOf(month)).append("").append(year);

		String record = new StringBuffer().append(dateStr.toString()).append("").append(mapName).toString();
		try {
			RecordStore rs = RecordStore.openRecordStore(storeName, constants[2] != 0);
			record = new StringBuffer().append(record).append("").append(score).toString();
			// getBytes uses the platform default encoding.
			byte[] recData = record.getBytes();
			try {
				rs.addRecord(recData, constants[4], recData.length);
			} finally {
				rs.closeRecordStore();
			}
		} catch (RecordStoreException err) {
			err.printStackTrace();
		}
	}

	private static void initConstants() {
		constants = new int[5];
		// Calendar.DAY_OF_MONTH
		constants[0] = 199 ^ 194;
		// Calendar.MONTH
		constants[1] = "  ".length();
		// Calendar.YEAR, also the month offset and the "create if missing" flag
		constants[2] = " ".length();
		// 10 is the cut-off below which day and month take the prefix branch.
		constants[3] = 207 ^ 197;
		// Evaluates to 0, the offset into recData passed to addRecord.
		constants[4] = (38 ^ 35) & ~(171 ^ 174);
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

}
