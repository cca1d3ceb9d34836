/*
 * Runs a horizontally scrolling strip of menu items along the bottom of the screen, driven once
 * per frame by keys and pointer drags. setItems lays out the strip and resets selection and
 * scroll. update then reads input to move the selection, run or queue item actions, and start,
 * track and finish drags and flings. stepScroll applies fling velocity, eases the drawn offset
 * toward the target, slides the strip into place and counts down a queued action, and drawItems
 * paints icons and labels shifted by the offset. The scroll state (scrollOffset, scrollTarget,
 * maxScroll) is static, so every instance shares it, and handleCommand rebuilds the items after a
 * channel entry is deleted.
 */
import javax.microedition.lcdui.Image;

public final class MenuView implements ActionListener {
   /**
    * X of the first item: the strip is centred when it fits the screen, otherwise it starts at 1.
    */
   private int leftX;
   /**
    * While true, neither the close trigger nor a release outside the strip closes the menu;
    * setItems clears it.
    */
   private boolean locked;
   private int rowHeight;
   /**
    * Carries the sub-pixel part of the easing step in sixteenths; stepScroll keeps only its low 4
    * bits.
    */
   private int scrollRemainder;
   private int clipWidth;
   private boolean hasInput;
   private int scrollDelta;
   /**
    * Set when a touch lands while a fling is still running, so that touch only stops the fling and
    * never selects an item.
    */
   private boolean animating;
   /**
    * Largest scroll offset: strip width minus screen width, never below 0.
    */
   private static int maxScroll;
   /**
    * Frames left before the selected item's action runs. update sets it to 2, 1 or 10 and
    * stepScroll counts it down; at zero the menu closes and the item runs.
    */
   private int pendingMove;
   /**
    * Only built on devices without a pointer; stays null when GameCanvas.hasPointer is true.
    */
   private MenuItem backItem;
   /**
    * Set to 50 by setItems and halved on each stepScroll until it reaches 0.
    */
   private static int boundsHeight = 0;
   /**
    * Counted down by update while positive; a release outside the strip closes the menu only once
    * it is 0 or less.
    */
   public byte cooldown = 0;
   /**
    * Delete item offered for the current selection in chat mode. It is rebuilt every frame after
    * the confirm trigger has been checked, so a confirm acts on the item from the previous frame.
    */
   private MenuItem pendingItem;
   private static Image itemIcon;
   private int topY;
   /**
    * Offset the strip should settle at. Drags and flings move it directly, and stepScroll eases
    * scrollOffset toward it.
    */
   private static int scrollTarget;
   private static int[] constants;
   private static Image selectedIcon;
   /**
    * Y the strip is drawn at. stepScroll slides it toward topY whenever it is larger.
    */
   private int baseY;
   public boolean active = false;
   private MenuItem defaultItem;
   /**
    * A value of -1 means nothing is selected, which is how pointer devices start and what any drag
    * movement restores.
    */
   public int selectedIndex = 0;
   // the server picked on the main menu: an index into RemoteTable (set and read by MainMenuScreen)
   public int languageId;
   /**
    * Pointer x where the drag began, or -1000 after a tap selection so the hold test cannot match
    * again.
    */
   private int dragStartX;
   /**
    * The last three pointer x values, newest at index 0; used for drag deltas and the fling
    * estimate.
    */
   private int[] dragBuffer;
   /**
    * Width of one item slot (60 px); labels are wrapped to 8 px less.
    */
   private int rowStep;
   /**
    * Fling speed in hundredths of a pixel per frame; its sign is opposite to the finger's
    * movement.
    */
   private int velocity;
   /**
    * True from the first held frame inside the strip until release; stepScroll does no flinging or
    * easing while it is set.
    */
   private boolean moved;
   /**
    * Offset the strip is drawn with. It may go below 0 or above maxScroll while dragging, which
    * gives an overscroll effect.
    */
   private static int scrollOffset;
   /**
    * Frames the pointer has been held during the current drag.
    */
   private int holdFrames;
   private SyncVector items;

