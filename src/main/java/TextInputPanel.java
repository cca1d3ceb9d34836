/**
 * Overlay with a wrapped message and one text input field.
 */
public final class TextInputPanel extends KeyPanel {
   /**
    * The panel's only input. The constructor hands its menu to the superclass as the centre item.
    * onKeyPressed and refresh feed the field keys and ticks before the superclass sees them.
    */
   public MultiTapTextField field;
   private String[] lines;
   /**
    * Left margin in pixels: 40, or 10 when the screen is at most 176 wide. The wrap width and the
    * field width both subtract it on each side.
    */
   private int offset;
   private static int[] constants;

   static {
      initConstants();
   }

   /**
    * Call after construction. It wraps the message to screenWidth - 2*offset (160 on a 240-wide
    * screen with offset 40) and puts the soft keys 26 above the bottom. It makes this panel the
    * overlay only if nothing threw first.
    */
   public void setContent(String text, MenuItem rightItem, int inputMode) {
      try {
         this.field.setText("");
         this.field.setInputMode(inputMode);
         this.lines = BitmapFont.fontO.wrap(text, GameCanvas.screenWidth - (this.offset << constants[5]));
         super.leftItem = new MenuItem(Strings.leftButtonLabel, GameCanvas.getInstance(), constants[6], null);
         super.rightItem = rightItem;
         if (isNotNull(super.leftItem)) {
            super.leftItem.x = GameCanvas.screenWidth / constants[4] - constants[7];
            super.leftItem.y = GameCanvas.screenHeight - constants[8];
         }

         if (isNotNull(super.rightItem)) {
            super.rightItem.x = GameCanvas.screenWidth / constants[4] - constants[9];
            super.rightItem.y = GameCanvas.screenHeight - constants[8];
         }

         if (isNotNull(super.centerItem)) {
            super.centerItem.x = GameCanvas.screenWidth / constants[4] + constants[10];
            super.centerItem.y = GameCanvas.screenHeight - constants[8];
         }

         GameCanvas.overlay = this;
         return;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void onKeyPressed(int key) {
      this.field.handleKey(key);
      "".length();
      super.onKeyPressed(key);
   }

   public TextInputPanel() {
      this.offset = constants[0];
      if (isLessOrEqual(GameCanvas.screenWidth, constants[1])) {
         this.offset = constants[2];
      }

      this.field = new MultiTapTextField();
      this.field.posX = this.offset + constants[2];
      this.field.posY = GameCanvas.screenHeight - GameScreen.softkeyOffset - constants[3];
      // Example: screen 240 wide, offset 40: posX is 50 and the width is 240 - 2*50 = 140, leaving
      // equal margins on both sides.
      this.field.width = GameCanvas.screenWidth - constants[4] * (this.offset + constants[2]);
      this.field.height = GameScreen.softkeyOffset + constants[4];
      this.field.focused = constants[5] != 0;
      super.centerItem = this.field.menu;
   }

   public void refresh() {
      this.field.tick();
      super.refresh();
   }

   public void render(ScaledGraphics g) {
      "".length();
      // The message box sits 77 plus boundsHeight above the bottom with a fixed height of 69. The
      // field and the superclass items are painted after it, so they lie on top.
      GameCanvas.hud.drawTextLines(g, this.offset, GameCanvas.screenHeight - constants[11] - GameScreen.boundsHeight, GameCanvas.screenWidth - (this.offset << constants[5]), constants[12], this.lines, null);
      this.field.render(g);
      super.render(g);
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isLessOrEqual(int value, int other) {
      return value <= other;
   }

   private static void initConstants() {
      constants = new int[13];
      constants[0] = 40;
      constants[1] = 176;
      constants[2] = 10;
      constants[3] = 43;
      constants[4] = "  ".length();
      constants[5] = " ".length();
      constants[6] = 8882;
      constants[7] = 160;
      constants[8] = 26;
      constants[9] = 35;
      constants[10] = 88;
      constants[11] = 77;
      constants[12] = 69;
   }
}
