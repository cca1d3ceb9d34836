/**
 * Message ticker at the bottom of the screen. Queued messages slide in from the right,
 * stay for a while, scroll out to the left and are followed by a short pause.
 */
public final class DialogBox {
   /**
    * Message being shown or about to be shown. It is null only after the queue runs dry in state
    * 5, and draw skips painting while it is null.
    */
   private static Token currentItem;
   private static SyncVector queue;
   private static int state;
   private static int step;
   private static int targetX;
   private static int slideX;
   private static int lineWidth;
   private static int lineHeight;
   private static int[] constants;

   static {
      initConstants();
      queue = new SyncVector();
      // Starting in state 5 makes the first update call pull the first queued message.
      state = constants[16];
      // Rest position of the text is x = 2. On pointer screens draw recomputes this value on every
      // call.
      targetX = constants[8];
      lineHeight = constants[14];
   }

   public static boolean isIdle() {
      // Idle only when waiting for the next message (state 5) and nothing is queued. A message
      // that is still on screen during its slide, hold or scroll-out counts as busy.
      return isEqual(state, constants[16]) && isZero(queue.size()) ? constants[13] != 0 : constants[9] != 0;
   }

   public static void draw(ScaledGraphics g) {
      int x = targetX;
      int y = GameCanvas.screenHeight - constants[0];
      int width = GameCanvas.screenWidth;
      // On pointer screens the strip is inset. For example, a width of 800 (at least 450) gives x
      // 130, width 540, y screenHeight - 60 and a rest position of 132. Narrower screens use x 80
      // and width screenWidth - 170.
      if (isNonZero(GameCanvas.hasPointer ? 1 : 0)) {
         if (isAtLeast(GameCanvas.screenWidth, constants[1])) {
            x = constants[2];
            width = GameCanvas.screenWidth - constants[3];
            "".length();
            if(null != null) {
               return;
            }
         } else {
            x = constants[4];
            width = GameCanvas.screenWidth - constants[5] - constants[6];
         }

         y = GameCanvas.screenHeight - constants[7];
         targetX = x + constants[8];
      }

      // The strip is hidden while an overlay is open whose rightItem is set. The overlay is
      // assumed to be a KeyPanel.
      if (isNotNull(currentItem) && (!isNotNull(GameCanvas.overlay) || isNull(((KeyPanel)GameCanvas.overlay).rightItem))) {
         // Widen the clip first so the background is not cut by a clip left over from earlier
         // drawing.
         g.setClip(constants[9], constants[9], GameCanvas.screenWidth, GameCanvas.screenHeight);
         if (isNonZero(GameCanvas.hasPointer ? 1 : 0)) {
            UiPainter.drawPanel(x, y - constants[10], width + constants[6], lineHeight + constants[11], g);
            "".length();
            if(false) {
               return;
            }
         } else {
            g.setColor(constants[9]);
            g.fillRect(x - constants[8], y, width + constants[8], lineHeight);
         }

         // Clipping to the strip hides the parts of the text that are still off to the right or
         // already scrolled off to the left.
         g.setClip(x, y, width, lineHeight);
         currentItem.type.drawText(g, currentItem.label, slideX, y + constants[12], constants[9]);
      }
   }

   // States: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 take the next queued message.
   public static void update() {
      if (isZero(state)) {
         // Integer division covers a third of the remaining gap each tick. For example, 320 toward
         // 2 moves by -106 to 214. Once the gap is under 3 the division gives 0, so the check
         // below snaps the text to targetX + 2 instead of letting it stall.
         slideX += (targetX - slideX) / constants[12];
         if (isLessThan(slideX - targetX, constants[12])) {
            slideX = targetX + constants[8];
            state = constants[8];
            step = constants[9];
         }
      } else if (isEqual(state, constants[8])) {
         // The hold lasts one tick per update until step exceeds the item's index.
         step += constants[13];
         if (isGreaterThan(step, currentItem.index)) {
            state = constants[12];
            step = constants[9];
         }
      } else if (isEqual(state, constants[12])) {
         // While the text's right end is still within 20 pixels of the right edge, or past it, the
         // text moves 2 pixels per tick. After that it moves 6, so long texts start slowly and
         // then speed up.
         if (isLessThan(slideX + lineWidth, targetX + GameCanvas.screenWidth - constants[14])) {
            slideX -= constants[15];
            "".length();
            if(3 <= 1) {
               return;
            }
         } else {
            slideX -= constants[8];
         }

         // The whole text is off the left side once its right end passes targetX.
         if (isLessThan(slideX + lineWidth, targetX)) {
            state = constants[10];
            step = constants[9];
         }
      } else if (isEqual(state, constants[10])) {
         step += constants[13];
         // The pause between messages lasts 11 updates, since step must exceed 10.
         if (isGreaterThan(step, constants[6])) {
            state = constants[16];
            step = constants[9];
         }
      } else if (isEqual(state, constants[16])) {
         if (isPositive(queue.size())) {
            Token next = (Token)queue.firstElement();
            queue.removeElementAt(constants[9]);
            // A queued repeat of the message just shown is dropped. The state stays 5, so the next
            // update tries the following entry.
            if (isNotNull(currentItem) && isNonZero(next.label.equals(currentItem.label) ? 1 : 0)) {
               return;
            }

            currentItem = next;
            lineWidth = next.type.measureWidth(currentItem.label);
            step = constants[9];
            state = constants[9];
            // A new message starts at the right edge of the screen and slides in from there.
            slideX = GameCanvas.screenWidth;
            return;
         }

         // With nothing queued the current item is cleared, so draw stops painting the strip.
         currentItem = null;
      }
   }

