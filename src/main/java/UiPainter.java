/*
 * Paints shared interface pieces with a ScaledGraphics: tiled bars cut from Game.uiImage, bordered
 * panels with centered text lines, the soft-key row and a footer strip. Sizes, offsets, anchors
 * and most colors come from one static constants table, which the class initializer fills and then
 * copies into the public color and stroke fields. Layout splits on GameCanvas.hasPointer: pointer
 * screens get icon buttons and corner images, and key-driven screens get plain labels and the
 * footer bar. Methods leave the current color, and in one case the clip, changed on return, so
 * callers set their own state afterwards.
 */
import javax.microedition.lcdui.Image;

public final class UiPainter {
   public static int textColor;
   /**
    * One index can serve as a coordinate, size, atlas offset, anchor, transform or color in
    * different calls, so editing an entry shifts every call that reads that index.
    */
   private static int[] constants;
   /**
    * Read by drawPanel and fillAccentRect, so reassigning it recolors every later panel and accent
    * fill.
    */
   public static int fillColor;
   public static int highlightColor;
   /**
    * Height of the footer strip in drawFooterBar, copied from constants[26] at class
    * initialization.
    */
   public static int strokeWidth;
   public static int shadowColor;
   public static int borderColor;

   private static boolean isZero(int i) {
      return i == 0;
   }

   /**
    * Draws a horizontal bar of pieces from Game.uiImage, then clips to an inset box and writes the
    * label, so text wider than the box is cut off. state changes only the source offset each piece
    * is read from; positions are the same either way. The clip stays set on return, so later
    * drawing with the same graphics stays inside it until the caller resets it.
    */
   public static void drawCheckboxLabeled(ScaledGraphics graphics, boolean state, int x, int y, int w, int h, int textX, int textY, String text) {
      graphics.setColor(constants[4]);
      if (isNonZero(state ? 1 : 0)) {
         // The left cap sits at x, then two closing pieces sit at x + w - constants[12] and x + w
         // - constants[16], so the right end lines up with x + w however many middle pieces fit.
         graphics.drawRegion(Game.uiImage, constants[4], constants[11], constants[12], constants[13], constants[4], x, y, constants[4]);
         graphics.drawRegion(Game.uiImage, constants[4], constants[14], constants[12], constants[13], constants[4], x + w - constants[12], y, constants[4]);
         graphics.drawRegion(Game.uiImage, constants[4], constants[15], constants[12], constants[13], constants[4], x + w - constants[16], y, constants[4]);
         int index = constants[4];

         // Middle pieces are constants[12] wide and start one piece in from x. Integer division
         // drops any remainder, and the closing pieces above cover that gap. Example with piece
         // width P: if (w - constants[16]) / P is 3, pieces land at x+P, x+2P and x+3P. A w below
         // constants[16] gives a count of zero or less, so no middle piece is drawn.
         while (isLess(index, (w - constants[16]) / constants[12])) {
            graphics.drawRegion(Game.uiImage, constants[4], constants[15], constants[12], constants[13], constants[4],
               x + constants[12] + index * constants[12], y, constants[4]);
            index++;
            "".length();
            if ("  ".length() == " ".length()) {
               return;
            }
         }
      } else {
         // With state false the positions match the branch above, but each piece is read from a
         // different source offset.
         graphics.drawRegion(Game.uiImage, constants[4], constants[4], constants[12], constants[13], constants[4], x, y, constants[4]);
         graphics.drawRegion(Game.uiImage, constants[4], constants[17], constants[12], constants[13], constants[4], x + w - constants[12], y, constants[4]);
         graphics.drawRegion(Game.uiImage, constants[4], constants[13], constants[12], constants[13], constants[4], x + w - constants[16], y, constants[4]);
         int index = constants[4];

         while (isLess(index, (w - constants[16]) / constants[12])) {
            graphics.drawRegion(Game.uiImage, constants[4], constants[13], constants[12], constants[13], constants[4],
               x + constants[12] + index * constants[12], y, constants[4]);
            index++;
            "".length();
            if ((10 + 62 - -40 + 44 ^ 112 + 87 - 151 + 104) < -" ".length()) {
               return;
            }
         }
      }

      // The clip starts three pixels right of x and one below y and shrinks w and h by
      // constants[3], trimming the label to the bar's inner area.
      graphics.setClip(x + constants[0], y + constants[1], w - constants[3], h - constants[3]);
      BitmapFont.fontO.drawText(graphics, text, textX, textY, constants[4]);
   }

