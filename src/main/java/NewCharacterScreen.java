/**
 * Runs the new-character form, where the player enters a name, picks a type and a style, and sees
 * a three-layer sprite preview of that pair. Selection state is held in static fields, so all
 * instances share it, and getInstance keeps one lazily built screen. Each frame, refreshItems
 * reads key triggers to move the focus and change indices, and paint then draws the panel,
 * preview, controls and name field from those indices. Pointer taps arrive through handleCommand,
 * and raw key codes go straight to the name field. Confirming passes the name, the type index and
 * the chosen style table id to Controller.
 */
public final class NewCharacterScreen extends GameScreen implements ActionListener {
	/**
	 * Set only in handleCommand, to the row the tapped button belongs to, just before it is
	 * compared with focusRow.
	 */
	private int mode = 0;
	/**
	 * Focused form row: 0 is the name field, 1 the type selector, 2 the style selector. Key
	 * navigation wraps it within Strings.menuRows.
	 */
	private static int focusRow;
	/**
	 * Index into baseTableIds, overlayTableIds, the first dimension of styleTableIds and
	 * Strings.typeNames, so it must stay below 2 for these tables.
	 */
	private static int typeIndex;
	/**
	 * Column in styleTableIds[typeIndex]; wrapping uses styleNames[0].length, so the row lengths
	 * are assumed equal.
	 */
	private static int styleIndex;
	/**
	 * Lazily created by getInstance and reused afterwards.
	 */
	private static NewCharacterScreen instance;
	private MenuItem styleButton;
	private MenuItem typeButton;
	// item table ids drawn on top, per type and style
	private static int[][] styleTableIds = { { 11, 26, 27, 28 }, { 2, 23, 24, 25 } };
	// item table ids drawn first and second, per type
	private static int[] baseTableIds = { 9, 0 };
	private static int[] overlayTableIds = { 10, 1 };
	/**
	 * Static and rebuilt by each constructor call, so a second instance replaces the field the
	 * first one drew.
	 */
	private static MultiTapTextField nameField;
	// the centred panel the form is drawn on
	private static int panelX, panelY, panelWidth, panelHeight;

	private static void setPanelSize(final int width, final int height) {
		NewCharacterScreen.panelWidth = width;
		NewCharacterScreen.panelHeight = height;
	}