   static {
      // Must run before anything else reads constants, including the image loads below and every
      // constructor.
      initConstants();
      itemIcon = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
      selectedIcon = GameCanvas.loadImage(HexXorDecoder.decodeHexXor(""));
   }

   /**
    * Small comparison helpers used throughout the class in place of inline operators.
    */
   private static boolean pos(int a) {
      return a > 0;
   }

   private static boolean eq(int a, int b) {
      return a == b;
   }

   private static boolean isNull(Object a) {
      return a == null;
   }

   /**
    * Handles the delete action (code 1000) for a channel entry: removes the entry from MenuModel,
    * rebuilds the items from the remaining entries plus two fixed items, wraps labels that are too wide
    * and recomputes the scroll position for the current selection.
    * @param actionCode the action code; only 1000 triggers processing
    * @param data the ConsoleBuffer entry to remove
    */
   public final void handleCommand(int actionCode, Object data) {
      if (MenuView.eq(actionCode, constants[14])) {
         ConsoleBuffer toDelete = (ConsoleBuffer)data;
         // The items are cleared and rebuilt from scratch, so none of the old MenuItem objects
         // survive the deletion.
         this.items.removeAllElements();
         MenuModel.getInstance().removeString(toDelete.channelName);
         MenuModel.getInstance().entries.removeElement(toDelete);

         // Each remaining entry becomes an item carrying its position as an Integer, so the data
         // matches the new order.
         for (int i = constants[0]; MenuView.lt(i, MenuModel.getInstance().entries.size()); i++) {
            ConsoleBuffer buf = (ConsoleBuffer)MenuModel.getInstance().entries.elementAt(i);
            this.items.addElement(new MenuItem(buf.channelName, null, constants[25], new Integer(i)));
         }

         this.items.addElement(new MenuItem(Strings.firstExtraLabel, null, constants[26], null));
         this.items.addElement(new MenuItem(Strings.secondExtraLabel, null, constants[27], null));

         for (int k = constants[0]; MenuView.lt(k, this.items.size()); k++) {
            MenuItem item = (MenuItem)this.items.elementAt(k);
            // Only labels wider than 52 px (60 minus 8) get wrapped lines; the rest are drawn as a
            // single line.
            if (MenuView.gt(BitmapFont.fontJ.measureWidth(item.label), this.rowStep - constants[5])) {
               item.lines = BitmapFont.fontJ.wrap(item.label, this.rowStep - constants[5]);
            }
         }

         // For example, 7 items on a 240 px screen give 420 − 240 = 180; with 3 items the negative
         // result is clamped to 0.
         maxScroll = this.items.size() * this.rowStep - GameCanvas.screenWidth;
         if (MenuView.neg(maxScroll)) {
            maxScroll = constants[0];
         }

         // Puts the selected slot's right edge at mid-screen. Index 4 on 240 px gives 240 + 60 −
         // 120 = 180, which is then clamped to [0, maxScroll].
         scrollTarget = this.selectedIndex * this.rowStep + this.rowStep - GameCanvas.screenWidth / constants[6];
         if (MenuView.gt(scrollTarget, maxScroll)) {
            scrollTarget = maxScroll;
         }

         if (MenuView.neg(scrollTarget)) {
            scrollTarget = constants[0];
         }

         // On the first or last item the drawn offset jumps straight to the target instead of
         // easing there.
         if (!MenuView.notEq(this.selectedIndex, this.items.size() - constants[2]) || MenuView.zero(this.selectedIndex)) {
            scrollOffset = scrollTarget;
         }

      }
   }

