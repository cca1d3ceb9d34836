/**
 * Shows a three-card selection screen, one card per index of the parallel arrays labels,
 * descriptions, modes, subtitles and frameIndexA to frameIndexD, and lets the player pick a card
 * with keys or the pointer. The constructor fixes the card geometry once, and paint and
 * refreshItems both use the same originX, originY, cellWidth, cellHeight and gap, so taps land on
 * the cards that are drawn. refreshItems moves selectedIndex and, when the pointer is released
 * over the row, sets delayTicks; onShow counts that down and then calls openSelected. openSelected
 * passes a filled slot's label to the controller, or opens the new-character screen for an empty
 * slot; show does the same redirect when every label is null.
 */
public final class ListPanel extends GameScreen implements ActionListener {

    private MenuItem headerLabel;
    private static ListPanel instance;
    private int originX;
    private int originY;
    private int cellWidth;
    private int cellHeight;
    private int gap;
    /**
     * Card index 0 to 2, or -1 after a pointer release outside the row, which stops the pending
     * delayed open.
     */
    public int selectedIndex;
    /**
     * Countdown in onShow calls before the delayed open; zero means nothing is pending.
     */
    private int delayTicks;
    public boolean allEmpty = true;
    /**
     * A null label marks an empty slot; paint reads indices 0 to 2 of this and every parallel
     * array, so each needs at least three entries.
     */
    public String[] labels;
    public String[] descriptions;
    public byte[] modes;
    /**
     * frameIndexA to frameIndexD index into Game.itemTables and give the four sprite layers of
     * each card's figure.
     */
    public int[] frameIndexA;
    public int[] frameIndexB;
    public int[] frameIndexC;
    public int[] frameIndexD;
    public int[] subtitles;

    public ListPanel() {
        cellWidth   = 48;
        cellHeight  = 85;
        if (GameCanvas.screenWidth < 160) {
            cellWidth = 32;
        }
        gap         = 7;
        // Centres the three cards without gaps, then shifts left. For example, width 176 gives
        // ((176 - 144) >> 1) - 5 = 11.
        originX = ((GameCanvas.screenWidth - 3 * cellWidth) >> 1) - 5;
        originY = GameCanvas.centerY - (cellHeight >> 1) + 10;

        // Larger cards on wider touch screens
        if (GameCanvas.hasPointer && GameCanvas.screenWidth > 200) {
            cellWidth  = 74;
            gap        = 25;
            cellHeight = 110;
            originX   = ((GameCanvas.screenWidth - 3 * cellWidth) >> 1) - 20;
            originY   = GameCanvas.centerY - (cellHeight >> 1);
            // Narrow touch screens get a small gap. For example, width 240 gives gap 6 and originX
            // ((240 - 222) >> 1) - 6 = 3.
            if (GameCanvas.screenWidth < 320) {
                gap     = 6;
                originX = ((GameCanvas.screenWidth - 3 * cellWidth) >> 1) - 6;
            }
        }

        leftItem = null;
        // Command ids 1000 and 1001 are dispatched in handleCommand.
        headerLabel = new MenuItem(Strings.headerTitle, this, 1000, null);
        upItem = new MenuItem("", this, 1000, null);
        rightItem = new MenuItem(Strings.rightLabel, this, 1001, null);
        leftItem = headerLabel;
        // Pointer devices keep only rightItem, because cards are tapped directly.
        if (GameCanvas.hasPointer) { upItem = null; leftItem = null; }
        if (GameCanvas.hasPointer && GameCanvas.screenWidth >= 320) {
            rightItem.x = GameCanvas.screenWidth / 2 + 88;
            rightItem.y = GameCanvas.screenHeight - 26;
        }
    }

    /**
     * The layout is computed only in the constructor, so the first call fixes it for the life of
     * the singleton.
     */
    public static ListPanel getInstance() {
        if (instance == null) instance = new ListPanel();
        return instance;
    }

