/**
 * Lays out the names in RemoteTable.names as a centred grid and moves a highlighted cell with the
 * keys, wrapping at the edges, or with the pointer. Choosing a cell points RemoteTable at that
 * server, saves the server's index and opens the main menu. show works out the grid geometry and
 * restores the saved choice, paint draws the cells from that geometry, and refreshItems handles
 * input each frame. show must run before the other two, because columns is only set there and both
 * divide by it.
 */
public final class ServerSelectScreen extends GameScreen implements ActionListener {
	
	/*
	 COORDINATE CELLS IN A GRID LAYOUT AND PROVIDES KEYBOARD/POINTER NAVIGATION INCLUDING CYCLING CONTROLS
	 */
	private static int[] constants;

	static {
		// Fills the table before any instance exists, which the cellHeight initializer and the
		// constructor both rely on.
		initConstants();
	}
			 
	private int originX;
	
	private int originY;
	
	private int cellWidth;
	
	private int cellHeight = ServerSelectScreen.constants[0];
	
	private int gap;
	
	private int columns;
	
	private MenuItem backButton;
	
	private int selectedIndex;
	
	public final void show() {
		super.show();
		super.rightItem = backButton;
		int screenWidth = GameCanvas.screenWidth;
		// The cell is at most constants[4] wide and narrow enough for constants[5] cells across
		// the screen. columns then counts the cell-plus-gap widths that fit, clamped to between
		// two and constants[5]. For example, if a cell plus gap is 80 pixels, a 240-pixel screen
		// gets 3 columns.
		this.cellWidth = Math.min(ServerSelectScreen.constants[4], screenWidth / ServerSelectScreen.constants[5]);		
		this.columns = screenWidth / (this.cellWidth + this.gap);
		if (isLessThan(this.columns, ServerSelectScreen.constants[6])) {
			this.columns = ServerSelectScreen.constants[6];
		}
		if (isGreaterThan(this.columns, ServerSelectScreen.constants[5])) {
			this.columns = ServerSelectScreen.constants[5];
		}		
		int totalCells;
		// This is a ceiling division: 7 servers in 3 columns give (7 + 3 - 1) / 3 = 3 rows. Width
		// and height count a gap only between cells, not after the last one.
		int rows = ((totalCells = RemoteTable.names.length) + this.columns - ServerSelectScreen.constants[7]) / this.columns;		
		int totalWidth = this.columns * this.cellWidth + (this.columns - ServerSelectScreen.constants[7]) * this.gap;
		int totalHeight = rows * this.cellHeight + (rows - ServerSelectScreen.constants[7]) * this.gap;
		// Subtracting half of each total centres the grid on the canvas, then constants[8] raises
		// it.
		this.originX = GameCanvas.centerX - totalWidth / ServerSelectScreen.constants[6];
		this.originY = GameCanvas.centerY - totalHeight / ServerSelectScreen.constants[6] - ServerSelectScreen.constants[8];		
		// readByte gives 0 when nothing was saved. The saved value is a RemoteTable.indexes entry,
		// not a grid position, so it is searched for, and with no match the first cell stays
		// selected.
		int savedIndex = RmsStore.readByte(HexXorDecoder.decodeHexXor(""));		
		this.selectedIndex = ServerSelectScreen.constants[9];
		for(int index = ServerSelectScreen.constants[9]; isLessThan(index, RemoteTable.indexes.length); index++) {			
			if (isEqual(RemoteTable.indexes[index], savedIndex)) {
				this.selectedIndex = index;
				return;
			}
		}
	}
	
