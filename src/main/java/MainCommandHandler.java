/*
 * Turns numbered commands from menu items into UI and game actions. createItem binds each new
 * MenuItem to one shared instance, so a chosen item comes back to handleCommand with its id.
 * handleCommand opens forms, edits and stores the frame period, reconnects, builds the options
 * menu, leaves through a URL, or edits the AutoController and Bot entry lists. Some commands work
 * in pairs: one fills GameCanvas.textInput, and a later command reads back its text field. The
 * static block fills the constants table before it creates the instance and sets defaultMode.
 */
import javax.microedition.lcdui.Display;

/**
 * Keeps no per-instance state; all shared data lives in static fields here and in the GameCanvas,
 * AutoController and Bot classes.
 */
public final class MainCommandHandler implements ActionListener {

	private static MainCommandHandler instance;
	public static int defaultMode;
	// lookup table of integer constants used throughout this class
	private static int[] constants;

	static {
		// Must run first, because the defaultMode assignment below reads the table.
		initConstants();
		instance = new MainCommandHandler();
		defaultMode = constants[9];
	}

	/**
	 * Passes null as the third item, so the dialog has only the left and center choices. Setting
	 * GameCanvas.overlay makes the dialog show above the current screen.
	 */
	public static void showDialog(String text, MenuItem leftItem,
			MenuItem centerItem) {
		GameCanvas.dialogs.showText(text, leftItem, null, centerItem);
		GameCanvas.overlay = GameCanvas.dialogs;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	/**
	 * An interrupt ends the wait early and the method returns normally without rethrowing.
	 */
	public static void pause(long millis) {
		try {
			Thread.sleep(millis);
			return;
		} catch (InterruptedException e) {
		}
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	private static void initConstants() {
		constants = new int[74];
		constants[0] = (0x5a ^ 0x50);
		constants[1] = ((0x6d ^ 0x3a ^ (0x8 ^ 0x4b)));
		constants[2] = ((0xe ^ 0x30 ^ (0x47 ^ 0x67)));
		constants[3] = ((0xb7 ^ 0x83 ^ (0xac ^ 0xb0)));
		constants[4] = (0x5d ^ 0x6f);
		constants[5] = ((0x21 + 0x39 - 0x18 + 0x54 ^ (0x29 + 0xa7 - 0x4b + 0x25)));
		constants[6] = (0xe7 ^ 0xb9);
		constants[7] = " ".length();
		constants[8] = (0xca ^ 0xc3);
		constants[9] = (0x1b ^ 0x4b) & ~(0xf6 ^ 0xa6);
		constants[10] = (0xc1 ^ 0x8e ^ (0x11 ^ 0xb));
		constants[11] = 104 + 107 - 155 + 171 ^ 109 + 105 - 127 + 60;
		constants[12] = "  ".length();
		constants[13] = 0x1f ^ 0x20 ^ (0x1e ^ 0x45);
		constants[14] = "   ".length();
		constants[15] = 0xe1 ^ 0xaf ^ (6 ^ 0x29);
		constants[16] = 0x45 ^ 0x72 ^ (1 ^ 0x32);
		constants[17] = 0x7e ^ 0xa;
		constants[18] = 168 + 100 - 260 + 171 ^ 34 + 97 - 56 + 107;
		constants[19] = 0x44 ^ 0x21;
		constants[20] = 0x29 ^ 0x5f ^ (0x30 ^ 0x40);
		constants[21] = 0x24 ^ 4;
		constants[22] = 0xbd ^ 0xba;
		constants[23] = 0xcc ^ 0x83;
		constants[24] = 0x7b ^ 0x73;
		constants[25] = 0x47 ^ 0xc;
		constants[26] = 0xb9 ^ 0x9f;
		constants[27] = 0xe3 ^ 0x93 ^ "  ".length();
		constants[28] = 70 + 161 - 149 + 126 ^ 47 + 120 - 57 + 81;
		constants[29] = 155 + 127 - 129 + 12 ^ 44 + 13 - 12 + 87;
		constants[30] = 26 + 84 - -26 + 73 ^ 14 + 48 - 12 + 85;
		constants[31] = 30 + 131 - 153 + 241 ^ 42 + 109 - 36 + 25;
		constants[32] = 0xe1 ^ 0x8b ^ (0x5c ^ 0x3d);
		constants[33] = 0x6b ^ 0x16 ^ (0x25 ^ 0x31);
		constants[34] = 0xf6 ^ 0xb7 ^ (0xc2 ^ 0x8f);
		constants[35] = 0x37 ^ 0x32 ^ (0x75 ^ 0x7d);
		constants[36] = 0xcf ^ 0x85 ^ (0x72 ^ 0x74);
		constants[37] = 0x92 ^ 0x9c;
		constants[38] = 72 + 60 - 27 + 59 + (0xdd ^ 0xc7) - (0x69 ^ 0x75) + (7 ^ 0x57);
		constants[39] = 0x95 ^ 0x9a;
		constants[40] = 136 + 59 - 52 + 52 ^ 36 + 55 - -25 + 57;
		constants[41] = 85 + 4 - -86 + 40 ^ 191 + 106 - 224 + 126;
		constants[42] = (0x50 ^ 0x37);
		constants[43] = 0x15 ^ 4;
		constants[44] = 0xaa ^ 0xb8;
		constants[45] = 0x46 ^ 0x57 ^ "  ".length();
		constants[46] = (-((~0x5000 & 0x702d)) & (~0x10 & 0x3eff));
		constants[47] = 0x98 ^ 0x8d;
		constants[48] = 73 + 42 - -100 + 5 ^ 43 + 130 - 17 + 21;
		constants[49] = 0xb3 ^ 0xa5;
		constants[50] = 0x60 ^ 0x77;
		constants[51] = 88 + 149 - 9 + 25 ^ 168 + 128 - 193 + 66;
		constants[52] = (0x9d ^ 0x85);
		constants[53] = 0x14 ^ 0x7f ^ (0xe3 ^ 0x91);
		constants[54] = 0xe4 ^ 0xa2 ^ (0x4b ^ 0x17);
		constants[55] = 0x14 ^ 0x77 ^ (0xdd ^ 0xa5);
		constants[56] = 98 + 90 - 178 + 145 ^ 104 + 56 - 56 + 31;
		constants[57] = ~0x411e & 0x5fbf;
		constants[58] = 0xd ^ 0x10;
		constants[59] = 0xbf ^ 0xa0;
		constants[60] = (-((~0xecc & 0x6fcd)) & (~0x40 & 0x7fff));
		constants[61] = 166 + 44 - 205 + 178 ^ 20 + 9 - -58 + 62;
		constants[62] = 0xd5 ^ 0xc6 ^ (0x97 ^ 0xa7);
		constants[63] = (0x66 ^ 0x28);
		constants[64] = 0x82 ^ 0xa0 ^ (0x25 ^ 0x23);
		constants[65] = ~0x6002 & 0x7ed3;
		constants[66] = 61 + 26 - -14 + 46 ^ 162 + 20 - 161 + 161;
		constants[67] = ~0x4948 & 0x6bfa;
		constants[68] = (-((~0xac & 0x34ed)) & (~0 & 0x10fd7b));
		constants[69] = ~0x301c & 0x7dbf;
		constants[70] = ~0x4914 & 0x68edf7c;
		constants[71] = ~0x7494 & 0x77ff;
		constants[72] = ~0x5418 & 0x57ff;
		constants[73] = (-((~0x4a69 & 0x5eeb)) & (~0x2814 & 0x3fff));
	}

	/**
	 * Returns fontA for values from 0 up to but not including constants[0]. Each next font covers
	 * the next half-open range, up to the bound constants[4]. Any value that fits none of these
	 * ranges gives fontF.
	 */
	public static BitmapFont fontByRange(int value) {
		return isNonNegative(value)
				&& isLessThan(value, constants[0]) ? BitmapFont.fontA : isGreaterOrEqual(
						value, constants[0])
						&& isLessThan(value, constants[1]) ? BitmapFont.fontB
						: isGreaterOrEqual(value, constants[1])
								&& isLessThan(value, constants[2]) ? BitmapFont.fontC
								: isGreaterOrEqual(value, constants[2])
										&& isLessThan(value, constants[3]) ? BitmapFont.fontD
										: isGreaterOrEqual(value,
												constants[3])
												&& isLessThan(value,
														constants[4]) ? BitmapFont.fontE
												: BitmapFont.fontF;
	}

	/**
	 * Passes null as the item's data, so handleCommand gets only the actionId for items made here.
	 */
	public static MenuItem createItem(String label, int actionId) {
		return new MenuItem(label, instance, actionId, null);
	}

	private static boolean isGreaterOrEqual(int a, int b) {
		return a >= b;
	}

	/**
	 * Returns -1, 0 or 1. The period check calls it so that only a strictly positive value counts.
	 */
	private static int compareLong(long a, long b) {
		return a < b ? -1 : a == b ? 0 : 1;
	}

	/**
	 * Ids not matched by any case do nothing. A break ends the switch the same way a return does,
	 * since no code follows it.
	 */
	public final void handleCommand(int id, Object data) {
		switch (id) {
		case 1:
			GameCanvas.showAlert(HexXorDecoder.decodeHexXor(""));
			return;
		case 2:
			new SettingsScreen().buildForm();
			return;
		case 3:
			new SaveSettingsForm().show();
			return;
		case 4:
			Display.getDisplay(GameMidlet.instance).setCurrent(
					new OptionsForm());
			return;
		case 5:
			SettingsForm.show();
			return;
		case 6:
			new SettingsForm2().show();
			return;
		case 7:
			OptionsForm2.show();
			return;
		case 8:
			SettingsForm3.show(new SettingsForm3().form);
			return;
		case 9:
			TimeForm.getInstance().showTime();
			return;
		case 93:
			// Fills the field with the current framePeriod, so the user edits the value in use.
			GameCanvas.textInput
					.setContent(
							HexXorDecoder.decodeHexXor(""),
							new MenuItem(
									HexXorDecoder.decodeHexXor(""),
									this, constants[6], null), constants[7]);
			GameCanvas.textInput.field.setText(String
					.valueOf(CommandHandler.framePeriod));
			return;
		case 94:
			// Starts from the current period, so if parsing fails the stored value is written back
			// unchanged.
			long period = CommandHandler.framePeriod;

			try {
				period = Long.parseLong(GameCanvas.textInput.field.getText());
			} catch (NumberFormatException e) {
				// invalid input keeps the previous value
			}

			// Zero and negative periods are rejected. For example, entering 0 makes compareLong
			// return 0, so nothing is stored, but the UI is still reset below.
			if (isPositive(compareLong(period, 0L))) {
				CommandHandler.framePeriod = period;
				// Saves the new period to the record store under a decoded key name.
				RmsStore.writeText(HexXorDecoder.decodeHexXor(""),
						String.valueOf(CommandHandler.framePeriod));
			}
			GameCanvas.resetUi();
			return;
		case 97:
			// The fetch result decides only which notice text is built. The connection is closed
			// and the canvas is reset whether the fetch succeeded or not.
			int i = RemoteTable.fetchAndStore() ? 1 : 0;
			Connection2.getInstance().close();
			GameCanvas.init();
			GameCanvas.resetUi();
			String str;
			// the notice text is assembled from the constant table
			if (isNonZero(i)) {
				char[] arrayOfChar = new char[constants[8]];
				arrayOfChar[constants[9]] = (char) constants[10];
				arrayOfChar[constants[7]] = (char) constants[11];
				arrayOfChar[constants[12]] = (char) constants[13];
				arrayOfChar[constants[14]] = (char) constants[15];
				arrayOfChar[constants[16]] = (char) constants[17];
				arrayOfChar[constants[18]] = (char) constants[19];
				arrayOfChar[constants[20]] = (char) constants[21];
				arrayOfChar[constants[22]] = (char) constants[23];
				arrayOfChar[constants[24]] = (char) constants[25];
				str = new String(arrayOfChar);
			} else {
				char[] arrayOfChar = new char[constants[26]];
				arrayOfChar[constants[9]] = (char) constants[19];
				arrayOfChar[constants[7]] = (char) constants[27];
				arrayOfChar[constants[12]] = (char) constants[27];
				arrayOfChar[constants[14]] = (char) constants[28];
				arrayOfChar[constants[16]] = (char) constants[27];
				arrayOfChar[constants[18]] = (char) constants[21];
				arrayOfChar[constants[20]] = (char) constants[29];
				arrayOfChar[constants[22]] = (char) constants[29];
				arrayOfChar[constants[24]] = (char) constants[21];
				arrayOfChar[constants[8]] = (char) constants[30];
				arrayOfChar[constants[0]] = (char) constants[31];
				arrayOfChar[constants[32]] = (char) constants[33];
				arrayOfChar[constants[34]] = (char) constants[21];
				arrayOfChar[constants[35]] = (char) constants[36];
				arrayOfChar[constants[37]] = (char) constants[38];
				arrayOfChar[constants[39]] = (char) constants[40];
				arrayOfChar[constants[41]] = (char) constants[42];
				arrayOfChar[constants[43]] = (char) constants[21];
				arrayOfChar[constants[44]] = (char) constants[25];
				arrayOfChar[constants[45]] = (char) constants[33];
				arrayOfChar[constants[1]] = (char) constants[46];
				arrayOfChar[constants[47]] = (char) constants[48];
				arrayOfChar[constants[49]] = (char) constants[21];
				arrayOfChar[constants[50]] = (char) constants[51];
				arrayOfChar[constants[52]] = (char) constants[27];
				arrayOfChar[constants[53]] = (char) constants[15];
				arrayOfChar[constants[54]] = (char) constants[21];
				arrayOfChar[constants[55]] = (char) constants[36];
				arrayOfChar[constants[56]] = (char) constants[57];
				arrayOfChar[constants[58]] = (char) constants[33];
				arrayOfChar[constants[2]] = (char) constants[21];
				arrayOfChar[constants[59]] = (char) constants[25];
				arrayOfChar[constants[21]] = (char) constants[60];
				arrayOfChar[constants[29]] = (char) constants[17];
				arrayOfChar[constants[61]] = (char) constants[21];
				arrayOfChar[constants[62]] = (char) constants[63];
				arrayOfChar[constants[64]] = (char) constants[65];
				arrayOfChar[constants[66]] = (char) constants[33];
				str = new String(arrayOfChar);
			}
			GameCanvas.showNotice(str, constants[67]);
			return;
		case 99:
			// Builds the options menu on menuStrip. Items made with createItem route back here by
			// id: 3, 5 and 9 open forms, 97 refetches, 101 returns to the main menu, and 874 to
			// 878 edit the entry lists. Items made with the two-argument MenuItem constructor get
			// no listener here.
			SyncVector items;
			(items = new SyncVector()).addElement(createItem(
					HexXorDecoder.decodeHexXor(""),
					constants[22]));
			items.addElement(createItem(
					HexXorDecoder.decodeHexXor(""),
					constants[24]));
			items.addElement(new MenuItem(
					HexXorDecoder.decodeHexXor(""),
					constants[68]));
			items.addElement(new MenuItem(
					HexXorDecoder.decodeHexXor(""),
					constants[69]));
			items.addElement(createItem(HexXorDecoder.decodeHexXor(""), 874));
			items.addElement(createItem(HexXorDecoder.decodeHexXor(""), 876));
			items.addElement(createItem(HexXorDecoder.decodeHexXor(""), 877));
			items.addElement(createItem(HexXorDecoder.decodeHexXor(""), 878));
			items.addElement(createItem(
					HexXorDecoder.decodeHexXor(""),
					constants[12]));
			items.addElement(createItem(
					HexXorDecoder.decodeHexXor(""),
					constants[20]));
			items.addElement(createItem(
					HexXorDecoder.decodeHexXor(""),
					constants[16]));
			items.addElement(createItem(HexXorDecoder.decodeHexXor(""), 3));
			items.addElement(createItem(HexXorDecoder.decodeHexXor(""), 5));
			items.addElement(createItem(HexXorDecoder.decodeHexXor(""), 9));
			items.addElement(createItem(HexXorDecoder.decodeHexXor(""), 97));
			items.addElement(createItem(HexXorDecoder.decodeHexXor(""), 101));
			// The only item that carries data: case 100 turns that decoded string into the URL it
			// requests.
			items.addElement(new MenuItem(HexXorDecoder.decodeHexXor(""), this, 100, HexXorDecoder.decodeHexXor("")));
			items.addElement(new MenuItem(
					HexXorDecoder.decodeHexXor(""),
					constants[70]));
			GameCanvas.menuStrip.setItems(items);
			return;

		case 100:
			// Shuts down in order: the UI is reset, the connection is closed and the running flag
			// is cleared, then the URL is requested and the MIDlet is destroyed.
			GameCanvas.resetUi();
			Connection2.getInstance().close();
			GameCanvas.running = false;
			GameMidlet.requestUrl(String.valueOf(data));
			GameMidlet.instance.notifyDestroyed();

			return;
		case 101:
			// The overlay is cleared first, so no dialog is left over the main menu.
			GameCanvas.overlay = null;
			GameCanvas.init();
			GameCanvas.mainMenu.show();
			return;
		case 874:

			// If the selected slot is empty, the switch breaks and no input opens.
			if (!isNotNull(Player.getInstance().activeSlots[Game.selectedSlot]))
				break;

			ItemStack stack;

			// An existing entry for this item id fills the field as label, a space and the count.
			// For example, label x with count 5 gives "x 5"; with no entry the field is empty.
			stack = AutoController.findEntry(Player.getInstance().activeSlots[Game.selectedSlot].info.id);
			// The confirm item carries the slot's info object as its data, which lets a later
			// command know which item the text belongs to.
			GameCanvas.textInput.setContent(
					new StringBuffer().append(
							HexXorDecoder.decodeHexXor("")).append(
							Player.getInstance().activeSlots[Game.selectedSlot].info.name)
								.toString(),
					new MenuItem(
							HexXorDecoder.decodeHexXor(""),
							this, constants[71], Player.getInstance().activeSlots[Game.selectedSlot].info),
					constants[9]);

			GameCanvas.textInput.field.setText(isNotNull(stack)
					? new StringBuffer().append(stack.label).append(" ")
							.append(stack.count).toString()
					: "");

			return;

		case 875:
			GameCanvas.resetUi();
			// Expects the label and the count separated by a single space. The token at index
			// constants[9] is the label and the one at constants[7] is the count.
			String[] arr = Utils.split(GameCanvas.textInput.field
					.getText().trim(), " ");

			// constants[12] is the length of a two-space string, so any token count other than two
			// shows the error dialog and stores nothing.
			if (!isEqual(arr.length, constants[12])) {
				showDialog(HexXorDecoder.decodeHexXor(""),
						createItem(
								HexXorDecoder.decodeHexXor(""),
								constants[73]), createItem(HexXorDecoder.decodeHexXor(""),
								constants[72]));
				return;
			}
			try {
				// Math.abs means a count typed as -3 is stored as 3.
				int num = Math
						.abs(Integer
								.parseInt(arr[constants[7]]));
				ItemDef def = (ItemDef) data;
				// The map is keyed by the label, so reusing a label replaces the earlier entry,
				// even one for a different item.
				AutoController.entryMap.put(arr[constants[9]], new ItemStack(
						def, num, arr[constants[9]]));
				// The entries are saved at once, so the change stays after a restart.
				AutoController.saveEntries();

				// The success dialog lists its two items in the opposite order from the error
				// dialogs.
				showDialog(
						HexXorDecoder.decodeHexXor("")
								+ def.name
								+ HexXorDecoder.decodeHexXor("")
								+ Utils.reverse(String.valueOf(num))
								+ HexXorDecoder.decodeHexXor(""),
						createItem(
								HexXorDecoder.decodeHexXor(""),
								constants[72]), createItem(HexXorDecoder.decodeHexXor(""),
								constants[73]));
			} catch (NumberFormatException e) {
				// A count that is not a number shows the same error dialog as a wrong token count.
				showDialog(HexXorDecoder.decodeHexXor(""),
						createItem(
								HexXorDecoder.decodeHexXor(""),
								constants[73]), createItem(HexXorDecoder.decodeHexXor(""),
								constants[72]));
			}
			return;
		case 876:
			ItemStack itemStack;
			// Removes by the entry's label, because entryMap is keyed by the label that was typed,
			// not by the item id.
			if (isNotNull(itemStack = AutoController.findEntry(Player
					.getInstance().activeSlots[Game.selectedSlot].info.id))) {
				AutoController.entryMap.remove(itemStack.label);
				AutoController.saveEntries();
			}

			return;
		case 877:
			// Clears every entry and saves, then redraws the screen so it shows the empty list.
			AutoController.entryMap.clear();
			AutoController.saveEntries();
			GameCanvas.resetUi();
			Game.getInstance().refreshScreen();
			return;
		case 878:

			// Same steps as clearing the AutoController entries, but applied to Bot.entries.
			Bot.entries.removeAllElements();
			Bot.saveEntries();
			GameCanvas.resetUi();
			Game.getInstance().refreshScreen();
			return;
		case 999:
			GameCanvas.resetUi();
			break;
		}
	}
}