    public final void show() {
        GameState.release();
        System.gc();
        super.show();
        // Any non-null label clears allEmpty; each show starts from true.
        allEmpty = true;
        // Scans the whole labels array, not just the three drawn slots.
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] != null) { allEmpty = false; break; }
        }
        if (allEmpty) NewCharacterScreen.getInstance().show();
    }

    public final void onShow() {
        // Advances by one per call and wraps to 100 once past three screen widths plus 100. For
        // example, width 176 wraps after 628.
        Game.scrollX++;
        if (Game.scrollX > GameCanvas.screenWidth * 3 + 100) {
            Game.scrollX = 100;
        }
        // With delayTicks set to 5, the open happens on the fifth call after the release.
        if (delayTicks > 0) {
            delayTicks--;
            if (delayTicks == 0 && selectedIndex >= 0) openSelected();
        }
    }

    public final void paint(ScaledGraphics gfx) {
        GameCanvas.draw(gfx);
        // Card i starts at originX + i * (cellWidth + gap). The selected card gets the border
        // fill, the others get the accent fill, and every card is outlined.
        for (int i = 0; i < 3; i++) {
            if (selectedIndex == i) {
                UiPainter.fillBorderRect(originX + i * (cellWidth + gap), originY, cellWidth, cellHeight, gfx);
            } else {
                UiPainter.fillAccentRect(originX + i * (cellWidth + gap), originY, cellWidth, cellHeight, gfx);
            }
            UiPainter.drawFrameOutline(originX + i * (cellWidth + gap), originY, cellWidth, cellHeight, gfx);
        }

        for (int i = 0; i < 3; i++) {
            // Empty slots keep only their card frame.
            if (labels[i] == null) continue;
            ItemTable leftItem  = Game.itemTables[frameIndexA[i]];
            ItemTable midItem   = Game.itemTables[frameIndexB[i]];
            ItemTable sideItem  = Game.itemTables[frameIndexC[i]];
            ItemTable weaponItem = Game.itemTables[frameIndexD[i]];

            // Fall back to the default table when the slots are missing or a sprite is not ready
            if (leftItem.slots == null || leftItem.slots.length < 8) {
                leftItem = Player.tableFor(modes[i]);
            } else {
                // The first null slot or unready tile swaps in the default table. Only leftItem
                // gets this fallback; the other three tables are used as they are.
                for (int a = 0; a < leftItem.slots.length; a++) {
                    if (leftItem.slots[a] != null && SpriteCache.isReady(leftItem.slots[a].tileId)) continue;
                    leftItem = Player.tableFor(modes[i]);
                    break;
                }
            }

            int cellOriginX = originX + i * (cellWidth + gap);
            int cellCenterX = cellOriginX + cellWidth / 2;

            // Without a pointer, the figure sits lower and only the selected card's texts are
            // drawn, centred on the screen above the row. With a pointer, every card shows its own
            // texts under its figure.
            if (!GameCanvas.hasPointer) {
                int figureY = originY + cellHeight / 2 + 16;
                // Each Player.offsets[0][k] row holds a slot index, an x offset and a y offset;
                // the y offset is subtracted, so positive values move the tile up. Layers are
                // drawn in the order D, B, C, A, so leftItem is drawn last.
                int slot = Player.offsets[0][3][0];
                int dx = Player.offsets[0][3][1];
                int dy = Player.offsets[0][3][2];
                SpriteCache.drawTile(gfx, weaponItem.slots[slot].tileId,
                    cellCenterX + dx + weaponItem.slots[slot].offsetX,
                    figureY     - dy + weaponItem.slots[slot].offsetY, 0, 0);
                slot = Player.offsets[0][1][0];
                dx = Player.offsets[0][1][1];
                dy = Player.offsets[0][1][2];
                SpriteCache.drawTile(gfx, midItem.slots[slot].tileId,
                    cellCenterX + dx + midItem.slots[slot].offsetX,
                    figureY     - dy + midItem.slots[slot].offsetY, 0, 0);
                slot = Player.offsets[0][2][0];
                dx = Player.offsets[0][2][1];
                dy = Player.offsets[0][2][2];
                SpriteCache.drawTile(gfx, sideItem.slots[slot].tileId,
                    cellCenterX + dx + sideItem.slots[slot].offsetX,
                    figureY     - dy + sideItem.slots[slot].offsetY, 0, 0);
                slot = Player.offsets[0][0][0];
                dx = Player.offsets[0][0][1];
                dy = Player.offsets[0][0][2];
                SpriteCache.drawTile(gfx, leftItem.slots[slot].tileId,
                    cellCenterX + dx + leftItem.slots[slot].offsetX,
                    figureY     - dy + leftItem.slots[slot].offsetY, 0, 0);
                if (selectedIndex == i) {
                    BitmapFont.fontE.drawText(gfx, Strings.labelTexts[0] + ": " + labels[i],
                        GameCanvas.centerX, originY - 45, 2);
                    BitmapFont.fontJ.drawOutlinedText(gfx, Strings.labelTexts[1] + ": " + subtitles[i],
                        GameCanvas.centerX, originY - 28, 2, BitmapFont.fontK);
                    BitmapFont.fontJ.drawOutlinedText(gfx, descriptions[i],
                        GameCanvas.centerX, originY - 16, 2, BitmapFont.fontK);
                }
            } else {
                int charBaseY = originY + cellHeight / 2 - 5;
                int slot = Player.offsets[0][3][0];
                int dx = Player.offsets[0][3][1];
                int dy = Player.offsets[0][3][2];
                SpriteCache.drawTile(gfx, weaponItem.slots[slot].tileId,
                    cellCenterX + dx + weaponItem.slots[slot].offsetX,
                    charBaseY   - dy + weaponItem.slots[slot].offsetY, 0, 0);
                slot = Player.offsets[0][1][0];
                dx = Player.offsets[0][1][1];
                dy = Player.offsets[0][1][2];
                SpriteCache.drawTile(gfx, midItem.slots[slot].tileId,
                    cellCenterX + dx + midItem.slots[slot].offsetX,
                    charBaseY   - dy + midItem.slots[slot].offsetY, 0, 0);
                slot = Player.offsets[0][2][0];
                dx = Player.offsets[0][2][1];
                dy = Player.offsets[0][2][2];
                SpriteCache.drawTile(gfx, sideItem.slots[slot].tileId,
                    cellCenterX + dx + sideItem.slots[slot].offsetX,
                    charBaseY   - dy + sideItem.slots[slot].offsetY, 0, 0);
                slot = Player.offsets[0][0][0];
                dx = Player.offsets[0][0][1];
                dy = Player.offsets[0][0][2];
                SpriteCache.drawTile(gfx, leftItem.slots[slot].tileId,
                    cellCenterX + dx + leftItem.slots[slot].offsetX,
                    charBaseY   - dy + leftItem.slots[slot].offsetY, 0, 0);
                BitmapFont.fontE.drawText(gfx, labels[i],
                    cellOriginX + cellWidth / 2, originY + cellHeight / 2 + 5, 2);
                BitmapFont.fontJ.drawText(gfx, Strings.labelTexts[1] + ": " + subtitles[i],
                    cellCenterX, originY + cellHeight / 2 + 22, 2);
                // The description is drawn only on screens wider than 200.
                if (GameCanvas.screenWidth > 200)
                    BitmapFont.fontJ.drawText(gfx, descriptions[i],
                        cellCenterX, originY + cellHeight / 2 + 34, 2);
            }
        }

        // Menu items are painted after the cards.
        super.paint(gfx);
    }

    public final void handleCommand(int id, Object param) {
        switch (id) {
            case 1000: openSelected(); return;
            // Closes the connection and resumes the canvas.
            case 1001: Connection2.getInstance().close(); GameCanvas.instance.resume(); return;
        }
    }

    public final void refreshItems() {
        super.refreshItems();

        // Index 6 steps forward with wrap from 2 to 0, and index 4 steps back with wrap from 0 to
        // 2.
        if (GameCanvas.keyTriggered[6]) {
            selectedIndex++;
            if (selectedIndex >= 3) selectedIndex = 0;
        }
        if (GameCanvas.keyTriggered[4]) {
            selectedIndex--;
            if (selectedIndex < 0) selectedIndex = 2;
        }
        if (GameCanvas.pointerHeld
            && GameCanvas.isPointerInRect(originX, originY, 3 * (cellWidth + gap), cellHeight)) {
            // Integer division by the stride picks the column, so a tap in a gap selects the card
            // to its left. For example, originX 11, stride 55 and pointerX 70 give 59 / 55 = 1.
            int sel = (GameCanvas.pointerX - originX) / (cellWidth + gap);
            if (sel > 2) sel = 2;
            if (sel < 0) sel = 0;
            selectedIndex = sel;
        }
        // A release inside the row schedules the open; a release outside clears the selection.
        if (GameCanvas.pointerReleased) {
            if (GameCanvas.isPointerInRect(originX, originY, 3 * (cellWidth + gap), cellHeight)) {
                delayTicks = 5;
            } else {
                selectedIndex = -1;
            }
        }

        // Clears input after it is handled, so a press acts only once.
        GameCanvas.resetKeys();
        GameCanvas.resetTriggers();
    }

    private void openSelected() {
        // selectedIndex must be 0 to 2 here.
        if (labels[selectedIndex] != null) {
            Controller.getInstance().select(labels[selectedIndex]);
            // After a filled slot is selected, Strings.errorMessage is shown and the canvas is
            // paused.
            GameCanvas.showError(Strings.errorMessage);
            GameCanvas.paused = true;
        } else {
            NewCharacterScreen.getInstance().show();
        }
    }
}
