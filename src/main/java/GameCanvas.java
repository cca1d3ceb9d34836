/*
 * Runs the game's main canvas. It owns the static input state (key arrays, pointer position and a
 * small ring of drag points), the current screen and any modal overlay, and a layered parallax
 * background. The constructor sets up the host canvas, device flags and images; startThread then
 * runs run() as the frame loop, which ticks timers, updates the overlay or the screen, forces a
 * repaint and sleeps for the rest of CommandHandler.framePeriod. Input callbacks write keyHeld,
 * keyTriggered, keyPressedFlag and the pointer fields for other code to poll, and resetTriggers
 * clears the one-shot flags. loadStage computes the layer images and Y positions that draw() tiles
 * across the game area, and handleCommand turns menu and dialog action codes into Controller
 * requests or UI changes.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * MenuItems built in this class pass instance or this together with an integer action code, and
 * handleCommand switches on those codes; Runnable supplies the frame loop started by startThread.
 */
public final class GameCanvas extends Renderer implements Runnable, ActionListener {
   /**
    * Pointer Y at the last press; onPointerDragged measures drag distance from this and pressX,
    * not from the previous drag point.
    */
   public static int pressY;
   public static MenuView menuStrip;
   /**
    * Frame count that tickCountdown decrements while countingDown is set; countingDown switches
    * off once this drops below zero.
    */
   public static int cooldown;
   public static int centerX;
   /**
    * Y centre of each drifting row image, paired by index with rowXs; loadStage sizes both arrays
    * to constants[1] entries, or constants[8] entries for stage constants[1].
    */
   private static int[] rowYs;
   /**
    * Scaled width of each background layer, used by draw() both as the tiling step and as the
    * modulus of the scroll offset; it stays 0 for a layer whose image failed to load, and draw()
    * skips that layer because of its null check.
    */
   private static int[] imageWidths;
   public static Image[] sprites;
   /**
    * Top Y of background layer constants[1], stacked above the layer whose top is upperY or
    * originY.
    */
   private static int middleY;
   /**
    * X positions of the two animated number slots; tryAddSlot stores its code argument here and
    * updateSlots drifts the value one pixel per frame.
    */
   private int[] slotX;
   /**
    * Background layer images indexed by layer number; only filled when useImages is false, and set
    * to null by clearImages, which sends draw() to its plain colour fill.
    */
   private static Image[] images;
   public static int pointerY;
   /**
    * X centre of overlayImage, fixed by loadStage from the game width.
    */
   private static int stepX;
   /**
    * One wrapper reused for every frame; paint rebinds it to the Graphics handed in by the
    * platform before drawing.
    */
   private ScaledGraphics gfx = new ScaledGraphics();
   public static int centerY;
   public static boolean debugMode;
   /**
    * Most recent key code that falls in the accepted ranges of onKeyPressed; reset to 0 on any
    * release and whenever an overlay consumes the key.
    */
   public static int lastKey;
   public static boolean sfxOn;
   public static boolean musicOn;
   private static int[] rowXs;
   /**
    * When set, draw() replaces the whole background with a fill that alternates between two
    * colours.
    */
   public static boolean countingDown;
   public static UiPainter hud;
   /**
    * Used as a Y coordinate: the top of background layer constants[0] in the later stage groups,
    * shifted down by the same offset as the other layers for stages 2 through constants[21].
    */
   private static int originY;
   public static int screenWidth;
   /**
    * True while the key mapped to that index is down; set by onKeyPressed, cleared by
    * onKeyReleased or resetKeys.
    */
   public static boolean[] keyHeld;
   private static int[] slotCodes;
   private static Image rowImage;
   public static int logoWidth;
   /**
    * Modal panel; while it is non-null it receives all key presses, is refreshed by run and is
    * rendered by paint in place of the menu strip.
    */
   public static KeyPanel overlay;
   /**
    * Timestamp taken by run for the reconnect countdown; shared with lastTickMs to throttle ticks
    * to one per second.
    */
   public static long nowMs;
   public static boolean pointerHeld;
   public static boolean pointerMoved;
   /**
    * Seconds until Connection2.reconnect is called; run decrements it at most once per 1000 ms and
    * paint shows a panel with this number while it is positive.
    */
   public static int reconnectCountdown;
   public static TwoTextInputPanel inputs;
   public static int pointerX;
   private static int topY;
   public static Image cursorImage;
   private int[] slotY;
   /**
    * Used as a Y coordinate: the top of background layer constants[2], measured up from the bottom
    * of the game area.
    */
   private static int originX;
   public static boolean suspended;
   public static boolean paused;
   public static int pressX;
   /**
    * Set on a key press and cleared only by resetTriggers, so it stays true until the next reset
    * even after the key is released.
    */
   public static boolean[] keyTriggered;
   public static TextInputPanel textInput;
   /**
    * Per-slot animation frame for drawSlots; -1 (constants[9]) means the slot is free, and
    * updateSlots returns it to -1 after constants[8] frames.
    */
   private int[] slotState;
   private static int upperY;
   /**
    * Fill colour taken from TileTable.tileCodes for the current stage and used by draw() as the
    * sky or backdrop colour.
    */
   private static int levelIndex;
   public static Image titleImage;
   /**
    * Reservation marks for tryReserveSlot; -1 means free, 0 means taken.
    */
   private static int[] slotUsed;
   /**
    * Y centre of overlayImage, a third of footerY, or a smaller fraction for stage constants[1].
    */
   private static int stepY;
   public static int logoHeight;
   public static ScrollScreen scrollScreen;
   /**
    * True for a single frame once at least 7800 ms have passed since it last fired.
    */
   public static boolean flashFlag;
   public static int screenHeight;
   public static MainMenuScreen mainMenu;
   /**
    * Incremented once per frame by run and wrapped after it passes constants[11]; drives the blink
    * of draw(), the drift in updateBlocks and the frame in drawDigit.
    */
   public static int frameCounter;
   private static Image[] digitImages;
   public static AccountScreen accountScreen;
   /**
    * Loop condition of run; set when the thread starts.
    */
   static boolean running;
   public static LoadingManager loading;
   public static boolean legacyDevice;
   public static GameScreen screen;
   /**
    * Time of the last key press or pointer press, read by the idle exit in run and by
    * isWithinTimeout.
    */
   private static long lastInputMs;
   /**
    * Set by loadStage only when background layers were loaded; draw() uses it to choose layered
    * drawing over the plain fill.
    */
   private static boolean backgroundReady;
   /**
    * Number sprites indexed by [slot][frame], two slots by constants[8] frames, loaded once in the
    * constructor.
    */
   private static Image[][] numberImages;
   /**
    * Release flags: onKeyReleased sets the entry for most keys, and nothing in this class clears
    * it.
    */
   private static boolean[] keyPressedFlag;
   private static int[] slotArgs;
   public static MessageBox dialogs;
   /**
    * Set by resume and consumed by run on the next frame, so the reset sequence executes on the
    * loop thread rather than on the caller.
    */
   private boolean needsCleanup;
   /**
    * Right-shift applied to Game.scrollX for each layer; a bigger shift moves the layer more
    * slowly, giving the parallax.
    */
   private static int[] shiftTable;
   /**
    * Singleton used as the listener of every MenuItem built by the static helpers; the constructor
    * assigns it as well as getInstance.
    */
   public static GameCanvas instance;
   /**
    * Ring of recent drag points written by onPointerDragged at eventIndex.
    */
   public static TouchPoint[] touchEvents;
   public static boolean hasMultiTouch;
   public static int stage;
   public static boolean hasPointer;
   private static Image iconImage;
   /**
    * Time of the last reconnect countdown tick.
    */
   public static long lastTickMs;
   private static Image overlayImage;
   /**
    * Table of all numeric values this class uses; it must be filled by initConstants before any
    * other static initializer reads it.
    */
   private static int[] constants;
   public static boolean hasAudio;
   public static boolean smallScreen;
   private static int lowerY;
   public static boolean pointerReleased;
   /**
    * Frame count decremented by run while positive.
    */
   public static int shakeTimer;
   /**
    * Time flashFlag last fired.
    */
   private static long lastSlowMs;
   public static Image[] logoImages;
   /**
    * Index of the newest entry in touchEvents; it cycles 1, 2, 3, 0, 1 and so on.
    */
   public static int eventIndex;
   /**
    * True for a single frame once at least 780 ms have passed since it last fired.
    */
   public static boolean blinkFlag;
   /**
    * Height of the solid colour fill drawn behind the layers, and the base from which loadStage
    * derives the row and overlay Y positions.
    */
   private static int footerY;
   /**
    * Time blinkFlag last fired.
    */
   private static long lastFastMs;
   /**
    * When true, loadStage, loadDigits and the constructor skip all background and slot images,
    * tryAddSlot and tryReserveSlot refuse, and draw() only fills with a colour.
    */
   public static boolean useImages;
   // set while the HUD shows its top bar: the top ticker (DialogQueue) then starts below it
   public static boolean hasTopBar;

   static {
      // Every following initializer indexes constants, so the table has to be built first.
      initConstants();
      // constants[2] is 0 and constants[0] is 1, so these flags start false except musicOn and
      // sfxOn, which start true.
      useImages = (constants[2] != 0);
      musicOn = (constants[0] != 0);
      sfxOn = (constants[0] != 0);
      countingDown = (constants[2] != 0);
      hasPointer = (constants[2] != 0);
      // All three key arrays share the length constants[27]; every slot index used by the key
      // callbacks must stay below it.
      keyTriggered = new boolean[constants[27]];
      keyPressedFlag = new boolean[constants[27]];
      keyHeld = new boolean[constants[27]];
      // onPointerDragged only writes indices 0 through constants[13], which is 3.
      touchEvents = new TouchPoint[constants[18]];
      menuStrip = new MenuView();
      eventIndex = constants[2];
      // Holds two logos, filled by the constructor only on devices with pointer events.
      logoImages = new Image[constants[1]];
      // Starts at -1, meaning that no stage has been loaded yet.
      stage = constants[9];
      lastInputMs = 0L;
      suspended = (constants[2] != 0);
      debugMode = (constants[2] != 0);
   }

   /**
    * Creates the canvas on first use; a constructor call made anywhere else also replaces
    * instance.
    */
   public static GameCanvas getInstance() {
      if(isNull(instance)) {
         instance = new GameCanvas();
      }

      return instance;
   }

   /**
    * Returns false unless the pointer is held or was released since the last resetTriggers; the
    * bounds are inclusive, so x=10 and w=20 accept pointerX from 10 to 30.
    */
   public static boolean isPointerInRect(int x, int y, int w, int h) {
      if(isZero(pointerHeld?1:0) && isZero(pointerReleased?1:0)) {
         return constants[2] != 0;
      } else {
         return isGreaterOrEqual(pointerX, x) && isLessOrEqual(pointerX, x + w) && isGreaterOrEqual(pointerY, y) && isLessOrEqual(pointerY, y + h)?(constants[0] != 0):(constants[2] != 0);
      }
   }

