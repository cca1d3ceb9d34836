/**
 * Overlay with a wrapped message and two labelled text input fields.
 */
public final class TwoTextInputPanel extends KeyPanel implements ActionListener {
   public MultiTapTextField topField;
   public MultiTapTextField bottomField;
   private String[] lines;
   /**
    * Number of wrapped message lines; render grows the message box upwards by 13 pixels for each
    * one.
    */
   private int lineCount;
   /**
    * 0 sends keys, focus, ticks and the centre soft key to topField; any other value sends them to
    * bottomField. Only 0 and 1 are ever assigned.
    */
   private int selection;
   private int offset;
   private int labelWidth;
   private static int[] constants;

   static {
      initConstants();
   }

   public void handleCommand(int id, Object data) {
   }

   public void onKeyPressed(int key) {
      if (isZero(selection)) {
         topField.handleKey(key);
         "".length();
         if(3 == -1) {
            return;
         }
      } else {
         bottomField.handleKey(key);
         "".length();
      }

      super.onKeyPressed(key);
   }

   /**
    * The fields start without geometry, and offset stays 0 until setLabels runs. Call setLabels
    * before setContent, or the message wraps to the full screen width.
    */
   public TwoTextInputPanel() {
      new MenuItem("", constants[0], null);
      topField = new MultiTapTextField();
      bottomField = new MultiTapTextField();
   }

   public void setContent(String text, MenuItem leftItem, MenuItem rightItem, int topMode, int bottomMode) {
      topField.setText("");
      topField.setInputMode(topMode);
      bottomField.setText("");
      bottomField.setInputMode(bottomMode);
      // The wrap width is screenWidth - 3*offset: 120 for a 240-wide screen with offset 40.
      // lineCount comes from splitLines at the same width.
      lines = BitmapFont.fontO.wrap(text, GameCanvas.screenWidth - offset * constants[10]);
      lineCount = BitmapFont.fontO.splitLines(text, GameCanvas.screenWidth - offset * constants[10]).size();
      super.leftItem = leftItem;
      super.rightItem = rightItem;
      GameCanvas.overlay = this;
   }

   /**
    * Sizes the label column to the wider of the two labels, lays both fields out to its right, and
    * resets the selection to the top field. Example: screen 240, offset 40, widest label 60: both
    * fields start at x 110 and are 240 - 80 - 60 - 20 = 80 wide. The top field sits softkeyOffset
    * + 7 above the bottom one.
    */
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

      offset = constants[1];
      selection = constants[2];
      if (isLessOrEqual(GameCanvas.screenWidth, constants[3])) {
         offset = constants[4];
      }

