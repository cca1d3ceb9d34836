/**
 * Parses a binary resource stream into static lookup tables keyed by decimal-string ids, and also
 * serves as the record and entry type stored in those tables. load reads the stream strictly in
 * sequence: three tables sharing one record count, a section of key pairs, three more tables
 * sharing a second count, and then a table of integer point rows. Each record carries a
 * secondaryKey and an entries map of sub-records whose subId and extra are read from the stream.
 * Nothing in the stream marks where a section ends, so each section must be read in this order and
 * with these sizes, or all later data is misread.
 */
public final class ResourceTables
{
	/**
	 * Filled by initConstants at the start of the static initializer; constants[1] is the length
	 * of a two-space string, which is two.
	 */
	private static int[] constants;
	/**
	 * Holds the records from the first counted section, keyed by record key; tableB and tableC
	 * follow with the same layout and the same count.
	 */
	public static ObjectMap tableA;
	public static ObjectMap tableB;
	public static ObjectMap tableC;
	public static ObjectMap tableD;
	public static ObjectMap tableE;
	public static ObjectMap tableF;
	/**
	 * Private, so the key-pair records that load stores here can be reached only from this class.
	 */
	private static ObjectMap tableI;
	/**
	 * Maps a key to an int[][] of constants[2] rows, where each row has its own length.
	 */
	public static ObjectMap pointTable;
	/**
	 * On records, maps each entry key string to an entry object; entry objects leave their own map
	 * empty.
	 */
	public ObjectMap entries;
	public int subId;
	/**
	 * Set on records from the stream; entry objects keep the default zero.
	 */
	public int secondaryKey;
	public int extra;
	
	// Resolves to: 0, 2, 6
	private static void initConstants()
	{
		constants = new int[3];
		constants[0] = (48 + 129 - 117 + 121 ^ 2 + 75 - -45 + 10) & (0x4B ^ 0x68 ^ (0xB6 ^ 0xA4) ^ -" ".length());
		constants[1] = "  ".length();
		constants[2] = 0x98 ^ 0x9E;
	}
	
	private static boolean isLessThan(final int i, final int n)
	{
		return i < n;
	}
	
	static
	{
		initConstants();
		ResourceTables.tableA = new ObjectMap();
		ResourceTables.tableB = new ObjectMap();
		ResourceTables.tableC = new ObjectMap();
		ResourceTables.tableD = new ObjectMap();
		ResourceTables.tableE = new ObjectMap();
		ResourceTables.tableF = new ObjectMap();
		ResourceTables.tableI = new ObjectMap();
		ResourceTables.pointTable = new ObjectMap();
	}
	
	/**
	 * subId and extra start at constants[0]; load overwrites them on entry objects, while records
	 * keep the start value.
	 */
	public ResourceTables()
	{
		this.entries = new ObjectMap();
		this.subId = ResourceTables.constants[0];
		this.extra = ResourceTables.constants[0];
	}
	