   /**
    * Builds the background for a stage: it picks the parallax shift table, loads layer images and
    * decorations, then derives each layer's Y from the bottom of the game area upward and places
    * the drifting rows. Fields that a branch does not reassign, such as originX, originY and
    * shiftTable, keep the previous stage's values. The stage must be a valid index into
    * TileTable.tileCodes.
    */
   public static void loadStage(int stage) {
      // Per-stage pixel adjustments, 0 unless the switch sets them; further down they are added to
      // the Y of layers constants[0], constants[13] and constants[1] respectively.
      int scrollBackPercent = constants[2];
      int scrollLowerPercent = constants[2];
      int scrollUpperPercent = constants[2];
      GameCanvas.stage = stage;
      // Per-layer parallax shifts; stages not listed keep the previous table.
      setShifts: {
         switch(stage) {
         case 2:
         case 3:
         case 7:
         case 8:
         case 11:
         case 12:
         case 14:
         case 15:
         case 16:
            break;
         case 4:
            scrollBackPercent = constants[34];
            scrollLowerPercent = constants[21];
            break;
         case 5:
         case 10:
            // Stages 5 and 10 use a shift of 1 for all four layers, so every layer moves at half
            // the camera speed; breaking out of setShifts skips the common table below.
            shiftTable = new int[constants[18]];
            shiftTable[constants[2]] = constants[0];
            shiftTable[constants[0]] = constants[0];
            shiftTable[constants[1]] = constants[0];
            shiftTable[constants[13]] = constants[0];
            break setShifts;
         case 6:
            scrollBackPercent = constants[25];
            break;
         case 9:
            scrollBackPercent = constants[22];
            scrollLowerPercent = constants[14];
            scrollUpperPercent = constants[21];
            break;
         case 13:
            scrollBackPercent = constants[10];
            break;
         default:
            break setShifts;
         }

         // Common table: layer 0 shifts by 1, layer 1 by 2, layer 2 by 3 and layer 3 by
         // constants[18]; at scrollX 80 the first three layers move 40, 20 and 10 pixels.
         shiftTable = new int[constants[18]];
         shiftTable[constants[2]] = constants[0];
         shiftTable[constants[0]] = constants[1];
         shiftTable[constants[1]] = constants[13];
         shiftTable[constants[13]] = constants[18];
      }

      // Read outside the try, so an out-of-range stage throws here instead of being logged.
      levelIndex = TileTable.tileCodes[GameCanvas.stage];

      try {
         if(isZero(useImages?1:0)) {
            images = new Image[constants[18]];
            imageWidths = new int[constants[18]];

            // Each layer is loaded only when its TileTable.tileRules entry is not -1, from a path
            // built from decoded parts, the layer number and the rule value; a failure is caught
            // per layer so the remaining layers still load.
            for(int layer = constants[2]; isLess(layer, constants[18]); ++layer) {
               try {
                  if(isNotEqual(TileTable.tileRules[GameCanvas.stage][layer], constants[9])) {
                     images[layer] = loadImage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(layer).append(TileTable.tileRules[GameCanvas.stage][layer]).append(HexXorDecoder.decodeHexXor("")).toString());
                  }
               } catch (Exception imageError) {
                  imageError.printStackTrace();
               }

               if(isNotNull(images[layer])) {
                  // Left at 0 when loadImage returned null, which draw() tolerates because it
                  // skips null layers.
                  imageWidths[layer] = ScaledGraphics.getScaledWidth(images[layer]);
               }
            }

            // Stage constants[14] replaces layers 1 and 2 with fixed images instead of the
            // per-stage ones.
            if(isEqual(GameCanvas.stage, constants[14])) {
               images[constants[0]] = loadImage(HexXorDecoder.decodeHexXor(""));
               images[constants[1]] = loadImage(HexXorDecoder.decodeHexXor(""));
               imageWidths[constants[0]] = ScaledGraphics.getScaledWidth(images[constants[0]]);
               imageWidths[constants[1]] = ScaledGraphics.getScaledWidth(images[constants[1]]);
            }

            if(isEqual(GameCanvas.stage, constants[25])) {
               images[constants[13]] = loadImage(HexXorDecoder.decodeHexXor(""));
               imageWidths[constants[13]] = ScaledGraphics.getScaledWidth(images[constants[13]]);
            }

            if(isEqual(GameCanvas.stage, constants[27])) {
               if(isNonZero(hasPointer?1:0)) {
                  // Stacks upward from the screen bottom: originX is the top of layer 0 and
                  // originY the top of layer 1; with screenHeight 320, h0 40 and h1 60 they become
                  // 280 and 220, and without a pointer both are lifted a further constants[26].
                  originY = (originX = screenHeight - ScaledGraphics.getScaledHeight(images[constants[2]])) - ScaledGraphics.getScaledHeight(images[constants[0]]);
               } else {
                  originY = (originX = screenHeight - ScaledGraphics.getScaledHeight(images[constants[2]]) - constants[26]) - ScaledGraphics.getScaledHeight(images[constants[0]]);
               }
            }

            if(isEqual(GameCanvas.stage, constants[6]) && isNonZero(hasPointer?1:0)) {
               // Same stacking as above, with layer 1 lowered by constants[12] so it overlaps
               // layer 0.
               originY = (originX = screenHeight - ScaledGraphics.getScaledHeight(images[constants[2]])) - ScaledGraphics.getScaledHeight(images[constants[0]]) + constants[12];
            }

            if(isEqual(GameCanvas.stage, constants[22])) {
               if(isNonZero(hasPointer?1:0)) {
                  originY = (originX = screenHeight - ScaledGraphics.getScaledHeight(images[constants[2]])) - ScaledGraphics.getScaledHeight(images[constants[0]]) + constants[12];
               } else {
                  originY = (originX = screenHeight - ScaledGraphics.getScaledHeight(images[constants[2]]) - constants[35]) - ScaledGraphics.getScaledHeight(images[constants[0]]) + constants[12];
               }
            }
         }

         // Stages 0 and 1 get both the row image and the centred overlay; every other stage starts
         // without them and may regain rowImage from the branches that follow.
         if(isNonNegative(GameCanvas.stage) && isLessOrEqual(GameCanvas.stage, constants[0])) {
            rowImage = loadImage(HexXorDecoder.decodeHexXor(""));
            overlayImage = loadImage(HexXorDecoder.decodeHexXor(""));
         } else {
            rowImage = null;
            overlayImage = null;
         }

         if(isEqual(GameCanvas.stage, constants[1])) {
            rowImage = loadImage(HexXorDecoder.decodeHexXor(""));
            overlayImage = loadImage(HexXorDecoder.decodeHexXor(""));
         }

         // Stages constants[15], constants[24] and constants[25] show drifting rows except on map
         // constants[31].
         if(!isNotEqual(GameCanvas.stage, constants[15]) || !isNotEqual(GameCanvas.stage, constants[24]) || isEqual(GameCanvas.stage, constants[25])) {
            if(isEqual(GameState.mapId, constants[31])) {
               rowImage = null;
            } else {
               rowImage = loadImage(HexXorDecoder.decodeHexXor(""));
            }
         }

         if(!isNotEqual(stage, constants[32]) || isEqual(stage, constants[6])) {
            rowImage = loadImage(HexXorDecoder.decodeHexXor(""));
         }
      } catch (Exception loadError) {
         loadError.printStackTrace();
      }

      backgroundReady = (constants[2] != 0);
      if(isZero(useImages?1:0)) {
         backgroundReady = (constants[0] != 0);
         // footerY is the game height minus the three stacked layers, plus constants[24]; for a
         // game height of 300 and layer heights 40, 60 and 50 it is 150 plus constants[24].
         if(isNotNull(images[constants[2]]) && isNotNull(images[constants[0]]) && isNotNull(images[constants[1]])) {
            footerY = Game.gameHeight - (ScaledGraphics.getScaledHeight(images[constants[2]]) + ScaledGraphics.getScaledHeight(images[constants[0]]) + ScaledGraphics.getScaledHeight(images[constants[1]])) + constants[24];
         }

         if(isNotNull(images[constants[2]])) {
            // topY, upperY and middleY stack layers 0, 1 and 2 upward from the bottom; layer 3 is
            // placed above upperY rather than above middleY, with a further lift of constants[14].
            topY = Game.gameHeight - ScaledGraphics.getScaledHeight(images[constants[2]]);
         }

         if(isNotNull(images[constants[0]])) {
            upperY = topY - ScaledGraphics.getScaledHeight(images[constants[0]]);
         }

         if(isNotNull(images[constants[1]])) {
            middleY = upperY - ScaledGraphics.getScaledHeight(images[constants[1]]);
         }

         if(isNotNull(images[constants[13]])) {
            lowerY = upperY - ScaledGraphics.getScaledHeight(images[constants[13]]) - constants[14];
         }

         if(isGreaterOrEqual(GameCanvas.stage, constants[1]) && isLessOrEqual(GameCanvas.stage, constants[32])) {
            int layerY;
            // For stages 2 through constants[32] the stack is rebuilt with the per-stage
            // adjustments: with game height 300, h0 50 and h1 70 and no adjustment, originX is 250
            // and originY 180.
            originX = layerY = Game.gameHeight - ScaledGraphics.getScaledHeight(images[constants[2]]);
            if(isNotNull(images[constants[0]])) {
               layerY = layerY - ScaledGraphics.getScaledHeight(images[constants[0]]) + scrollBackPercent;
            }

            originY = layerY;
            if(isNotNull(images[constants[13]])) {
               layerY = layerY - ScaledGraphics.getScaledHeight(images[constants[13]]) + scrollUpperPercent;
            }

            // lowerY and footerY share the top of layer 3, so the fill stops where that layer
            // begins.
            lowerY = layerY;
            footerY = layerY;
            if(isNotNull(images[constants[1]])) {
               middleY = originY - ScaledGraphics.getScaledHeight(images[constants[1]]) + scrollLowerPercent;
            }

            if(isEqual(GameCanvas.stage, constants[1])) {
               // Stage 2 fills the whole screen height with the backdrop colour.
               footerY = screenHeight;
            }
         }
      }

      int offset;
      if(isGreaterOrEqual(GameCanvas.stage, constants[1]) && isLessOrEqual(GameCanvas.stage, constants[25])) {
         // The offset moves the reference layer down to two thirds of the game height; with game
         // height 300 and a reference Y of 150 it is 200 - 150 = 50, and every layer Y below moves
         // down 50.
         offset = constants[1] * Game.gameHeight / constants[13] - originY;
      } else {
         offset = constants[1] * Game.gameHeight / constants[13] - upperY;
      }

      if(isNegative(offset)) {
         // Negative offsets are clamped to 0, so layers are pushed down but never raised.
         offset = constants[2];
      }

      if(isEqual(GameState.mapId, constants[36]) && isEqual(GameState.mapId, constants[37])) {
         originX += offset;
      }