	private static void initConstants() {
		ServerSelectScreen.constants = new int[15];
		ServerSelectScreen.constants[0] = 0xaa ^ 0xb0;
		ServerSelectScreen.constants[1] = 0xde ^ 0xa7 ^ 92 + 94 - 99 + 40;
		ServerSelectScreen.constants[2] = -" ".length();
		ServerSelectScreen.constants[3] = ~0x5040 & 0x774f;
		ServerSelectScreen.constants[4] = 199 + 210 - 311 + 120 ^ 63 + 24 - 72 + 113;
		ServerSelectScreen.constants[5] = 28 + 159 - 154 + 140 ^ 122 + 98 - 192 + 140;
		ServerSelectScreen.constants[6] = "  ".length();
		ServerSelectScreen.constants[7] = " ".length();
		ServerSelectScreen.constants[8] = 0x10 ^ 0x1a;
		ServerSelectScreen.constants[9] = (0x51 ^ 0x30) & ~(0xe2 ^ 0x85);
		ServerSelectScreen.constants[10] = 0xc ^ 2;
		ServerSelectScreen.constants[11] = 0x22 ^ 0x34 ^ (0xa0 ^ 0xbb);
		ServerSelectScreen.constants[12] = 0x6e ^ 0x69 ^ (6 ^ 9);
		ServerSelectScreen.constants[13] = 0x69 ^ 0x6d;
		ServerSelectScreen.constants[14] = 0x7a ^ 0x76;
	}
	
	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}
	
	private static boolean isLessThan(int a, int b) {
		return a < b;
	}
	
	private static boolean isNegative(int i) {
		return i < 0;
	}
	
	private static boolean isNonZero(int i) {
		return i != 0;
	}
	
	public final void handleCommand(int actionEvent, Object sourceItem) {
		if (isEqual(actionEvent, ServerSelectScreen.constants[3])) {
			new MainMenuScreen().show();
		}
	}
	
	private static boolean isGreaterThan(int a, int b) {
		return a > b;
	}
	
	public final void paint(ScaledGraphics g) {
		GameCanvas.draw(g);
		int totalCells = RemoteTable.names.length;
		 for(int index = ServerSelectScreen.constants[9]; isLessThan(index, totalCells); index++) {
			 int col = index % this.columns;
			 int row = index / this.columns;
			 int x = this.originX + col * (this.cellWidth + this.gap);
			 int y = this.originY + row * (this.cellHeight + this.gap);
			 int stateFlag;
			 if (isEqual(index, this.selectedIndex)) {
				 stateFlag = ServerSelectScreen.constants[7];
			 } else {
				 stateFlag = ServerSelectScreen.constants[9];
			 }			 
			 int color;
			 if (isNonZero(stateFlag)) {
				 color = UiPainter.borderColor;
			 } else {
				 color = UiPainter.shadowColor;
			 }			 
			 g.setColor(color);
			 g.fillRect(x, y, this.cellWidth, this.cellHeight);
			 UiPainter.drawFrameOutline(x, y, this.cellWidth, this.cellHeight, g);			 
			 String label;
			 // Names longer than constants[10] are cut and given a suffix so they fit inside the
			 // cell.
			 if (isGreaterThan((label = RemoteTable.names[index]).length(), ServerSelectScreen.constants[10])) {
				 label = new StringBuffer().append(label.substring(ServerSelectScreen.constants[9], ServerSelectScreen.constants[11])).append(HexXorDecoder.decodeHexXor("")).toString();
			 }			 
			 BitmapFont.fontE.drawText(g, label, x + this.cellWidth / ServerSelectScreen.constants[6], y + ServerSelectScreen.constants[1], TileTable.primaryIndex);
		 }		 
		 UiPainter.drawSoftKeys(g, null, null, super.rightItem);
	}
	
	private static boolean isEqual(int a, int b) {
		return a == b;
	}
	
	public ServerSelectScreen() {		
		this.gap = ServerSelectScreen.constants[1];
		this.selectedIndex = ServerSelectScreen.constants[2];		
		// selectedIndex stays -1 until show places it. The back soft key fires handleCommand with
		// action constants[3], which returns to the main menu.
		this.backButton = new MenuItem(Strings.backLabel, this, ServerSelectScreen.constants[3], null);
	}
	
	public final void refreshItems() {
		 int totalCells = RemoteTable.names.length;
		 int col = this.selectedIndex % this.columns;
		 int row = this.selectedIndex / this.columns;
		 // Moving up from the top row wraps to the last row, (totalCells - 1) / columns. Moving
		 // down wraps the other way, and left and right wrap within a row.
		 if (isNonZero(GameCanvas.keyTriggered[ServerSelectScreen.constants[6]] ? 1 : 0)) {
			 row--;
			 if (isNegative(row)) {
				 row = (totalCells - ServerSelectScreen.constants[7]) / this.columns;
			 }
		 }
		 
		 if (isNonZero(GameCanvas.keyTriggered[ServerSelectScreen.constants[12]] ? 1 : 0)) {
			 row++;
			 if (isGreaterThan(row, (totalCells - ServerSelectScreen.constants[7]) / this.columns)) {
				 row = ServerSelectScreen.constants[9];
			 }
		 }
		 
		 if (isNonZero(GameCanvas.keyTriggered[ServerSelectScreen.constants[13]] ? 1 : 0)) {
			 col--;
			 if (isNegative(col)) {
				 col = this.columns - ServerSelectScreen.constants[7];
			 }
		 }
		 
		 if (isNonZero(GameCanvas.keyTriggered[ServerSelectScreen.constants[1]] ? 1 : 0)) {
			 col++;
			 if (isAtLeast(col, this.columns)) {
				 col = ServerSelectScreen.constants[9];
			 }
		 }
		 
		 int newIndex;
		 // A move into the unfilled end of the last row lands on the last cell. With 7 servers in
		 // 3 columns, going down from index 4 reaches row 2, index 7, which is clamped to 6.
		 if (isAtLeast(newIndex = row * this.columns + col, totalCells)) {
			 newIndex = totalCells - ServerSelectScreen.constants[7];
		 }		 
		 this.selectedIndex = newIndex;
		 // Choosing by key or by pointer returns at once, because selectServer has already shown a
		 // new screen.
		 if (isNonZero(GameCanvas.keyTriggered[ServerSelectScreen.constants[5]] ? 1 : 0)) {
			 selectServer(this.selectedIndex);
			 return;
		 }
		 
		 if (isNonZero(GameCanvas.keyTriggered[ServerSelectScreen.constants[14]] ? 1 : 0)) {
			 new MainMenuScreen().show();
			 return;
		 }
		 
		 if (isNonZero(GameCanvas.pointerReleased ? 1 : 0)) {
			 // A pointer release selects the cell under it, using the same geometry as paint.
			 for(int scanIndex = ServerSelectScreen.constants[9]; isLessThan(scanIndex, totalCells); scanIndex++) {
				 int cellCol = scanIndex % this.columns;
				 int cellRow = scanIndex / this.columns;
				 int cellX = this.originX + cellCol * (this.cellWidth + this.gap);
				 int cellY = this.originY + cellRow * (this.cellHeight + this.gap);				 
				 
				 if (isNonZero(GameCanvas.isPointerInRect(cellX, cellY, this.cellWidth, this.cellHeight) ? 1 : 0)) {
					 this.selectedIndex = scanIndex;
					 selectServer(this.selectedIndex);
					 return;
				 }
			 }
		 }
		 
		 super.refreshItems();
		 GameCanvas.resetTriggers();
	}
	
	private static void selectServer(int index) {
		 // hosts, ports and flags run parallel to names, so one index picks all three.
		 RemoteTable.host = RemoteTable.hosts[index];
		 RemoteTable.port = RemoteTable.ports[index];
		 RemoteTable.serverFlag = RemoteTable.flags[index];		 
		 // The value is kept as one byte, which show reads back and matches against
		 // RemoteTable.indexes.
		 RmsStore.writeByte(HexXorDecoder.decodeHexXor(""), RemoteTable.indexes[index]);
		 new MainMenuScreen().show();
	}
}
