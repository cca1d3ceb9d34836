/**
 * Shows queued text messages one at a time in a strip at the top of the screen. Each message
 * slides in from the right edge, holds, scrolls out to the left and pauses before the next one.
 * enqueueMessage appends Tokens to the shared queue; it drops a text equal to the current or last
 * queued label, and merges a text whose first eight characters match one of them into that
 * message. Each call to update advances a five-state machine over current, offset and stateTicks,
 * and takes the next Token in state 5. draw paints the strip and the current label at offset; all
 * state is static, so there is one queue.
 */
public final class DialogQueue
{
	/**
	 * Message on screen. It stays set after scrolling out until state 5 finds the queue empty, so
	 * repeats of it are still dropped in the meantime.
	 */
	private static Token current;
	/**
	 * Height of the strip below its top; starts at 15, and without a pointer it is forced to 20 on
	 * every update.
	 */
	public static int anchorY;
	/**
	 * Rest x of the text: 2, or 1 once a message has been queued on a 128-pixel-wide screen.
	 */
	private static int targetOffset;
	private static int textWidth;
	private static SyncVector queue;
	/**
	 * Current x of the text, moving from screenWidth toward targetOffset and then left past it.
	 */
	private static int offset;
	// 0 slide in, 2 hold, 3 scroll the text out, 4 pause, 5 take the next message
	private static int state;
	private static int stateTicks;
	private static int[] constants;

	static
	{
		initConstants();
		queue = new SyncVector();
		// Starting in state 5 makes the first update take the first queued message.
		state = constants[6];
		targetOffset = constants[9];
		anchorY = constants[15];
	}

	public static void draw(final ScaledGraphics g)
	{
		// The strip starts at y 16 below a top bar, otherwise at y 0.
		final int top = isNonZero(GameCanvas.hasTopBar ? 1 : 0) ? constants[0] : constants[1];
		final int width = GameCanvas.screenWidth;
		if (isNotNull(DialogQueue.current))
		{
			g.setClip(constants[1], constants[1], GameCanvas.screenWidth, GameCanvas.screenHeight);
			// With a pointer the strip is a panel reaching 6 pixels past the left edge and 4 above
			// the top; without one it is a plain fill in color 0.
			if (isZero(!GameCanvas.hasPointer ? 1 : 0))
			{
				UiPainter.drawPanel(constants[2], top - constants[3], width + constants[4], DialogQueue.anchorY + constants[5], g);
			}
			else
			{
				g.setColor(constants[1]);
				g.fillRect(constants[1], top, width, DialogQueue.anchorY);
			}
			// Clipping to the strip hides text that has slid past either edge.
			g.setClip(constants[1], top, width, DialogQueue.anchorY + constants[6]);
			DialogQueue.current.type.drawText(g, DialogQueue.current.label, DialogQueue.offset, top + constants[6], constants[1]);
		}
	}

	public static void update()
	{
		if (isNonZero(!GameCanvas.hasPointer ? 1 : 0))
		{
			DialogQueue.anchorY = constants[7];
		}
		if (isZero(DialogQueue.state))
		{
			// Slide in: each update closes a third of the gap, truncated, and once within 3 the
			// text snaps to targetOffset + 2 and holds. E.g. from 10 toward 2 the offset goes 8,
			// 6, 5, 4; at 4 the gap of 2 is below 3, so it snaps to 4.
			if (isLess((DialogQueue.offset += (DialogQueue.targetOffset - DialogQueue.offset) / constants[8]) - DialogQueue.targetOffset, constants[8]))
			{
				DialogQueue.offset = targetOffset + constants[9];
				DialogQueue.state = constants[9];
				DialogQueue.stateTicks = constants[1];
			}
		}
		else if (isEqual(DialogQueue.state, constants[9]))
		{
			// Hold: the state ends once stateTicks passes current.index, which takes index + 1
			// updates.
			if (isGreater(DialogQueue.stateTicks += constants[10], DialogQueue.current.index))
			{
				state = constants[8];
				stateTicks = constants[1];
			}
		}
		else if (isEqual(DialogQueue.state, constants[8]))
		{
			// Scroll out: with target 2 the text moves 2 pixels per update while its end is at or
			// past screenWidth - 158, then 6 per update, until the whole text lies left of
			// targetOffset.
			if (isLess(DialogQueue.offset + DialogQueue.textWidth, DialogQueue.targetOffset + GameCanvas.screenWidth - constants[11]))
			{
				DialogQueue.offset -= constants[12];
			}
			else
			{
				DialogQueue.offset -= constants[9];
			}
			if (isLess(DialogQueue.offset + DialogQueue.textWidth, DialogQueue.targetOffset))
			{
				DialogQueue.state = constants[3];
				DialogQueue.stateTicks = constants[1];
			}
		}
		else if (isEqual(DialogQueue.state, constants[3]))
		{
			// Pause for 11 updates before taking the next message.
			if (isGreater(DialogQueue.stateTicks += constants[10], constants[4]))
			{
				state = constants[6];
				stateTicks = constants[1];
			}
		}
		else if (isEqual(DialogQueue.state, constants[6]))
		{
			if (isPositive(DialogQueue.queue.size()))
			{
				final Token newElement = (Token)DialogQueue.queue.firstElement();
				DialogQueue.queue.removeElementAt(constants[1]);
				// A queued message equal to the one just shown is dropped. The state stays 5, so
				// the next update takes the following message.
				if (isNotNull(DialogQueue.current) && isNonZero(newElement.label.equals(DialogQueue.current.label) ? 1 : 0))
				{
					return;
				}
				DialogQueue.current = newElement;
				DialogQueue.textWidth = newElement.type.measureWidth(DialogQueue.current.label);
				DialogQueue.stateTicks = constants[1];
				DialogQueue.state = constants[1];
				// New text starts at the right edge and slides in from state 0.
				DialogQueue.offset = GameCanvas.screenWidth;
			}
			else
			{
				DialogQueue.current = null;
				if (isNonZero(!GameCanvas.hasPointer ? 1 : 0))
				{
					DialogQueue.anchorY = constants[1];
				}
			}
		}
	}