      if(isGreaterOrEqual(GameCanvas.stage, constants[1]) && isLessOrEqual(GameCanvas.stage, constants[21])) {
         // originY follows the offset only for stages 2 through constants[21]; for the others it
         // keeps its own value.
         originY += offset;
      }

      footerY += offset;
      topY += offset;
      upperY += offset;
      middleY += offset;
      lowerY += offset;
      // stepX and stepY centre overlayImage; stepY is a third of the already shifted footerY.
      stepX = constants[13] * Game.gameWidth / constants[18];
      stepY = footerY / constants[13];
      // Default layout: two rows at one third and two thirds of the width, placed constants[23]
      // above and below half of footerY.
      rowXs = new int[constants[1]];
      rowYs = new int[constants[1]];
      rowXs[constants[2]] = Game.gameWidth / constants[13];
      rowYs[constants[2]] = footerY / constants[1] - constants[23];
      rowXs[constants[0]] = constants[1] * Game.gameWidth / constants[13];
      rowYs[constants[0]] = footerY / constants[1] + constants[23];
      if(isEqual(GameCanvas.stage, constants[1])) {
         stepY = footerY / constants[8];
         // Stage constants[1] uses constants[8] rows, so the writes up to index constants[18] must
         // fit within that length.
         rowXs = new int[constants[8]];
         rowYs = new int[constants[8]];
         rowXs[constants[2]] = Game.gameWidth / constants[13];
         rowYs[constants[2]] = footerY / constants[13] - constants[38];
         rowXs[constants[0]] = constants[13] * Game.gameWidth / constants[18];
         rowYs[constants[0]] = footerY / constants[13] + constants[25];
         rowXs[constants[1]] = Game.gameWidth / constants[13] - constants[6];
         rowYs[constants[1]] = footerY / constants[13] + constants[25];
         rowXs[constants[13]] = Game.gameWidth / constants[6];
         rowYs[constants[13]] = footerY / constants[1] + constants[25];
         rowXs[constants[18]] = constants[1] * Game.gameWidth / constants[13] + constants[39];
         rowYs[constants[18]] = footerY / constants[13] + constants[25];
      }