   /**
    * Initializes menu item layout, selection, and animation state for the given items vector.
    * @param items vector of MenuItem objects used to populate the menu; the layout is only changed when it is not empty
    */
   public final void setItems(SyncVector items) {
      // Lock, input flag, text panel, cursor label and chat mode are reset even when the new
      // vector is empty.
      this.locked = constants[0] != 0;
      this.hasInput = constants[0] != 0;
      TextPanel.current = null;
      CursorMover.clearLabel();
      Game.chatOn = false;
      // An empty vector leaves the previous items, layout and active state unchanged.
      if (MenuView.nz(items.size())) {
         this.items = items;
         this.rowStep = constants[4];
         this.rowHeight = constants[4];

         for (int i = constants[0]; MenuView.lt(i, items.size()); i++) {
            MenuItem item = (MenuItem)items.elementAt(i);
            if (MenuView.gt(BitmapFont.fontJ.measureWidth(item.label), this.rowStep - constants[5])) {
               item.lines = BitmapFont.fontJ.wrap(item.label, this.rowStep - constants[5]);
            }
         }

         // For 3 items on 240 px: (240 − 180) / 2 = 30. If the strip is wider than the screen the
         // result is 0 or less, and 1 is used instead.
         this.leftX = (GameCanvas.screenWidth - items.size() * this.rowStep) / constants[6];
         if (MenuView.notPos(this.leftX)) {
            this.leftX = constants[2];
         }

         // The strip sits one row plus the stroke width plus 1 above the bottom edge, and 3 px
         // higher on pointer devices.
         this.topY = GameCanvas.screenHeight - this.rowHeight - (UiPainter.strokeWidth + constants[2]);
         if (MenuView.nz(GameCanvas.hasPointer ? 1 : 0)) {
            this.topY -= constants[3];
         }

         // baseY starts equal to topY, so no slide-in animation follows this call.
         this.baseY = this.topY;
         this.active = constants[2] != 0;
         this.selectedIndex = constants[0];
         maxScroll = this.items.size() * this.rowStep - GameCanvas.screenWidth;
         if (MenuView.neg(maxScroll)) {
            maxScroll = constants[0];
         }

         scrollTarget = constants[0];
         scrollOffset = constants[0];
         boundsHeight = constants[7];
         // Touch rectangle width: strip width minus 1, capped at screen width minus 2. update
         // tests presses and releases against it.
         this.clipWidth = items.size() * this.rowStep - constants[2];
         if (MenuView.gt(this.clipWidth, GameCanvas.screenWidth - constants[6])) {
            this.clipWidth = GameCanvas.screenWidth - constants[6];
         }

         // Pointer devices start with no selection, so the first tap picks an item.
         if (MenuView.nz(GameCanvas.hasPointer ? 1 : 0)) {
            this.selectedIndex = constants[8];
         }

      }
   }

   private static boolean zero(int a) {
      return a == 0;
   }

