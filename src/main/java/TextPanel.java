/**
 * Shows a speech bubble above a Player, and a multi-line dialog that moves on one line per OK
 * command. create wraps the text, makes the bubble the player's speechBubble and queues it in
 * Updatable.pendingQueue. process runs on each update, follows the owner's position, counts ttl
 * and delay down, and takes the bubble out of both queues once ttl is 0 or the owner's
 * speechBubble is no longer this one. show splits text on newlines and, for more than one line,
 * keeps the dialog in the static current, whose handleCommand creates the next line's bubble.
 */
public final class TextPanel extends Updatable implements ActionListener
{
	private int originX;
	int index;
	private int scrollOffset;
	private int ttl;
	private int delay;
	private String[] lines;
	private int lineWidth = constants[0];
	String[] allLines;
	private Player owner;
	private static int[] constants;
	public static TextPanel current;
	public MenuItem okItem;
	private int originY;
	
	public static TextPanel create(final String text, final int ttl, final Player player)
	{
		final TextPanel textPanel = new TextPanel();
		// short text and 128-pixel-wide screens get a narrower bubble
		if (text.length() < constants[5])
		{
			// Width is 100 by default, 64 for text under 10 characters, and 128 on a 128-wide
			// screen, which wins over the short-text case; text wraps 10 pixels narrower, e.g. 54
			// for 64.
			textPanel.lineWidth = constants[6];
		}
		if (GameCanvas.screenWidth == constants[7])
		{
			textPanel.lineWidth = constants[7];
		}
		textPanel.lines = BitmapFont.fontL.wrap(text, textPanel.lineWidth - constants[5]);
		textPanel.ttl = ttl;
		textPanel.owner = player;
		textPanel.originX = player.posX;
		textPanel.originY = player.posY;
		// Replacing the player's bubble makes any earlier one remove itself in its next process.
		player.speechBubble = textPanel;
		// delay counts down to 1 and is added to every y in draw, so the bubble rises 6 pixels
		// over its first updates.
		textPanel.delay = constants[8];
		Updatable.pendingQueue.addElement(textPanel);
		
		return textPanel;
	}
	
	@Override
	public final void handleCommand(final int id, final Object data)
	{
		if (id == constants[4])
		{
			final int nextIndex = current.index + 1;
			// past the last line: close the dialog
			if (nextIndex >= current.allLines.length)
			{
				// Clearing the owner's bubble makes this last panel leave the queues on its next
				// process.
				current.owner.speechBubble = null;
				current = null;
				return;
			}
			final TextPanel next = create(current.allLines[nextIndex], current.ttl, current.owner);
			next.index = nextIndex;
			next.allLines = current.allLines;
			next.okItem = current.okItem;
			
			current = next;
		}
	}
	
	public final void draw(final ScaledGraphics scaledGraphics)
	{
		final int originX = this.originX;
		final int originY = this.originY;
		scaledGraphics.setColor(constants[9]);
		scaledGraphics.fillRoundRect(originX - this.lineWidth / constants[10] - constants[2], originY - this.scrollOffset - constants[11] + this.delay - this.lines.length * constants[12] - constants[5], this.lineWidth + constants[10], (constants[2] + this.lines.length) * constants[12] + constants[2], constants[12], constants[12]);
		scaledGraphics.setColor(constants[1]);
		scaledGraphics.drawRoundRect(originX - this.lineWidth / constants[10] - constants[2], originY - this.scrollOffset - constants[11] + this.delay - this.lines.length * constants[12] - constants[5], this.lineWidth + constants[2], (constants[2] + this.lines.length) * constants[12], constants[12], constants[12]);
		SpriteCache.drawTile(scaledGraphics, constants[13], originX - constants[14], originY - this.scrollOffset - constants[11] + this.delay + constants[10], constants[1], constants[15]);
		int n = constants[1];
		while (n < this.lines.length)
		{
			BitmapFont.fontG.drawText(scaledGraphics, this.lines[n], originX, originY - this.scrollOffset - constants[11] + this.delay + n * constants[12] - this.lines.length * constants[12] - constants[16], constants[10]);
			++n;
		}
	}
	
	public final void process()
	{
		if (null != owner)
		{
			this.originX = owner.posX;
			this.originY = owner.posY;
			// Lifts the bubble by the owner's height plus 10 above its position.
			this.scrollOffset = owner.height + constants[5];
		}
		if (0 < this.ttl)
		{
			--this.ttl;
		}
		if (1 < this.delay)
		{
			--this.delay;
		}
		if (owner != null && owner.speechBubble != null && !(this == owner.speechBubble) || owner != null && owner.speechBubble == null || 0 == ttl)
		{
			Updatable.readyQueue.removeElement(this);
			"".length();
			Updatable.pendingQueue.removeElement(this);
			"".length();
		}
	}
	
	private static void initConstants()
	{
		(constants = new int[17])[0] = 100;
		constants[1] = 0;
		constants[2] = 1;
		constants[3] = 1000;
		constants[4] = 8000;
		constants[5] = 10;
		constants[6] = 64;
		constants[7] = 128;
		constants[8] = 7;
		constants[9] = 0xFFFFFF;
		constants[10] = 2;
		constants[11] = 15;
		constants[12] = 12;
		constants[13] = 941;
		constants[14] = 3;
		constants[15] = 17;
		constants[16] = 4;
	}
	
	public static void show(final String s, final Player player)
	{
		final String[] split;
		// One line gives a plain bubble living 1000 process calls; more lines start a dialog at
		// index 0.
		if (constants[2] == (split = TrigMath.split(s, "\n", constants[1])).length)
		{
			create(split[constants[1]], constants[3], player);
		}
		else
		{
			(TextPanel.current = create(split[constants[1]], constants[3], player)).index = constants[1];
			TextPanel.current.allLines = split;
			TextPanel.current.okItem = new MenuItem(Strings.okLabel, TextPanel.current, constants[4], null);
		}
	}
	
	static
	{
		initConstants();
	}
	
}
