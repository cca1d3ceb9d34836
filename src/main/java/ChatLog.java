/**
 * Keeps one shared list of ChatEntry records, at most one per owner item id, and a cursor over it.
 * put parses an entry from an ItemDef and text, then replaces the record with the same owner id or
 * appends it; a null parse changes nothing. remove and find scan for the first match. describe
 * moves the cursor one place per call, wrapping, and formats the first available entry it meets,
 * so repeated calls take turns.
 */
public final class ChatLog
{
	private static SyncVector entries;
	public static int cursor;
	private static int[] constants;
	
	public static void put(final ItemDef itemDef, final String s)
	{
		final ChatEntry parse;
		if (null != (parse = ChatEntry.parse(itemDef, s)))
		{
			int n = ChatLog.constants[0];
			while (n < ChatLog.entries.size())
			{
				if (((ChatEntry)ChatLog.entries.elementAt(n)).owner.id == itemDef.id)
				{
					ChatLog.entries.setElementAt(parse, n);
					return;
				}
				++n;
			}
			ChatLog.entries.addElement(parse);
		}
	}
	
	public static void remove(final ItemDef itemDef)
	{
		int n = ChatLog.constants[0];
		while (n < ChatLog.entries.size())
		{
			if (((ChatEntry)ChatLog.entries.elementAt(n)).owner.id == itemDef.id)
			{
				ChatLog.entries.removeElementAt(n);
				return;
			}
			++n;
		}
	}
	
	public static ChatEntry find(final short itemId)
	{
		int i = ChatLog.constants[0];
		while (i < ChatLog.entries.size())
		{
			final ChatEntry entry;
			if ((entry = (ChatEntry)ChatLog.entries.elementAt(i)).owner.id == itemId)
			{
				return entry;
			}
			++i;
		}
		return null;
	}
	
	public static String describe()
	{
		if (0 == ChatLog.entries.size())
		{
			return "";
		}
		// A cursor of -1, its start value, or one left past the end by removals is reset to 0.
		if (!(ChatLog.cursor < ChatLog.entries.size()) || ChatLog.cursor < 0)
		{
			ChatLog.cursor = ChatLog.constants[0];
		}
		final int start = ChatLog.cursor;
		// walk once around the list, starting after the cursor
		do
		{
			// The cursor moves before the check, so after a reset index 0 is tried last: with
			// three entries the order is 1, 2, 0.
			final ChatEntry entry = (ChatEntry)ChatLog.entries.elementAt(ChatLog.cursor = (ChatLog.cursor + ChatLog.constants[1]) % ChatLog.entries.size());
			if (entry.isAvailable())
			{
				return new StringBuffer("").append(Player.getInstance().label).append(HexXorDecoder.decodeHexXor("")).append(entry.name).append(" ").append(entry.level).append("").append(entry.count).append(HexXorDecoder.decodeHexXor("")).toString();
			}
		} while (start != ChatLog.cursor);
		return "";
	}
	
	public static boolean hasActive()
	{
		int n = ChatLog.constants[0];
		while (n < ChatLog.entries.size())
		{
			if (((ChatEntry)ChatLog.entries.elementAt(n)).isAvailable())
			{
				// Returns true on the first available entry, and false if none is available or the
				// list is empty.
				return ChatLog.constants[1] != 0;
			}
			++n;
		}
		return ChatLog.constants[0] != 0;
	}
	
	private static void initConstants()
	{
		(ChatLog.constants = new int[3])[0] = 0;
		ChatLog.constants[1] = 1;
		ChatLog.constants[2] = -1;
	}
	
	static
	{
		initConstants();
		ChatLog.entries = new SyncVector();
		ChatLog.cursor = ChatLog.constants[2];
	}
}