   /**
    * Per-frame input step. It does nothing while the menu is inactive, and each key branch below
    * is exclusive, checked in a fixed priority.
    */
   public final void update() {
      if (MenuView.nz(this.active ? 1 : 0)) {
         if (MenuView.pos(this.cooldown)) {
            this.cooldown -= constants[2];
         }

         int selectionMoved = constants[0];
         // Triggers 2 or 4 move back one item and 8 or 6 move forward, both with wraparound. Only
         // when none of these fired are the confirm, default and close triggers examined.
         if (MenuView.zero(GameCanvas.keyTriggered[constants[6]] ? 1 : 0) && MenuView.zero(GameCanvas.keyTriggered[constants[9]] ? 1 : 0)) {
            if (MenuView.zero(GameCanvas.keyTriggered[constants[5]] ? 1 : 0) && MenuView.zero(GameCanvas.keyTriggered[constants[10]] ? 1 : 0)) {
               // Trigger 5 runs the pending delete item if one exists; otherwise it queues the
               // selected item's action 2 frames later.
               if (MenuView.nz(GameCanvas.keyTriggered[constants[11]] ? 1 : 0)) {
                  if (MenuView.notNull(this.pendingItem)) {
                     if (MenuView.pos(this.pendingItem.actionId)) {
                        // An item whose listener is the Game instance goes to Game; any other,
                        // such as the delete item built below, is handled by this view.
                        if (MenuView.ref(this.pendingItem.listener, Game.getInstance())) {
                           Game.getInstance().handleCommand(this.pendingItem.actionId, this.pendingItem.data);
                        } else {
                           this.handleCommand(this.pendingItem.actionId, this.pendingItem.data);
                        }
                     }
                  } else {
                     this.pendingMove = constants[6];
                  }
               } else if (MenuView.nz(GameCanvas.keyTriggered[constants[12]] ? 1 : 0)) {
                  // Trigger 12 runs defaultItem's command when its actionId is positive; otherwise
                  // it queues the selected item's action instead.
                  if (MenuView.pos(this.defaultItem.actionId)) {
                     this.handleCommand(this.defaultItem.actionId, this.defaultItem.data);
                  } else {
                     this.pendingMove = constants[6];
                  }
               } else if (MenuView.zero(this.locked ? 1 : 0)
                  && (!MenuView.zero(GameCanvas.keyTriggered[constants[13]] ? 1 : 0) || MenuView.nz(GameScreen.canSelect(this.backItem) ? 1 : 0))) {
                  // Trigger 13, or GameScreen.canSelect accepting backItem, closes the menu unless
                  // locked.
                  this.active = constants[0] != 0;
                  CursorMover.clearLabel();
               }
            } else {
               selectionMoved = constants[2];
               // Starting from -1 (no selection) this lands on item 0, and past the last item it
               // wraps to 0.
               this.selectedIndex += constants[2];
               if (MenuView.gt(this.selectedIndex, this.items.size() - constants[2])) {
                  this.selectedIndex = constants[0];
               }
            }
         } else {
            selectionMoved = constants[2];
            // From 0, or from -1 which becomes -2, the selection wraps to the last item.
            --this.selectedIndex;
            if (MenuView.neg(this.selectedIndex)) {
               this.selectedIndex = this.items.size() - constants[2];
            }
         }

         this.pendingItem = null;
         // A delete item is offered only in chat mode on devices without a pointer, with something
         // selected, and only when the entry found by the label has channelNumber 2.
         if (MenuView.nz(Game.chatOn ? 1 : 0)
            && MenuView.zero(GameCanvas.hasPointer ? 1 : 0)
            && MenuView.notEq(this.selectedIndex, constants[8])) {
            MenuItem item = (MenuItem)this.items.elementAt(this.selectedIndex);
            ConsoleBuffer entry;
            if (MenuView.notNull(entry = MenuModel.getInstance().findEntry(item.label)) && MenuView.eq(entry.channelNumber, constants[6])) {
               this.pendingItem = new MenuItem(Strings.deleteLabel, this, constants[14], entry);
            }
         }

         // Same target computation as in handleCommand, done only when a key moved the selection
         // this frame.
         if (MenuView.nz(selectionMoved)) {
            scrollTarget = this.selectedIndex * this.rowStep + this.rowStep - GameCanvas.screenWidth / constants[6];
            if (MenuView.gt(scrollTarget, maxScroll)) {
               scrollTarget = maxScroll;
            }

            if (MenuView.neg(scrollTarget)) {
               scrollTarget = constants[0];
            }

            if (!MenuView.notEq(this.selectedIndex, this.items.size() - constants[2]) || MenuView.zero(this.selectedIndex)) {
               scrollOffset = scrollTarget;
            }
         }

         // a release outside the menu strip closes the menu
         if (MenuView.notPos(this.cooldown)
            && MenuView.zero(this.locked ? 1 : 0)
            && MenuView.nz(GameCanvas.pointerReleased ? 1 : 0)
            && MenuView.zero(GameCanvas.isInRect(this.leftX, this.topY, this.clipWidth, this.rowHeight) ? 1 : 0)
            && MenuView.zero(this.moved ? 1 : 0)) {
            // Drag state is reset and pointerReleased is consumed so no other code acts on this
            // release.
            this.holdFrames = this.dragStartX = constants[0];
            this.moved = constants[0] != 0;
            this.active = constants[0] != 0;
            GameCanvas.pointerReleased = constants[0] != 0;
         } else {
            if (MenuView.nz(GameCanvas.pointerHeld ? 1 : 0)) {
               // A drag can start only if the press is inside the strip's rectangle.
               if (MenuView.zero(this.moved ? 1 : 0) && MenuView.nz(GameCanvas.isInRect(this.leftX, this.topY, this.clipWidth, this.rowHeight) ? 1 : 0)) {
                  // drag starts: fill the pointer history with the current position
                  for (int i = constants[0]; MenuView.lt(i, this.dragBuffer.length); i++) {
                     this.dragBuffer[i] = GameCanvas.pointerX;
                  }

                  this.dragStartX = GameCanvas.pointerX;
                  this.moved = constants[2] != 0;
                  int wasScrolling;
                  // If a fling was running, this touch is marked so that releasing it stops the
                  // fling rather than selecting.
                  if (MenuView.nz(this.velocity)) {
                     wasScrolling = constants[2];
                  } else {
                     wasScrolling = constants[0];
                  }

                  this.animating = (wasScrolling & 1) != 0;
                  this.velocity = constants[0];
               } else if (MenuView.nz(this.moved ? 1 : 0)) {
                  // After more than 5 held frames with the pointer still exactly at the start x,
                  // the slot under it is selected. With scrollTarget 60, pointer 100 and leftX 1
                  // this gives 159 / 60 = 2.
                  this.holdFrames += constants[2];
                  if (MenuView.gt(this.holdFrames, constants[11])
                     && MenuView.eq(this.dragStartX, GameCanvas.pointerX)
                     && MenuView.zero(this.animating ? 1 : 0)) {
                     this.dragStartX = constants[15];
                     this.selectedIndex = (scrollTarget + GameCanvas.pointerX - this.leftX) / this.rowStep;
                  }

                  int delta;
                  // Any movement since the last frame clears the selection, so a drag never leaves
                  // an item selected.
                  if (MenuView.nz(delta = GameCanvas.pointerX - this.dragBuffer[constants[0]]) && MenuView.notEq(this.selectedIndex, constants[8])) {
                     this.selectedIndex = constants[8];
                  }

                  for (int k = this.dragBuffer.length - constants[2]; MenuView.pos(k); k--) {
                     this.dragBuffer[k] = this.dragBuffer[k - constants[2]];
                  }

                  this.dragBuffer[constants[0]] = GameCanvas.pointerX;
                  // The target follows the finger but stays within [0, maxScroll], while
                  // scrollOffset below follows unclamped; stepScroll pulls it back once the drag
                  // ends.
                  scrollTarget -= delta;
                  if (MenuView.neg(scrollTarget)) {
                     scrollTarget = constants[0];
                  }

                  if (MenuView.gt(scrollTarget, maxScroll)) {
                     scrollTarget = maxScroll;
                  }

                  // dragging past either end moves at half speed
                  if (!MenuView.notNeg(scrollOffset) || MenuView.gt(scrollOffset, maxScroll)) {
                     delta /= constants[6];
                  }

                  scrollOffset -= delta;
               }
            }

            // Release after a drag: this decides between a tap, a long hold and a fling.
            if (MenuView.nz(GameCanvas.pointerReleased ? 1 : 0) && MenuView.nz(this.moved ? 1 : 0)) {
               int delta = GameCanvas.pointerX - this.dragBuffer[constants[0]];
               GameCanvas.pointerReleased = constants[0] != 0;
               // A tap is movement under 20 px both in the last frame and from the start, without
               // a stopped fling. It selects the slot under the pointer using the current drawn
               // offset and queues its action 10 frames later.
               if (MenuView.lt(TrigMath.abs(delta), constants[16])
                  && MenuView.lt(TrigMath.abs(GameCanvas.pointerX - this.dragStartX), constants[16])
                  && MenuView.zero(this.animating ? 1 : 0)) {
                  this.velocity = constants[0];
                  scrollTarget = scrollOffset;
                  this.dragStartX = constants[15];
                  this.selectedIndex = (scrollTarget + GameCanvas.pointerX - this.leftX) / this.rowStep;
                  this.holdFrames = constants[0];
                  this.pendingMove = constants[17];
               } else if (MenuView.notEq(this.selectedIndex, constants[8]) && MenuView.gt(this.holdFrames, constants[11])) {
                  this.holdFrames = constants[0];
                  this.pendingMove = constants[2];
               } else if (MenuView.eq(this.selectedIndex, constants[8]) && MenuView.zero(this.animating ? 1 : 0)) {
                  // When released overscrolled, the target snaps to the nearer end and stepScroll
                  // eases the offset back.
                  if (MenuView.neg(scrollOffset)) {
                     scrollTarget = constants[0];
                  } else if (MenuView.gt(scrollOffset, maxScroll)) {
                     scrollTarget = maxScroll;
                  } else {
                     int fling;
                     // The sum simplifies to pointerX minus the oldest history entry. Above 10 it
                     // becomes 10, below −10 it becomes −10, and anything in between becomes 0, so
                     // a slow release does not fling.
                     if (MenuView.gt(fling = GameCanvas.pointerX - this.dragBuffer[constants[0]]
                        + (this.dragBuffer[constants[0]] - this.dragBuffer[constants[2]])
                        + (this.dragBuffer[constants[2]] - this.dragBuffer[constants[6]]), constants[17])) {
                        fling = constants[17];
                     } else if (MenuView.lt(fling, constants[18])) {
                        fling = constants[18];
                     } else {
                        fling = constants[0];
                     }

                     // A 30 px swipe to the right gives fling 10 and velocity −1000, which
                     // stepScroll turns into 10 px per frame toward lower offsets.
                     this.velocity = -fling * constants[19];
                  }
               }

               this.moved = constants[0] != 0;
               this.holdFrames = constants[0];
               GameCanvas.pointerReleased = constants[0] != 0;
            }

            // Consumed input is cleared so the next frame starts fresh; the outside-release branch
            // above returns without doing this.
            GameCanvas.resetTriggers();
            GameCanvas.resetKeys();
         }
      }
   }

