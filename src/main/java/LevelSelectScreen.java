public final class LevelSelectScreen extends GameScreen implements ActionListener {
	
	/*
	 COORDINATE CELLS IN A GRID LAYOUT AND PROVIDES KEYBOARD/POINTER NAVIGATION INCLUDING CYCLING CONTROLS
	 */
	private static int[] constants13;

	static {
		initConstants();
	}
			 
	private int originX;
	
	private int originY;
	
	private int cellWidth;
	
	private int cellHeight = LevelSelectScreen.constants13[0];
	
	private int gap;
	
	private int columns;
	
	private MenuItem widget;
	
	private int selectedIndex;
	
	public final void show() {
		super.show();
		super.rightItem = widget;
		int screenWidth = GameCanvas.screenWidth;
		this.cellWidth = Math.min(LevelSelectScreen.constants13[4], screenWidth / LevelSelectScreen.constants13[5]);		
		this.columns = screenWidth / (this.cellWidth + this.gap);
		if (isLessThan(this.columns, LevelSelectScreen.constants13[6])) {
			this.columns = LevelSelectScreen.constants13[6];
		}
		if (isGreaterThan(this.columns, LevelSelectScreen.constants13[5])) {
			this.columns = LevelSelectScreen.constants13[5];
		}		
		int totalCells;
		int rows = ((totalCells = RemoteTable.keys.length) + this.columns - LevelSelectScreen.constants13[7]) / this.columns;		
		int totalWidth = this.columns * this.cellWidth + (this.columns - LevelSelectScreen.constants13[7]) * this.gap;
		int totalHeight = rows * this.cellHeight + (rows - LevelSelectScreen.constants13[7]) * this.gap;
		this.originX = GameCanvas.centerX - totalWidth / LevelSelectScreen.constants13[6];
		this.originY = GameCanvas.centerY - totalHeight / LevelSelectScreen.constants13[6] - LevelSelectScreen.constants13[8];		
		int savedIndex = RmsStore.readByte(HexXorDecoder.decodeHexXor(""));		
		this.selectedIndex = LevelSelectScreen.constants13[9];
		for(int index = LevelSelectScreen.constants13[9]; isLessThan(index, RemoteTable.indexes.length); index++) {			
			if (isEqual(RemoteTable.indexes[index], savedIndex)) {
				this.selectedIndex = index;
				return;
			}
		}
	}
	
	private static void initConstants() {
		LevelSelectScreen.constants13 = new int[15];
		LevelSelectScreen.constants13[0] = 0xaa ^ 0xb0;
		LevelSelectScreen.constants13[1] = 0xde ^ 0xa7 ^ 92 + 94 - 99 + 40;
		LevelSelectScreen.constants13[2] = -" ".length();
		LevelSelectScreen.constants13[3] = ~0x5040 & 0x774f;
		LevelSelectScreen.constants13[4] = 199 + 210 - 311 + 120 ^ 63 + 24 - 72 + 113;
		LevelSelectScreen.constants13[5] = 28 + 159 - 154 + 140 ^ 122 + 98 - 192 + 140;
		LevelSelectScreen.constants13[6] = "  ".length();
		LevelSelectScreen.constants13[7] = " ".length();
		LevelSelectScreen.constants13[8] = 0x10 ^ 0x1a;
		LevelSelectScreen.constants13[9] = (0x51 ^ 0x30) & ~(0xe2 ^ 0x85);
		LevelSelectScreen.constants13[10] = 0xc ^ 2;
		LevelSelectScreen.constants13[11] = 0x22 ^ 0x34 ^ (0xa0 ^ 0xbb);
		LevelSelectScreen.constants13[12] = 0x6e ^ 0x69 ^ (6 ^ 9);
		LevelSelectScreen.constants13[13] = 0x69 ^ 0x6d;
		LevelSelectScreen.constants13[14] = 0x7a ^ 0x76;
	}
	
	private static boolean isAtLeast(int i, int i1) {
		return i >= i1;
	}
	
	private static boolean isLessThan(int i, int i1) {
		return i < i1;
	}
	
	private static boolean isNegative(int i) {
		return i < 0;
	}
	
	private static boolean isNonZero(int i) {
		return i != 0;
	}
	
	public final void handleCommand(int actionEvent, Object sourceItem) {
		if (isEqual(actionEvent, LevelSelectScreen.constants13[3])) {
			new MainMenuScreen().show();
		}
	}
	
	private static boolean isGreaterThan(int i, int i1) {
		return i > i1;
	}
	
	public final void paint(ScaledGraphics g) {
		GameCanvas.draw(g);
		int totalCells = RemoteTable.keys.length;
		 for(int index = LevelSelectScreen.constants13[9]; isLessThan(index, totalCells); index++) {
			 int col = index % this.columns;
			 int row = index / this.columns;
			 int x = this.originX + col * (this.cellWidth + this.gap);
			 int y = this.originY + row * (this.cellHeight + this.gap);
			 int stateFlag;
			 if (isEqual(index, this.selectedIndex)) {
				 stateFlag = LevelSelectScreen.constants13[7];
			 } else {
				 stateFlag = LevelSelectScreen.constants13[9];
			 }			 
			 int selectedFlag = stateFlag;			 
			 int color;
			 if (isNonZero(selectedFlag)) {
				 color = UiPainter.borderColor;
			 } else {
				 color = UiPainter.shadowColor;
			 }			 
			 int shadow = color;			 
			 g.setColor(shadow);
			 g.fillRect(x, y, this.cellWidth, this.cellHeight);
			 UiPainter.drawFrameOutline(x, y, this.cellWidth, this.cellHeight, g);			 
			 String label;
			 if (isGreaterThan((label = RemoteTable.keys[index]).length(), LevelSelectScreen.constants13[10])) {
				 label = new StringBuffer().append(label.substring(LevelSelectScreen.constants13[9], LevelSelectScreen.constants13[11])).append(HexXorDecoder.decodeHexXor("")).toString();
			 }			 
			 BitmapFont.fontE.drawText(g, label, x + this.cellWidth / LevelSelectScreen.constants13[6], y + LevelSelectScreen.constants13[1], TileTable.primaryIndex);
		 }		 
		 UiPainter.drawSoftKeys(g, null, null, super.rightItem);
	}
	
	private static boolean isEqual(int i, int i1) {
		return i == i1;
	}
	
	public LevelSelectScreen() {		
		this.gap = LevelSelectScreen.constants13[1];
		this.selectedIndex = LevelSelectScreen.constants13[2];		
		this.widget = new MenuItem(Strings.backLabel, this, LevelSelectScreen.constants13[3], null);
	}
	
	public final void refreshItems() {
		 int totalCells = RemoteTable.keys.length;
		 int col = this.selectedIndex % this.columns;
		 int row = this.selectedIndex / this.columns;
		 if (isNonZero(GameCanvas.keyTriggered[LevelSelectScreen.constants13[6]] ? 1 : 0)) {
			 row--;
			 if (isNegative(row)) {
				 row = (totalCells - LevelSelectScreen.constants13[7]) / this.columns;
			 }
		 }
		 
		 if (isNonZero(GameCanvas.keyTriggered[LevelSelectScreen.constants13[12]] ? 1 : 0)) {
			 row++;
			 if (isGreaterThan(row, (totalCells - LevelSelectScreen.constants13[7]) / this.columns)) {
				 row = LevelSelectScreen.constants13[9];
			 }
		 }
		 
		 if (isNonZero(GameCanvas.keyTriggered[LevelSelectScreen.constants13[13]] ? 1 : 0)) {
			 col--;
			 if (isNegative(col)) {
				 col = this.columns - LevelSelectScreen.constants13[7];
			 }
		 }
		 
		 if (isNonZero(GameCanvas.keyTriggered[LevelSelectScreen.constants13[1]] ? 1 : 0)) {
			 col++;
			 if (isAtLeast(col, this.columns)) {
				 col = LevelSelectScreen.constants13[9];
			 }
		 }
		 
		 int newIndex;
		 if (isAtLeast(newIndex = row * this.columns + col, totalCells)) {
			 newIndex = totalCells - LevelSelectScreen.constants13[7];
		 }		 
		 this.selectedIndex = newIndex;
		 if (isNonZero(GameCanvas.keyTriggered[LevelSelectScreen.constants13[5]] ? 1 : 0)) {
			 selectLevel(this.selectedIndex);
			 return;
		 }
		 
		 if (isNonZero(GameCanvas.keyTriggered[LevelSelectScreen.constants13[14]] ? 1 : 0)) {
			 new MainMenuScreen().show();
			 return;
		 }
		 
		 if (isNonZero(GameCanvas.pointerReleased ? 1 : 0)) {
			 for(int scanIndex = LevelSelectScreen.constants13[9]; isLessThan(scanIndex, totalCells); scanIndex++) {
				 int cellCol = scanIndex % this.columns;
				 int cellRow = scanIndex / this.columns;
				 int cellX = this.originX + cellCol * (this.cellWidth + this.gap);
				 int cellY = this.originY + cellRow * (this.cellHeight + this.gap);				 
				 
				 if (isNonZero(GameCanvas.isPointerInRect(cellX, cellY, this.cellWidth, this.cellHeight) ? 1 : 0)) {
					 this.selectedIndex = scanIndex;
					 selectLevel(this.selectedIndex);
					 return;
				 }
			 }
		 }
		 
		 super.refreshItems();
		 GameCanvas.resetTriggers();
	}
	
	private static void selectLevel(int index) {
		 RemoteTable.emptyText = RemoteTable.values[index];
		 RemoteTable.maxLength = RemoteTable.counts[index];
		 RemoteTable.codeByte = RemoteTable.flags[index];		 
		 RmsStore.writeByte(HexXorDecoder.decodeHexXor(""), RemoteTable.indexes[index]);
		 new MainMenuScreen().show();
	}
}