      topField.posX = offset + labelWidth + constants[4];
      topField.posY = GameCanvas.screenHeight - constants[5] * GameScreen.softkeyOffset - constants[6];
      topField.width = GameCanvas.screenWidth - constants[5] * offset - labelWidth - constants[7];
      topField.height = GameScreen.softkeyOffset + constants[5];
      topField.focused = constants[8] != 0;
      topField.initialText = topLabel;
      bottomField.posX = offset + labelWidth + constants[4];
      bottomField.posY = GameCanvas.screenHeight - GameScreen.softkeyOffset - constants[9];
      bottomField.width = GameCanvas.screenWidth - constants[5] * offset - labelWidth - constants[7];
      bottomField.height = GameScreen.softkeyOffset + constants[5];
      bottomField.initialText = bottomLabel;
      super.centerItem = topField.menu;
   }

   public void refresh() {
      // Key index 2 selects the top field and key constants[15] the bottom one. The choice then
      // sets focus, the centre soft key and which field ticks.
      if (isNonZero(GameCanvas.keyTriggered[constants[5]] ? 1 : 0)) {
         selection = constants[2];
      }

      if (isNonZero(GameCanvas.keyTriggered[constants[15]] ? 1 : 0)) {
         selection = constants[8];
      }

      if (isZero(selection)) {
         topField.focused = constants[8] != 0;
         bottomField.focused = constants[2] != 0;
         super.centerItem = topField.menu;
         topField.tick();
         "".length();
         if(5 == 0) {
            return;
         }
      } else {
         topField.focused = constants[2] != 0;
         bottomField.focused = constants[8] != 0;
         super.centerItem = bottomField.menu;
         bottomField.tick();
      }

      // A pointer release with movement inside a field's rectangle selects that field. The bottom
      // test runs last, so it wins where the two rectangles overlap.
      if (isNonZero(GameCanvas.hasPointer ? 1 : 0) && isNonZero(GameCanvas.pointerReleased ? 1 : 0) && isNonZero(GameCanvas.pointerMoved ? 1 : 0)) {
         if (isNonZero(GameCanvas.isPointerInRect(topField.posX, topField.posY, topField.width, topField.height) ? 1 : 0)) {
            selection = constants[2];
         }

         if (isNonZero(GameCanvas.isPointerInRect(bottomField.posX, bottomField.posY, bottomField.width, bottomField.height) ? 1 : 0)) {
            selection = constants[8];
         }
      }

      // The soft keys are placed again every frame, 26 above the bottom: left at half width minus
      // 160, right at half width minus 35, centre at half width plus 88.
      if (isNotNull(super.leftItem)) {
         super.leftItem.x = GameCanvas.screenWidth / constants[5] - constants[16];
         super.leftItem.y = GameCanvas.screenHeight - constants[17];
      }

      if (isNotNull(super.rightItem)) {
         super.rightItem.x = GameCanvas.screenWidth / constants[5] - constants[18];
         super.rightItem.y = GameCanvas.screenHeight - constants[17];
      }

      if (isNotNull(super.centerItem)) {
         super.centerItem.x = GameCanvas.screenWidth / constants[5] + constants[19];
         super.centerItem.y = GameCanvas.screenHeight - constants[17];
      }

      super.refresh();
   }

   public void render(ScaledGraphics g) {
      "".length();
      // The box top moves up and the box grows by 13 per line. With 2 lines it starts 111 +
      // boundsHeight above the bottom and is 106 high.
      GameCanvas.hud.drawTextLines(g, offset, GameCanvas.screenHeight - constants[11] - GameScreen.boundsHeight - lineCount * constants[12], GameCanvas.screenWidth - (offset << constants[8]), constants[13] + lineCount * constants[12], lines, null);
      // The label plus ": " goes in the column left of the field, labelWidth + 5 pixels left of
      // posX and 5 below the field's top.
      BitmapFont.fontO.drawText(g, new StringBuffer().append(topField.initialText).append(": ").toString(), topField.posX - labelWidth - constants[14], topField.posY + constants[14], constants[2]);
      topField.render(g);
      // Resets the clip to the whole screen between the two fields, so the second label is not cut
      // by a clip that topField.render may have set.
      g.setClip(constants[2], constants[2], GameCanvas.screenWidth, GameCanvas.screenHeight);
      BitmapFont.fontO.drawText(g, new StringBuffer().append(bottomField.initialText).append(": ").toString(), bottomField.posX - labelWidth - constants[14], bottomField.posY + constants[14], constants[2]);
      bottomField.render(g);
      super.render(g);
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isGreaterThan(int value, int other) {
      return value > other;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isLessOrEqual(int value, int other) {
      return value <= other;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static void initConstants() {
      constants = new int[20];
      constants[0] = 1000;
      constants[1] = 40;
      constants[2] = 0;
      constants[3] = 176;
      constants[4] = 10;
      constants[5] = "  ".length();
      constants[6] = 50;
      constants[7] = 20;
      constants[8] = " ".length();
      constants[9] = 43;
      constants[10] = "   ".length();
      constants[11] = 85;
      constants[12] = 13;
      constants[13] = 80;
      constants[14] = 5;
      constants[15] = 8 ^ 114 ^ (105 ^ 27);
      constants[16] = 160;
      constants[17] = 26;
      constants[18] = 35;
      constants[19] = 88;
   }
}
