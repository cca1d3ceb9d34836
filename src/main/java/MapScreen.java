public final class MapScreen extends GameScreen implements ActionListener {
	private int mode = 0;
	private static int focusRow;
	private static int typeIndex;
	private static int styleIndex;
	private static MapScreen instance;
	private MenuItem styleButton;
	private MenuItem typeButton;
	// item table ids drawn on top, per type and style
	private static int[][] styleTableIds = { { 11, 26, 27, 28 }, { 2, 23, 24, 25 } };
	// item table ids drawn first and second, per type
	private static int[] baseTableIds = { 9, 0 };
	private static int[] overlayTableIds = { 10, 1 };
	private static MultiTapTextField nameField;
	// the centred panel the form is drawn on
	private static int panelX, panelY, panelWidth, panelHeight;

	private static void setPanelSize(final int width, final int height) {
		MapScreen.panelWidth = width;
		MapScreen.panelHeight = height;
	}

	public final void paint(final ScaledGraphics painter) {
        try {
            GameCanvas.draw(painter);
            UiPainter.drawPanel(MapScreen.panelX, MapScreen.panelY, MapScreen.panelWidth, MapScreen.panelHeight, painter);
            int t = 40;
            if (GameCanvas.screenWidth == 128) {
                t = 20;
            }
            final int styleTable = MapScreen.styleTableIds[typeIndex][styleIndex];
            final int baseTable = MapScreen.baseTableIds[typeIndex];
            final int overlayTable = MapScreen.overlayTableIds[typeIndex];
            final ItemTable itemTable = Game.itemTables[styleTable];
            final ItemTable itemTable2 = Game.itemTables[baseTable];
            final ItemTable itemTable3 = Game.itemTables[overlayTable];
            final int centerX = GameCanvas.screenWidth / 2;
            final int baseY = MapScreen.panelY + 50;
            SpriteCache.drawTile(painter, itemTable2.slots[Player.offsets[0][1][0]].tileId, (centerX + Player.offsets[0][1][1]) + itemTable2.slots[Player.offsets[0][1][0]].offsetX, baseY - Player.offsets[0][1][2] + itemTable2.slots[Player.offsets[0][1][0]].offsetY, 0, 0);
            SpriteCache.drawTile(painter, itemTable3.slots[Player.offsets[0][2][0]].tileId, (centerX + Player.offsets[0][2][1]) + itemTable3.slots[Player.offsets[0][2][0]].offsetX, baseY - Player.offsets[0][2][2] + itemTable3.slots[Player.offsets[0][2][0]].offsetY, 0, 0);
            SpriteCache.drawTile(painter, itemTable.slots[Player.offsets[0][0][0]].tileId, (centerX + Player.offsets[0][0][1]) + itemTable.slots[Player.offsets[0][0][0]].offsetX, baseY - Player.offsets[0][0][2] + itemTable.slots[Player.offsets[0][0][0]].offsetY, 0, 0);
            if (!GameCanvas.hasPointer) {
                // blinking arrows on both sides of the focused row
                for (int row = 0; row < Strings.menuRows.length; ++row) {
                    if (MapScreen.focusRow == row) {
                        final int rowOffset = row * t + (row > 0 ? -5 : 0);
                        final int arrowTile = 989;
                        final int leftX = MapScreen.panelX + 10;
                        SpriteCache.drawTile(painter, arrowTile, leftX + ((GameCanvas.frameCounter % 7 > 3) ? 1 : 0), MapScreen.panelY + 76 + rowOffset, 2, 0);
                        SpriteCache.drawTile(painter, arrowTile, MapScreen.panelX + MapScreen.panelWidth - 15 - ((GameCanvas.frameCounter % 7 > 3) ? 1 : 0), MapScreen.panelY + 76 + rowOffset, 0, 0);
                    }
                }
            }
            if (GameCanvas.hasPointer) {
                this.typeButton.label = Strings.typeNames[typeIndex];
                this.typeButton.paint(painter);
                this.styleButton.label = Strings.styleNames[typeIndex][styleIndex];
                this.styleButton.paint(painter);
            } else {
                UiPainter.drawFrameOutline(this.typeButton.x, this.typeButton.y, this.typeButton.width, this.typeButton.height, painter);
                if (MapScreen.focusRow == 1) {
                    painter.setColor(UiPainter.highlightColor);
                    painter.fillRect(this.typeButton.x, this.typeButton.y, this.typeButton.width, this.typeButton.height);
                    UiPainter.drawFrameOutline(this.typeButton.x, this.typeButton.y, this.typeButton.width, this.typeButton.height, painter);
                }
                UiPainter.drawFrameOutline(this.styleButton.x, this.styleButton.y, this.styleButton.width, this.styleButton.height, painter);
                if (MapScreen.focusRow == 2) {
                    painter.setColor(UiPainter.highlightColor);
                    painter.fillRect(this.styleButton.x, this.styleButton.y, this.styleButton.width, this.styleButton.height);
                    UiPainter.drawFrameOutline(this.styleButton.x, this.styleButton.y, this.styleButton.width, this.styleButton.height, painter);
                }
                BitmapFont.fontE.drawText(painter, Strings.typeNames[typeIndex], MapScreen.panelX + 85, MapScreen.panelY + 66 + t, 2);
                BitmapFont.fontE.drawText(painter, Strings.styleNames[typeIndex][styleIndex], MapScreen.panelX + 85, MapScreen.panelY + 66 + (t << 1), 2);
            }
            MapScreen.nameField.posX = MapScreen.panelX + MapScreen.panelWidth / 2 - MapScreen.nameField.width / 2;
            MapScreen.nameField.posY = MapScreen.panelY + 62;
            MapScreen.nameField.placeholderText = Strings.nameLabel;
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
		Game.scrollX += 1;
		if (Game.scrollX > GameCanvas.screenWidth * 3 + 100) {
			Game.scrollX = 100;
		}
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
		MapScreen.typeIndex = GameCanvas.frameCounter % 2;
		MapScreen.styleIndex = GameCanvas.frameCounter % 4;
		super.show();
	}

	public MapScreen() {
		super();
		this.mode = 0;
		if (GameCanvas.screenWidth == 128) {
			MapScreen.setPanelSize(128, 120);
			MapScreen.panelX = (GameCanvas.screenWidth - 128) / 2;
			MapScreen.panelY = 0;
		}
		else {
			MapScreen.setPanelSize(170, 190);
			MapScreen.panelX = (GameCanvas.screenWidth - 170) / 2;
			MapScreen.panelY = (GameCanvas.screenHeight - 220) / 2;
		}
		MapScreen.typeIndex = 1;
		(MapScreen.nameField = new MultiTapTextField()).title = Strings.nameLabel;
		MapScreen.nameField.width = 100;
		MapScreen.nameField.posX = MapScreen.panelX + 45;
		MapScreen.nameField.posX = MapScreen.panelX + MapScreen.panelWidth / 2 - MapScreen.nameField.width / 2;
		MapScreen.nameField.posY = MapScreen.panelY + 62;
		if (GameCanvas.screenWidth == 128) {
			MapScreen.nameField.width = 60;
		}
		MapScreen.nameField.height = 26;
		MapScreen.nameField.focused = true;
		MapScreen.nameField.setInputMode(0);
		MapScreen.typeIndex = 1;
		MapScreen.styleIndex = 0;
		super.upItem = new MenuItem(Strings.confirmLabel, this, 8000, null);
		super.leftItem = new MenuItem(Strings.backLabel, this, 8001, null);
		this.typeButton = new MenuItem("", this, 8002, null, MapScreen.panelX + MapScreen.panelWidth / 2 - GameScreen.boundsWidth / 2, MapScreen.panelY + 70 + 30);
		this.styleButton = new MenuItem("", this, 8003, null, MapScreen.panelX + MapScreen.panelWidth / 2 - GameScreen.boundsWidth / 2, MapScreen.panelY + 70 + 70);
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
					GameCanvas.memory.show();
					break;
				}
				ListPanel.getInstance().show();
				break;
			}
			case 8002: {
				this.mode = 1;
				MapScreen.focusRow = 1;
				if (this.mode == MapScreen.focusRow && --MapScreen.typeIndex < 0) {
					MapScreen.typeIndex = Strings.typeNames.length - 1;
					break;
				}
				break;
			}
			case 8003: {
				this.mode = 2;
				MapScreen.focusRow = 2;
				if (this.mode == MapScreen.focusRow && ++MapScreen.styleIndex > Strings.styleNames[0].length - 1) {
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
        if (GameCanvas.keyTriggered[2]) {
            if (--MapScreen.focusRow < 0) {
                MapScreen.focusRow = Strings.menuRows.length - 1;
            }
        }
        if (GameCanvas.keyTriggered[8]) {
            if (++MapScreen.focusRow >= Strings.menuRows.length) {
                MapScreen.focusRow = 0;
            }
        }
        if (MapScreen.focusRow == 0) {
            super.rightItem = MapScreen.nameField.menu;
            MapScreen.nameField.tick();
        }
        if (MapScreen.focusRow == 1) {
            if (GameCanvas.keyTriggered[4]) {
                if (--MapScreen.typeIndex < 0) {
                    MapScreen.typeIndex = Strings.typeNames.length - 1;
                }
            }
            if (GameCanvas.keyTriggered[6]) {
                if (++MapScreen.typeIndex > Strings.typeNames.length - 1) {
                    MapScreen.typeIndex = 0;
                }
            }
            super.rightItem = null;
        }
        if (MapScreen.focusRow == 2) {
            if (GameCanvas.keyTriggered[4]) {
                if (--MapScreen.styleIndex < 0) {
                    MapScreen.styleIndex = Strings.styleNames[0].length - 1;
                }
            }
            if (GameCanvas.keyTriggered[6]) {
                if (++MapScreen.styleIndex > Strings.styleNames[0].length - 1) {
                    MapScreen.styleIndex = 0;
                }
            }
            super.rightItem = null;
        }
        // a tap on the name field focuses it
        if (GameCanvas.pointerMoved && GameCanvas.isPointerInRect(MapScreen.panelX + 5, MapScreen.panelY + 65, MapScreen.panelWidth - 5, GameScreen.softkeyOffset)) {
            MapScreen.focusRow = 0;
        }
        super.refreshItems();
        GameCanvas.resetKeys();
        GameCanvas.resetTriggers();
	}

	public final void onKeyPress(final int keyCode) {
		MapScreen.nameField.handleKey(keyCode);
	}
}
