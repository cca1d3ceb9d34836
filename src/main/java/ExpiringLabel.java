/**
 * Holds a short label that is drawn either as plain shadowed text or beside a cached icon,
 * optionally followed by a countdown of the time left. The constructor turns a duration into an
 * absolute expiry time for countdown mode and keeps the raw value in mode 0. updateExpired flags a
 * countdown label once that time has passed, and draw reads the same time on each call to show
 * what remains. Icons come from the shared SpriteCache, loaded from RmsStore on first use and
 * requested from Controller when missing, with retries throttled by the cache entry's lastUsed
 * time.
 */
public final class ExpiringLabel
{
	/**
	 * Filled by initConstants in the static initializer, so it is ready before the constructor or
	 * draw reads it.
	 */
	private static int[] constants;
	/**
	 * Set only by updateExpired, and only to true, since constants[1] is nonzero; nothing in this
	 * class clears it.
	 */
	public boolean expired;
	public String label;
	public short iconId;
	/**
	 * A value equal to constants[0], the negated length of a one-character string, selects the
	 * text-only path in draw; any other value draws with the icon.
	 */
	public short slot;
	private byte displayMode;
	/**
	 * In mode 0 this holds the raw seconds argument; in other modes it is an absolute clock time
	 * in milliseconds.
	 */
	long expiryTime;
	
	
	// Resolves to: -1, 1, 5, 4, 0, 60
	private static void initConstants()
	{
		constants = new int[6];
		constants[0] = -" ".length();
		constants[1] = " ".length();
		constants[2] = 9 ^ 0x36 ^ (0x14 ^ 0x2e);
		constants[3] = 0x71 ^ 0x2b ^ (0xd5 ^ 0x8b);
		constants[4] = (0x74 ^ 0x62 ^ "  ".length()) & (0x12 ^ 0x15 ^ (0x62 ^ 0x71) ^ -" ".length());
		constants[5] = 0x2C ^ 0x3E ^ (0x61 ^ 0x4F);
	}
	
	static
	{
		ExpiringLabel.initConstants();
	}
	
	/**
	 * Returns -1, 0 or 1 as a is below, equal to or above b, so callers test only the sign of the
	 * result.
	 */
	private static int compareLong(final long a, final long b)
	{
		return (a < b) ? -1 : ((a == b) ? 0 : 1);
	}
	
	public ExpiringLabel(final short iconId, final short slot, final long seconds, final String label, final byte displayMode)
	{
		// For example, seconds = 30 at a clock of 1,000,000 ms gives an expiry of 1,030,000 ms.
		this.expiryTime = System.currentTimeMillis() + seconds * 1000L;
		this.label = label;
		this.iconId = iconId;
		this.slot = slot;
		this.displayMode = displayMode;
		// Mode 0 replaces the computed time with the raw seconds; neither draw's mode 0 branch nor
		// updateExpired reads expiryTime.
		if (isZero(this.displayMode))
		{
			this.expiryTime = seconds;
		}
	}
	
	private static boolean intEquals(final int a, final int b)
	{
		return a == b;
	}
	
	private static boolean isNull(final Object o)
	{
		return o == null;
	}
	
	private static boolean isNotNull(final Object o)
	{
		return o != null;
	}
	
	public final void updateExpired()
	{
		// Elapsed time past expiry is now minus expiryTime, and compareTimes gives 0 or 1 once
		// that is zero or more: now 1,030,500 against expiry 1,030,000 gives 500 and flags the
		// label.
		if (intEquals(this.displayMode, ExpiringLabel.constants[1]) && isNonNegative(compareTimes(System.currentTimeMillis() - this.expiryTime, 0L)))
		{
			this.expired = (ExpiringLabel.constants[1] != 0);
		}
	}
	
