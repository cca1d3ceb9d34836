public final class MapScreen extends BaseScreen implements ActionListener {
	private int mode = 0;
	private static int focusRow;
	private static int typeIndex;
	private static int styleIndex;
	private static MapScreen instance;
	private MenuButton styleButton;
	private MenuButton typeButton;
	// item table ids drawn on top, per type and style
	private static int[][] styleTableIds = { { 11, 26, 27, 28 }, { 2, 23, 24, 25 } };
	// item table ids drawn first and second, per type
	private static int[] baseTableIds = { 9, 0 };
	private static int[] overlayTableIds = { 10, 1 };
	private static TextInput nameField;

	public final void paint(final Painter painter) {
        try {
            App.draw(painter);
            Panels.drawPanel(Ui.panelX, Ui.panelY, Ui.panelWidth, Ui.panelHeight, painter);
            int t = 40;
            if (App.screenWidth == 128) {
                t = 20;
            }
            final int styleTable = MapScreen.styleTableIds[typeIndex][styleIndex];
            final int baseTable = MapScreen.baseTableIds[typeIndex];
            final int overlayTable = MapScreen.overlayTableIds[typeIndex];
            final ItemTable itemTable = Ui.itemTables[styleTable];
            final ItemTable itemTable2 = Ui.itemTables[baseTable];
            final ItemTable itemTable3 = Ui.itemTables[overlayTable];
            final int centerX = App.screenWidth / 2;
            final int baseY = Ui.panelY + 50;
            SpriteCache.drawTile(painter, itemTable2.slots[CharacterLayout.partOffsets[0][1][0]].image, (centerX + CharacterLayout.partOffsets[0][1][1]) + itemTable2.slots[CharacterLayout.partOffsets[0][1][0]].offsetX, baseY - CharacterLayout.partOffsets[0][1][2] + itemTable2.slots[CharacterLayout.partOffsets[0][1][0]].offsetY, 0, 0);
            SpriteCache.drawTile(painter, itemTable3.slots[CharacterLayout.partOffsets[0][2][0]].image, (centerX + CharacterLayout.partOffsets[0][2][1]) + itemTable3.slots[CharacterLayout.partOffsets[0][2][0]].offsetX, baseY - CharacterLayout.partOffsets[0][2][2] + itemTable3.slots[CharacterLayout.partOffsets[0][2][0]].offsetY, 0, 0);
            SpriteCache.drawTile(painter, itemTable.slots[CharacterLayout.partOffsets[0][0][0]].image, (centerX + CharacterLayout.partOffsets[0][0][1]) + itemTable.slots[CharacterLayout.partOffsets[0][0][0]].offsetX, baseY - CharacterLayout.partOffsets[0][0][2] + itemTable.slots[CharacterLayout.partOffsets[0][0][0]].offsetY, 0, 0);
            if (!App.touchScreen) {
                // blinking arrows on both sides of the focused row
                for (int row = 0; row < Texts.menuRows.length; ++row) {
                    if (MapScreen.focusRow == row) {
                        final int rowOffset = row * t + (row > 0 ? -5 : 0);
                        final int arrowTile = 989;
                        final int leftX = Ui.panelX + 10;
                        SpriteCache.drawTile(painter, arrowTile, leftX + ((App.frameCount % 7 > 3) ? 1 : 0), Ui.panelY + 76 + rowOffset, 2, TileFlags.DEFAULT);
                        SpriteCache.drawTile(painter, arrowTile, Ui.panelX + Ui.panelWidth - 15 - ((App.frameCount % 7 > 3) ? 1 : 0), Ui.panelY + 76 + rowOffset, 0, TileFlags.DEFAULT);
                    }
                }
            }
            if (App.touchScreen) {
                this.typeButton.label = Texts.typeNames[typeIndex];
                this.typeButton.render(painter);
                this.styleButton.label = Texts.styleNames[typeIndex][styleIndex];
                this.styleButton.render(painter);
            } else {
                Panels.drawFrameOutline(this.typeButton.posX, this.typeButton.posY, this.typeButton.width, this.typeButton.height, painter);
                if (MapScreen.focusRow == 1) {
                    painter.setColor(Panels.highlightColor);
                    painter.fillRect(this.typeButton.posX, this.typeButton.posY, this.typeButton.width, this.typeButton.height);
                    Panels.drawFrameOutline(this.typeButton.posX, this.typeButton.posY, this.typeButton.width, this.typeButton.height, painter);
                }
                Panels.drawFrameOutline(this.styleButton.posX, this.styleButton.posY, this.styleButton.width, this.styleButton.height, painter);
                if (MapScreen.focusRow == 2) {
                    painter.setColor(Panels.highlightColor);
                    painter.fillRect(this.styleButton.posX, this.styleButton.posY, this.styleButton.width, this.styleButton.height);
                    Panels.drawFrameOutline(this.styleButton.posX, this.styleButton.posY, this.styleButton.width, this.styleButton.height, painter);
                }
                Fonts.menuFont.drawText(painter, Texts.typeNames[typeIndex], Ui.panelX + 85, Ui.panelY + 66 + t, 2);
                Fonts.menuFont.drawText(painter, Texts.styleNames[typeIndex][styleIndex], Ui.panelX + 85, Ui.panelY + 66 + (t << 1), 2);
            }
            MapScreen.nameField.posX = Ui.panelX + Ui.panelWidth / 2 - MapScreen.nameField.width / 2;
            MapScreen.nameField.posY = Ui.panelY + 62;
            MapScreen.nameField.placeholderText = Texts.nameLabel;
            MapScreen.nameField.render(painter);
            super.paint(painter);
            painter.setColor(0);
        }
        catch (Exception ex) {
            System.out.println(HexXorDecoder.decodeHexXor("") + 0);
            ex.printStackTrace();
        }
	}

	public final void onShow() {
		Ui.scrollPos += 1;
		if (Ui.scrollPos > App.screenWidth * 3 + 100) {
			Ui.scrollPos = 100;
		}
		if (App.touchScreen && App.screenWidth >= 320) {
			if (super.leftItem != null) {
				super.leftItem.posX = App.screenWidth / 2 - 160;
				super.leftItem.posY = App.screenHeight - 26;
			}
			if (super.centerItem != null) {
				super.centerItem.posX = App.screenWidth / 2 - 35;
				super.centerItem.posY = App.screenHeight - 26;
			}
			if (super.rightItem != null) {
				super.rightItem.posX = App.screenWidth / 2 + 88;
				super.rightItem.posY = App.screenHeight - 26;
			}
		}
		if (this.styleButton != null) {
			this.styleButton.refreshIfVisible();
		}
		if (this.typeButton != null) {
			this.typeButton.refreshIfVisible();
		}
	}

	public final void show() {
		MapScreen.typeIndex = App.frameCount % 2;
		MapScreen.styleIndex = App.frameCount % 4;
		super.show();
	}

	public MapScreen() {
		super();
		this.mode = 0;
		if (App.screenWidth == 128) {
			Ui.setPanelSize(128, 120);
			Ui.panelX = (App.screenWidth - 128) / 2;
			Ui.panelY = 0;
		}
		else {
			Ui.setPanelSize(170, 190);
			Ui.panelX = (App.screenWidth - 170) / 2;
			Ui.panelY = (App.screenHeight - 220) / 2;
		}
		MapScreen.typeIndex = 1;
		(MapScreen.nameField = new TextInput()).title = Texts.nameLabel;
		MapScreen.nameField.width = 100;
		MapScreen.nameField.posX = Ui.panelX + 45;
		MapScreen.nameField.posX = Ui.panelX + Ui.panelWidth / 2 - MapScreen.nameField.width / 2;
		MapScreen.nameField.posY = Ui.panelY + 62;
		if (App.screenWidth == 128) {
			MapScreen.nameField.width = 60;
		}
		MapScreen.nameField.height = 26;
		MapScreen.nameField.focused = true;
		MapScreen.nameField.setInputMode(0);
		MapScreen.typeIndex = 1;
		MapScreen.styleIndex = 0;
		super.centerItem = new MenuButton(Texts.confirmLabel, this, 8000, null);
		super.leftItem = new MenuButton(Texts.backLabel, this, 8001, null);
		this.typeButton = new MenuButton("", this, 8002, null, Ui.panelX + Ui.panelWidth / 2 - BaseScreen.boundsWidth / 2, Ui.panelY + 70 + 30);
		this.styleButton = new MenuButton("", this, 8003, null, Ui.panelX + Ui.panelWidth / 2 - BaseScreen.boundsWidth / 2, Ui.panelY + 70 + 70);
		super.rightItem = MapScreen.nameField.menu;
	}

	public final void handleCommand(final int command, final Object source) {
		switch (command) {
			case 8000: {
				Controller.getInstance().start(MapScreen.nameField.getText(), MapScreen.typeIndex, MapScreen.styleTableIds[MapScreen.typeIndex][MapScreen.styleIndex]);
				break;
			}
			case 8001: {
				if (ListPanel.getInstance().allEmpty) {
					App.mainScreen.show();
					break;
				}
				ListPanel.getInstance().show();
				break;
			}
			case 8002: {
				this.mode = 1;
				MapScreen.focusRow = 1;
				if (this.mode == MapScreen.focusRow && --MapScreen.typeIndex < 0) {
					MapScreen.typeIndex = Texts.typeNames.length - 1;
					break;
				}
				break;
			}
			case 8003: {
				this.mode = 2;
				MapScreen.focusRow = 2;
				if (this.mode == MapScreen.focusRow && ++MapScreen.styleIndex > Texts.styleNames[0].length - 1) {
					MapScreen.styleIndex = 0;
					break;
				}
				break;
			}
		}
	}

	public static MapScreen getInstance() {
		if (MapScreen.instance == null) {
			MapScreen.instance = new MapScreen();
		}
		return MapScreen.instance;
	}

	public final void refreshItems() {
        if (App.keys[2]) {
            if (--MapScreen.focusRow < 0) {
                MapScreen.focusRow = Texts.menuRows.length - 1;
            }
        }
        if (App.keys[8]) {
            if (++MapScreen.focusRow >= Texts.menuRows.length) {
                MapScreen.focusRow = 0;
            }
        }
        if (MapScreen.focusRow == 0) {
            super.rightItem = MapScreen.nameField.menu;
            MapScreen.nameField.tick();
        }
        if (MapScreen.focusRow == 1) {
            if (App.keys[4]) {
                if (--MapScreen.typeIndex < 0) {
                    MapScreen.typeIndex = Texts.typeNames.length - 1;
                }
            }
            if (App.keys[6]) {
                if (++MapScreen.typeIndex > Texts.typeNames.length - 1) {
                    MapScreen.typeIndex = 0;
                }
            }
            super.rightItem = null;
        }
        if (MapScreen.focusRow == 2) {
            if (App.keys[4]) {
                if (--MapScreen.styleIndex < 0) {
                    MapScreen.styleIndex = Texts.styleNames[0].length - 1;
                }
            }
            if (App.keys[6]) {
                if (++MapScreen.styleIndex > Texts.styleNames[0].length - 1) {
                    MapScreen.styleIndex = 0;
                }
            }
        }
        // a tap on the name field focuses it
        if (App.pointerPressed && App.isPointerIn(Ui.panelX + 5, Ui.panelY + 65, Ui.panelWidth - 5, BaseScreen.softkeyOffset)) {
            MapScreen.focusRow = 0;
        }
        super.refreshItems();
        App.resetKeys();
        App.resetTriggers();
	}

	public final void onKeyPress(final int keyCode) {
		MapScreen.nameField.handleKey(keyCode);
	}
}