   public static void enqueue(String message) {
      if (isZero(tryMerge(message) ? 1 : 0)) {
         // On a screen exactly 128 wide the rest position moves to 1.
         if (isEqual(GameCanvas.screenWidth, constants[17])) {
            targetX = constants[13];
         }

         // When the queue already holds 11 entries the oldest is dropped before adding, so it
         // never grows past 11.
         if (isGreaterThan(queue.size(), constants[6])) {
            queue.removeElementAt(constants[9]);
         }

         queue.addElement(new Token(message));
      }

   }

   public static void enqueueStyled(String message, int index, BitmapFont font) {
      if (isZero(tryMerge(message) ? 1 : 0)) {
         if (isEqual(GameCanvas.screenWidth, constants[17])) {
            targetX = constants[13];
         }

         if (isGreaterThan(queue.size(), constants[6])) {
            queue.removeElementAt(constants[9]);
         }

         queue.addElement(new Token(message, font, index));
      }

   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   private static boolean isAtLeast(int value, int other) {
      return value >= other;
   }

   private static boolean isLessThan(int value, int other) {
      return value < other;
   }

   private static boolean isGreaterThan(int value, int other) {
      return value > other;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static void initConstants() {
      // Indices 8, 12 and 13 hold 2, 3 and 1.
      constants = new int[21];
      constants[0] = 23;
      constants[1] = 450;
      constants[2] = 130;
      constants[3] = 260;
      constants[4] = 80;
      constants[5] = 160;
      constants[6] = 10;
      constants[7] = 60;
      constants[8] = "  ".length();
      constants[9] = 0;
      constants[10] = 4;
      constants[11] = 8;
      constants[12] = "   ".length();
      constants[13] = " ".length();
      constants[14] = 20;
      constants[15] = 6;
      constants[16] = 5;
      constants[17] = 128;
      constants[18] = 7;
      constants[19] = 48;
      constants[20] = 57;
   }

   /**
    * Returns true if the message needs no new queue entry: it repeats the shown or last queued
    * message, or shares its first characters with one of them and is appended to it.
    */
   private static boolean tryMerge(String message) {
      // An exact repeat of the shown or last queued message is absorbed and never queued again.
      if (isNotNull(currentItem) && isNotNull(currentItem.label) && isNonZero(message.equals(currentItem.label) ? 1 : 0)) {
         return constants[13] != 0;
      } else if (isPositive(queue.size()) && isNonZero(message.equals(((Token)queue.lastElement()).label) ? 1 : 0)) {
         return constants[13] != 0;
      } else if (isLessThan(message.length(), constants[11])) {
         return constants[9] != 0;
      } else {
         // Merging into the shown message happens only during slide-in or hold (state below 3),
         // and only when both texts agree on their first 8 characters.
         if (isNotNull(currentItem) && isNotNull(currentItem.label) && isLessThan(state, constants[12]) && isAtLeast(currentItem.label.length(), constants[11]) && isNonZero(message.substring(constants[9], constants[11]).equals(currentItem.label.substring(constants[9], constants[11])) ? 1 : 0)) {
            int pos;
            // Starting at index 7, the scan moves forward while the characters match and are not
            // digits '0' to '9'. For example, "You got: 5 gold" and "You got: 3 wood" stop at
            // index 9, the '3', which gives the suffix "3 wood" and the label "You got: 5 gold, 3
            // wood".
            for(pos = constants[18]; isLessThan(pos, message.length()) && isLessThan(pos, currentItem.label.length()) && (!isAtLeast(message.charAt(pos), constants[19]) || isGreaterThan(message.charAt(pos), constants[20])) && isEqual(message.charAt(pos), currentItem.label.charAt(pos)); ++pos) {
               "".length();
               if(2 < -1) {
                  return ((157 ^ 108) & ~(157 ^ 108)) != 0;
               }
            }

            String suffix = message.substring(pos, message.length());
            Token current;
            (current = currentItem).label = new StringBuffer().append(current.label).append(", ").append(suffix).toString();
            // The width is re-measured because scroll-out uses it to decide when the longer text
            // has fully left.
            lineWidth = current.type.measureWidth(current.label);
            // Restart the hold so the longer text stays on screen for its full time; a slide still
            // under way ends at its rest position.
            slideX = targetX + constants[8];
            state = constants[8];
            step = constants[9];
            return constants[13] != 0;
         } else {
            String lastLabel;
            // Otherwise the same prefix rule merges into the last queued entry. This works in any
            // state, because that entry is not yet showing.
            if (isPositive(queue.size()) && isAtLeast((lastLabel = ((Token)queue.lastElement()).label).length(), constants[11]) && isNonZero(message.substring(constants[9], constants[11]).equals(lastLabel.substring(constants[9], constants[11])) ? 1 : 0)) {
               int pos;
               for(pos = constants[18]; isLessThan(pos, message.length()) && isLessThan(pos, lastLabel.length()) && (!isAtLeast(message.charAt(pos), constants[19]) || isGreaterThan(message.charAt(pos), constants[20])) && isEqual(message.charAt(pos), lastLabel.charAt(pos)); ++pos) {
                  "".length();
                  if((147 ^ 168) == 0) {
                     return ((147 ^ 168) & ~(147 ^ 168)) != 0;
                  }
               }

               String suffix = message.substring(pos, message.length());
               ((Token)queue.lastElement()).label = (new StringBuffer(String.valueOf(lastLabel))).append(", ").append(suffix).toString();
               "".length();
               return constants[13] != 0;
            } else {
               // No merge was possible, so the caller adds a new queue entry.
               return constants[9] != 0;
            }
         }
      }
   }
}