	// Splits a number of seconds into hours, minutes and seconds and formats the two largest parts
	private static String formatTime(final int totalSeconds)
	{
		// With d = constants[5], seconds is the remainder, minutes is the next digit in base d,
		// and hours holds everything above that.
		final int seconds = totalSeconds % ExpiringLabel.constants[5];
		final int minutes = totalSeconds / ExpiringLabel.constants[5] % ExpiringLabel.constants[5];
		final int hours = totalSeconds / ExpiringLabel.constants[5] / ExpiringLabel.constants[5];
		// The first positive unit from hours down decides the output, so when hours are present
		// the seconds are dropped.
		if (isPositive(hours))
		{
			final StringBuffer sb = new StringBuffer();
			sb.append(hours);
			sb.append("");
			sb.append(minutes);
			return sb.toString();
		}
		if (isPositive(minutes))
		{
			final StringBuffer sb = new StringBuffer();
			sb.append(minutes);
			sb.append("");
			sb.append(seconds);
			return sb.toString();
		}
		// Java's remainder keeps the sign of a negative total, so small negative totals come out
		// as a signed seconds value.
		if (isNegative(seconds))
		{
			return "" + seconds;
		}
		return String.valueOf(seconds);
	}
	
	public final void draw(final ScaledGraphics scaledGraphics, final int x, final int y)
	{
		if (intEquals(this.slot, ExpiringLabel.constants[0]))
		{
			if (intNotEquals(this.displayMode, ExpiringLabel.constants[1]))
			{
				// The fontK copy is drawn one unit right and down first, so the fontJ copy at x, y
				// lands over it as a shadow.
				BitmapFont.fontK.drawText(scaledGraphics, this.label, x + ExpiringLabel.constants[1], y + ExpiringLabel.constants[1], ExpiringLabel.constants[1]);
				BitmapFont.fontJ.drawText(scaledGraphics, this.label, x, y, ExpiringLabel.constants[1]);
				return;
			}
			final int secondsLeft;
			// Remaining seconds truncate toward zero, so with 999 ms left the result is 0 and
			// nothing is drawn; the label stays hidden after expiry whether or not updateExpired
			// has run.
			if (isPositive(secondsLeft = (int)((this.expiryTime - System.currentTimeMillis()) / 1000L)))
			{	
				String text = new StringBuffer().append(this.label).append(HexXorDecoder.decodeHexXor("")).append(formatTime(secondsLeft)).toString();
				
				// The shadow and main copies use separate horizontal offsets, constants[2] and
				// constants[3], and the shadow keeps its one-unit downward shift.
				BitmapFont.fontK.drawText(scaledGraphics, text, x - ExpiringLabel.constants[2], y + ExpiringLabel.constants[1], ExpiringLabel.constants[1]);
				BitmapFont.fontJ.drawText(scaledGraphics, text, x - ExpiringLabel.constants[3], y, ExpiringLabel.constants[1]);
				return;
			}
			
			return;
		}
		
		ImageEntry spriteCacheEntry;
		// The cache is keyed by the icon id as a decimal string, so every label with the same icon
		// shares one entry.
		if (isNull(spriteCacheEntry = (ImageEntry) SpriteCache.entries.get(String.valueOf(this.iconId))))
		{
			spriteCacheEntry = new ImageEntry();
			// The entry is stored before loading, so later calls find it even when the load fails
			// and go through the throttled retry below instead of reading RmsStore again.
			SpriteCache.entries.put(String.valueOf(this.iconId), spriteCacheEntry);
			"".length();
			spriteCacheEntry.image = Session.createImage(RmsStore.readRecord(String.valueOf(this.iconId)));
			if (isNull(spriteCacheEntry.image))
			{
				// Stamping lastUsed here starts the one-minute wait before this icon is requested
				// again.
				spriteCacheEntry.lastUsed = System.currentTimeMillis();
				Controller.getInstance().requestImage(this.iconId);
				"".length();
				if (-(0x3F ^ 0x5C ^ (0x33 ^ 0x55)) >= 0)
				{
					return;
				}
			}
		}
		// Retry a missing icon at most once a minute
		else if (isNull(spriteCacheEntry.image) && isPositive(compareLong(System.currentTimeMillis() - spriteCacheEntry.lastUsed, 60000L)))
		{
			// With lastUsed 90,000 ms ago, the comparison against 60000 is positive and a new
			// request goes out; at exactly 60000 ms it returns 0 and no request is made.
			spriteCacheEntry.lastUsed = System.currentTimeMillis();
			Controller.getInstance().requestImage(this.iconId);
		}
		
		// While the image is still missing, the icon path draws nothing in either mode.
		if (isNotNull(spriteCacheEntry) && isNotNull(spriteCacheEntry.image))
		{
			if (isZero(this.displayMode))
			{
				// The layout is anchored on the right: the image starts at x minus the text width
				// minus twice the image width (a shift by constants[1], which is one), and the
				// text starts at the image's scaled width past that.
				final int width = BitmapFont.fontK.measureWidth(this.label + HexXorDecoder.decodeHexXor(""));
				
				// The image is lowered by its scaled height divided by constants[3], and both text
				// copies use the same vertical offset so they line up with it.
				scaledGraphics.drawImage(spriteCacheEntry.image, x - width - (spriteCacheEntry.image.getWidth() << ExpiringLabel.constants[1]), y + ScaledGraphics.getScaledHeight(spriteCacheEntry.image) / ExpiringLabel.constants[3], ExpiringLabel.constants[4]);
				
				BitmapFont.fontK.drawText(scaledGraphics, this.label, x - width - (spriteCacheEntry.image.getWidth() << ExpiringLabel.constants[1]) + ExpiringLabel.constants[1] + ScaledGraphics.getScaledWidth(spriteCacheEntry.image), y + ExpiringLabel.constants[1] + ScaledGraphics.getScaledHeight(spriteCacheEntry.image) / ExpiringLabel.constants[3], ExpiringLabel.constants[4]);
				BitmapFont.fontJ.drawText(scaledGraphics, this.label, x - width - (spriteCacheEntry.image.getWidth() << ExpiringLabel.constants[1]) + ScaledGraphics.getScaledWidth(spriteCacheEntry.image), y + ScaledGraphics.getScaledHeight(spriteCacheEntry.image) / ExpiringLabel.constants[3], ExpiringLabel.constants[4]);
			}
			else if (intEquals(this.displayMode, ExpiringLabel.constants[1]))
			{
				// Unlike the text-only path, no positivity check guards this value, so a zero or
				// negative remaining time is still formatted and drawn.
				final int secondsLeft = (int)((this.expiryTime - System.currentTimeMillis()) / 1000L);
				// Only the formatted time is measured here, so the icon is placed relative to the
				// time text rather than the label.
				final int width = BitmapFont.fontK.measureWidth(new StringBuffer().append(formatTime(secondsLeft)).append("").toString());
				
				scaledGraphics.drawImage(spriteCacheEntry.image, x - width - (spriteCacheEntry.image.getWidth() << ExpiringLabel.constants[1]), y + ScaledGraphics.getScaledHeight(spriteCacheEntry.image) / ExpiringLabel.constants[3], ExpiringLabel.constants[4]);
				
				BitmapFont.fontK.drawText(scaledGraphics, new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(formatTime(secondsLeft)).toString(), x - width - (spriteCacheEntry.image.getWidth() << ExpiringLabel.constants[1]) + ExpiringLabel.constants[1] + ScaledGraphics.getScaledWidth(spriteCacheEntry.image), y + ExpiringLabel.constants[1] + ScaledGraphics.getScaledHeight(spriteCacheEntry.image) / ExpiringLabel.constants[3], ExpiringLabel.constants[4]);
				BitmapFont.fontJ.drawText(scaledGraphics, new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(formatTime(secondsLeft)).toString(), x - width - (spriteCacheEntry.image.getWidth() << ExpiringLabel.constants[1]) + ScaledGraphics.getScaledWidth(spriteCacheEntry.image), y + ScaledGraphics.getScaledHeight(spriteCacheEntry.image) / ExpiringLabel.constants[3], ExpiringLabel.constants[4]);
			}
		}
	}
	
	private static boolean intNotEquals(final int a, final int b)
	{
		return a != b;
	}
	
	private static boolean isZero(final int n)
	{
		return n == 0;
	}
	
	private static boolean isNegative(final int n)
	{
		return n < 0;
	}
	
	private static boolean isNonNegative(final int n)
	{
		return n >= 0;
	}
	
	private static int compareTimes(final long a, final long b)
	{
		return (a < b) ? -1 : ((a == b) ? 0 : 1);
	}
	
	private static boolean isPositive(final int n)
	{
		return n > 0;
	}
}
