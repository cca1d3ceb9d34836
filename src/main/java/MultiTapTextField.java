/*
 * Edits a single line of text on a MIDP canvas, either by phone-keypad multi-tap or by direct
 * character input, and can hand editing off to a native TextBox. handleKey turns key codes into
 * changes to text and cursorPos, tick counts down the multi-tap window and reacts to pointer
 * releases, and render or renderPlain draw the text with a blinking cursor. insertChar and the
 * multi-tap paths refresh maskedText before adjustScroll, because in password mode the scroll is
 * measured on the masked string. Statics such as midlet and lineHeight are shared by every
 * instance, and midlet must be set before display is called.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public final class MultiTapTextField implements ActionListener {

	private static final int MAXLENGTH_DEFAULT = 500;
	private static final int REPEAT_DELAY = 10;
	private static final int NO_KEY = -1984;
	private static final int EVENT_DELETE = 1000;

	private static final int MODE_TEXT = 0;
	private static final int MODE_NUMERIC = 1;
	private static final int MODE_PASSWORD = 2;
	private static final int MODE_ALNUM = 3;

	private static final int SHIFT_OFF = 0;
	private static final int SHIFT_FORCED = 1;

	private static final int KEY_LEFT = 14;
	private static final int KEY_RIGHT = 15;
	private static final int KEY_DELETE = 19;

	public static boolean hintShown;
	private String text = "";
	/**
	 * Static, so the latest constructed field sets it for all of them; it is one pixel taller than
	 * the font line and sizes the drawn cursor.
	 */
	private static int lineHeight;
	private String renderedText = "";
	private String maskedText = "";
	private int maxLength = MAXLENGTH_DEFAULT;
	public int width;
	public int height;
	public int posX;
	public int posY;

	private int cursorPos = 0;
	private int scrollX = 0;
	private int inputMode = MODE_TEXT;
	private int lastKey = NO_KEY;
	private int tapCount;
	private int charIndex;
	/**
	 * After an arrow key moves the cursor it is set to REPEAT_DELAY and counts down in tick; while
	 * it is above zero the cursor is drawn solid instead of blinking.
	 */
	private int repeatTimer = REPEAT_DELAY;
	public boolean focused;

	public String title = "";
	public boolean enabled = true;
	private int tickCount;
	public String initialText = "";
	public String placeholderText = "";

	public static Canvas canvas;
	public MenuItem menu;
	public static MIDlet midlet;

	/**
	 * Cycles through 0 to 3 on the shift key: 0 lowercases, 1 uppercases one character, 2
	 * uppercases until changed, and 3 takes the last character of the key's table entry.
	 */
	private int shiftState;
	private static int shiftKey = 11;

	// Multi-tap timeouts; the one at timeoutIndex is used
	private static final int[] keyTimeouts = {18, 14, 11, 9, 6, 4, 2};
	/**
	 * Index 2 gives a multi-tap window of 11 ticks.
	 */
	private static int timeoutIndex = 2;

	private static final String[] altCharTable = {
			"",
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			"",
			""
	};
	private static final String[] charTable = {
			"",
			"",
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			HexXorDecoder.decodeHexXor(""),
			"",
			""
	};

	/**
	 * Restores hintShown from the stored byte so direct character input stays on across runs once
	 * it has been seen.
	 */
	public MultiTapTextField() {
		lineHeight = BitmapFont.fontO.getLineHeight() + 1;
		menu = new MenuItem(Strings.deleteLabel, this, EVENT_DELETE, null);
		if (RmsStore.readByte(HexXorDecoder.decodeHexXor("")) == 1) {
			hintShown = true;
		}
	}

	/**
	 * Keeps the cursor inside the box. With width 100, a cursor at 120 pixels and scrollX 0, the
	 * second test hits (120 >= 88) and scrollX becomes 100 - 10 - 120 - 8 = -38; a cursor scrolled
	 * off the left is placed 40 pixels in, and scrollX is never left above 0.
	 */
	private void adjustScroll() {
		if (inputMode == MODE_PASSWORD) {
			renderedText = maskedText;
		} else {
			renderedText = text;
		}
		// When the text has shrunk so its end sits well inside the box, pull the scroll back so
		// the text's end lies 10 pixels from the right edge.
		if (scrollX < 0
				&& BitmapFont.fontO.measureWidth(renderedText) + scrollX < width - 4 - 13) {
			scrollX = width - 10 - BitmapFont.fontO.measureWidth(renderedText);
		}
		if (scrollX + BitmapFont.fontO.measureWidth(renderedText.substring(0, cursorPos)) <= 0) {
			scrollX = -BitmapFont.fontO.measureWidth(renderedText.substring(0, cursorPos));
			scrollX += 40;
		} else if (scrollX + BitmapFont.fontO.measureWidth(renderedText.substring(0, cursorPos)) >= width - 12) {
			scrollX = width - 10 - BitmapFont.fontO.measureWidth(renderedText
																				.substring(0, cursorPos)) - 8;
		}

		if (scrollX > 0) {
			scrollX = 0;
		}
	}

	/**
	 * Callers set tapCount first, because a character is shown in clear only while its multi-tap
	 * window is still open.
	 */
	private void updateMaskedText() {
		if (inputMode == MODE_PASSWORD) {
			maskedText = "";
			for (int i = 0; i < text.length(); i++) {
				maskedText += "";
			}
			// The character still being cycled stays visible
			if (tapCount > 0 && cursorPos > 0) {
				maskedText = maskedText.substring(0, cursorPos - 1) + text
						.charAt(cursorPos - 1) + maskedText.substring(cursorPos, maskedText
																								.length());
			}
		}
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public static boolean isInputChar(char c) {
		return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
	}

	/**
	 * A null argument is ignored; otherwise any pending multi-tap is cancelled and the cursor goes
	 * to the end.
	 */
	public void setText(String text) {
		if (text != null) {
			lastKey = NO_KEY;
			tapCount = 0;
			charIndex = 0;
			this.text = text;
			renderedText = text;
			updateMaskedText();
			cursorPos = text.length();
			adjustScroll();
		}
	}

	public String getText() {
		return text;
	}

	public void setInputMode(int inputMode) {
		this.inputMode = inputMode;
	}

	/**
	 * Must be called once per frame: tapCount counts down the multi-tap window, and when it
	 * reaches zero the cycled character is committed, one-shot shift is dropped unless shift
	 * itself was the last key, and the password mask hides the character again.
	 */
	public void tick() {
		tickCount++;
		if (tapCount > 0) {
			tapCount--;
			if (tapCount == 0) {
				charIndex = 0;
				if (shiftState == SHIFT_FORCED && lastKey != shiftKey) {
					shiftState = SHIFT_OFF;
				}
				lastKey = NO_KEY;
				updateMaskedText();
			}
		}
		if (repeatTimer > 0) {
			repeatTimer--;
		}
		// A pointer release inside the box opens the native editor, and one outside removes focus;
		// inside ScrollScreen the box is tested shifted up by the navigator's current scroll.
		if (GameCanvas.pointerReleased) {
			if (GameCanvas.screen == ScrollScreen.instance) {
				if (ScrollScreen.instance == null) {
					ScrollScreen.instance = new ScrollScreen();
				}
				int rowHeight = ScrollScreen.instance.navigator.currentY;
				if (!GameCanvas.isPointerInRect(posX, posY - rowHeight, width, height)) {
					focused = false;
					return;
				}
				display();
				return;
			}
			if (GameCanvas.isPointerInRect(posX, posY, width, height)) {
				display();
				return;
			}
			focused = false;
		}
	}

	/**
	 * Draws the placeholder when there is no text. The second clip keeps the cursor inside the box
	 * border.
	 */
	public void render(ScaledGraphics g) {
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		boolean hasMenu = focused;
		if (inputMode == MODE_PASSWORD) {
			renderedText = maskedText;
		} else {
			renderedText = text;
		}
		if (renderedText.equals("")) {
			renderedText = placeholderText;
		}

		UiPainter.drawCheckboxLabeled(g,
				hasMenu, posX, posY, width, height,
				4 + scrollX + posX, posY + (height - BitmapFont.fontO
																	 .getLineHeight()) / 2, renderedText);

		g.setClip(posX + 3, posY + 1, width - 4, height - 4);


		g.setColor(0);
		// The cursor is hidden while a key is still cycling, and otherwise shows for 5 ticks and
		// hides for 5 unless repeatTimer holds it on.
		if (focused && tapCount == 0 && (repeatTimer > 0 || (tickCount / 5 % 2 == 0))) {
			g.setColor(0xAAAAAA);
			g.fillRect(5 + scrollX + posX + BitmapFont.fontO.measureWidth(renderedText.substring(0, cursorPos)) - 1,
					posY + (height - lineHeight) / 2 + 1, 1, lineHeight);
		}
	}

	public void renderPlain(ScaledGraphics g) {
		boolean hasMenu = focused;
		if (inputMode == MODE_PASSWORD) {
			renderedText = maskedText;
		} else {
			renderedText = text;
		}
		if (renderedText.equals("")) {
			renderedText = placeholderText;
		}

		UiPainter.drawCheckbox(g,
				hasMenu, posX, posY, width,
				4 + scrollX + posX, posY + (height - BitmapFont.fontO
																	 .getLineHeight()) / 2, renderedText);

		g.setColor(0);
		if (focused && tapCount == 0 && (repeatTimer > 0 || (tickCount / 5 % 2 == 0))) {
			g.setColor(0xAAAAAA);
			g.fillRect(5 + scrollX + posX + BitmapFont.fontO.measureWidth(renderedText.substring(0, cursorPos)) - 1,
					posY + (height - lineHeight) / 2 + 1, 1, lineHeight);
		}
	}

	/**
	 * Opens a native TextBox prefilled with the current text, with constraints chosen from
	 * inputMode; a failure in setConstraints is printed and the box is still shown.
	 */
	public void display() {
		TextBox d = new TextBox(title, "", maxLength, TextField.ANY);

		d.addCommand(new Command(Strings.okLabel, Command.OK, 0));
		d.addCommand(
				new Command(HexXorDecoder.decodeHexXor(""), Command.CANCEL, 0));
		d.setCommandListener(new TextBoxCommandListener(this, d));
		try {
			if (inputMode == MODE_PASSWORD) {
				d.setConstraints(TextField.PASSWORD);
			} else if (inputMode == MODE_NUMERIC) {
				d.setConstraints(TextField.NUMERIC);
			} else {
				d.setConstraints(TextField.ANY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		d.setString(text);
		d.setMaxSize(maxLength);
		Display.getDisplay(midlet).setCurrent(d);
	}

	/**
	 * EVENT_DELETE is the code given to the menu item in the constructor.
	 */
	public void handleCommand(int eventCode, Object param) {
		switch (eventCode) {
			case EVENT_DELETE:
				deleteChar();
				break;
			default:
				break;
		}
	}

	/**
	 * Removes the character before the cursor; nothing happens at position 0.
	 */
	public void deleteChar() {
		if (cursorPos > 0 && text.length() > 0) {

			text = text.substring(0, cursorPos - 1) + text.substring(cursorPos, text
																								 .length());
			cursorPos--;
			adjustScroll();
			updateMaskedText();
		}
	}

	/**
	 * Inserts at the cursor and advances it, only while the text is shorter than maxLength.
	 */
	private void insertChar(int keyCode) {
		// Password and alphanumeric modes accept only letters and digits
		if (((inputMode != MODE_PASSWORD && inputMode != MODE_ALNUM) ||
				(keyCode >= '0' && keyCode <= '9') ||
				(keyCode >= 'A' && keyCode <= 'Z') ||
				(keyCode >= 'a' && keyCode <= 'z')) && text.length() < maxLength) {
			String textLeft = text.substring(0, cursorPos) + (char) keyCode;
			if (cursorPos < text.length()) {
				textLeft += text.substring(cursorPos, text.length());
			}
			text = textLeft;
			cursorPos++;
			updateMaskedText();
			adjustScroll();
		}
	}

	/**
	 * Keys 8, -8 and 204 delete. Once hintShown is set, every key at or above the space code is
	 * inserted directly and multi-tap is skipped; otherwise digits, '*' and '#' go through the
	 * keypad tables. Paths that edit or move the cursor mostly return false, and the rest return
	 * true.
	 */
	public boolean handleKey(int keyCode) {
		if (keyCode == 8 || keyCode == -8 || keyCode == 204) {
			deleteChar();
			return true;
		}
		// The first key code between 'A' and 'z' turns on direct input and stores that in the
		// record store, so the constructor restores it on later runs.
		if (keyCode >= 'A' && keyCode <= 'z' && !hintShown) {
			hintShown = true;
			RmsStore.writeByte(HexXorDecoder.decodeHexXor(""), 1);
		}
		if (hintShown) {
			if (keyCode == '-') {
				// A second '-' within the timeout turns into '_'
				if (keyCode == lastKey && tapCount < keyTimeouts[timeoutIndex]) {
					String rest = text.substring(cursorPos, text.length());
					text = text.substring(0, cursorPos - 1) + (char) '_' + rest;
					renderedText = text;
					updateMaskedText();
					adjustScroll();
					lastKey = NO_KEY;
					return false;
				}
				lastKey = '-';
			}
			if (keyCode >= ' ') {
				insertChar(keyCode);
				return false;
			}
		}
		if (keyCode == shiftKey) {
			shiftState++;
			if (shiftState > 3) shiftState = 0;
			tapCount = 1;
			lastKey = keyCode;
			return false;
		}
		// '*' and '#' use the two table entries after '9'
		if (keyCode == '*') keyCode = 58;
		if (keyCode == '#') keyCode = 59;
		// The table index is keyCode - '0', so '0' to '9' map to entries 0 to 9 and the remapped
		// '*' and '#' map to 10 and 11.
		if (keyCode >= '0' && keyCode <= 59) {

			if (inputMode != MODE_TEXT && inputMode != MODE_PASSWORD && inputMode != MODE_ALNUM) {
				if (inputMode == MODE_NUMERIC) {
					insertChar(keyCode);
					tapCount = 1;
				}
			} else {
				MultiTapTextField obj = this;
				// Text mode uses altCharTable, while password and alphanumeric modes use
				// charTable.
				String[] chars = (inputMode != MODE_PASSWORD && obj.inputMode != MODE_ALNUM) ?
						MultiTapTextField.altCharTable :
						MultiTapTextField.charTable;
				char resultantChar;
				// Pressing the same key again while its window is open replaces the character
				// before the cursor with the next one in the entry, wrapping around, and restarts
				// the window; the cursor and length stay the same.
				if (keyCode == obj.lastKey) {
					obj.charIndex = (obj.charIndex + 1) % chars[keyCode - '0'].length();
					resultantChar = chars[keyCode - '0'].charAt(obj.charIndex);
					if (obj.shiftState == SHIFT_OFF) {
						resultantChar = Character.toLowerCase(resultantChar);
					} else if (obj.shiftState == SHIFT_FORCED) {
						resultantChar = Character.toUpperCase(resultantChar);
					} else if (obj.shiftState == 2) {
						resultantChar = Character.toUpperCase(resultantChar);
					} else {
						resultantChar = chars[keyCode - '0'].charAt(chars[keyCode - '0'].length() - 1);
					}

					obj.text = obj.text.substring(0, obj.cursorPos - 1) + resultantChar + (obj.cursorPos < obj.text.length() ? obj.text
							.substring(obj.cursorPos, obj.text.length()) : "");
					obj.tapCount = keyTimeouts[MultiTapTextField.timeoutIndex];
					obj.updateMaskedText();
				} else if (obj.text.length() < obj.maxLength) {
					// One-shot shift ends before a new character if another key was pressed since;
					// pressing shift leaves lastKey on the shift key until tick clears it, so the
					// first letter after shift is still uppercased.
					if (obj.shiftState == SHIFT_FORCED && obj.lastKey != NO_KEY) {
						obj.shiftState = SHIFT_OFF;
					}
					obj.charIndex = 0;
					resultantChar = chars[keyCode - '0'].charAt(obj.charIndex);

					if (obj.shiftState == SHIFT_OFF) {
						resultantChar = Character.toLowerCase(resultantChar);
					} else if (obj.shiftState == SHIFT_FORCED) {
						resultantChar = Character.toUpperCase(resultantChar);
					} else if (obj.shiftState == 2) {
						resultantChar = Character.toUpperCase(resultantChar);
					} else {
						resultantChar = chars[keyCode - '0'].charAt(chars[keyCode - '0'].length() - 1);
					}

					obj.text = obj.text.substring(0, obj.cursorPos) + resultantChar + (obj.cursorPos < obj.text.length() ? obj.text
							.substring(obj.cursorPos, obj.text.length()) : "");
					obj.tapCount = keyTimeouts[MultiTapTextField.timeoutIndex];
					obj.cursorPos++;
					obj.updateMaskedText();
					obj.adjustScroll();
				}
				obj.lastKey = keyCode;
			}
		} else {
			// Any non-keypad key ends multi-tap, so the next digit starts a new character.
			charIndex = 0;
			lastKey = NO_KEY;
			if (keyCode == KEY_LEFT) {
				if (cursorPos > 0) {
					cursorPos--;
					adjustScroll();
					repeatTimer = REPEAT_DELAY;
					return false;
				}
			} else if (keyCode == KEY_RIGHT) {
				if (cursorPos < text.length()) {
					cursorPos++;
					adjustScroll();
					repeatTimer = REPEAT_DELAY;
					return false;
				}
			} else {
				if (keyCode == KEY_DELETE) {
					deleteChar();
					return false;
				}
				lastKey = keyCode;
			}
		}

		return true;
	}


}
