/*
 * Builds a table of named remote entries (name, host, port and flag byte) held in parallel static
 * arrays. loadCache fills the table from a stored record, or parses the built-in text and stores
 * it when no record can be read. fetchAndStore replaces the table with text downloaded over HTTP
 * and stores the result. saveCache writes a record in the same field order that loadCache reads,
 * so the two must change together.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class RemoteTable {
	/**
	 * Parallel arrays: slot i of names, hosts, ports, flags and indexes describes one entry, and
	 * all five always get the same length.
	 */
	public static String[] names;
	public static String[] hosts;
	public static int[] ports;
	public static byte[] flags;
	/**
	 * Each slot holds its own position, so indexes[i] == i after every load.
	 */
	public static int[] indexes;
	public static String host;
	private static String configText;
	public static byte serverFlag;
	public static byte flagByte;
	public static int port;

	static {
		// Must run first, because every following line and every method reads the constants array.
		initConstants();
		serverFlag = (byte) RemoteTable.constants[3];
		flagByte = (byte) RemoteTable.constants[4];
		port = RemoteTable.constants[7];
		host = "";
		configText = HexXorDecoder.decodeHexXor("");
	}

	private static boolean lessThan(int value, int limit) {
		return value < limit;
	}

	public static void loadCache() {
		try {
			byte[] record = RmsStore.readRecord(HexXorDecoder.decodeHexXor(""));
			ByteArrayInputStream byteStream = new ByteArrayInputStream(record);
			DataInputStream dataStream = new DataInputStream(byteStream);
			// An empty record counts as no stored table and falls through to parsing the built-in
			// text.
			if(isPositive(byteStream.available())) {
				int count = dataStream.readInt();
				RemoteTable.names = new String[count];
				RemoteTable.hosts = new String[count];
				RemoteTable.ports = new int[count];
				RemoteTable.flags = new byte[count];
				RemoteTable.indexes = new int[count];
				// Slot counting starts at constants[3], which is 0.
				int i = constants[3];
				while(lessThan(i, count)) {
					RemoteTable.names[i] = dataStream.readUTF();
					RemoteTable.hosts[i] = dataStream.readUTF();
					RemoteTable.ports[i] = dataStream.readInt();
					RemoteTable.flags[i] = dataStream.readByte();
					RemoteTable.indexes[i] = i;
					++i;
				}
				// Returning here skips the fallback; an exception part way through the read
				// instead leaves partly filled arrays that the fallback then replaces.
				dataStream.close();
				byteStream.close();
				return;
			}
		}
		catch(Exception e) {
			// unreadable record: fall back to the built-in table below
		}

		// No stored table: parse the built-in one and store it
		String[] records = splitRecords(RemoteTable.configText.trim(), "", constants[3]);
		// Each record is split again into fields, and fields 0 to 3 (constants[3] to constants[6])
		// give name, host, port and flag.
		RemoteTable.names = new String[records.length];
		RemoteTable.hosts = new String[records.length];
		RemoteTable.ports = new int[records.length];
		RemoteTable.flags = new byte[records.length];
		RemoteTable.indexes = new int[records.length];
		int i = constants[3];
		while(lessThan(i, records.length)) {
			String[] fields = splitRecords(records[i].trim(), "", constants[3]);
			RemoteTable.names[i] = fields[constants[3]];
			RemoteTable.hosts[i] = fields[constants[4]];
			RemoteTable.ports[i] = Integer.parseInt(fields[constants[5]]);
			RemoteTable.flags[i] = Byte.parseByte(fields[constants[6]]);
			RemoteTable.indexes[i] = i;
			++i;
		}
		// Stores the parsed table, so the next load finds a non-empty record.
		RemoteTable.saveCache();
	}

	private static boolean notEqual(int value, int other) {
		return value != other;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static void initConstants() {
		constants = new int[8];
		constants[0] = 200; // HTTP OK
		constants[1] = 256; // read buffer size
		constants[2] = -1; // end of stream
		constants[3] = 0;
		constants[4] = 1;
		constants[5] = 2;
		constants[6] = 3;
		constants[7] = 14444;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	/**
	 * Returns true only when the download gives non-empty text and it parses; null or empty text
	 * leaves the table unchanged and returns false. A non-numeric port or flag throws
	 * NumberFormatException after the arrays were already replaced.
	 */
	public static boolean fetchAndStore() {
		String text = RemoteTable.fetchText(HexXorDecoder.decodeHexXor(""));
		if(RemoteTable.isNotNull(text) && !RemoteTable.isZero(text.length())) {
			String[] records = RemoteTable.splitRecords(text.trim(), "", constants[3]);
			RemoteTable.names = new String[records.length];
			RemoteTable.hosts = new String[records.length];
			RemoteTable.ports = new int[records.length];
			RemoteTable.flags = new byte[records.length];
			RemoteTable.indexes = new int[records.length];
			int i = constants[3];
			while(lessThan(i, records.length)) {
				String[] fields = RemoteTable.splitRecords(records[i].trim(), "", constants[3]);
				RemoteTable.names[i] = fields[constants[3]];
				RemoteTable.hosts[i] = fields[constants[4]];
				RemoteTable.ports[i] = Integer.parseInt(fields[constants[5]]);
				RemoteTable.flags[i] = Byte.parseByte(fields[constants[6]]);
				RemoteTable.indexes[i] = i;
				++i;
			}
			RemoteTable.saveCache();
			// constants[4] is 1, so this yields true, and the line below yields false.
			return constants[4] != 0;
		}

		return constants[3] != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	// Downloads the text at the given URL; null on any failure
	private static String fetchText(String url) {
		StringBuffer buffer = new StringBuffer();
		HttpConnection connection = null;
		InputStream stream = null;
		InputStreamReader reader = null;
		try {
			connection = (HttpConnection)Connector.open(url);
			int code = connection.getResponseCode();
			// Any status other than 200 becomes an IOException, so the catch returns null.
			if(RemoteTable.notEqual(code, constants[0])) {
				throw new IOException(connection.getResponseMessage());
			}
			stream = connection.openInputStream();
			reader = new InputStreamReader(stream, HexXorDecoder.decodeHexXor(""));
			char[] chunk = new char[constants[1]];
			int read;
			// Appends only the read count of chars from each 256-char chunk, and stops when read
			// returns -1.
			while(RemoteTable.notEqual(read = reader.read(chunk), constants[2])) {
				buffer.append(chunk, constants[3], read);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;
		}
		finally {
			// Close errors are printed only; the text already read is still returned.
			try {
				if(RemoteTable.isNotNull(reader)) {
					reader.close();
				}

				if(RemoteTable.isNotNull(stream)) {
					stream.close();
				}

				if(RemoteTable.isNotNull(connection)) {
					connection.close();
				}
			}
			catch(IOException e) {
				e.printStackTrace();
			}
		}

		return buffer.toString();
	}

	private static void saveCache() {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		DataOutputStream dataStream = new DataOutputStream(byteStream);
		try {
			// The entry count comes from hosts, so all five arrays must be the same length.
			int count = RemoteTable.hosts.length;
			dataStream.writeInt(count);
			int i = constants[3];
			while(true) {
				if(!RemoteTable.lessThan(i, count)) {
					break;
				}
				dataStream.writeUTF(RemoteTable.names[i]);
				dataStream.writeUTF(RemoteTable.hosts[i]);
				dataStream.writeInt(RemoteTable.ports[i]);
				dataStream.writeByte(RemoteTable.flags[i]);
				++i;
			}
			dataStream.flush();
			byteStream.flush();
			// A write failure is printed and not thrown, so callers cannot tell whether the record
			// was stored.
			RmsStore.writeRecord(HexXorDecoder.decodeHexXor(""), byteStream.toByteArray());
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	// Splits text at every separator; index is the slot of the current piece
	private static String[] splitRecords(String text, String separator, int index) {
		String[] parts;
		// With separator "|", "a|b" at index 0 finds end 1 and recurses on "b" at index 1; there
		// no separator is found, so an array of length 2 is made and gets "b", then the outer call
		// sets parts[0] to "a".
		int end = text.indexOf(separator);
		if(RemoteTable.isNonNegative(end)) {
			parts = RemoteTable.splitRecords(text.substring(end + separator.length()), separator, index + constants[4]);
		}
		else {
			parts = new String[index + constants[4]];
			end = text.length();
		}

		parts[index] = text.substring(constants[3], end);
		return parts;
	}

	/**
	 * Has no initializer, so the value set by initConstants in the static block is not overwritten
	 * later.
	 */
	private static int[] constants;
}