      if(isZero(useImages?1:0)) {
         if(isEqual(GameCanvas.stage, constants[23])) {
            // Stage constants[23] pins both base layers to a fixed distance above
            // Game.panelBottom, overriding the stacking above.
            originX = originY = Game.panelBottom - constants[40];
         }

         if(isEqual(GameCanvas.stage, constants[14]) && isNotNull(images[constants[13]])) {
            lowerY = middleY - ScaledGraphics.getScaledHeight(images[constants[13]]);
         }

         if(!isNotEqual(GameCanvas.stage, constants[24]) || isEqual(GameCanvas.stage, constants[25])) {
            // These stages draw layer 3 anchored to the game bottom in draw(), so lowerY is not
            // used for them.
            lowerY = constants[2];
         }
      }

   }

   /**
    * Rereads the host canvas size and creates fresh instances of the four main screens and both
    * text panels; centerX and centerY are half the width and height.
    */
   public static void init() {
      screenWidth = GameCanvas2.instance.getCols();
      screenHeight = GameCanvas2.instance.getRows();
      centerX = screenWidth / constants[1];
      centerY = screenHeight / constants[1];
      accountScreen = new AccountScreen();
      mainMenu = new MainMenuScreen();
      scrollScreen = new ScrollScreen();
      textInput = new TextInputPanel();
      inputs = new TwoTextInputPanel();
   }

   /**
    * Clears the one-shot press flags and the release flag; keyHeld is left alone, so a key that is
    * still down stays held.
    */
   public static void resetTriggers() {
      for(int value = constants[2]; isLess(value, constants[27]); ++value) {
         keyTriggered[value] = (constants[2] != 0);
      }

      pointerReleased = (constants[2] != 0);
   }

   /**
    * Like isPointerInRect, but the pointer is moved into the scroll controller's content
    * coordinates first: pointerY 50 with currentY 120 is tested as 170.
    */
   public static boolean hitsBox(int x, int y, int w, int h, ScrollController scroll) {
      int itemX = pointerX + scroll.currentX;
      int itemY = scroll.currentY + pointerY;
      if(isZero(pointerHeld?1:0) && isZero(pointerReleased?1:0)) {
         return constants[2] != 0;
      } else {
         return isGreaterOrEqual(itemX, x) && isLessOrEqual(itemX, x + w) && isGreaterOrEqual(itemY, y) && isLessOrEqual(itemY, y + h)?(constants[0] != 0):(constants[2] != 0);
      }
   }

   /**
    * Shows Strings.statusText with no buttons, running for constants[50] and flagged with hasMore.
    */
   public static void showStartMenu() {
      dialogs.timer = constants[50];
      dialogs.showText(Strings.statusText, null, null, null);
      overlay = dialogs;
      dialogs.hasMore = (constants[0] != 0);
   }

   /**
    * Prefixes the path with ScaledGraphics.scale so that each scale loads its own image; only
    * IOException is absorbed, giving null, and callers check for null before measuring or drawing.
    */
   public static Image loadImage(String path) {
      String scaledPath = new StringBuffer("").append(ScaledGraphics.scale).append(path).toString();
      Image image = null;

      try {
         image = Image.createImage(scaledPath);
      } catch (IOException e) {
         return image;
      }

      return image;
   }

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   protected final void onPointerDragged(int x, int y) {
      // Moving far enough from the press point cancels the "still" state.
      if(!isLess(TrigMath.abs(x - pressX), constants[14]) || isGreaterOrEqual(TrigMath.abs(y - pressY), constants[14])) {
         // Press sets pointerMoved true and a drag of constants[14] pixels or more in either axis
         // clears it, so a true value means the pointer has stayed near the press point.
         pointerMoved = (constants[2] != 0);
      }

      pointerX = x;
      pointerY = y;
      // eventIndex is advanced before the write and reset to 0 once it exceeds 3; starting from 0,
      // drags fill indices 1, 2, 3, 0, 1 and so on.
      if(isGreater(eventIndex += constants[0], constants[13])) {
         eventIndex = constants[2];
      }

      touchEvents[eventIndex] = new TouchPoint(x, y);
   }

   /**
    * Opens the shared MessageBox with three buttons: an accept item and an unlabelled item that
    * both carry action and data, and a close item carrying cancelAction and cancelData.
    */
   public static void showDialog(String text, int action, Object data, int cancelAction, Object cancelData) {
      new StringBuffer(HexXorDecoder.decodeHexXor("")).append(cancelAction);
      dialogs.showText(text, new MenuItem(Strings.acceptLabel, instance, action, data), new MenuItem("", instance, action, data), new MenuItem(Strings.closeLabel, instance, cancelAction, cancelData));
      overlay = dialogs;
   }

   /**
    * Routes a key press either to the overlay alone, or to the current screen followed by a
    * mapping of the key code onto a slot in keyHeld and keyTriggered. Codes 48 to 57, 42 and 35
    * are the Canvas keypad codes for 0 to 9, * and #. Several keypad keys share slots with
    * direction codes, so the number pad doubles as a direction pad.
    */
   protected final void onKeyPressed(int key) {
      lastInputMs = System.currentTimeMillis();
      // lastKey only records codes within the two ranges or one of the four single codes; other
      // keys leave it unchanged.
      if(isGreaterOrEqual(key, constants[36]) && !isGreater(key, constants[41]) || isGreaterOrEqual(key, constants[42]) && !isGreater(key, constants[43]) || !isNotEqual(key, constants[14]) || !isNotEqual(key, constants[23]) || !isNotEqual(key, constants[32]) || isEqual(key, constants[44])) {
         lastKey = key;
      }

      if(isNotNull(overlay)) {
         overlay.onKeyPressed(key);
         // The overlay consumes the key, so the screen never sees it and lastKey is cleared.
         lastKey = constants[2];
      } else {
         // The screen receives every key first; the switch then sets the held and triggered flags
         // that other code polls.
         screen.onKeyPress(key);
         switch(key) {
         case -39:
         case -2:
            if(isNonZero(screen instanceof Game?1:0)) {
               Player.getInstance();
            }

            keyHeld[constants[23]] = (constants[0] != 0);
            keyTriggered[constants[23]] = (constants[0] != 0);
            break;
         case -38:
         case -1:
            if(isNonZero(screen instanceof Game?1:0)) {
               Player.getInstance();
            }

            keyHeld[constants[1]] = (constants[0] != 0);
            keyTriggered[constants[1]] = (constants[0] != 0);
            break;
         case -22:
         case -7:
            keyHeld[constants[32]] = (constants[0] != 0);
            keyTriggered[constants[32]] = (constants[0] != 0);
            break;
         case -21:
         case -6:
            keyHeld[constants[25]] = (constants[0] != 0);
            keyTriggered[constants[25]] = (constants[0] != 0);
            break;
         case -5:
         case 10:
            if(isNonZero(screen instanceof Game?1:0)) {
               Player.getInstance();
            }

            keyHeld[constants[8]] = (constants[0] != 0);
            keyTriggered[constants[8]] = (constants[0] != 0);
            break;
         case -4:
            if(isNonZero(screen instanceof Game?1:0)) {
               Player.getInstance();
            }

            keyHeld[constants[21]] = (constants[0] != 0);
            keyTriggered[constants[21]] = (constants[0] != 0);
            break;
         case -3:
            if(isNonZero(screen instanceof Game?1:0)) {
               Player.getInstance();
            }

            keyHeld[constants[18]] = (constants[0] != 0);
            keyTriggered[constants[18]] = (constants[0] != 0);
            break;
         case 35:
            keyHeld[constants[24]] = (constants[0] != 0);
            keyTriggered[constants[24]] = (constants[0] != 0);
            break;
         case 42:
            keyHeld[constants[14]] = (constants[0] != 0);
            keyTriggered[constants[14]] = (constants[0] != 0);
            break;
         case 48:
            keyHeld[constants[2]] = (constants[0] != 0);
            keyTriggered[constants[2]] = (constants[0] != 0);
            break;
         case 49:
            // Keypad 1, 3 and 5 register only while the game screen is current, musicOn is set and
            // the chat line is hidden; 2, 4, 6 and 8 additionally require that the game is not a
            // demo.
            if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0)) {
               keyHeld[constants[0]] = (constants[0] != 0);
               keyTriggered[constants[0]] = (constants[0] != 0);
            }
            break;
         case 50:
            if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0) && isZero(Game.isDemo?1:0)) {
               // Key 2 shares slot constants[1] with codes -1 and -38, key 4 shares slot
               // constants[18] with -3, key 5 shares slot constants[8] with -5 and 10, key 6
               // shares slot constants[21] with -4, and key 8 shares slot constants[23] with -2
               // and -39.
               keyHeld[constants[1]] = (constants[0] != 0);
               keyTriggered[constants[1]] = (constants[0] != 0);
            }
            break;
         case 51:
            if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0)) {
               keyHeld[constants[13]] = (constants[0] != 0);
               keyTriggered[constants[13]] = (constants[0] != 0);
            }
            break;
         case 52:
            if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0) && isZero(Game.isDemo?1:0)) {
               keyHeld[constants[18]] = (constants[0] != 0);
               keyTriggered[constants[18]] = (constants[0] != 0);
            }
            break;
         case 53:
            if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0) && isZero(Game.isDemo?1:0)) {
               keyHeld[constants[8]] = (constants[0] != 0);
               keyTriggered[constants[8]] = (constants[0] != 0);
            }
            break;
         case 54:
            if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0) && isZero(Game.isDemo?1:0)) {
               keyHeld[constants[21]] = (constants[0] != 0);
               keyTriggered[constants[21]] = (constants[0] != 0);
            }
            break;
         case 55:
            keyHeld[constants[15]] = (constants[0] != 0);
            keyTriggered[constants[15]] = (constants[0] != 0);
            break;
         case 56:
            if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0) && isZero(Game.isDemo?1:0)) {
               keyHeld[constants[23]] = (constants[0] != 0);
               keyTriggered[constants[23]] = (constants[0] != 0);
            }
            break;
         case 57:
            keyHeld[constants[34]] = (constants[0] != 0);
            keyTriggered[constants[34]] = (constants[0] != 0);
         }

      }
   }

   /**
    * Unpauses drawing and updates and asks run to perform the return-to-menu reset on its next
    * frame.
    */
   public void resume() {
      paused = (constants[2] != 0);
      needsCleanup = (constants[0] != 0);
   }

   private static boolean isGreater(int value, int threshold) {
      return value > threshold;
   }

   /**
    * Restores both text panels' maximum length to constants[50], undoing narrowing such as that of
    * action 88836, and closes the overlay. MIDP text fields may truncate their contents when the
    * maximum shrinks, so callers read field text before calling this.
    */
   public static void resetUi() {
      if(isNotNull(textInput)) {
         textInput.field.setMaxLength(constants[50]);
      }

      if(isNotNull(inputs)) {
         inputs.topField.setMaxLength(constants[50]);
         inputs.bottomField.setMaxLength(constants[50]);
      }

      overlay = null;
   }

   /**
    * Shows the message with one middle button whose action is constants[51], and flags hasMore.
    */
   public static void showError(String title) {
      dialogs.showText(title, null, new MenuItem(Strings.errorButtonLabel, instance, constants[51], null), null);
      overlay = dialogs;
      dialogs.hasMore = (constants[0] != 0);
   }

   /**
    * Shows the message with the first item as the left button and the second as the right one; no
    * middle button.
    */
   public static void showMenu(String message, MenuItem actions, MenuItem firstAction) {
      dialogs.showText(message, actions, null, firstAction);
      overlay = dialogs;
   }

   private static boolean isNull(Object obj) {
      return obj == null;
   }

   /**
    * Each call starts another thread running the same loop over the shared static state, so it is
    * meant to be called once.
    */
   public void startThread() {
      (new Thread(this)).start();
   }

   private static boolean isLessOrEqual(int a, int b) {
      return a <= b;
   }

   /**
    * Hit test in world coordinates: the pointer is shifted by Game.scrollX and Game.scrollY before
    * the inclusive bounds check, and false is returned unless the pointer is held or just
    * released.
    */
   public static boolean isTouchingArena(int x, int y, int w, int h) {
      int itemX = pointerX + Game.scrollX;
      int itemY = Game.scrollY + pointerY;
      if(isZero(pointerHeld?1:0) && isZero(pointerReleased?1:0)) {
         return constants[2] != 0;
      } else {
         return isGreaterOrEqual(itemX, x) && isLessOrEqual(itemX, x + w) && isGreaterOrEqual(itemY, y) && isLessOrEqual(itemY, y + h)?(constants[0] != 0):(constants[2] != 0);
      }
   }

   /**
    * One-button message that does not set hasMore, unlike showError.
    */
   public static void showAlert(String text) {
      dialogs.showText(text, null, new MenuItem(Strings.alertButtonLabel, instance, constants[51], null), null);
      overlay = dialogs;
   }

   private static boolean isSame(Object a, Object b) {
      return a == b;
   }

   /**
    * Runs the same reset sequence that run performs for needsCleanup, but immediately on the
    * calling thread. Player state is reset before Game state, and loadStage reads
    * GameState.nextStage after that reset. An exception stops the remaining steps and is only
    * logged.
    */
   public void cleanup() {
      needsCleanup = (constants[2] != 0);
      mainMenu.show();

      try {
         Player.reset();
         Game.initState();
         Game.resetState();
         resetUi();
         CursorMover.clearLabel();
         Game.setMusic(constants[0] != 0);
         Game.scrollX = constants[12];
         loadStage(GameState.nextStage);
         Game.pendingA.removeAllElements();
         Game.pendingB.removeAllElements();
         Game.pendingC.removeAllElements();
         Game.pendingD.removeAllElements();
         Player.items = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Returns -1, 0 or 1 for less, equal or greater, so callers compare the result with 0.
    */
   private static int compareLong(long value1, long value2) {
      return value1 < value2?-1:(value1 == value2?0:1);
   }

   /**
    * Claims one of two reservation slots, slot 0 if it is free and otherwise slot 1, and stores
    * code and y there. It returns false when images are disabled or when the chosen slot is taken,
    * which happens only if both slots are in use.
    */
   public static boolean tryReserveSlot(int code, int y) {
      if(isNonZero(useImages?1:0)) {
         return constants[2] != 0;
      } else {
         int i;
         if(isEqual(slotUsed[constants[2]], constants[9])) {
            i = constants[2];
         } else {
            i = constants[0];
         }

         int j = i;
         if(isNotEqual(slotUsed[j], constants[9])) {
            return constants[2] != 0;
         } else {
            slotUsed[j] = constants[2];
            slotCodes[j] = code;
            slotArgs[j] = y;
            return constants[0] != 0;
         }
      }
   }

   /**
    * Clears the held flag for a released key and, for every key other than codes -1 to -4 and
    * their aliases, sets keyPressedFlag as a release edge. Keypad keys 1 to 6 and 8 are gated by
    * the same screen, music and chat conditions as on press but not by the demo check. If those
    * conditions change between press and release, the held flag stays set until resetKeys clears
    * it.
    */
   protected final void onKeyReleased(int key) {
      lastKey = constants[2];
      switch(key) {
      case -39:
      case -2:
         keyHeld[constants[23]] = (constants[2] != 0);
         return;
      case -38:
      case -1:
         keyHeld[constants[1]] = (constants[2] != 0);
         return;
      case -22:
      case -7:
         keyHeld[constants[32]] = (constants[2] != 0);
         keyPressedFlag[constants[32]] = (constants[0] != 0);
         return;
      case -21:
      case -6:
         keyHeld[constants[25]] = (constants[2] != 0);
         keyPressedFlag[constants[25]] = (constants[0] != 0);
         return;
      case -5:
      case 10:
         keyHeld[constants[8]] = (constants[2] != 0);
         keyPressedFlag[constants[8]] = (constants[0] != 0);
         return;
      case -4:
         keyHeld[constants[21]] = (constants[2] != 0);
         return;
      case -3:
         keyHeld[constants[18]] = (constants[2] != 0);
         return;
      case 35:
         keyHeld[constants[24]] = (constants[2] != 0);
         keyPressedFlag[constants[24]] = (constants[0] != 0);
         return;
      case 42:
         keyHeld[constants[14]] = (constants[2] != 0);
         keyPressedFlag[constants[14]] = (constants[0] != 0);
         return;
      case 48:
         keyHeld[constants[2]] = (constants[2] != 0);
         keyPressedFlag[constants[2]] = (constants[0] != 0);
         return;
      case 49:
         if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0)) {
            keyHeld[constants[0]] = (constants[2] != 0);
            keyPressedFlag[constants[0]] = (constants[0] != 0);
         }
         return;
      case 50:
         if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0)) {
            keyHeld[constants[1]] = (constants[2] != 0);
            keyPressedFlag[constants[1]] = (constants[0] != 0);
         }
         return;
      case 51:
         if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0)) {
            keyHeld[constants[13]] = (constants[2] != 0);
            keyPressedFlag[constants[13]] = (constants[0] != 0);
         }
         return;
      case 52:
         if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0)) {
            keyHeld[constants[18]] = (constants[2] != 0);
            keyPressedFlag[constants[18]] = (constants[0] != 0);
         }
         break;
      case 53:
         if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0)) {
            keyHeld[constants[8]] = (constants[2] != 0);
            keyPressedFlag[constants[8]] = (constants[0] != 0);
         }
         break;
      case 54:
         if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0)) {
            keyHeld[constants[21]] = (constants[2] != 0);
            keyPressedFlag[constants[21]] = (constants[0] != 0);
         }
         break;
      case 55:
         keyHeld[constants[15]] = (constants[2] != 0);
         keyPressedFlag[constants[15]] = (constants[0] != 0);
         return;
      case 56:
         if(isSame(screen, Game.gameScreen) && isNonZero(musicOn?1:0) && isZero(ChatLine.getInstance().visible?1:0)) {
            keyHeld[constants[23]] = (constants[2] != 0);
            keyPressedFlag[constants[23]] = (constants[0] != 0);
         }
         return;
      case 57:
         keyHeld[constants[34]] = (constants[2] != 0);
         keyPressedFlag[constants[34]] = (constants[0] != 0);
         return;
      default:
      }
   }

   /**
    * Handles the action code carried by a MenuItem; text is that item's data object, cast per
    * case, so a mismatched type throws. Most cases read the text fields before calling resetUi,
    * because resetUi resets the fields' maximum length and may truncate their contents.
    */
   public void handleCommand(int action, Object text) {
      String name;
      int amount;
      int id;
      Player player;
      SyncVector items;
      short x;
      switch(action) {
      case 1608:
         // Actions 1608 and 16081 send the same pair of fields and differ only in the trailing
         // flag byte, 0 or 1.
         Controller.getInstance().sendTrade(inputs.topField.getText(), inputs.bottomField.getText(), (byte)constants[2]);
         resetUi();
         break;
      case 1700:
         Controller.getInstance().sendShortTextTo((short)constants[12], textInput.field.getText(), Game.currentTarget);
         resetUi();
         break;
      case 8880:
         resetUi();
         break;
      case 8881:
         Utils.openUrl((String)text);
         overlay = null;
         break;
      case 8882:
         overlay = null;
         break;
      case 8883:
         // Expects the two-element vector that showItemConfirm builds: a Short at index 0 and a
         // String at index 1.
         items = (SyncVector)text;
         x = ((Short)items.elementAt(constants[2])).shortValue();
         Utils.showMessage((String)items.elementAt(constants[0]), x);
         overlay = null;
         break;
      case 8884:
         resetUi();
         mainMenu.show();
         break;
      case 8885:
         // Ends the MIDlet through the platform's notifyDestroyed.
         GameMidlet.instance.notifyDestroyed();
         break;
      case 8886:
         showMenu(Strings.menuPromptText, new MenuItem(Strings.menuPromptButton, instance, constants[54], null), new MenuItem(Strings.closeLabel, instance, constants[51], null));
         break;
      case 8887:
         resetUi();
         id = ((Integer)text).intValue();
         Controller.getInstance().sendSelect(id);
         break;
      case 8888:
         id = ((Integer)text).intValue();
         Controller.getInstance().sendUse(id);
         resetUi();
         break;
      case 8889:
         name = (String)text;
         resetUi();
         Controller.getInstance().sendChat(name);
         break;
      case 8890:
         resetUi();
         Controller.getInstance().sendCode(((Integer)text).intValue());
         break;
      case 8891:
         Controller.getInstance().sendCode(constants[2]);
         overlay = null;
         break;
      case 16081:
         Controller.getInstance().sendTrade(inputs.topField.getText(), inputs.bottomField.getText(), (byte)constants[0]);
         resetUi();
         break;
      case 88810:
         id = ((Integer)text).intValue();
         resetUi();
         Controller.getInstance().sendLevel(id);
         break;
      case 88811:
         resetUi();
         Controller.getInstance().sendRefresh();
         break;
      case 88812:
         player = (Player)text;
         resetUi();
         Controller.getInstance().sendPlayer(player.id);
         break;
      case 88813:
         resetUi();
         TimedItem[] addedItems = (TimedItem[])text;
         Controller.getInstance().sendItems(addedItems);
         break;
      case 88814:
         TimedItem[] changedItems = (TimedItem[])text;
         resetUi();
         Controller.getInstance().sendItemsDelta(changedItems);
         break;
      case 88815:
         Game.getInstance();
         Game.refreshScreen();
         break;
      case 88816:
         Controller.getInstance().sendPair(inputs.topField.getText(), inputs.bottomField.getText());
         resetUi();
         break;
      case 88817:
         if(isNotNull(Player.getInstance().npc)) {
            // Without an NPC the kind argument falls back to 0.
            Controller.getInstance().sendUnitCommand((byte)constants[2], Player.getInstance().npc.type.kind, menuStrip.selectedIndex, constants[2]);
         } else {
            Controller.getInstance().sendUnitCommand((byte)constants[2], constants[2], menuStrip.selectedIndex, constants[2]);
         }
         break;
      case 88818:
         x = ((Short)text).shortValue();
         Controller.getInstance().sendShortText(x, textInput.field.getText());
         resetUi();
         break;
      case 88819:
         x = ((Short)text).shortValue();
         Controller.getInstance().sendShort(x);
         Game.getInstance().refreshScreen();
         break;
      case 88820:
         // With at most one label the command is sent at once; otherwise labels[1] onward become
         // menu items, each carrying the current menu selection, so labels of length 3 produce
         // items for labels[1] and labels[2].
         String[] labels = (String[])text;
         if(isNull(Player.getInstance().npc)) {
            // Nothing happens without an NPC, because both branches need its type.
            return;
         }

         Integer selected = new Integer(menuStrip.selectedIndex);
         if(isLessOrEqual(labels.length, constants[0])) {
            TextPanel.create("", constants[0], Player.getInstance().npc);
            Controller.getInstance().sendUnitCommand((byte)constants[2], Player.getInstance().npc.type.kind, selected.intValue(), constants[2]);
         } else {
            SyncVector choices = new SyncVector();

            for(int i = constants[2]; isLess(i, labels.length - constants[0]); ++i) {
               choices.addElement(new MenuItem(labels[i + constants[0]], instance, constants[55], selected));
            }

            menuStrip.setItems(choices);
         }
         break;
      case 88821:
         amount = ((Integer)text).intValue();
         TextPanel.create("", constants[0], Player.getInstance().npc);
         Controller.getInstance().sendUnitCommand((byte)constants[2], Player.getInstance().npc.type.kind, amount, menuStrip.selectedIndex);
         break;
      case 88822:
         TextPanel.create("", constants[0], Player.getInstance().npc);
         Controller.getInstance().sendUnitCommand((byte)constants[2], Player.getInstance().npc.type.kind, menuStrip.selectedIndex, constants[2]);
         break;
      case 88823:
         showAlert(Strings.command88823Alert);
         break;
      case 88824:
         showAlert(Strings.command88824Alert);
         break;
      case 88825:
         showAlert(Strings.command88825Alert);
         break;
      case 88826:
         showAlert(Strings.command88826Alert);
         break;
      case 88827:
         showAlert(Strings.command88827Alert);
         break;
      case 88828:
         showAlert(Strings.command88828Alert);
         break;
      case 88829:
         // Only non-empty input is sent, and it is followed by the status message dialog.
         if(!isNonZero((name = textInput.field.getText()).equals("")?1:0)) {
            Controller.getInstance().sendStringInt(name, ((Integer)text).intValue());
            showError(Strings.statusText);
         }
         break;
      case 88830:
         id = ((Integer)text).intValue();
         resetUi();
         Controller.getInstance().sendMark(id);
         break;
      case 88831:
         id = ((Integer)text).intValue();
         resetUi();
         Controller.getInstance().sendUnmark(id);
         break;
      case 88832:
         name = textInput.field.getText();
         resetUi();
         if(isZero(name.equals("")?1:0)) {
            Controller.getInstance().sendName(name);
         }
         break;
      case 88833:
         name = textInput.field.getText();
         resetUi();
         if(isZero(name.equals("")?1:0)) {
            try {
               amount = Integer.parseInt(name);
               // Sends the count only when it lies between 0 and the player's gold inclusive; a
               // non-numeric entry is dropped without a message.
               if(isGreaterOrEqual(Player.getInstance().gold, amount) && isNonNegative(amount)) {
                  Controller.getInstance().sendCount(amount);
               } else {
                  DialogBox.enqueueStyled(Strings.invalidCountText, constants[31], BitmapFont.fontI);
               }
            } catch (Exception e) {
               return;
            }
         }
         break;
      case 88834:
         name = textInput.field.getText();
         resetUi();
         if(isZero(name.equals("")?1:0)) {
            try {
               // Zero and negative amounts are dropped without a message.
               if(isNonPositive(amount = Integer.parseInt(name))) {
                  return;
               }

               Controller.getInstance().sendPositiveAmount(amount);
            } catch (Exception e) {
               return;
            }
         }
         break;
      case 88835:
         // The source index comes from the item's data as a string; a bad value throws here,
         // outside the try below.
         int sourceIndex = Integer.parseInt((String)text);
         int targetIndex;
         try {
            targetIndex = Integer.parseInt(textInput.field.getText());
         } catch (Exception e) {
            showAlert(Strings.invalidNumberText);
            return;
         }
         overlay = null;
         // Accepts target indexes from 1 to count - 1 of the source slot; a count of 5 allows
         // targets 1 through 4.
         if(isPositive(targetIndex) && isLess(targetIndex, Player.getInstance().activeSlots[sourceIndex].count)) {
            Controller.getInstance().sendMoveUnit(sourceIndex, targetIndex);
         } else {
            showAlert(Strings.invalidIndexText);
         }
         break;
      case 88836:
         // Narrows the field before opening the number prompt; resetUi restores the wider limit
         // once the prompt is submitted.
         textInput.field.setMaxLength(constants[21]);
         textInput.setContent(Strings.numberPromptText, new MenuItem(Strings.submitLabel, instance, constants[56], null), constants[0]);
         break;
      case 88837:
         name = textInput.field.getText();
         resetUi();

         try {
            Controller.getInstance().sendId(Integer.parseInt(name.trim()));
         } catch (Exception e) {
            return;
         }
         break;
      case 88838:
         name = inputs.topField.getText().trim();
         String secondText = inputs.bottomField.getText().trim();
         resetUi();
         // Both entries must have at least constants[21] characters and parse to values of at
         // least constants[57]; each failure shows its own alert.
         if(isGreaterOrEqual(name.length(), constants[21]) && isGreaterOrEqual(secondText.length(), constants[21])) {
            try {
               int first = Integer.parseInt(name);
               int second = Integer.parseInt(secondText);
               if(isGreaterOrEqual(first, constants[57]) && isGreaterOrEqual(second, constants[57])) {
                  Controller.getInstance().sendPairNumbers(first, second);
               } else {
                  showAlert(Strings.valueTooLowText);
               }
            } catch (Exception e) {
               showAlert(Strings.invalidNumberText);
            }
         } else {
            showAlert(Strings.inputTooShortText);
         }
         break;
      case 88839:
         name = textInput.field.getText();
         resetUi();

         try {
            Integer.parseInt(name);
            // The parsed text is only a check; the original string travels as the confirm dialog's
            // data to action constants[58].
            showDialog(Strings.confirmNumberText, constants[58], name, constants[51], null);
         } catch (Exception e) {
            DialogBox.enqueueStyled(Strings.notANumberText, constants[31], BitmapFont.fontI);
         }
         break;
      case 88840:
         player = (Player)text;
         resetUi();
         Controller.getInstance().sendRemove(player.id);
         break;
      case 88841:
         player = (Player)text;
         resetUi();
         Controller.getInstance().sendAdd(player.id);
         break;
      case 88842:
         Controller.getInstance().sendDisconnect();
         break;
      case 88843:
         name = textInput.field.getText();
         resetUi();
         if(isZero(name.equals("")?1:0)) {
            Controller.getInstance().sendText(name);
         } else {
            showAlert(Strings.emptyInputText);
         }
         break;
      case 888181:
         x = ((Short)text).shortValue();
         Controller.getInstance().sendTagged(x, textInput.field.getText());
         resetUi();
         break;
      case 888361:
         name = textInput.field.getText();
         resetUi();
         // The emptiness test only matters when constants[21] is 0; otherwise the length check
         // already excludes an empty string.
         if(isGreaterOrEqual(name.length(), constants[21]) && isZero(name.equals("")?1:0)) {
            try {
               Controller.getInstance().sendAmount(Integer.parseInt(name));
            } catch (Exception e) {
               showAlert(Strings.invalidNumberText);
            }
         } else {
            showAlert(Strings.inputTooShortText);
         }
         break;
      case 888391:
         try {
            resetUi();
            amount = Integer.parseInt((String)text);
            Controller.getInstance().sendNumber(amount);
         } catch (Exception e) {
            return;
         }
         break;
      default:
      }

   }

   /**
    * Starts an animated number at the slot chosen by the caller, slot argument 1 selecting index 0
    * and any other value index 1. The code argument is stored in slotX and drawn as the X
    * position. It fails when images are disabled or when that slot is still animating.
    */
   public boolean tryAddSlot(int slot, int code, int y) {
      if(isNonZero(useImages?1:0)) {
         return constants[2] != 0;
      } else {
         int i;
         if(isEqual(slot, constants[0])) {
            i = constants[2];
         } else {
            i = constants[0];
         }

         int ref = i;
         if(isNotEqual(slotState[ref], constants[9])) {
            return constants[2] != 0;
         } else {
            slotState[ref] = constants[2];
            slotX[ref] = code;
            slotY[ref] = y;
            return constants[0] != 0;
         }
      }
   }

   private static boolean isGreaterOrEqual(int a, int b) {
      return a >= b;
   }

   /**
    * Only shows the status message as an error dialog; it resets nothing itself.
    */
   public static void clearAndReset() {
      showError(Strings.statusText);
   }

   public static void connect() {
      // Host and port come from RemoteTable, which the constructor loads with loadCache before
      // anything else.
      Connection2.getInstance().connect(RemoteTable.host, RemoteTable.port);
   }

   private static boolean isNotEqual(int a, int b) {
      return a != b;
   }

   /**
    * Setup order matters here: the remote cache and game state load first, the host canvas
    * switches to full screen and adopts this canvas, and the sizes read afterward reflect
    * full-screen mode. Device flags follow from pointer support and width. instance is set before
    * the HUD and images are created, so later code can reach the canvas through it.
    */
   public GameCanvas() {
      RemoteTable.loadCache();
      GameState.init();
      ((Canvas)GameCanvas2.instance).setFullScreenMode(constants[0] != 0);
      GameCanvas2.instance.setScreen(this);
      screenWidth = GameCanvas2.instance.getCols();
      screenHeight = GameCanvas2.instance.getRows();
      centerX = screenWidth / constants[1];
      centerY = screenHeight / constants[1];
      // Set true when the decoded system property begins with the decoded prefix, that is when
      // indexOf returns 0.
      legacyDevice = (constants[2] != (System.getProperty(HexXorDecoder.decodeHexXor("")).indexOf(HexXorDecoder.decodeHexXor("")) == 0?constants[0]:constants[2]));
      if(isNonZero(((Canvas)GameCanvas2.instance).hasPointerEvents()?1:0)) {
         hasPointer = (constants[0] != 0);
         // The three flags come only from width thresholds, and only on devices with pointer
         // events.
         if(isGreaterOrEqual(screenWidth, constants[3])) {
            smallScreen = (constants[0] != 0);
         }

         if(isLess(screenWidth, constants[4])) {
            hasMultiTouch = (constants[0] != 0);
         }

         if(isGreaterOrEqual(screenWidth, constants[4])) {
            hasAudio = (constants[0] != 0);
         }
      }

      dialogs = new MessageBox();
      // Short screens get a different UiPainter stroke width and a smaller GameScreen bounds
      // height.
      if(isLessOrEqual(screenHeight, constants[5])) {
         UiPainter.strokeWidth = constants[6];
         GameScreen.boundsHeight = constants[7];
      }

      loading = new LoadingManager();
      instance = this;
      System.gc();
      hud = new UiPainter();
      if(isZero(useImages?1:0)) {
         // The static null check loads the number sprites once, even if the canvas is constructed
         // again.
         if(isNull(numberImages)) {
            numberImages = new Image[constants[1]][constants[8]];

            for(int side = constants[2]; isLess(side, constants[1]); ++side) {
               for(int frame = constants[2]; isLess(frame, constants[8]); ++frame) {
                  numberImages[side][frame] = loadImage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(side).append(frame).append(HexXorDecoder.decodeHexXor("")).toString());
               }
            }
         }

         slotX = new int[constants[1]];
         slotY = new int[constants[1]];
         slotState = new int[constants[1]];
         // Both animation slots start free (-1).
         slotState[constants[2]] = slotState[constants[0]] = constants[9];
      }

      loadDigits();
      iconImage = loadImage(HexXorDecoder.decodeHexXor(""));
      titleImage = loadImage(HexXorDecoder.decodeHexXor(""));
      if(isNonZero(hasPointer?1:0)) {
         for(int index = constants[2]; isLess(index, constants[1]); ++index) {
            logoImages[index] = loadImage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(index).append(HexXorDecoder.decodeHexXor("")).toString());
         }

         logoWidth = ScaledGraphics.getScaledWidth(logoImages[constants[2]]);
         logoHeight = ScaledGraphics.getScaledHeight(logoImages[constants[2]]);
         ScaledGraphics.getScaledWidth(logoImages[constants[0]]);
         ScaledGraphics.getScaledHeight(logoImages[constants[0]]);
      } else if(isEqual(RmsStore.readByte(HexXorDecoder.decodeHexXor("")), constants[0])) {
         useImages = (constants[0] != 0);
      }

      SpriteCache.loadImages();
      SpriteCache.init();
      if(isNonZero(((Canvas)GameCanvas2.instance).hasPointerEvents()?1:0)) {
         new SyncVector();
      }

      GameScreen.updateLayout();
   }

   private static int compareTimes(long value1, long val2) {
      return value1 < val2?-1:(value1 == val2?0:1);
   }

   /**
    * Starts a press: held and moved are set, the press point is recorded for drag distance, and
    * the input time is refreshed for the idle checks.
    */
   protected final void onPointerPressed(int x, int y) {
      pointerHeld = (constants[0] != 0);
      pointerMoved = (constants[0] != 0);
      lastInputMs = System.currentTimeMillis();
      pressX = x;
      pressY = y;
      pointerX = x;
      pointerY = y;
   }

   /**
    * Draws each active slot's current frame only while its point lies in the visible arena; anchor
    * constants[13] is 3, Graphics.HCENTER | Graphics.VCENTER, which centres the sprite.
    */
   public final void drawSlots(ScaledGraphics g) {
      if(isZero(useImages?1:0)) {
         for(int slot = constants[2]; isLess(slot, constants[1]); ++slot) {
            if(isNotEqual(slotState[slot], constants[9]) && isNonZero(isInArena(slotX[slot], slotY[slot])?1:0)) {
               g.drawImage(numberImages[slot][slotState[slot]], slotX[slot], slotY[slot], constants[13]);
            }
         }
      }

   }

   private static boolean isEqual(int a, int b) {
      return a == b;
   }

   /**
    * Draws in layers: the screen unless paused, then resets translation and clip so the cursor,
    * the overlay or the menu strip and the HUD are drawn in screen coordinates. The reconnect
    * panel comes last, only while reconnectCountdown is positive. Exceptions are logged so one bad
    * frame does not stop later repaints.
    */
   protected final void paint(Graphics g) {
      gfx.graphics = g;

      try {
         if(isNotNull(screen) && isZero(paused?1:0)) {
            screen.paint(gfx);
            // Screen painting may change the clip, so it is restored to the full screen.
            gfx.setClip(constants[2], constants[2], screenWidth, screenHeight);
         }

         gfx.translate(-gfx.getOriginX(), -gfx.getOriginY());
         gfx.setClip(constants[2], constants[2], screenWidth, screenHeight);
         CursorMover.draw(gfx);
         if(isNotNull(overlay)) {
            overlay.render(gfx);
         } else if(isNonZero(menuStrip.active?1:0)) {
            menuStrip.drawItems(gfx);
         }

         Game.drawHud(gfx);
         if(!isPositive(reconnectCountdown)) {
            return;
         }

         UiPainter.drawPanel(constants[45], screenHeight - constants[46], screenWidth - constants[10], constants[47], gfx);
         drawDigit(centerX, screenHeight - constants[48], gfx);
         BitmapFont.fontJ.drawText(gfx, new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(reconnectCountdown).append(HexXorDecoder.decodeHexXor("")).toString(), centerX, screenHeight - constants[49], constants[1]);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * Advances each active slot one frame and frees it after constants[8] frames; slot 0 drifts
    * left and slot 1 right, and both rise one pixel per frame.
    */
   public final void updateSlots() {
      if(isZero(useImages?1:0)) {
         for(int i = constants[2]; isLess(i, constants[1]); ++i) {
            if(isNotEqual(slotState[i], constants[9])) {
               slotState[i] += constants[0];
               if(isGreaterOrEqual(slotState[i], constants[8])) {
                  slotState[i] = constants[9];
               }

               if(isZero(i)) {
                  slotX[i] -= constants[0];
               } else {
                  slotX[i] += constants[0];
               }

               slotY[i] -= constants[0];
            }
         }
      }

   }

   /**
    * Loads the three digit images and creates the two reservation slots marked free; when
    * useImages is true nothing is created, and tryReserveSlot returns before touching the arrays.
    */
   private static void loadDigits() {
      if(isZero(useImages?1:0)) {
         digitImages = new Image[constants[13]];

         for(int i = constants[2]; isLess(i, constants[13]); ++i) {
            digitImages[i] = loadImage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(i).append(HexXorDecoder.decodeHexXor("")).toString());
         }

         slotCodes = new int[constants[1]];
         slotArgs = new int[constants[1]];
         slotUsed = new int[constants[1]];
         slotUsed[constants[2]] = slotUsed[constants[0]] = constants[9];
      }

   }

   /**
    * Drops the layer and decoration images; draw() sees images as null and falls back to a plain
    * colour fill until loadStage runs again.
    */
   public static void clearImages() {
      images = null;
      rowImage = null;
      overlayImage = null;
   }

   private static boolean isLess(int a, int b) {
      return a < b;
   }

   public static void showNotice(String text, int actionRef) {
      // The single button is given an explicit position, centred horizontally with an offset of
      // constants[38] and constants[40] above the bottom.
      dialogs.showText(text, null, new MenuItem(Strings.alertButtonLabel, instance, actionRef, null, screenWidth / constants[1] - constants[38], screenHeight - constants[40]), null);
      overlay = dialogs;
   }

   /**
    * Tests a world point against the visible viewport, with constants[45] pixels of tolerance
    * below the bottom edge and none on the other sides.
    */
   public static boolean isInArena(int x, int y) {
      if(isLess(x, Game.scrollX)) {
         return constants[2] != 0;
      } else if(isGreater(x, Game.scrollX + Game.gameWidth)) {
         return constants[2] != 0;
      } else if(isLess(y, Game.scrollY)) {
         return constants[2] != 0;
      } else {
         return isLessOrEqual(y, Game.scrollY + Game.gameHeight + constants[45])?(constants[0] != 0):(constants[2] != 0);
      }
   }

   /**
    * The decrement happens only while counting, and counting ends once cooldown goes below zero; a
    * cooldown of 2 becomes 1, 0, then -1, so it takes three calls.
    */
   public static void tickCountdown() {
      if(isNonZero(countingDown?1:0) && isNegative(cooldown -= constants[0])) {
         countingDown = (constants[2] != 0);
      }

   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   /**
    * Packs shortText and longText1 into the accept item's data for action constants[53]; longText2
    * is the message text.
    */
   public final void showItemConfirm(String acceptLabel, String cancelLabel, short shortText, String longText1, String longText2) {
      SyncVector items = new SyncVector();
      items.addElement(new Short(shortText));
      items.addElement(longText1);
      dialogs.showText(longText2, new MenuItem(acceptLabel, this, constants[53], items), null, new MenuItem(cancelLabel, this, constants[51], null));
      overlay = dialogs;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   public static void updateBlocks() {
      if(isZero(useImages?1:0) && isNotNull(rowImage)) {
         // Row i moves one pixel on frames where frameCounter is a multiple of (i + 2) << 3, so
         // row 0 moves every 16 frames and row 1 every 24; once its centre passes half an image
         // width beyond the right edge it restarts half a width left of 0.
         for(int i = constants[2]; isLess(i, rowXs.length); ++i) {
            // Each row drifts at its own rate and wraps around the screen.
            if(isZero(frameCounter % (i + constants[1] << constants[13]))) {
               rowXs[i] += constants[0];
               if(isGreater(rowXs[i], Game.gameWidth + (ScaledGraphics.getScaledWidth(rowImage) >> constants[0]))) {
                  rowXs[i] = -(ScaledGraphics.getScaledWidth(rowImage) >> constants[0]);
               }
            }
         }
      }

   }

   /**
    * The first two int parameters are the centre x and y; the sprite strip frame is frameCounter %
    * 3, and its source Y is frame << constants[18] with a square region of constants[22] pixels.
    */
   public static void drawDigit(int offset, int digit, ScaledGraphics g) {
      int frame = frameCounter % constants[13];
      g.drawRegion(iconImage, constants[2], frame << constants[18], constants[22], constants[22], constants[2], offset, digit, constants[13]);
   }

   private static boolean isPositive(int p) {
      return p > 0;
   }

   /**
    * Frame loop running until running is cleared; its order is timers and flags, overlay or screen
    * update, the loader check, the deferred reset, and a synchronous repaint before sleeping out
    * the rest of the frame.
    */
   public void run() {
      try {
         // Brief initial sleep before the first frame.
         Thread.sleep(10L);
      } catch (InterruptedException e) {
         ;
      }

      running = (constants[0] != 0);

      while(isNonZero(running?1:0)) {
         try {
            // Ticks the countdown at most once per second, as lastTickMs only advances on a tick;
            // reconnect is called on the tick that reaches exactly 0.
            if(isPositive(reconnectCountdown) && isNonNegative(compareLong((nowMs = System.currentTimeMillis()) - lastTickMs, 1000L))) {
               if(isZero(reconnectCountdown -= constants[0])) {
                  Connection2.getInstance().reconnect();
               }

               lastTickMs = nowMs;
            }

            long frameStart = System.currentTimeMillis();
            // The blinkFlag check turns the flag off on the very next frame, so it is a one-frame
            // pulse roughly every 780 ms; flashFlag below works the same way at 7800 ms.
            if(isNonNegative(compareLong(frameStart - lastFastMs, 780L)) && isZero(blinkFlag?1:0)) {
               lastFastMs = frameStart;
               blinkFlag = (constants[0] != 0);
            } else {
               blinkFlag = (constants[2] != 0);
            }

            if(isNonNegative(compareLong(frameStart - lastSlowMs, 7800L)) && isZero(flashFlag?1:0)) {
               lastSlowMs = frameStart;
               flashFlag = (constants[0] != 0);
            } else {
               flashFlag = (constants[2] != 0);
            }

            if(isPositive(shakeTimer)) {
               --shakeTimer;
            }

            // Cycles MainCommandHandler.defaultMode through 0 to constants[10] - 1, one step per
            // frame.
            if(isGreaterOrEqual(MainCommandHandler.defaultMode += constants[0], constants[10])) {
               MainCommandHandler.defaultMode = constants[2];
            }

            // The idle exit is tested only when frameCounter wraps, so the MIDlet quits at the
            // first wrap after more than 20 seconds without input while the account screen is
            // shown.
            if(isGreater(frameCounter += constants[0], constants[11])) {
               // Quit when the first menu has been left idle for too long.
               if(isPositive(compareLong(System.currentTimeMillis() - lastInputMs, 20000L)) && isSame(screen, accountScreen)) {
                  GameMidlet.instance.notifyDestroyed();
               }

               frameCounter = constants[2];
            }

            // The overlay takes update priority over the menu strip; the screen's onShow runs
            // every unpaused frame, while refreshItems runs even when paused.
            if(isNotNull(screen)) {
               if(isNotNull(overlay)) {
                  overlay.refresh();
               } else if(isNonZero(menuStrip.active?1:0)) {
                  menuStrip.stepScroll();
                  menuStrip.update();
               }

               if(isZero(paused?1:0)) {
                  screen.onShow();
               }

               screen.refreshItems();
            }

            long loadCheckMs = System.currentTimeMillis();
            // Once the time passes Loader.lastLoad, the pending start fires once, because running
            // is cleared before the client starts.
            if(isNonZero(Loader.running?1:0) && isPositive(compareLong(loadCheckMs, Loader.lastLoad))) {
               Loader.running = (constants[2] != 0);

               try {
                  if(isPositive(Loader.count)) {
                     Game.getInstance().startClient(Loader.count, null);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            if(isPositive(CursorMover.labelTimer)) {
               --CursorMover.labelTimer;
               if(isZero(CursorMover.labelTimer)) {
                  CursorMover.clearLabel();
               }
            }

            // Same reset sequence as cleanup, requested through resume and run here on the loop
            // thread.
            if(isNonZero(needsCleanup?1:0)) {
               needsCleanup = (constants[2] != 0);
               mainMenu.show();

               try {
                  Player.reset();
                  Game.initState();
                  Game.resetState();
                  resetUi();
                  CursorMover.clearLabel();
                  Game.setMusic(constants[0] != 0);
                  Game.scrollX = constants[12];
                  loadStage(GameState.nextStage);
                  Game.pendingA.removeAllElements();
                  Game.pendingB.removeAllElements();
                  Game.pendingC.removeAllElements();
                  Game.pendingD.removeAllElements();
                  Player.items = null;
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            ((Canvas)GameCanvas2.instance).repaint();
            ((Canvas)GameCanvas2.instance).serviceRepaints();
            // The synchronous repaint and serviceRepaints above make this elapsed time include
            // drawing; sleep covers the rest of CommandHandler.framePeriod, with at least 1 ms, so
            // a period of 50 and an elapsed 20 gives 30 and an elapsed 60 gives 1.
            long elapsed = System.currentTimeMillis() - frameStart;

            try {
               long delay = isNegative(compareLong(elapsed, CommandHandler.framePeriod))?CommandHandler.framePeriod - elapsed:1L;
               Thread.sleep(delay);
            } catch (InterruptedException e) {
               ;
            }
         } catch (Exception e) {
            try {
               Thread.sleep(1000L);
            } catch (InterruptedException e1) {
               e1.printStackTrace();
            }

            e.printStackTrace();
         }
      }

   }

   /**
    * Two-button confirm; the accept item carries data to action constants[52], and cancel goes to
    * constants[51].
    */
   public final void showConfirm(String acceptLabel, String cancelLabel, String data, String text) {
      dialogs.showText(text, new MenuItem(acceptLabel, this, constants[52], data), null, new MenuItem(cancelLabel, this, constants[51], null));
      overlay = dialogs;
   }

   /**
    * Same inclusive screen-space test as isPointerInRect.
    */
   public static boolean isInRect(int x, int y, int w, int h) {
      if(isZero(pointerHeld?1:0) && isZero(pointerReleased?1:0)) {
         return constants[2] != 0;
      } else {
         return isGreaterOrEqual(pointerX, x) && isLessOrEqual(pointerX, x + w) && isGreaterOrEqual(pointerY, y) && isLessOrEqual(pointerY, y + h)?(constants[0] != 0):(constants[2] != 0);
      }
   }

   /**
    * Paints the background: a flashing fill while counting down, layered images when they are
    * ready, otherwise a plain fill in the stage colour. Layers are tiled starting at minus the
    * shifted scroll modulo the tile width, so the first tile begins at or left of x = 0; at
    * scrollX 100 with shift 1 and width 24, tiles start at -2, then 22, 46 and so on. Later draws
    * cover earlier ones.
    */
   public static void draw(ScaledGraphics graphics) {
      if(isNonZero(countingDown?1:0)) {
         // constants[16] is 0xffffff, white, and constants[2] is 0, black; which one is chosen
         // depends on the frame phase within each constants[14] frames.
         if(isGreater(frameCounter % constants[14], constants[15])) {
            graphics.setColor(constants[16]);
         } else {
            graphics.setColor(constants[2]);
         }

         graphics.fillRect(constants[2], constants[2], Game.gameWidth, Game.gameHeight);
      } else if(isNonZero(backgroundReady?1:0) && isZero(useImages?1:0) && isNotNull(images)) {
         graphics.setColor(levelIndex);
         // The colour fill stops at footerY, and the layers are drawn over the area below it.
         graphics.fillRect(constants[2], constants[2], Game.gameWidth, footerY);
         if(isNonNegative(stage) && isLessOrEqual(stage, constants[0])) {
            if(isNotNull(images[constants[2]])) {
               // Stages 0 and 1 use fixed tile steps; each step must equal the modulus used for
               // the start offset, or the tiling shows a seam.
               for(int backX = -((Game.scrollX >> constants[0]) % constants[17]); isLess(backX, Game.gameWidth); backX += 24) {
                  graphics.drawImage(images[constants[2]], backX, topY, constants[2]);
               }
            }

            if(isNotNull(images[constants[0]])) {
               for(int backX = -((Game.scrollX >> constants[1]) % constants[17]); isLess(backX, Game.gameWidth); backX += 24) {
                  graphics.drawImage(images[constants[0]], backX, upperY, constants[2]);
               }
            }

            if(isNotNull(images[constants[13]])) {
               for(int backX = -((Game.scrollX >> constants[18]) % constants[19]); isLess(backX, Game.gameWidth); backX += 64) {
                  graphics.drawImage(images[constants[13]], backX, lowerY, constants[2]);
               }
            }

            if(isNotNull(overlayImage)) {
               graphics.drawImage(overlayImage, stepX, stepY, constants[13]);
            }

            if(isNotNull(rowImage)) {
               for(int backX = constants[2]; isLess(backX, constants[1]); ++backX) {
                  graphics.drawImage(rowImage, rowXs[backX], rowYs[backX], constants[13]);
               }
            }

            if(isNotNull(images[constants[1]])) {
               for(int backX = -((Game.scrollX >> constants[13]) % constants[20]); isLess(backX, Game.gameWidth); backX += 192) {
                  graphics.drawImage(images[constants[1]], backX, middleY, constants[2]);
               }
            }
         } else if(isGreaterOrEqual(stage, constants[1]) && isLessOrEqual(stage, constants[21])) {
            if(isNotNull(overlayImage)) {
               graphics.drawImage(overlayImage, stepX, stepY, constants[13]);
            }

            if(isNotNull(rowImage)) {
               for(int backX = constants[2]; isLess(backX, rowXs.length); ++backX) {
                  graphics.drawImage(rowImage, rowXs[backX], rowYs[backX], constants[13]);
               }
            }

            if(isNotEqual(stage, constants[1])) {
               if(isNotNull(images[constants[13]])) {
                  // Tile width and shift come from loadStage's tables, and the null check keeps a
                  // missing layer's zero width out of the modulo.
                  for(int backX = -((Game.scrollX >> shiftTable[constants[13]]) % imageWidths[constants[13]]); isLess(backX, Game.gameWidth); backX += imageWidths[constants[13]]) {
                     graphics.drawImage(images[constants[13]], backX, lowerY, constants[2]);
                  }
               }

               if(isNotNull(images[constants[1]])) {
                  for(int backX = -((Game.scrollX >> shiftTable[constants[1]]) % imageWidths[constants[1]]); isLess(backX, Game.gameWidth); backX += imageWidths[constants[1]]) {
                     graphics.drawImage(images[constants[1]], backX, middleY, constants[2]);
                  }
               }

               if(isNotNull(images[constants[0]])) {
                  for(int backX = -((Game.scrollX >> shiftTable[constants[0]]) % imageWidths[constants[0]]); isLess(backX, Game.gameWidth); backX += imageWidths[constants[0]]) {
                     graphics.drawImage(images[constants[0]], backX, originY, constants[2]);
                  }
               }

               if(isNotNull(images[constants[2]])) {
                  for(int backX = -((Game.scrollX >> shiftTable[constants[2]]) % imageWidths[constants[2]]); isLess(backX, Game.gameWidth); backX += imageWidths[constants[2]]) {
                     graphics.drawImage(images[constants[2]], backX, originX, constants[2]);
                  }
               }
            }
         } else if(isGreaterOrEqual(stage, constants[15]) && isLessOrEqual(stage, constants[22])) {
            graphics.setColor(levelIndex);
            graphics.fillRect(constants[2], constants[2], Game.gameWidth, Game.gameHeight);
            if(isNotEqual(stage, constants[23]) && isNotNull(images[constants[13]])) {
               for(int backX = -((Game.scrollX >> shiftTable[constants[13]]) % imageWidths[constants[13]]); isLess(backX, Game.gameWidth); backX += imageWidths[constants[13]]) {
                  if(isNotEqual(stage, constants[24]) && isNotEqual(stage, constants[25])) {
                     graphics.drawImage(images[constants[13]], backX, lowerY, constants[2]);
                  } else {
                     // Stages constants[24] and constants[25] draw layer 3 against the bottom of
                     // the game area instead of at lowerY, which loadStage set to 0 for them.
                     graphics.drawImage(images[constants[13]], backX, Game.gameHeight - ScaledGraphics.getScaledHeight(images[constants[13]]), constants[2]);
                  }
               }
            }

            if(isNotEqual(stage, constants[23]) && isNotEqual(stage, constants[24]) && isNotEqual(stage, constants[25]) && isNotNull(images[constants[1]])) {
               if(isEqual(GameState.mapId, constants[26])) {
                  // On map constants[26] layer 2 is drawn once at x = Game.gameWidth instead of
                  // being tiled.
                  graphics.drawImage(images[constants[1]], Game.gameWidth, middleY, constants[2]);
               } else {
                  for(int backX = -((Game.scrollX >> shiftTable[constants[1]]) % imageWidths[constants[1]]); isLess(backX, Game.gameWidth); backX += imageWidths[constants[1]]) {
                     if(isEqual(stage, constants[27])) {
                        graphics.drawImage(images[constants[1]], backX, middleY + constants[25], constants[2]);
                     } else {
                        graphics.drawImage(images[constants[1]], backX, middleY, constants[2]);
                     }
                  }
               }
            }

            if(isNotEqual(stage, constants[24]) && isNotEqual(stage, constants[25]) && isNotNull(images[constants[0]]) && isNotEqual(GameState.mapId, constants[28])) {
               for(int backX = -((Game.scrollX >> shiftTable[constants[0]]) % imageWidths[constants[0]]); isLess(backX, Game.gameWidth); backX += imageWidths[constants[0]]) {
                  graphics.drawImage(images[constants[0]], backX, originY, constants[2]);
               }
            }

            if(!isNotEqual(GameState.mapId, constants[26]) || isEqual(GameState.mapId, constants[29])) {
               // Maps constants[26] and constants[29] fill a band in colour constants[30] from
               // constants[31] below originX to the bottom, behind the base layer.
               graphics.setColor(constants[30]);
               graphics.fillRect(constants[2], originX + constants[31], Game.gameWidth, Game.gameHeight);
            }

            if(isNotNull(images[constants[2]])) {
               for(int backX = -((Game.scrollX >> shiftTable[constants[2]]) % imageWidths[constants[2]]); isLess(backX, Game.gameWidth); backX += imageWidths[constants[2]]) {
                  graphics.drawImage(images[constants[2]], backX, originX, constants[2]);
               }
            }

            if(isNotNull(rowImage)) {
               if(isNotEqual(stage, constants[32]) && isNotEqual(stage, constants[6])) {
                  for(int backX = constants[2]; isLess(backX, constants[1]); ++backX) {
                     graphics.drawImage(rowImage, rowXs[backX], rowYs[backX], constants[13]);
                  }
               } else {
                  for(int backX = constants[2]; isLess(backX, constants[1]); ++backX) {
                     // Stages constants[32] and constants[6] raise their rows by constants[33].
                     graphics.drawImage(rowImage, rowXs[backX], rowYs[backX] - constants[33], constants[13]);
                  }
               }
            }
         }
      } else {
         graphics.setColor(levelIndex);
         graphics.fillRect(constants[2], constants[2], Game.gameWidth, Game.gameHeight);
      }

   }

   /**
    * Ends a press; pointerReleased stays true until resetTriggers, so hit tests keep succeeding at
    * the release point until then, and GameScreen.hitDirection is reset to -1.
    */
   protected final void onPointerReleased(int x, int y) {
      pointerHeld = (constants[2] != 0);
      pointerReleased = (constants[0] != 0);
      GameScreen.hitDirection = constants[9];
      pointerX = x;
      pointerY = y;
   }

   private static boolean isNotNull(Object obj) {
      return obj != null;
   }

   // Fills the table of numeric constants used throughout this class.
   private static void initConstants() {
      // Holds indices 0 through 58; every index read in this class must stay below 59.
      constants = new int[59];
      constants[0] = " ".length();
      constants[1] = "  ".length();
      constants[2] = (0x3f ^ 0x24) & ~(0x9b ^ 0x80);
      constants[3] = 199 + 49 - 135 + 127;
      constants[4] = -(~0x34 & 0x3eb7) & (~0x400c & 0x7fce);
      constants[5] = (0x50 ^ 0x5d) + (0xb3 ^ 0x94) - (0x75 ^ 0x66) + (99 + 86 - 132 + 74);
      constants[6] = 0xb1 ^ 0xbe;
      constants[7] = 0xbf ^ 0xae;
      constants[8] = 0x44 ^ 0x38 ^ (0xe8 ^ 0x91);
      constants[9] = -" ".length();
      constants[10] = 0x24 ^ 0x18;
      constants[11] = ~3 & 0x2713;
      constants[12] = 0x1b ^ 0x7f;
      constants[13] = "   ".length();
      constants[14] = 0x47 ^ 0x4d;
      constants[15] = 0x1b ^ 0x1c;
      constants[16] = ~0 & 0xffffff;
      constants[17] = 87 + 100 - 158 + 187 ^ 110 + 92 - 131 + 121;
      constants[18] = 0xa3 ^ 0xb7 ^ (0x56 ^ 0x46);
      constants[19] = 168 + 67 - 200 + 200 ^ 83 + 68 - 11 + 31;
      constants[20] = 58 + 0 - -30 + 70 + (5 ^ 0x5f) - (81 + 176 - 55 + 14) + (57 + 23 - -22 + 58);
      constants[21] = 0xe0 ^ 0xc0 ^ (0x2f ^ 9);
      constants[22] = 0x4c ^ 0x5c;
      constants[23] = 98 + 139 - 161 + 96 ^ 57 + 159 - 121 + 69;
      constants[24] = 0x33 ^ 0x38;
      constants[25] = 0x4b ^ 0x3e ^ (0x62 ^ 0x1b);
      constants[26] = 9 ^ 0x55 ^ (0xb5 ^ 0xc4);
      constants[27] = 0xe2 ^ 0xc6 ^ (0x3b ^ 0x11);
      constants[28] = 0x3c ^ 9 ^ " ".length();
      constants[29] = 0x46 ^ 0x71;
      constants[30] = ~0x158f & 0x11158f;
      constants[31] = 0x9d ^ 0x89;
      constants[32] = 0x68 ^ 0x65;
      constants[33] = (0x5f ^ 0x63) + (0x48 ^ 0x1b) - (0xab ^ 0x8a) + (3 ^ 0x17);
      constants[34] = 0xa3 ^ 0xaa;
      constants[35] = 0x6a ^ 0x49 ^ (0xa5 ^ 0xae);
      constants[36] = 0x47 ^ 0x4f ^ (0x7d ^ 0x45);
      constants[37] = 0x41 ^ 0x72;
      constants[38] = 0x7d ^ 0x5e;
      constants[39] = 0x6d ^ 0x48 ^ (0xb5 ^ 0x89);
      constants[40] = 0x2a ^ 0x18;
      constants[41] = 0x5f ^ 0x26 ^ (0xeb ^ 0xab);
      constants[42] = 0x65 ^ 0x5f ^ (0x5e ^ 0x25);
      constants[43] = 0x7a ^ 0;
      constants[44] = 0x3f ^ 0x18 ^ (0x4f ^ 0x48);
      constants[45] = 0x76 ^ 0x68;
      constants[46] = 0xc2 ^ 0xb4;
      constants[47] = 0xcc ^ 0xc0 ^ (0x54 ^ 8);
      constants[48] = 0x9d ^ 0x85 ^ (0xfb ^ 0x81);
      constants[49] = 63 + 172 - 116 + 105 ^ 87 + 39 - 67 + 115;
      constants[50] = -(~0x1968 & 0x5d6c) & (~0x1200 & 0x57f7);
      constants[51] = -(~0x1e65 & 0x1f67) & (~0x44c & 0x27ff);
      constants[52] = ~0x114a & 0x33fb;
      constants[53] = -(~0x2682 & 0x778f) & (~0x440 & 0x77ff);
      constants[54] = ~0x40c & 0x26bc;
      constants[55] = ~0x408 & 0x15efd;
      constants[56] = ~0x7140 & 0xdff69;
      constants[57] = ~0x4020 & 0x1c6bf;
      constants[58] = -(~0xc46 & 0x6dff) & (~0 & 0xdefff);
   }

   /**
    * Clears only the held flags; triggered and release flags are left as they are.
    */
   public static void resetKeys() {
      for(int index = constants[2]; isLess(index, constants[27]); ++index) {
         keyHeld[index] = (constants[2] != 0);
      }

   }

   /**
    * Returns true once at least 800 ms have passed since the last key or pointer press; with the
    * last input at 1000 and now at 1900, 900 >= 800 gives true.
    */
   public static boolean isWithinTimeout() {
      return isNonNegative(compareTimes(System.currentTimeMillis() - lastInputMs, 800L)) ? constants[0] != 0 : constants[2] != 0;
   }
}