	public static void load(final StreamBuffer streamBuffer)
	{
		// Any exception, such as the stream ending early, is swallowed by the catch at the end,
		// which leaves the tables holding whatever was read before the failure.
		try
		{
			// Clearing first makes a repeated load replace the previous contents of these tables
			// instead of adding to them.
			ResourceTables.tableC.table.clear();
			ResourceTables.tableA.table.clear();
			ResourceTables.tableB.table.clear();
			ResourceTables.tableF.table.clear();
			ResourceTables.tableD.table.clear();
			ResourceTables.tableE.table.clear();
			ResourceTables.pointTable.table.clear();
			// The first count is shared by tables A, B and C
			final int countABC = streamBuffer.getDataInput().readUnsignedByte();
			for (int i = ResourceTables.constants[0]; isLessThan(i, countABC); ++i)
			{
				// A signed byte, so a value above 127 reads as negative.
				final byte length = streamBuffer.getDataInput().readByte();
				final short key = streamBuffer.getDataInput().readShort();
				final short secondaryKey = streamBuffer.getDataInput().readShort();
				final ResourceTables record = new ResourceTables();
				record.secondaryKey = secondaryKey;
				// length counts shorts, including key and secondaryKey: j steps by three per entry
				// while it stays below length minus two, so from a start of zero a length of 8
				// gives j = 0 and 3, which is two entries of three shorts each.
				for (int j = ResourceTables.constants[0]; isLessThan(j, length - ResourceTables.constants[1]); j += 3)
				{
					final short entryKey = streamBuffer.getDataInput().readShort();
					final short subId = streamBuffer.getDataInput().readShort();
					final short extra = streamBuffer.getDataInput().readShort();
					final ResourceTables entry = new ResourceTables();
					entry.subId = subId;
					entry.extra = extra;
					record.entries.put(String.valueOf(entryKey), entry);
					"".length();
					if ("  ".length() > ((0x7D ^ 0x1C ^ (0x3D ^ 0x28)) & (-" ".length() ^ (168 + 184 - 307 + 134 ^ 32 + 149 - 98 + 68) ^ -" ".length())))
					{
						return;
					}
				}
				// The record is stored only after all its entries are read, keyed by the decimal
				// string of key.
				ResourceTables.tableA.put(String.valueOf(key), record);
				"".length();
				if ("  ".length() < -" ".length())
				{
					return;
				}
			}
			// Same layout and the same countABC as the tableA section, read directly after it.
			for (int i = ResourceTables.constants[0]; isLessThan(i, countABC); ++i)
			{
				final byte length = streamBuffer.getDataInput().readByte();
				final short key = streamBuffer.getDataInput().readShort();
				final short secondaryKey = streamBuffer.getDataInput().readShort();
				final ResourceTables record = new ResourceTables();
				record.secondaryKey = secondaryKey;
				for (int j = ResourceTables.constants[0]; isLessThan(j, length - ResourceTables.constants[1]); j += 3)
				{
					final short entryKey = streamBuffer.getDataInput().readShort();
					final short subId = streamBuffer.getDataInput().readShort();
					final short extra = streamBuffer.getDataInput().readShort();
					final ResourceTables entry = new ResourceTables();
					entry.subId = subId;
					entry.extra = extra;
					record.entries.put(String.valueOf(entryKey), entry);
					"".length();
					if ("   ".length() >= (0x73 ^ 0x77))
					{
						return;
					}
				}
				ResourceTables.tableB.put(String.valueOf(key), record);
				"".length();
				if (" ".length() < " ".length())
				{
					return;
				}
			}
			// Third use of countABC, for tableC.
			for (int i = ResourceTables.constants[0]; isLessThan(i, countABC); ++i)
			{
				final byte length = streamBuffer.getDataInput().readByte();
				final short key = streamBuffer.getDataInput().readShort();
				final short secondaryKey = streamBuffer.getDataInput().readShort();
				final ResourceTables record = new ResourceTables();
				record.secondaryKey = secondaryKey;
				for (int j = ResourceTables.constants[0]; isLessThan(j, length - ResourceTables.constants[1]); j += 3)
				{
					final short entryKey = streamBuffer.getDataInput().readShort();
					final short subId = streamBuffer.getDataInput().readShort();
					final short extra = streamBuffer.getDataInput().readShort();
					final ResourceTables entry = new ResourceTables();
					entry.subId = subId;
					entry.extra = extra;
					record.entries.put(String.valueOf(entryKey), entry);
					"".length();
					if (((0xB8 ^ 0x83) & ~(0x4B ^ 0x20)) >= ("   ".length() ^ (0x65 ^ 0x7B)))
					{
						return;
					}
				}
				ResourceTables.tableC.put(String.valueOf(key), record);
				"".length();
				if (" ".length() <= -(0x1B ^ 0x1F))
				{
					return;
				}
			}
			// This count is in shorts, not records: each record uses two shorts and i advances by
			// two, so from zero a count of 6 reads three records, and an odd count such as 5 also
			// reads three.
			for (int length = streamBuffer.getDataInput().readUnsignedByte(), i = ResourceTables.constants[0]; isLessThan(i, length); i += 2)
			{
				final short key = streamBuffer.getDataInput().readShort();
				final short secondaryKey = streamBuffer.getDataInput().readShort();
				final ResourceTables record = new ResourceTables();
				record.secondaryKey = secondaryKey;
				ResourceTables.tableI.put(String.valueOf(key), record);
				"".length();
				if (-" ".length() > 0)
				{
					return;
				}
			}
			// The next count is shared by tables D, E and F
			final int countDEF = streamBuffer.getDataInput().readUnsignedByte();
			for (int i = ResourceTables.constants[0]; isLessThan(i, countDEF); ++i)
			{
				final byte length = streamBuffer.getDataInput().readByte();
				final short key = streamBuffer.getDataInput().readShort();
				final short secondaryKey = streamBuffer.getDataInput().readShort();
				final ResourceTables record = new ResourceTables();
				record.secondaryKey = secondaryKey;
				for (int j = ResourceTables.constants[0]; isLessThan(j, length - ResourceTables.constants[1]); j += 3)
				{
					final short entryKey = streamBuffer.getDataInput().readShort();
					final short subId = streamBuffer.getDataInput().readShort();
					final short extra = streamBuffer.getDataInput().readShort();
					final ResourceTables entry = new ResourceTables();
					entry.subId = subId;
					entry.extra = extra;
					record.entries.put(String.valueOf(entryKey), entry);
					"".length();
					if ((0x67 ^ 0x18 ^ (0x51 ^ 0x6E)) < 0)
					{
						return;
					}
				}
				ResourceTables.tableD.put(String.valueOf(key), record);
				"".length();
				if (-"  ".length() > 0)
				{
					return;
				}
			}
			// Same layout and the same countDEF as the tableD section.
			for (int i = ResourceTables.constants[0]; isLessThan(i, countDEF); ++i)
			{
				final byte length = streamBuffer.getDataInput().readByte();
				final short key = streamBuffer.getDataInput().readShort();
				final short secondaryKey = streamBuffer.getDataInput().readShort();
				final ResourceTables record = new ResourceTables();
				record.secondaryKey = secondaryKey;
				for (int j = ResourceTables.constants[0]; isLessThan(j, length - ResourceTables.constants[1]); j += 3)
				{
					final short entryKey = streamBuffer.getDataInput().readShort();
					final short subId = streamBuffer.getDataInput().readShort();
					final short extra = streamBuffer.getDataInput().readShort();
					final ResourceTables entry = new ResourceTables();
					entry.subId = subId;
					entry.extra = extra;
					record.entries.put(String.valueOf(entryKey), entry);
					"".length();
					if (" ".length() == 0)
					{
						return;
					}
				}
				ResourceTables.tableE.put(String.valueOf(key), record);
				"".length();
				if (null != null)
				{
					return;
				}
			}
			// Third use of countDEF, for tableF.
			for (int i = ResourceTables.constants[0]; isLessThan(i, countDEF); ++i)
			{
				final byte length = streamBuffer.getDataInput().readByte();
				final short key = streamBuffer.getDataInput().readShort();
				final short secondaryKey = streamBuffer.getDataInput().readShort();
				final ResourceTables record = new ResourceTables();
				record.secondaryKey = secondaryKey;
				for (int j = ResourceTables.constants[0]; isLessThan(j, length - ResourceTables.constants[1]); j += 3)
				{
					final short entryKey = streamBuffer.getDataInput().readShort();
					final short subId = streamBuffer.getDataInput().readShort();
					final short extra = streamBuffer.getDataInput().readShort();
					final ResourceTables entry = new ResourceTables();
					entry.subId = subId;
					entry.extra = extra;
					record.entries.put(String.valueOf(entryKey), entry);
					"".length();
					if (-((0x6B ^ 0x1B) & ~(0x77 ^ 0x1E) ^ (0x74 ^ 0x20)) >= 0)
					{
						return;
					}
				}
				ResourceTables.tableF.put(String.valueOf(key), record);
				"".length();
				if (((0x82 ^ 0x85) & ~(0xB8 ^ 0xBF)) != 0x0)
				{
					return;
				}
			}
			// Unlike the other counts, this one is a signed byte, so a value above 127 reads as
			// negative and no point records are read.
			for (int count = streamBuffer.getDataInput().readByte(), i = ResourceTables.constants[0]; isLessThan(i, count); ++i)
			{
				final short key = streamBuffer.getDataInput().readShort();
				// Each key gets exactly constants[2] rows, read one after another.
				final int[][] points = new int[ResourceTables.constants[2]][];
				for (int row = ResourceTables.constants[0]; isLessThan(row, ResourceTables.constants[2]); ++row)
				{
					// Each row has its own signed-byte length; a negative value makes the array
					// allocation throw, which ends the load through the catch.
					final byte length = streamBuffer.getDataInput().readByte();
					points[row] = new int[length];
					for (int j = ResourceTables.constants[0]; isLessThan(j, length); ++j)
					{
						// Each short is widened to an int with its sign kept.
						points[row][j] = streamBuffer.getDataInput().readShort();
						"".length();
						if ((0xB7 ^ 0xB3) == "   ".length())
						{
							return;
						}
					}
					"".length();
					if ("  ".length() == 0)
					{
						return;
					}
				}
				ResourceTables.pointTable.put(String.valueOf(key), points);
				"".length();
				if (-" ".length() >= 0)
				{
					return;
				}
			}
			
		}
		catch (Exception ex)
		{
			"".length();
		}
	}
}
