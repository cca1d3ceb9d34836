/**
 * Holds up to three soft-key menu items (left, center, right) and connects them to key input and
 * drawing. onKeyPressed turns two key codes per slot into flags in GameCanvas.keyHeld and
 * keyTriggered. refresh reads those flags, or GameScreen.canSelect, in right, left, center order
 * and runs each matching item's action, then clears all key state. render draws the footer bar and
 * soft keys over the full screen. The constants table is filled in the static block at class load,
 * before any method can read it.
 */
public abstract class KeyPanel {
	// lookup table of integer constants used throughout this class
	private static int[] constants;
	/**
	 * Any of the three items may be null: refresh skips a null slot, and render passes all three
	 * to UiPainter.drawSoftKeys as they are.
	 */
	MenuItem leftItem;
	MenuItem centerItem;
	MenuItem rightItem;

	static {
		initConstants();
	}

	/**
	 * An item fires when its key index is triggered or GameScreen.canSelect accepts it. Index
	 * constants[6] goes with rightItem, constants[5] with leftItem and constants[4] with
	 * centerItem, matching the slots onKeyPressed sets. Several actions can run in one call if
	 * several keys were triggered.
	 */
	public void refresh() {
		if ((isNotNull(rightItem))
				&& ((!isZero(GameCanvas.keyTriggered[constants[6]] ? constants[7]
						: constants[0])) || (isNonZero(GameScreen
						.canSelect(rightItem) ? constants[7] : constants[0])))) {

			// The trigger and pointer flags are cleared before performAction runs, so one press
			// fires the action once.
			GameCanvas.keyTriggered[constants[6]] = (constants[0] != 0);
			GameCanvas.pointerMoved = (constants[0] != 0);

			GameScreen.hitDirection = constants[7];
			GameCanvas.pointerReleased = (constants[0] != 0);

			if (isNotNull(rightItem))
				rightItem.performAction();

			GameScreen.hitDirection = constants[7];
		}
		if ((isNotNull(leftItem))
				&& ((!isZero(GameCanvas.keyTriggered[constants[5]] ? constants[7]
						: constants[0])) || (isNonZero(GameScreen
						.canSelect(leftItem) ? constants[7] : constants[0])))) {

			GameCanvas.keyTriggered[constants[5]] = (constants[0] != 0);
			GameCanvas.pointerMoved = (constants[0] != 0);
			GameScreen.hitDirection = constants[7];
			GameCanvas.pointerReleased = (constants[0] != 0);

			if (isNotNull(leftItem))
				leftItem.performAction();

			GameScreen.hitDirection = constants[7];
		}

		if ((isNotNull(centerItem))
				&& ((!isZero(GameCanvas.keyTriggered[constants[4]] ? constants[7]
						: constants[0])) || (isNonZero(GameScreen
						.canSelect(centerItem) ? constants[7] : constants[0])))) {

			GameCanvas.keyTriggered[constants[4]] = (constants[0] != 0);
			GameCanvas.pointerMoved = (constants[0] != 0);
			GameCanvas.pointerReleased = (constants[0] != 0);

			GameScreen.hitDirection = constants[7];

			if (isNotNull(centerItem))
				centerItem.performAction();

			GameScreen.hitDirection = constants[7];
		}

		// Runs on every call, whether or not an action fired, so no flag set before this call
		// reaches the next one.
		GameCanvas.resetTriggers();
		GameCanvas.resetKeys();
	}

	private static boolean isNotNull(Object paramObject) {
		return paramObject != null;
	}

	/**
	 * Codes -2/-39 and -1/-38 set indices constants[1] and constants[3], which refresh does not
	 * read. Any code outside the ten listed changes nothing.
	 */
	public void onKeyPressed(int paramInt) {
		switch (paramInt) {

		case -2:
		case -39:
			GameCanvas.keyHeld[constants[1]] = (constants[2] != 0);
			GameCanvas.keyTriggered[constants[1]] = (constants[2] != 0);

			return;

		case -1:
		case -38:
			GameCanvas.keyHeld[constants[3]] = (constants[2] != 0);
			GameCanvas.keyTriggered[constants[3]] = (constants[2] != 0);

			return;

		case -7:
		case -22:
			GameCanvas.keyHeld[constants[4]] = (constants[2] != 0);
			GameCanvas.keyTriggered[constants[4]] = (constants[2] != 0);

			return;

		case -6:
		case -21:
			GameCanvas.keyHeld[constants[5]] = (constants[2] != 0);
			GameCanvas.keyTriggered[constants[5]] = (constants[2] != 0);
			return;

		case 10:
		case -5:
			GameCanvas.keyHeld[constants[6]] = (constants[2] != 0);
			GameCanvas.keyTriggered[constants[6]] = (constants[2] != 0);
		}

	}

	private static void initConstants() {
		constants = new int[8];
		constants[0] = (3 ^ 6 ^ (0x1a ^ 0x55)) & (46 + 126 - -8 + 25 ^ 55 + 103 - 87 + 64 ^ -" ".length());
		constants[1] = 0x74 ^ 0x7c;
		constants[2] = " ".length();
		constants[3] = "  ".length();
		constants[4] = 0x4c ^ 3 ^ (0x31 ^ 0x73);
		constants[5] = 1 ^ 0x4b ^ (0x4c ^ 0xa);
		constants[6] = 0xb9 ^ 0xc1 ^ (1 ^ 0x7c);
		constants[7] = -" ".length();
	}

	private static boolean isZero(int paramInt) {
		return paramInt == 0;
	}

	/**
	 * Translating by the negated origin puts drawing back at the screen's top-left corner before
	 * the full-screen clip is set.
	 */
	public void render(ScaledGraphics paramGPanel) {
		paramGPanel.translate(-paramGPanel.getOriginX(),
				-paramGPanel.getOriginY());
		paramGPanel.setClip(constants[0], constants[0], GameCanvas.screenWidth,
				GameCanvas.screenHeight);
		UiPainter.drawFooterBar(paramGPanel);
		UiPainter.drawSoftKeys(paramGPanel, this.leftItem, this.rightItem,
				this.centerItem);
	}

	private static boolean isNonZero(int paramInt) {
		return paramInt != 0;
	}
}
