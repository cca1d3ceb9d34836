/**
 * Overlay with a wrapped message and two labelled text input fields.
 */
public final class TwoChoiceMenu extends KeyPanel implements ActionListener {
   public MultiTapTextField topButton;
   public MultiTapTextField bottomButton;
   private String[] lines;
   private int lineCount;
   private int selection;
   private int offset;
   private int labelWidth;
   private static int[] constants4;

   static {
      initConstants3();
   }

   public void handleCommand(int id, Object data) {
   }

   public void onKeyPressed(int key) {
      if (isZero3(selection)) {
         topButton.handleKey(key);
         "".length();
         if(3 == -1) {
            return;
         }
      } else {
         bottomButton.handleKey(key);
         "".length();
      }

      super.onKeyPressed(key);
   }

   public TwoChoiceMenu() {
      // Result discarded.
      new MenuItem("", constants4[0], null);
      topButton = new MultiTapTextField();
      bottomButton = new MultiTapTextField();
   }

   public void setContent(String text, MenuItem leftItem, MenuItem rightItem, int topMode, int bottomMode) {
      topButton.setText("");
      topButton.setInputMode(topMode);
      bottomButton.setText("");
      bottomButton.setInputMode(bottomMode);
      // Wrapped to the screen width less three offsets.
      lines = BitmapFont.fontO.wrap(text, GameCanvas.screenWidth - offset * constants4[10]);
      // The line count comes from splitLines and is used to size the text box, so it should match
      // the wrapped lines.
      lineCount = BitmapFont.fontO.splitLines(text, GameCanvas.screenWidth - offset * constants4[10]).size();
      super.leftItem = leftItem;
      super.rightItem = rightItem;
      GameCanvas.overlay = this;
   }

   public void setLabels(String topLabel, String bottomLabel) {
      if (isGreaterThan(BitmapFont.fontO.measureWidth(topLabel), BitmapFont.fontO.measureWidth(bottomLabel))) {
         labelWidth = BitmapFont.fontO.measureWidth(topLabel);
         "".length();
         if(-" ".length() >= "   ".length()) {
            return;
         }
      } else {
         labelWidth = BitmapFont.fontO.measureWidth(bottomLabel);
      }

      // Offset is 40 by default, 10 on screens no more than 176 wide; set here, so setLabels must
      // run before setContent for wrapping to use it.
      offset = constants4[1];
      selection = constants4[2];
      if (isLessOrEqual(GameCanvas.screenWidth, constants4[3])) {
         offset = constants4[4];
      }

      topButton.posX = offset + labelWidth + constants4[4];
      // Top field sits two text rows plus 50 above the bottom, the bottom field one row plus 43
      // above.
      topButton.posY = GameCanvas.screenHeight - constants4[5] * GameScreen.softkeyOffset - constants4[6];
      topButton.width = GameCanvas.screenWidth - constants4[5] * offset - labelWidth - constants4[7];
      topButton.height = GameScreen.softkeyOffset + constants4[5];
      topButton.focused = constants4[8] != 0;
      topButton.initialText = topLabel;
      bottomButton.posX = offset + labelWidth + constants4[4];
      bottomButton.posY = GameCanvas.screenHeight - GameScreen.softkeyOffset - constants4[9];
      bottomButton.width = GameCanvas.screenWidth - constants4[5] * offset - labelWidth - constants4[7];
      bottomButton.height = GameScreen.softkeyOffset + constants4[5];
      bottomButton.initialText = bottomLabel;
      super.centerItem = topButton.menu;
   }