	/**
	 * Painting is wrapped in a catch-all, so a bad index or a null table logs a stack trace and
	 * skips the rest of the frame instead of propagating.
	 */
	public final void paint(final ScaledGraphics painter) {
        try {
            GameCanvas.draw(painter);
            UiPainter.drawPanel(NewCharacterScreen.panelX, NewCharacterScreen.panelY, NewCharacterScreen.panelWidth, NewCharacterScreen.panelHeight, painter);
            // Vertical spacing between form rows: 40 px normally, 20 px on 128-wide screens.
            int t = 40;
            if (GameCanvas.screenWidth == 128) {
                t = 20;
            }
            final int styleTable = NewCharacterScreen.styleTableIds[typeIndex][styleIndex];
            final int baseTable = NewCharacterScreen.baseTableIds[typeIndex];
            final int overlayTable = NewCharacterScreen.overlayTableIds[typeIndex];
            final ItemTable itemTable = Game.itemTables[styleTable];
            final ItemTable itemTable2 = Game.itemTables[baseTable];
            final ItemTable itemTable3 = Game.itemTables[overlayTable];
            final int centerX = GameCanvas.screenWidth / 2;
            final int baseY = NewCharacterScreen.panelY + 50;
            // Each preview layer's position is the screen centre plus the Player.offsets x entry
            // plus the slot's offsetX, and panelY+50 minus the offsets y entry plus the slot's
            // offsetY. Base is drawn first, overlay second and the style layer last, so the style
            // layer ends up on top.
            SpriteCache.drawTile(painter, itemTable2.slots[Player.offsets[0][1][0]].tileId, (centerX + Player.offsets[0][1][1]) + itemTable2.slots[Player.offsets[0][1][0]].offsetX, baseY - Player.offsets[0][1][2] + itemTable2.slots[Player.offsets[0][1][0]].offsetY, 0, 0);
            SpriteCache.drawTile(painter, itemTable3.slots[Player.offsets[0][2][0]].tileId, (centerX + Player.offsets[0][2][1]) + itemTable3.slots[Player.offsets[0][2][0]].offsetX, baseY - Player.offsets[0][2][2] + itemTable3.slots[Player.offsets[0][2][0]].offsetY, 0, 0);
            SpriteCache.drawTile(painter, itemTable.slots[Player.offsets[0][0][0]].tileId, (centerX + Player.offsets[0][0][1]) + itemTable.slots[Player.offsets[0][0][0]].offsetX, baseY - Player.offsets[0][0][2] + itemTable.slots[Player.offsets[0][0][0]].offsetY, 0, 0);
            if (!GameCanvas.hasPointer) {
                // blinking arrows on both sides of the focused row
                for (int row = 0; row < Strings.menuRows.length; ++row) {
                    if (NewCharacterScreen.focusRow == row) {
                        // Rows after the first move up 5 px. With t=40, row 2 gives 75, so the
                        // arrows sit at panelY+151.
                        final int rowOffset = row * t + (row > 0 ? -5 : 0);
                        final int arrowTile = 989;
                        final int leftX = NewCharacterScreen.panelX + 10;
                        // For 3 of every 7 frames (frameCounter%7 of 4 to 6), both arrows shift 1
                        // px inward, which makes them pulse.
                        SpriteCache.drawTile(painter, arrowTile, leftX + ((GameCanvas.frameCounter % 7 > 3) ? 1 : 0), NewCharacterScreen.panelY + 76 + rowOffset, 2, 0);
                        SpriteCache.drawTile(painter, arrowTile, NewCharacterScreen.panelX + NewCharacterScreen.panelWidth - 15 - ((GameCanvas.frameCounter % 7 > 3) ? 1 : 0), NewCharacterScreen.panelY + 76 + rowOffset, 0, 0);
                    }
                }
            }
            if (GameCanvas.hasPointer) {
                // Pointer devices show the current names as the button labels. Key devices draw
                // outlined boxes instead, filled with the highlight colour when focused, and write
                // the names beside them.
                this.typeButton.label = Strings.typeNames[typeIndex];
                this.typeButton.paint(painter);
                this.styleButton.label = Strings.styleNames[typeIndex][styleIndex];
                this.styleButton.paint(painter);
            } else {
                UiPainter.drawFrameOutline(this.typeButton.x, this.typeButton.y, this.typeButton.width, this.typeButton.height, painter);
                if (NewCharacterScreen.focusRow == 1) {
                    painter.setColor(UiPainter.highlightColor);
                    painter.fillRect(this.typeButton.x, this.typeButton.y, this.typeButton.width, this.typeButton.height);
                    UiPainter.drawFrameOutline(this.typeButton.x, this.typeButton.y, this.typeButton.width, this.typeButton.height, painter);
                }
                UiPainter.drawFrameOutline(this.styleButton.x, this.styleButton.y, this.styleButton.width, this.styleButton.height, painter);
                if (NewCharacterScreen.focusRow == 2) {
                    painter.setColor(UiPainter.highlightColor);
                    painter.fillRect(this.styleButton.x, this.styleButton.y, this.styleButton.width, this.styleButton.height);
                    UiPainter.drawFrameOutline(this.styleButton.x, this.styleButton.y, this.styleButton.width, this.styleButton.height, painter);
                }
                BitmapFont.fontE.drawText(painter, Strings.typeNames[typeIndex], NewCharacterScreen.panelX + 85, NewCharacterScreen.panelY + 66 + t, 2);
                BitmapFont.fontE.drawText(painter, Strings.styleNames[typeIndex][styleIndex], NewCharacterScreen.panelX + 85, NewCharacterScreen.panelY + 66 + (t << 1), 2);
            }
            // posX is recomputed from the current width on every paint, so the field stays centred
            // even after the constructor narrows it on 128-wide screens.
            NewCharacterScreen.nameField.posX = NewCharacterScreen.panelX + NewCharacterScreen.panelWidth / 2 - NewCharacterScreen.nameField.width / 2;
            NewCharacterScreen.nameField.posY = NewCharacterScreen.panelY + 62;
            NewCharacterScreen.nameField.placeholderText = Strings.nameLabel;
            NewCharacterScreen.nameField.render(painter);
            super.paint(painter);
            painter.setColor(0);
        }
        catch (Exception ex) {
            System.out.println(HexXorDecoder.decodeHexXor("") + 0);
            ex.printStackTrace();
        }
	}