   /**
    * Every numeric literal the class uses lives in this table, for example index 4 (60) for the
    * slot size and index 1 (71) for the back item's inset from the right edge.
    */
   private static void initConstants() {
      constants = new int[28];
      constants[0] = 0;
      constants[1] = 71;
      constants[2] = 1;
      constants[3] = 3;
      constants[4] = 60;
      constants[5] = 8;
      constants[6] = 2;
      constants[7] = 50;
      constants[8] = -1;
      constants[9] = 4;
      constants[10] = 6;
      constants[11] = 5;
      constants[12] = 12;
      constants[13] = 13;
      constants[14] = 1000;
      constants[15] = -1000;
      constants[16] = 20;
      constants[17] = 10;
      constants[18] = -10;
      constants[19] = 100;
      constants[20] = 14;
      constants[21] = 23;
      constants[22] = 9;
      constants[23] = -100;
      constants[24] = 15;
      constants[25] = 12001;
      constants[26] = 12006;
      constants[27] = 12008;
   }

   private static boolean gt(int a, int b) {
      return a > b;
   }

   private static boolean notNeg(int a) {
      return a >= 0;
   }

   private static boolean notNull(Object a) {
      return a != null;
   }

   private static boolean notPos(int a) {
      return a <= 0;
   }

   private static boolean lt(int a, int b) {
      return a < b;
   }

