public final class ResourceTables
{
	private static int[] constants;
	public static ObjectMap tableA;
	public static ObjectMap tableB;
	public static ObjectMap tableC;
	public static ObjectMap tableD;
	public static ObjectMap tableE;
	public static ObjectMap tableF;
	private static ObjectMap tableI;
	public static ObjectMap pointTable;
	public ObjectMap entries;
	public int subId;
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
	
	public ResourceTables()
	{
		this.entries = new ObjectMap();
		this.subId = ResourceTables.constants[0];
		this.extra = ResourceTables.constants[0];
	}
	
	public static void load(final StreamBuffer streamBuffer)
	{
		try
		{
			ResourceTables.tableC.table.clear();
			ResourceTables.tableA.table.clear();
			ResourceTables.tableB.table.clear();
			ResourceTables.tableF.table.clear();
			ResourceTables.tableD.table.clear();
			ResourceTables.tableE.table.clear();
			ResourceTables.pointTable.table.clear();
			// The first count is shared by tables A, B and C
			final int unsignedByte = streamBuffer.getDataInput().readUnsignedByte();
			for (int i = ResourceTables.constants[0]; isLessThan(i, unsignedByte); ++i)
			{
				final byte signedByte = streamBuffer.getDataInput().readByte();
				final short short1 = streamBuffer.getDataInput().readShort();
				final short short2 = streamBuffer.getDataInput().readShort();
				final ResourceTables resourceTables = new ResourceTables();
				resourceTables.secondaryKey = short2;
				for (int j = ResourceTables.constants[0]; isLessThan(j, signedByte - ResourceTables.constants[1]); j += 3)
				{
					final short short3 = streamBuffer.getDataInput().readShort();
					final short short4 = streamBuffer.getDataInput().readShort();
					final short short5 = streamBuffer.getDataInput().readShort();
					final ResourceTables resourceTables2 = new ResourceTables();
					resourceTables2.subId = short4;
					resourceTables2.extra = short5;
					resourceTables.entries.put(String.valueOf(short3), resourceTables2);
					"".length();
					if ("  ".length() > ((0x7D ^ 0x1C ^ (0x3D ^ 0x28)) & (-" ".length() ^ (168 + 184 - 307 + 134 ^ 32 + 149 - 98 + 68) ^ -" ".length())))
					{
						return;
					}
				}
				ResourceTables.tableA.put(String.valueOf(short1), resourceTables);
				"".length();
				if ("  ".length() < -" ".length())
				{
					return;
				}
			}
			for (int k = ResourceTables.constants[0]; isLessThan(k, unsignedByte); ++k)
			{
				final byte signedByte2 = streamBuffer.getDataInput().readByte();
				final short short6 = streamBuffer.getDataInput().readShort();
				final short short7 = streamBuffer.getDataInput().readShort();
				final ResourceTables resourceTables3 = new ResourceTables();
				resourceTables3.secondaryKey = short7;
				for (int l = ResourceTables.constants[0]; isLessThan(l, signedByte2 - ResourceTables.constants[1]); l += 3)
				{
					final short short8 = streamBuffer.getDataInput().readShort();
					final short short9 = streamBuffer.getDataInput().readShort();
					final short short10 = streamBuffer.getDataInput().readShort();
					final ResourceTables resourceTables4 = new ResourceTables();
					resourceTables4.subId = short9;
					resourceTables4.extra = short10;
					resourceTables3.entries.put(String.valueOf(short8), resourceTables4);
					"".length();
					if ("   ".length() >= (0x73 ^ 0x77))
					{
						return;
					}
				}
				ResourceTables.tableB.put(String.valueOf(short6), resourceTables3);
				"".length();
				if (" ".length() < " ".length())
				{
					return;
				}
			}
			for (int n = ResourceTables.constants[0]; isLessThan(n, unsignedByte); ++n)
			{
				final byte signedByte3 = streamBuffer.getDataInput().readByte();
				final short short11 = streamBuffer.getDataInput().readShort();
				final short short12 = streamBuffer.getDataInput().readShort();
				final ResourceTables resourceTables5 = new ResourceTables();
				resourceTables5.secondaryKey = short12;
				for (int n2 = ResourceTables.constants[0]; isLessThan(n2, signedByte3 - ResourceTables.constants[1]); n2 += 3)
				{
					final short short13 = streamBuffer.getDataInput().readShort();
					final short short14 = streamBuffer.getDataInput().readShort();
					final short short15 = streamBuffer.getDataInput().readShort();
					final ResourceTables resourceTables6 = new ResourceTables();
					resourceTables6.subId = short14;
					resourceTables6.extra = short15;
					resourceTables5.entries.put(String.valueOf(short13), resourceTables6);
					"".length();
					if (((0xB8 ^ 0x83) & ~(0x4B ^ 0x20)) >= ("   ".length() ^ (0x65 ^ 0x7B)))
					{
						return;
					}
				}
				ResourceTables.tableC.put(String.valueOf(short11), resourceTables5);
				"".length();
				if (" ".length() <= -(0x1B ^ 0x1F))
				{
					return;
				}
			}
			for (int n3 = streamBuffer.getDataInput().readUnsignedByte(), n4 = ResourceTables.constants[0]; isLessThan(n4, n3); n4 += 2)
			{
				final short short16 = streamBuffer.getDataInput().readShort();
				final short short17 = streamBuffer.getDataInput().readShort();
				final ResourceTables resourceTables7 = new ResourceTables();
				resourceTables7.secondaryKey = short17;
				ResourceTables.tableI.put(String.valueOf(short16), resourceTables7);
				"".length();
				if (-" ".length() > 0)
				{
					return;
				}
			}
			// The next count is shared by tables D, E and F
			final int n5 = streamBuffer.getDataInput().readUnsignedByte();
			for (int n6 = ResourceTables.constants[0]; isLessThan(n6, n5); ++n6)
			{
				final byte signedByte4 = streamBuffer.getDataInput().readByte();
				final short short18 = streamBuffer.getDataInput().readShort();
				final short short19 = streamBuffer.getDataInput().readShort();
				final ResourceTables resourceTables8 = new ResourceTables();
				resourceTables8.secondaryKey = short19;
				for (int n7 = ResourceTables.constants[0]; isLessThan(n7, signedByte4 - ResourceTables.constants[1]); n7 += 3)
				{
					final short short20 = streamBuffer.getDataInput().readShort();
					final short short21 = streamBuffer.getDataInput().readShort();
					final short short22 = streamBuffer.getDataInput().readShort();
					final ResourceTables resourceTables9 = new ResourceTables();
					resourceTables9.subId = short21;
					resourceTables9.extra = short22;
					resourceTables8.entries.put(String.valueOf(short20), resourceTables9);
					"".length();
					if ((0x67 ^ 0x18 ^ (0x51 ^ 0x6E)) < 0)
					{
						return;
					}
				}
				ResourceTables.tableD.put(String.valueOf(short18), resourceTables8);
				"".length();
				if (-"  ".length() > 0)
				{
					return;
				}
			}
			for (int n8 = ResourceTables.constants[0]; isLessThan(n8, n5); ++n8)
			{
				final byte signedByte5 = streamBuffer.getDataInput().readByte();
				final short short23 = streamBuffer.getDataInput().readShort();
				final short short24 = streamBuffer.getDataInput().readShort();
				final ResourceTables resourceTables10 = new ResourceTables();
				resourceTables10.secondaryKey = short24;
				for (int n9 = ResourceTables.constants[0]; isLessThan(n9, signedByte5 - ResourceTables.constants[1]); n9 += 3)
				{
					final short short25 = streamBuffer.getDataInput().readShort();
					final short short26 = streamBuffer.getDataInput().readShort();
					final short short27 = streamBuffer.getDataInput().readShort();
					final ResourceTables resourceTables11 = new ResourceTables();
					resourceTables11.subId = short26;
					resourceTables11.extra = short27;
					resourceTables10.entries.put(String.valueOf(short25), resourceTables11);
					"".length();
					if (" ".length() == 0)
					{
						return;
					}
				}
				ResourceTables.tableE.put(String.valueOf(short23), resourceTables10);
				"".length();
				if (null != null)
				{
					return;
				}
			}
			for (int n10 = ResourceTables.constants[0]; isLessThan(n10, n5); ++n10)
			{
				final byte signedByte6 = streamBuffer.getDataInput().readByte();
				final short short28 = streamBuffer.getDataInput().readShort();
				final short short29 = streamBuffer.getDataInput().readShort();
				final ResourceTables resourceTables12 = new ResourceTables();
				resourceTables12.secondaryKey = short29;
				for (int n11 = ResourceTables.constants[0]; isLessThan(n11, signedByte6 - ResourceTables.constants[1]); n11 += 3)
				{
					final short short30 = streamBuffer.getDataInput().readShort();
					final short short31 = streamBuffer.getDataInput().readShort();
					final short short32 = streamBuffer.getDataInput().readShort();
					final ResourceTables resourceTables13 = new ResourceTables();
					resourceTables13.subId = short31;
					resourceTables13.extra = short32;
					resourceTables12.entries.put(String.valueOf(short30), resourceTables13);
					"".length();
					if (-((0x6B ^ 0x1B) & ~(0x77 ^ 0x1E) ^ (0x74 ^ 0x20)) >= 0)
					{
						return;
					}
				}
				ResourceTables.tableF.put(String.valueOf(short28), resourceTables12);
				"".length();
				if (((0x82 ^ 0x85) & ~(0xB8 ^ 0xBF)) != 0x0)
				{
					return;
				}
			}
			for (int n12 = streamBuffer.getDataInput().readByte(), n13 = ResourceTables.constants[0]; isLessThan(n13, n12); ++n13)
			{
				final short short33 = streamBuffer.getDataInput().readShort();
				final int[][] array = new int[ResourceTables.constants[2]][];
				for (int n14 = ResourceTables.constants[0]; isLessThan(n14, ResourceTables.constants[2]); ++n14)
				{
					final byte signedByte7 = streamBuffer.getDataInput().readByte();
					array[n14] = new int[signedByte7];
					for (int n15 = ResourceTables.constants[0]; isLessThan(n15, signedByte7); ++n15)
					{
						array[n14][n15] = streamBuffer.getDataInput().readShort();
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
				ResourceTables.pointTable.put(String.valueOf(short33), array);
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