	/**
	 * Advances the shared Game.scrollX by one per call and wraps it back to 100 once it passes
	 * three screen widths plus 100. For a 320-wide screen that happens after 1060.
	 */
	public final void onShow() {
		Game.scrollX += 1;
		if (Game.scrollX > GameCanvas.screenWidth * 3 + 100) {
			Game.scrollX = 100;
		}
		// On pointer screens at least 320 wide, the three softkeys are laid out along a row 26 px
		// above the bottom, around the horizontal centre.
		if (GameCanvas.hasPointer && GameCanvas.screenWidth >= 320) {
			if (super.leftItem != null) {
				super.leftItem.x = GameCanvas.screenWidth / 2 - 160;
				super.leftItem.y = GameCanvas.screenHeight - 26;
			}
			if (super.upItem != null) {
				super.upItem.x = GameCanvas.screenWidth / 2 - 35;
				super.upItem.y = GameCanvas.screenHeight - 26;
			}
			if (super.rightItem != null) {
				super.rightItem.x = GameCanvas.screenWidth / 2 + 88;
				super.rightItem.y = GameCanvas.screenHeight - 26;
			}
		}
		if (this.styleButton != null) {
			this.styleButton.update();
		}
		if (this.typeButton != null) {
			this.typeButton.update();
		}
	}

	public final void show() {
		// Picks a pseudo-random preview from the frame counter, within the table bounds. For
		// example, frameCounter 13 gives type 1 and style 1, which is style table 23.
		NewCharacterScreen.typeIndex = GameCanvas.frameCounter % 2;
		NewCharacterScreen.styleIndex = GameCanvas.frameCounter % 4;
		super.show();
	}

	public NewCharacterScreen() {
		super();
		this.mode = 0;
		// On 128-wide screens the panel is 128x120 at the top. Otherwise it is 170x190, centred
		// horizontally, with panelY based on a height of 220. For a 240x320 screen that gives
		// panelX 35 and panelY 50.
		if (GameCanvas.screenWidth == 128) {
			NewCharacterScreen.setPanelSize(128, 120);
			NewCharacterScreen.panelX = (GameCanvas.screenWidth - 128) / 2;
			NewCharacterScreen.panelY = 0;
		}
		else {
			NewCharacterScreen.setPanelSize(170, 190);
			NewCharacterScreen.panelX = (GameCanvas.screenWidth - 170) / 2;
			NewCharacterScreen.panelY = (GameCanvas.screenHeight - 220) / 2;
		}
		NewCharacterScreen.typeIndex = 1;
		(NewCharacterScreen.nameField = new MultiTapTextField()).title = Strings.nameLabel;
		NewCharacterScreen.nameField.width = 100;
		NewCharacterScreen.nameField.posX = NewCharacterScreen.panelX + 45;
		NewCharacterScreen.nameField.posX = NewCharacterScreen.panelX + NewCharacterScreen.panelWidth / 2 - NewCharacterScreen.nameField.width / 2;
		NewCharacterScreen.nameField.posY = NewCharacterScreen.panelY + 62;
		if (GameCanvas.screenWidth == 128) {
			NewCharacterScreen.nameField.width = 60;
		}
		NewCharacterScreen.nameField.height = 26;
		NewCharacterScreen.nameField.focused = true;
		// Starts with the name field focused and the default index values, which show() later
		// replaces.
		NewCharacterScreen.nameField.setInputMode(0);
		NewCharacterScreen.typeIndex = 1;
		NewCharacterScreen.styleIndex = 0;
		super.upItem = new MenuItem(Strings.confirmLabel, this, 8000, null);
		super.leftItem = new MenuItem(Strings.backLabel, this, 8001, null);
		// Both selector buttons are centred on the panel, 100 and 140 px below its top.
		this.typeButton = new MenuItem("", this, 8002, null, NewCharacterScreen.panelX + NewCharacterScreen.panelWidth / 2 - GameScreen.boundsWidth / 2, NewCharacterScreen.panelY + 70 + 30);
		this.styleButton = new MenuItem("", this, 8003, null, NewCharacterScreen.panelX + NewCharacterScreen.panelWidth / 2 - GameScreen.boundsWidth / 2, NewCharacterScreen.panelY + 70 + 70);
		// The right softkey begins as the name field's own menu; refreshItems swaps it in and out
		// with the focus.
		super.rightItem = NewCharacterScreen.nameField.menu;
	}