	/**
	 * A new Token is added only when the text neither repeats nor merges into the current label or
	 * the last queued one.
	 */
	public static void enqueueMessage(final String text, final int durationTicks, final BitmapFont font)
	{
		final boolean sameAsCurrent = isNotNull(DialogQueue.current) && isNotNull(DialogQueue.current.label) && isNonZero(text.equals(DialogQueue.current.label) ? 1 : 0);
		int handled;
		if (sameAsCurrent)
		{
			handled = constants[10];
		}
		else if (isPositive(DialogQueue.queue.size()) && isNonZero(text.equals(((Token)DialogQueue.queue.lastElement()).label) ? 1 : 0))
		{
			handled = constants[10];
		}
		else if (isAtLeast(text.length(), constants[5]))
		{
			// Messages sharing a prefix are merged into one line, separated by ", "
			if (isNotNull(DialogQueue.current) && isNotNull(DialogQueue.current.label) && isLess(DialogQueue.state, constants[8]) && isAtLeast(DialogQueue.current.label.length(), constants[5]) && isNonZero(text.substring(constants[1], constants[5]).equals(DialogQueue.current.label.substring(constants[1], constants[5])) ? 1 : 0))
			{
				// The scan starts at index 7, the last of the eight matching characters, and stops
				// at the first difference. E.g. current "You got a key" and text "You got a map"
				// stop at index 10, giving "You got a key, map".
				int pos = constants[13];
				while (isLess(pos, text.length()) && isLess(pos, DialogQueue.current.label.length()) && isEqual(text.charAt(pos), DialogQueue.current.label.charAt(pos)))
				{
					++pos;
				}
				final String substring = text.substring(pos, text.length());
				final Token current = DialogQueue.current;
				current.label = new StringBuffer().append(current.label).append(", ").append(substring).toString();
				DialogQueue.textWidth = current.type.measureWidth(current.label);
				// Merging into the current message only happens before scrolling starts (state
				// below 3). It restarts the hold so the longer line gets its full time; a slide
				// still under way ends at its rest position.
				DialogQueue.offset = DialogQueue.targetOffset + constants[9];
				DialogQueue.state = constants[9];
				DialogQueue.stateTicks = constants[1];
				handled = constants[10];
			}
			else
			{
				String label;
				// Otherwise the same merge goes into the last queued Token, which has no timing to
				// reset.
				if (isPositive(DialogQueue.queue.size()) && isAtLeast((label = ((Token)DialogQueue.queue.lastElement()).label).length(), constants[5]) && isNonZero(text.substring(constants[1], constants[5]).equals(label.substring(constants[1], constants[5])) ? 1 : 0))
				{
					int pos = constants[13];
					while (isLess(pos, text.length()) && isLess(pos, label.length()) && isEqual(text.charAt(pos), label.charAt(pos)))
					{
						++pos;
					}
					final String rest = text.substring(pos, text.length());
					((Token)DialogQueue.queue.lastElement()).label = new StringBuffer(String.valueOf(label)).append(", ").append(rest).toString();
					handled = constants[10];
				}
				else
				{
					handled = constants[1];
				}
			}
		}
		else
		{
			handled = constants[1];
		}
		if (isZero(handled))
		{
			// On a 128-pixel-wide screen the rest x becomes 1 for every later message.
			if (isEqual(GameCanvas.screenWidth, constants[14]))
			{
				DialogQueue.targetOffset = constants[10];
			}
			// Dropping the oldest entry when more than 10 are waiting caps the queue at 11 after
			// the add.
			if (isGreater(DialogQueue.queue.size(), constants[4]))
			{
				DialogQueue.queue.removeElementAt(constants[1]);
			}
			DialogQueue.queue.addElement(new Token(text, font, durationTicks));
		}
	}

	private static void initConstants()
	{
		(constants = new int[16])[0] = (0x25 ^ 0x35);
		// Evaluates to 0, which serves as x, y, color and first index.
		constants[1] = (0xB3 ^ 0xAB ^ (0xCF ^ 0xC7)) & (~(0xC040 ^ 0xD8B7) & (~(0x6240 ^ 0x7327) & (27033 ^ 0x67C8) ^ -1));
		constants[2] = -6;
		constants[3] = 4;
		constants[4] = 10;
		constants[5] = 8;
		constants[6] = 5;
		constants[7] = 20;
		constants[8] = 3;
		constants[9] = (0xB1 ^ 0xB3);
		constants[10] = 1;
		constants[11] = 160;
		constants[12] = 6;
		constants[13] = 7;
		constants[14] = 128;
		constants[15] = 15;
	}

	private static boolean isZero(final int n)
	{
		return n == 0;
	}

	private static boolean isNonZero(final int n)
	{
		return n != 0;
	}

	private static boolean isNotNull(final Object o)
	{
		return o != null;
	}

	private static boolean isEqual(final int a, final int b)
	{
		return a == b;
	}

	private static boolean isLess(final int a, final int b)
	{
		return a < b;
	}

	private static boolean isGreater(final int a, final int b)
	{
		return a > b;
	}

	private static boolean isPositive(final int n)
	{
		return n > 0;
	}

	private static boolean isAtLeast(final int a, final int b)
	{
		return a >= b;
	}
}