   public void refresh() {
      // Key 2 selects the top field and key 8 the bottom, so vertical keys switch focus.
      if (isNonZero3(GameCanvas.keyTriggered[constants4[5]] ? 1 : 0)) {
         selection = constants4[2];
      }

      if (isNonZero3(GameCanvas.keyTriggered[constants4[15]] ? 1 : 0)) {
         selection = constants4[8];
      }

      if (isZero3(selection)) {
         topButton.focused = constants4[8] != 0;
         bottomButton.focused = constants4[2] != 0;
         super.centerItem = topButton.menu;
         topButton.tick();
         "".length();
         if(5 == 0) {
            return;
         }
      } else {
         topButton.focused = constants4[2] != 0;
         bottomButton.focused = constants4[8] != 0;
         super.centerItem = bottomButton.menu;
         bottomButton.tick();
      }

      // A tap counts only when released after a move flag is set, and selects the field under the
      // pointer.
      if (isNonZero3(GameCanvas.hasPointer ? 1 : 0) && isNonZero3(GameCanvas.pointerReleased ? 1 : 0) && isNonZero3(GameCanvas.pointerMoved ? 1 : 0)) {
         if (isNonZero3(GameCanvas.isPointerInRect(topButton.posX, topButton.posY, topButton.width, topButton.height) ? 1 : 0)) {
            selection = constants4[2];
         }

         if (isNonZero3(GameCanvas.isPointerInRect(bottomButton.posX, bottomButton.posY, bottomButton.width, bottomButton.height) ? 1 : 0)) {
            selection = constants4[8];
         }
      }

      if (isNotNull3(super.leftItem)) {
         super.leftItem.x = GameCanvas.screenWidth / constants4[5] - constants4[16];
         super.leftItem.y = GameCanvas.screenHeight - constants4[17];
      }

      if (isNotNull3(super.rightItem)) {
         super.rightItem.x = GameCanvas.screenWidth / constants4[5] - constants4[18];
         super.rightItem.y = GameCanvas.screenHeight - constants4[17];
      }

      if (isNotNull3(super.centerItem)) {
         super.centerItem.x = GameCanvas.screenWidth / constants4[5] + constants4[19];
         super.centerItem.y = GameCanvas.screenHeight - constants4[17];
      }

      super.refresh();
   }

   public void render(ScaledGraphics g) {
      "".length();
      // The text box grows upward by 13 per line above the fields.
      GameCanvas.hud.drawTextLines(g, offset, GameCanvas.screenHeight - constants4[11] - GameScreen.boundsHeight - lineCount * constants4[12], GameCanvas.screenWidth - (offset << constants4[8]), constants4[13] + lineCount * constants4[12], lines, null);
      // Labels are right aligned against the fields by the widest label width.
      BitmapFont.fontO.drawText(g, new StringBuffer().append(topButton.initialText).append(": ").toString(), topButton.posX - labelWidth - constants4[14], topButton.posY + constants4[14], constants4[2]);
      topButton.render(g);
      // The field render narrows the clip, so restore it before drawing the next label.
      g.setClip(constants4[2], constants4[2], GameCanvas.screenWidth, GameCanvas.screenHeight);
      BitmapFont.fontO.drawText(g, new StringBuffer().append(bottomButton.initialText).append(": ").toString(), bottomButton.posX - labelWidth - constants4[14], bottomButton.posY + constants4[14], constants4[2]);
      bottomButton.render(g);
      super.render(g);
   }

   private static boolean isZero3(int value) {
      return value == 0;
   }

   private static boolean isGreaterThan(int value, int other) {
      return value > other;
   }

   private static boolean isNonZero3(int value) {
      return value != 0;
   }

   private static boolean isLessOrEqual(int value, int other) {
      return value <= other;
   }

   private static boolean isNotNull3(Object value) {
      return value != null;
   }

   private static void initConstants3() {
      constants4 = new int[20];
      constants4[0] = 1000;
      constants4[1] = 40;
      constants4[2] = 0;
      constants4[3] = 176;
      constants4[4] = 10;
      constants4[5] = "  ".length();
      constants4[6] = 50;
      constants4[7] = 20;
      constants4[8] = " ".length();
      constants4[9] = 43;
      constants4[10] = "   ".length();
      constants4[11] = 85;
      constants4[12] = 13;
      constants4[13] = 80;
      constants4[14] = 5;
      constants4[15] = 8 ^ 114 ^ (105 ^ 27);
      constants4[16] = 160;
      constants4[17] = 26;
      constants4[18] = 35;
      constants4[19] = 88;
   }
}