	public final void handleCommand(final int command, final Object source) {
		switch (command) {
			case 8000: {
				// The third argument is the item table id looked up from styleTableIds, not the
				// raw style index.
				Controller.getInstance().start(NewCharacterScreen.nameField.getText(), NewCharacterScreen.typeIndex, NewCharacterScreen.styleTableIds[NewCharacterScreen.typeIndex][NewCharacterScreen.styleIndex]);
				break;
			}
			case 8001: {
				// Back goes to the main menu when ListPanel reports allEmpty, and to the list
				// panel otherwise.
				if (ListPanel.getInstance().allEmpty) {
					GameCanvas.mainMenu.show();
					break;
				}
				ListPanel.getInstance().show();
				break;
			}
			case 8002: {
				this.mode = 1;
				NewCharacterScreen.focusRow = 1;
				// mode and focusRow were both just set to 1, so the type index is always stepped
				// back, wrapping from 0 to the last type.
				if (this.mode == NewCharacterScreen.focusRow && --NewCharacterScreen.typeIndex < 0) {
					NewCharacterScreen.typeIndex = Strings.typeNames.length - 1;
					break;
				}
				break;
			}
			case 8003: {
				this.mode = 2;
				NewCharacterScreen.focusRow = 2;
				// Tapping the style button steps the style forward, wrapping past the last one to
				// 0.
				if (this.mode == NewCharacterScreen.focusRow && ++NewCharacterScreen.styleIndex > Strings.styleNames[0].length - 1) {
					NewCharacterScreen.styleIndex = 0;
					break;
				}
				break;
			}
		}
	}

	public static NewCharacterScreen getInstance() {
		if (NewCharacterScreen.instance == null) {
			NewCharacterScreen.instance = new NewCharacterScreen();
		}
		return NewCharacterScreen.instance;
	}

	public final void refreshItems() {
        // Trigger 2 moves the focus up and trigger 8 moves it down, each wrapping around the menu
        // rows.
        if (GameCanvas.keyTriggered[2]) {
            if (--NewCharacterScreen.focusRow < 0) {
                NewCharacterScreen.focusRow = Strings.menuRows.length - 1;
            }
        }
        if (GameCanvas.keyTriggered[8]) {
            if (++NewCharacterScreen.focusRow >= Strings.menuRows.length) {
                NewCharacterScreen.focusRow = 0;
            }
        }
        // The right softkey belongs to the name field only while it is focused, and the field is
        // ticked only then.
        if (NewCharacterScreen.focusRow == 0) {
            super.rightItem = NewCharacterScreen.nameField.menu;
            NewCharacterScreen.nameField.tick();
        }
        if (NewCharacterScreen.focusRow == 1) {
            // Triggers 4 and 6 step the focused selector down or up with wraparound; for example,
            // type 0 stepped down becomes type 1 with two types.
            if (GameCanvas.keyTriggered[4]) {
                if (--NewCharacterScreen.typeIndex < 0) {
                    NewCharacterScreen.typeIndex = Strings.typeNames.length - 1;
                }
            }
            if (GameCanvas.keyTriggered[6]) {
                if (++NewCharacterScreen.typeIndex > Strings.typeNames.length - 1) {
                    NewCharacterScreen.typeIndex = 0;
                }
            }
            super.rightItem = null;
        }
        if (NewCharacterScreen.focusRow == 2) {
            if (GameCanvas.keyTriggered[4]) {
                if (--NewCharacterScreen.styleIndex < 0) {
                    NewCharacterScreen.styleIndex = Strings.styleNames[0].length - 1;
                }
            }
            if (GameCanvas.keyTriggered[6]) {
                if (++NewCharacterScreen.styleIndex > Strings.styleNames[0].length - 1) {
                    NewCharacterScreen.styleIndex = 0;
                }
            }
            super.rightItem = null;
        }
        // a tap on the name field focuses it
        if (GameCanvas.pointerMoved && GameCanvas.isPointerInRect(NewCharacterScreen.panelX + 5, NewCharacterScreen.panelY + 65, NewCharacterScreen.panelWidth - 5, GameScreen.softkeyOffset)) {
            NewCharacterScreen.focusRow = 0;
        }
        super.refreshItems();
        // Key and trigger state are cleared after this frame's handling so the same presses are
        // not acted on again.
        GameCanvas.resetKeys();
        GameCanvas.resetTriggers();
	}

	public final void onKeyPress(final int keyCode) {
		// Every key code is forwarded to the name field, whatever row has the focus.
		NewCharacterScreen.nameField.handleKey(keyCode);
	}
}
