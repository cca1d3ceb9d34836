/**
 * Overlay with a wrapped message and one text input field.
 */
public final class SingleChoiceMenu extends KeyPanel {
   public MultiTapTextField button;
   private String[] lines;
   private int offset;
   private static int[] constants5;

   static {
      initConstants4();
   }

   public void setContent(String text, MenuItem rightItem, int inputMode) {
      try {
         this.button.setText("");
         this.button.setInputMode(inputMode);
         this.lines = BitmapFont.fontO.wrap(text, GameCanvas.screenWidth - (this.offset << constants5[5]));
         // A fresh left item is made on each call.
         super.leftItem = new MenuItem(Strings.leftButtonLabel, GameCanvas.getInstance(), constants5[6], null);
         super.rightItem = rightItem;
         if (isNotNull4(super.leftItem)) {
            super.leftItem.x = GameCanvas.screenWidth / constants5[4] - constants5[7];
            super.leftItem.y = GameCanvas.screenHeight - constants5[8];
         }

         if (isNotNull4(super.rightItem)) {
            super.rightItem.x = GameCanvas.screenWidth / constants5[4] - constants5[9];
            super.rightItem.y = GameCanvas.screenHeight - constants5[8];
         }

         if (isNotNull4(super.centerItem)) {
            super.centerItem.x = GameCanvas.screenWidth / constants5[4] + constants5[10];
            super.centerItem.y = GameCanvas.screenHeight - constants5[8];
         }

         GameCanvas.overlay = this;
         return;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void onKeyPressed(int key) {
      this.button.handleKey(key);
      "".length();
      super.onKeyPressed(key);
   }

   public SingleChoiceMenu() {
      // Offset 40, or 10 on screens no more than 176 wide; fixed at construction, so size changes
      // later are not followed.
      this.offset = constants5[0];
      if (isLessOrEqual(GameCanvas.screenWidth, constants5[1])) {
         this.offset = constants5[2];
      }

      this.button = new MultiTapTextField();
      this.button.posX = this.offset + constants5[2];
      this.button.posY = GameCanvas.screenHeight - GameScreen.softkeyOffset - constants5[3];
      // Field width leaves offset plus 10 on each side, e.g. 240 wide gives 140.
      this.button.width = GameCanvas.screenWidth - constants5[4] * (this.offset + constants5[2]);
      this.button.height = GameScreen.softkeyOffset + constants5[4];
      this.button.focused = constants5[5] != 0;
      super.centerItem = this.button.menu;
   }

   public void refresh() {
      this.button.tick();
      super.refresh();
   }

   public void render(ScaledGraphics g) {
      "".length();
      GameCanvas.hud.drawTextLines(g, this.offset, GameCanvas.screenHeight - constants5[11] - GameScreen.boundsHeight, GameCanvas.screenWidth - (this.offset << constants5[5]), constants5[12], this.lines, null);
      this.button.render(g);
      super.render(g);
   }

   private static boolean isNotNull4(Object value) {
      return value != null;
   }

   private static boolean isLessOrEqual(int value, int other) {
      return value <= other;
   }

   private static void initConstants4() {
      constants5 = new int[13];
      constants5[0] = 40;
      constants5[1] = 176;
      constants5[2] = 10;
      constants5[3] = 43;
      constants5[4] = "  ".length();
      constants5[5] = " ".length();
      constants5[6] = 8882;
      constants5[7] = 160;
      constants5[8] = 26;
      constants5[9] = 35;
      constants5[10] = 88;
      constants5[11] = 77;
      constants5[12] = 69;
   }
}
