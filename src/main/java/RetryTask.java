/*
 * Runs a report in a background thread for a named task, with at most one report running at a time
 * across every instance and, after a report, none for that name within five seconds. schedule
 * checks the shared running flag and the time stored for the name in pendingTimes, then sets the
 * flag and starts a thread. run waits 50 ms and drops stale times. If AutoController.entryMap
 * holds anything, run publishes through CommandHandler a line with map, zone and player position,
 * one line per non-null entry with its label, item name, count and countItems result, and a
 * closing line naming the first such key. It then stores the time and clears the flag.
 */
import java.util.Enumeration;
import java.util.Hashtable;

final class RetryTask implements Runnable
{
	/**
	 * Task name to System.currentTimeMillis() as a decimal string, parsed back with
	 * Long.parseLong.
	 */
	private static Hashtable pendingTimes;
	public static boolean running;
	private final String taskName;
	private static int[] constants;
	
	static
	{
		initConstants();
		RetryTask.running = (RetryTask.constants[1] != 0);
		RetryTask.pendingTimes = new Hashtable();
	}
	
	private static void initConstants()
	{
		(RetryTask.constants = new int[2])[0] = 1;
		RetryTask.constants[1] = 0;
	}
	
	public final void schedule() {
		// running is shared by every instance: the class is the lock
		synchronized (RetryTask.class) {
		if (!RetryTask.running)
		{
			// a recent report for this task blocks a new one for five seconds
			if (!RetryTask.pendingTimes.isEmpty()
				&& RetryTask.pendingTimes.containsKey(this.taskName))
			{
				try
				{
					if ( System.currentTimeMillis()
							- Long.parseLong(
									(String) RetryTask.pendingTimes.get(this.taskName)) > 5000L)
					{
						RetryTask.running = (RetryTask.constants[0] != 0);
						new Thread(this).start();
					}
					// Returns whether or not a thread started: with a time stored at t, a call at
					// t+3000 does nothing and one at t+6000 starts.
					return;
				}
				catch (final Exception ex)
				{
					"".length();
					// An unparsable time is dropped and this call starts nothing; the next call
					// finds no entry and starts.
					RetryTask.pendingTimes.remove(this.taskName);
					"".length();
					return;
				}
			}
			RetryTask.running = (RetryTask.constants[0] != 0);
			new Thread(this).start();
		}
		}
	}
	
	@Override
	public final void run() {
		try
		{
			Thread.sleep(50L);
		}
		catch (final InterruptedException ex)
		{
			"".length();
		}
		// drop entries older than five seconds
		if (!RetryTask.pendingTimes.isEmpty())
		{
			final Enumeration keys = RetryTask.pendingTimes.keys();
			while (keys.hasMoreElements())
			{
				final String s = (String) keys.nextElement();
				try
				{
					if ( System.currentTimeMillis()
							- Long.parseLong(
									(String) RetryTask.pendingTimes.get(s)) > 5000L)
					{
						RetryTask.pendingTimes.remove(s);
						"".length();
					}
				}
				catch (final Exception ex2)
				{
					"".length();
				}
			}
		}
		// With no entries nothing is published and no time is stored, so the next schedule is not
		// held back.
		if (!AutoController.entryMap.isEmpty())
		{
			CommandHandler.publishWithPrefix(this.taskName,
					new StringBuffer().append(HexXorDecoder.decodeHexXor(""))
							.append(GameState.mapId).append(
									HexXorDecoder.decodeHexXor(""))
							.append(GameState.zoneId).append(
									HexXorDecoder.decodeHexXor(""))
							.append(Player.getInstance().posX).append("")
							.append(Player.getInstance().posY).toString());
			String firstKey = null;
			final Enumeration keys2 = AutoController.entryMap.keys();
			while (keys2.hasMoreElements())
			{
				final String key = (String) keys2.nextElement();
				final ItemStack itemStack;
				if (null != (itemStack = (ItemStack) AutoController.entryMap
						.get(key)))
				{
					if (null == firstKey)
					{
						firstKey = key;
					}
					AutoController.getInstance();
					"".length();
					final int countItems = AutoController
							.countItems(itemStack.item.id);
					Task.sleep(50L);
					CommandHandler.publishWithPrefix(this.taskName, new StringBuffer().append(HexXorDecoder.decodeHexXor(""))
                            .append(itemStack.label).append("").append(itemStack.item.name)
                            .append(HexXorDecoder.decodeHexXor(""))
                            .append(Utils.reverse(String.valueOf(itemStack.count)))
                            .append(HexXorDecoder.decodeHexXor(""))
                            .append(countItems)
                            .append(HexXorDecoder.decodeHexXor(""))
                            .toString());
				}
			}
			if (null != firstKey)
			{
				Task.sleep(50L);
				CommandHandler.publishWithPrefix(
						this.taskName,
						new StringBuffer()
								.append(HexXorDecoder.decodeHexXor(""))
								.append(firstKey).append("").toString());
			}
			// The time is stored after publishing, so the five seconds count from the end of the
			// report.
			RetryTask.pendingTimes.put(this.taskName, String
					.valueOf(System.currentTimeMillis()));
			"".length();
		}
		RetryTask.running = (RetryTask.constants[1] != 0);
	}
	
	public RetryTask(final String taskName) {
		this.taskName = taskName;
	}
}