   private static boolean isPositive(int i) {
      return i > 0;
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   /**
    * Draws a panel through drawPanel, then centers each string at x + w / 2, one line height
    * apart. The first line is placed at y + constants[18] minus one line height. An empty array
    * draws only the panel, and nothing limits the lines to h.
    */
   public static void drawTextLines(ScaledGraphics graphics, int x, int y, int w, int h, String[] text, Image icon) {
      drawPanel(x, y, w, h, graphics);
      int lineY = y + constants[18] - BitmapFont.fontO.getLineHeight();
      int line = constants[4];

      while (isLess(line, text.length)) {
         BitmapFont.fontO.drawText(graphics, text[line], x + w / constants[5], lineY, constants[5]);
         line++;
         lineY += BitmapFont.fontO.getLineHeight();
         "".length();
         if (" ".length() == 0) {
            return;
         }
      }
   }

   public static void fillAccentRect(int x, int y, int w, int h, ScaledGraphics graphics) {
      graphics.setColor(fillColor);
      graphics.fillRect(x, y, w, h);
   }

   /**
    * Works like fillAccentRect but uses borderColor, and that color stays set on return.
    */
   public static void fillBorderRect(int x, int y, int w, int h, ScaledGraphics graphics) {
      graphics.setColor(borderColor);
      graphics.fillRect(x, y, w, h);
   }

   /**
    * Draws the three-ring outline used by drawPanel, without the fill. By right edge, the outer
    * ring spans x-2 to x+w+1, the middle x-1 to x+w and the inner x to x+w-1, so each ring sits
    * one pixel inside the previous one. Keep it in step with drawPanel or frames and panels stop
    * matching.
    */
   public static void drawFrameOutline(int x, int y, int w, int h, ScaledGraphics graphics) {
      graphics.setColor(constants[4]);
      graphics.drawRect(x - constants[5], y - constants[5], w + constants[0], h + constants[0]);
      graphics.setColor(constants[19]);
      graphics.drawRect(x - constants[1], y - constants[1], w + constants[1], h + constants[1]);
      graphics.setColor(constants[20]);
      graphics.drawRect(x, y, w - constants[1], h - constants[1]);
      // Pointer screens add an image at each corner, reusing one source image with different
      // transforms and TileTable anchors, plus logoImages[1] centered over the top edge at x + w /
      // 2.
      if (isNonZero(GameCanvas.hasPointer ? 1 : 0)) {
         graphics.drawImage(GameCanvas.logoImages[constants[4]], x - constants[3], y - constants[0], constants[18]);
         graphics.drawRegion(GameCanvas.logoImages[constants[4]], constants[4], constants[4], GameCanvas.logoWidth, GameCanvas.logoHeight,
            constants[5], x + w + constants[3], y - constants[0], TileTable.tertiaryIndex
         );
         graphics.drawRegion(GameCanvas.logoImages[constants[4]], constants[4], constants[4], GameCanvas.logoWidth, GameCanvas.logoHeight,
            constants[1], x - constants[3], y + h + constants[0], TileTable.quinaryIndex
         );
         graphics.drawRegion(GameCanvas.logoImages[constants[4]], constants[4], constants[4], GameCanvas.logoWidth, GameCanvas.logoHeight,
            constants[0], x + w + constants[3], y + h + constants[0], TileTable.senaryIndex
         );
         graphics.drawImage(GameCanvas.logoImages[constants[1]], x + w / constants[5], y - constants[3], TileTable.primaryIndex);
      }
   }

   /**
    * Every entry must be filled before the static block reads indices 21 to 26 into the public
    * fields; the draw methods read the remaining entries directly.
    */
   private static void initConstants() {
      constants = new int[27];
      constants[0] = "   ".length();
      constants[1] = " ".length();
      constants[2] = 0xc6 ^ 0xc3;
      constants[3] = 0x73 ^ 0x33 ^ (0x64 ^ 0x20);
      constants[4] = (0xba ^ 0xbf) & ~(0x22 ^ 0x27);
      constants[5] = "  ".length();
      constants[6] = 0xd4 ^ 0xc2 ^ (0x60 ^ 0x7d);
      constants[7] = 151 + 126 - 183 + 58 ^ 70 + 27 - 51 + 100;
      constants[8] = 0x61 ^ 0x5f ^ (0xad ^ 0xb0);
      constants[9] = 0x36 ^ 0x71;
      constants[10] = ~0x7153 & 0x88f9db;
      constants[11] = 0x22 ^ 0x73;
      constants[12] = 0xb3 ^ 0x99 ^ (0x9a ^ 0xad);
      constants[13] = 0xb7 ^ 0xac;
      constants[14] = "  ".length() + (0x63 ^ 0xb) - (0xe ^ 0x1f) + (6 ^ 0x28);
      constants[15] = 0xed ^ 0x8c ^ (0x20 ^ 0x2d);
      constants[16] = 0x91 ^ 0xab;
      constants[17] = 0xd ^ 0x22 ^ (0x8e ^ 0x97);
      constants[18] = "  ".length() ^ (0x4e ^ 0x58);
      constants[19] = -(~0x75d0 & 0x77db) & (~0x20 & 0xd4d6fe);
      constants[20] = ~0x436 & 0x574d7f;
      constants[21] = -(~0x2203 & 0x7bef) & (~0x14 & 0x647bff);
      constants[22] = -(~0x6204 & 0x6bad) & (~0x441 & 0x923fe9);
      constants[23] = ~0x4968 & 0x3c5d68;
      constants[24] = -(~0x160a & 0x367a) & (~0x80 & 0xe86fef);
      constants[25] = ~0 & 0xffffff;
      constants[26] = 14 + 80 - -27 + 43 ^ 175 + 104 - 259 + 168;
   }

   private static boolean isLess(int value, int limit) {
      return value < limit;
   }

   static {
      // initConstants must run first because the assignments below read the table, and a null
      // array here would make class initialization fail.
      initConstants();
      fillColor = constants[21];
      borderColor = constants[22];
      shadowColor = constants[23];
      textColor = constants[24];
      highlightColor = constants[25];
      strokeWidth = constants[26];
   }

   /**
    * Draws the same bar as drawCheckboxLabeled but takes no height and sets no clip, so the label
    * at textX, textY is drawn in full and the clip is left as it was.
    */
   public static void drawCheckbox(ScaledGraphics graphics, boolean state, int x, int y, int w, int textX, int textY, String text) {
      graphics.setColor(constants[4]);
      if (isNonZero(state ? 1 : 0)) {
         graphics.drawRegion(Game.uiImage, constants[4], constants[11], constants[12], constants[13], constants[4], x, y, constants[4]);
         graphics.drawRegion(Game.uiImage, constants[4], constants[14], constants[12], constants[13], constants[4], x + w - constants[12], y, constants[4]);
         graphics.drawRegion(Game.uiImage, constants[4], constants[15], constants[12], constants[13], constants[4], x + w - constants[16], y, constants[4]);
         int index = constants[4];

         while (isLess(index, (w - constants[16]) / constants[12])) {
            graphics.drawRegion(Game.uiImage, constants[4], constants[15], constants[12], constants[13], constants[4],
               x + constants[12] + index * constants[12], y, constants[4]);
            index++;
            "".length();
            if ("   ".length() != "   ".length()) {
               return;
            }
         }
      } else {
         graphics.drawRegion(Game.uiImage, constants[4], constants[4], constants[12], constants[13], constants[4], x, y, constants[4]);
         graphics.drawRegion(Game.uiImage, constants[4], constants[17], constants[12], constants[13], constants[4], x + w - constants[12], y, constants[4]);
         graphics.drawRegion(Game.uiImage, constants[4], constants[13], constants[12], constants[13], constants[4], x + w - constants[16], y, constants[4]);
         int index = constants[4];

         while (isLess(index, (w - constants[16]) / constants[12])) {
            graphics.drawRegion(Game.uiImage, constants[4], constants[13], constants[12], constants[13], constants[4],
               x + constants[12] + index * constants[12], y, constants[4]);
            index++;
            "".length();
            if (" ".length() <= 0) {
               return;
            }
         }
      }

      BitmapFont.fontO.drawText(graphics, text, textX, textY, constants[4]);
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonZero(int i) {
      return i != 0;
   }

   /**
    * Draws the three soft-key labels along the bottom, with separate layouts for pointer and
    * key-driven screens, and skips null items. On key-driven screens the right item shows its
    * image instead of its label when it has one; the pointer layout never reads image.
    */
   public static void drawSoftKeys(ScaledGraphics graphics, MenuItem leftItem, MenuItem centerItem, MenuItem rightItem) {
      BitmapFont font;
      if (isNonZero(GameCanvas.hasPointer ? 1 : 0)) {
         font = BitmapFont.fontD;
         "".length();
         if ("   ".length() <= " ".length()) {
            return;
         }
      } else {
         font = BitmapFont.fontO;
      }

      int offset;
      // Pointer screens move labels down by three pixels and key screens by one; the same offset
      // is added to every label's y.
      if (isNonZero(GameCanvas.hasPointer ? 1 : 0)) {
         offset = constants[0];
         "".length();
         if (((0x91 ^ 0x8c) & ~(0xad ^ 0xb0)) > "  ".length()) {
            return;
         }
      } else {
         offset = constants[1];
      }

      if (isZero(GameCanvas.hasPointer ? 1 : 0)) {
         if (isNotNull(leftItem)) {
            // Label y is screenHeight minus GameScreen.boundsHeight plus constants[3] and the
            // offset, so the row moves with boundsHeight.
            font.drawText(
               graphics, leftItem.label,
               constants[2], GameCanvas.screenHeight - GameScreen.boundsHeight + constants[3] + offset, constants[4]
            );
         }

         if (isNotNull(centerItem)) {
            font.drawText(
               graphics, centerItem.label,
               GameCanvas.centerX, GameCanvas.screenHeight - GameScreen.boundsHeight + constants[3] + offset, constants[5]
            );
         }

         if (isNotNull(rightItem)) {
            if (isNotNull(rightItem.image)) {
               // The image is placed from the bottom-right corner with its own anchor and ignores
               // boundsHeight and the font offset.
               graphics.drawImage(
                  rightItem.image,
                  GameCanvas.screenWidth - constants[2], GameCanvas.screenHeight - constants[6], constants[7]
               );
            } else {
               font.drawText(
                  graphics, rightItem.label,
                  GameCanvas.screenWidth - constants[2],
                  GameCanvas.screenHeight - GameScreen.boundsHeight + constants[3] + offset,
                  constants[1]
               );
            }
         }
      } else {
         // A label that measures zero width hides the whole button, icon included. An item with
         // both x and y positive paints itself at its own place; otherwise it falls back to the
         // fixed left slot.
         if (isNotNull(leftItem) && isPositive(font.measureWidth(leftItem.label))) {
            if (isPositive(leftItem.x) && isPositive(leftItem.y)) {
               leftItem.paint(graphics);
               "".length();
               if ((0x47 ^ 0x43) == 0) {
                  return;
               }
            } else {
               // GameScreen.hitDirection picks which slot shows the pressed icon: 0 for left, 1
               // for center, 2 for right. Example: with hitDirection 1 the center slot gets
               // Game.pressedIcon, and the left and right slots keep Game.idleIcon.
               if (isZero(GameScreen.hitDirection)) {
                  graphics.drawImage(
                     Game.pressedIcon,
                     constants[1],
                     GameCanvas.screenHeight - GameScreen.boundsHeight + constants[1],
                     constants[4]
                  );
                  "".length();
                  if (((0x2e ^ 0x2a ^ (0x31 ^ 0x60)) & (5 + 242 - 52 + 52 ^ 3 + 62 - -42 + 55 ^ -" ".length()))
                     == "   ".length()) {
                     return;
                  }
               } else {
                  graphics.drawImage(
                     Game.idleIcon,
                     constants[1],
                     GameCanvas.screenHeight - GameScreen.boundsHeight + constants[1],
                     constants[4]
                  );
               }

               font.drawText(
                  graphics, leftItem.label,
                  constants[8],
                  GameCanvas.screenHeight - GameScreen.boundsHeight + constants[3] + offset,
                  constants[5]
               );
            }
         }

         if (isNotNull(centerItem) && isPositive(font.measureWidth(centerItem.label))) {
            if (isPositive(centerItem.x) && isPositive(centerItem.y)) {
               centerItem.paint(graphics);
               "".length();
               if (null != null) {
                  return;
               }
            } else {
               if (isEqual(GameScreen.hitDirection, constants[1])) {
                  graphics.drawImage(
                     Game.pressedIcon,
                     GameCanvas.centerX - constants[8],
                     GameCanvas.screenHeight - GameScreen.boundsHeight + constants[1],
                     constants[4]
                  );
                  "".length();
                  if ("   ".length() < 0) {
                     return;
                  }
               } else {
                  graphics.drawImage(
                     Game.idleIcon,
                     GameCanvas.centerX - constants[8],
                     GameCanvas.screenHeight - GameScreen.boundsHeight + constants[1],
                     constants[4]
                  );
               }

               font.drawText(
                  graphics, centerItem.label,
                  GameCanvas.centerX,
                  GameCanvas.screenHeight - GameScreen.boundsHeight + constants[3] + offset,
                  constants[5]
               );
            }
         }

         if (isNotNull(rightItem) && isPositive(font.measureWidth(rightItem.label))) {
            if (isPositive(rightItem.x) && isPositive(rightItem.y)) {
               rightItem.paint(graphics);
            } else {
               // The right icon starts constants[9] from the right edge, while its label is
               // centered constants[8] from that edge.
               if (isEqual(GameScreen.hitDirection, constants[5])) {
                  graphics.drawImage(
                     Game.pressedIcon,
                     GameCanvas.screenWidth - constants[9],
                     GameCanvas.screenHeight - GameScreen.boundsHeight + constants[1],
                     constants[4]
                  );
                  "".length();
                  if (-" ".length() == " ".length()) {
                     return;
                  }
               } else {
                  graphics.drawImage(
                     Game.idleIcon,
                     GameCanvas.screenWidth - constants[9],
                     GameCanvas.screenHeight - GameScreen.boundsHeight + constants[1],
                     constants[4]
                  );
               }

               font.drawText(
                  graphics, rightItem.label,
                  GameCanvas.screenWidth - constants[8],
                  GameCanvas.screenHeight - GameScreen.boundsHeight + constants[3] + offset,
                  constants[5]
               );
            }
         }
      }
   }

   /**
    * Runs only on key-driven screens. It fills a strip strokeWidth + 1 rows tall starting at
    * screenHeight - strokeWidth, then draws a one-row line of color constants[10] on the strip's
    * second row. Example with strokeWidth S and screen height H: the strip covers rows H-S to H
    * and the line sits at H-S+1.
    */
   public static void drawFooterBar(ScaledGraphics graphics) {
      if (isZero(GameCanvas.hasPointer ? 1 : 0)) {
         graphics.setColor(constants[4]);
         graphics.fillRect(
            constants[4],
            GameCanvas.screenHeight - strokeWidth,
            GameCanvas.screenWidth,
            strokeWidth + constants[1]
         );
         graphics.setColor(constants[10]);
         graphics.fillRect(
            constants[4],
            GameCanvas.screenHeight - (strokeWidth - constants[1]),
            GameCanvas.screenWidth,
            constants[1]
         );
      }
   }

   /**
    * Fills the box with fillColor, then draws the same three rings and pointer-only corner images
    * as drawFrameOutline.
    */
   public static void drawPanel(int x, int y, int w, int h, ScaledGraphics graphics) {
      graphics.setColor(fillColor);
      graphics.fillRect(x, y, w, h);
      graphics.setColor(constants[4]);
      graphics.drawRect(x - constants[5], y - constants[5], w + constants[0], h + constants[0]);
      graphics.setColor(constants[19]);
      graphics.drawRect(x - constants[1], y - constants[1], w + constants[1], h + constants[1]);
      graphics.setColor(constants[20]);
      graphics.drawRect(x, y, w - constants[1], h - constants[1]);
      if (isNonZero(GameCanvas.hasPointer ? 1 : 0)) {
         graphics.drawImage(GameCanvas.logoImages[constants[4]], x - constants[3], y - constants[0], constants[18]);
         graphics.drawRegion(GameCanvas.logoImages[constants[4]], constants[4], constants[4], GameCanvas.logoWidth, GameCanvas.logoHeight,
            constants[5], x + w + constants[3], y - constants[0], TileTable.tertiaryIndex
         );
         graphics.drawRegion(GameCanvas.logoImages[constants[4]], constants[4], constants[4], GameCanvas.logoWidth, GameCanvas.logoHeight,
            constants[1], x - constants[3], y + h + constants[0], TileTable.quinaryIndex
         );
         graphics.drawRegion(GameCanvas.logoImages[constants[4]], constants[4], constants[4], GameCanvas.logoWidth, GameCanvas.logoHeight,
            constants[0], x + w + constants[3], y + h + constants[0], TileTable.senaryIndex
         );
         graphics.drawImage(GameCanvas.logoImages[constants[1]], x + w / constants[5], y - constants[3], TileTable.primaryIndex);
      }
   }
}