   private static boolean neg(int a) {
      return a < 0;
   }

   /**
    * Resets the origin, then shifts left by scrollOffset. Each slot is drawn at leftX + index × 60
    * + 1, at baseY on pointer devices and 23 px higher otherwise, and the origin is reset again
    * afterwards.
    */
   public final void drawItems(ScaledGraphics graphics) {
      try {
         graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
         graphics.translate(-scrollOffset, constants[0]);
         int index;
         if (MenuView.nz(GameCanvas.hasPointer ? 1 : 0)) {
            for (index = constants[0]; MenuView.lt(index, this.items.size()); index++) {
               if (MenuView.eq(index, this.selectedIndex)) {
                  graphics.drawImage(selectedIcon, this.leftX + index * this.rowStep + constants[2], this.baseY + constants[2], constants[0]);
               } else {
                  graphics.drawImage(itemIcon, this.leftX + index * this.rowStep + constants[2], this.baseY + constants[2], constants[0]);
               }

               String[] lines;
               // Items without wrapped lines are drawn from a one-element array holding the label.
               if (MenuView.isNull(lines = ((MenuItem)this.items.elementAt(index)).lines)) {
                  lines = new String[constants[2]];
                  lines[constants[0]] = ((MenuItem)this.items.elementAt(index)).label;
               }

               // Centres the 14 px lines vertically: 2 lines in a 60 px row start at baseY + (60 −
               // 28) / 2 + 1 = baseY + 17.
               int textY = this.baseY + (this.rowHeight - lines.length * constants[20]) / constants[6] + constants[2];

               for (int line = constants[0]; MenuView.lt(line, lines.length); line++) {
                  // In chat mode, lines that MenuModel contains blink: fontL is used when
                  // frameCounter % 10 is 6 to 9, and fontJ the rest of the time.
                  if (MenuView.nz(Game.chatOn ? 1 : 0)) {
                     if (MenuView.nz(MenuModel.getInstance().containsString(lines[line]) ? 1 : 0)) {
                        if (MenuView.gt(GameCanvas.frameCounter % constants[17], constants[11])) {
                           BitmapFont.fontL
                              .drawText(
                                 graphics,
                                 lines[line],
                                 this.leftX + index * this.rowStep + this.rowStep / constants[6] - constants[6],
                                 textY + line * constants[20],
                                 constants[6]
                              );
                        } else {
                           BitmapFont.fontJ
                              .drawText(
                                 graphics,
                                 lines[line],
                                 this.leftX + index * this.rowStep + this.rowStep / constants[6] - constants[6],
                                 textY + line * constants[20],
                                 constants[6]
                              );
                        }
                     } else {
                        BitmapFont.fontJ
                           .drawText(
                              graphics,
                              lines[line],
                              this.leftX + index * this.rowStep + this.rowStep / constants[6] - constants[6],
                              textY + line * constants[20],
                              constants[6]
                           );
                     }
                  } else {
                     BitmapFont.fontJ
                        .drawText(
                           graphics,
                           lines[line],
                           this.leftX + index * this.rowStep + this.rowStep / constants[6] - constants[6],
                           textY + line * constants[20],
                           constants[6]
                        );
                  }
               }
            }
         } else {
            for (index = constants[0]; MenuView.lt(index, this.items.size()); index++) {
               if (MenuView.eq(index, this.selectedIndex)) {
                  graphics.drawImage(
                     selectedIcon,
                     this.leftX + index * this.rowStep + constants[2],
                     this.baseY + constants[2] - constants[21],
                     constants[0]
                  );
               } else {
                  graphics.drawImage(itemIcon, this.leftX + index * this.rowStep + constants[2], this.baseY + constants[2] - constants[21], constants[0]);
               }

               String[] lines;
               if (MenuView.isNull(lines = ((MenuItem)this.items.elementAt(index)).lines)) {
                  lines = new String[constants[2]];
                  lines[constants[0]] = ((MenuItem)this.items.elementAt(index)).label;
               }

               int textY = this.baseY + (this.rowHeight - lines.length * constants[20]) / constants[6] + constants[2] - constants[21];

               for (int line = constants[0]; MenuView.lt(line, lines.length); line++) {
                  if (MenuView.nz(Game.chatOn ? 1 : 0)) {
                     if (MenuView.nz(MenuModel.getInstance().containsString(lines[line]) ? 1 : 0)) {
                        if (MenuView.gt(GameCanvas.frameCounter % constants[17], constants[11])) {
                           BitmapFont.fontL
                              .drawText(
                                 graphics,
                                 lines[line],
                                 this.leftX + index * this.rowStep + this.rowStep / constants[6] - constants[6],
                                 textY + line * constants[20],
                                 constants[6]
                              );
                        } else {
                           BitmapFont.fontJ
                              .drawText(
                                 graphics,
                                 lines[line],
                                 this.leftX + index * this.rowStep + this.rowStep / constants[6] - constants[6],
                                 textY + line * constants[20],
                                 constants[6]
                              );
                        }
                     } else {
                        BitmapFont.fontJ
                           .drawText(
                              graphics,
                              lines[line],
                              this.leftX + index * this.rowStep + this.rowStep / constants[6] - constants[6],
                              textY + line * constants[20],
                              constants[6]
                           );
                     }
                  } else {
                     BitmapFont.fontJ
                        .drawText(
                           graphics,
                           lines[line],
                           this.leftX + index * this.rowStep + this.rowStep / constants[6] - constants[6],
                           textY + line * constants[20],
                           constants[6]
                        );
                  }
               }
            }
         }

         graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private static boolean notEq(int a, int b) {
      return a != b;
   }

   public MenuView() {
      // The back item is created only on devices without a pointer, 71 px in from the right edge;
      // the history buffer holds 3 entries.
      this.defaultItem = new MenuItem(Strings.defaultLabel, constants[0]);
      this.backItem = GameCanvas.hasPointer
         ? null
         : new MenuItem(
            Strings.backLabel, GameCanvas.screenWidth - constants[1], GameCanvas.screenHeight - GameScreen.boundsHeight + constants[2]
         );
      this.pendingItem = null;
      this.dragBuffer = new int[constants[3]];
   }

   private static boolean nz(int a) {
      return a != 0;
   }

   private static boolean ref(Object a, Object b) {
      return a == b;
   }

   /**
    * Per-frame animation step, meant to run alongside update. It applies fling velocity, eases the
    * offset, slides the strip, halves boundsHeight and counts down the queued action.
    */
   public final void stepScroll() {
      if (MenuView.nz(this.velocity) && MenuView.zero(this.moved ? 1 : 0)) {
         // At either end the target clamps without copying into scrollOffset, so the easing below
         // brings the drawn offset to rest there.
         scrollTarget += this.velocity / constants[19];
         if (MenuView.neg(scrollTarget)) {
            scrollTarget = constants[0];
         } else if (MenuView.gt(scrollTarget, maxScroll)) {
            scrollTarget = maxScroll;
         } else {
            scrollOffset = scrollTarget;
         }

         // Velocity decays to 9/10 each frame and stops once its size is under 100. Starting at
         // 1000, the steps are 10, 9, 8, 7 px and so on.
         this.velocity = this.velocity * constants[22] / constants[17];
         if (MenuView.lt(this.velocity, constants[19]) && MenuView.gt(this.velocity, constants[23])) {
            this.velocity = constants[0];
         }
      }

      // eases the drawn offset toward the target, keeping the fractional part in scrollRemainder
      if (MenuView.notEq(scrollOffset, scrollTarget) && MenuView.zero(this.moved ? 1 : 0)) {
         // Four times the gap is added to the remainder and its sixteenths are applied, so the
         // offset closes about a quarter of the gap per frame. A gap of 40 gives 160, then +10 px
         // with remainder 0.
         this.scrollDelta = scrollTarget - scrollOffset << constants[6];
         this.scrollRemainder += this.scrollDelta;
         scrollOffset += this.scrollRemainder >> constants[9];
         this.scrollRemainder &= constants[24];
      }

      int step;
      if (MenuView.gt(this.baseY, this.topY)) {
         // The strip closes half the remaining gap each frame, at least 1 px: a gap of 20 gives
         // steps of 10, 5, 2, 1, 1, 1.
         if (MenuView.notPos(step = this.baseY - this.topY >> constants[2])) {
            step = constants[2];
         }

         this.baseY -= step;
      }

      // Halving runs 50, 25, 12, 6, 3, 1, 0 over successive frames.
      if (MenuView.nz(boundsHeight) && MenuView.neg(boundsHeight >>= constants[2])) {
         boundsHeight = constants[0];
      }

      if (MenuView.pos(this.pendingMove)) {
         this.pendingMove -= constants[2];
         // Chat mode is switched off as soon as an action is queued. At zero the menu closes, and
         // the selected item runs only if something is selected.
         Game.chatOn = constants[0] != 0;
         if (MenuView.zero(this.pendingMove)) {
            this.active = constants[0] != 0;
            MenuItem item;
            if (MenuView.notNeg(this.selectedIndex)
               && MenuView.notNull(item = (MenuItem)this.items.elementAt(this.selectedIndex))) {
               item.performAction();
            }
         }
      }
   }
}
