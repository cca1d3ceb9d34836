/**
 * Animates a group of sprites in one of two modes chosen by the constructor, with update and
 * render each called once per frame. The three-argument constructor makes a single sprite (mode
 * constants[2]) that rises to a randomized base height and then homes on a Player, removing itself
 * from Game.flocks once it reaches or has stuck to the target. The two-argument constructor makes
 * a swarm (mode constants[3]) held in the parallel arrays xs, ys and dirs; its entries climb and
 * sweep side to side in a band around baseX until one passes above y zero. Both modes flicker
 * between two tiles driven by GameCanvas.frameCounter, and the numeric settings come from the
 * static constants table, which the static initializer fills before any instance exists.
 */
public final class Flock {
   /**
    * Position of the single homing sprite; the swarm uses xs and ys instead.
    */
   private int x;
   /**
    * Swarm x positions; xs, ys and dirs are allocated together with one length and indexed in
    * step, and are only allocated by the swarm constructor.
    */
   private int[] xs;
   /**
    * Centre of the band the swarm sweeps across; for the homing sprite it records the start x.
    */
   private int baseX;
   /**
    * Chase countdown: set to constants[10] on every rising tick, then lowered by 1 per chasing
    * tick; once negative the sprite snaps to the target.
    */
   private int timer;
   /**
    * Homing sub-state: constants[2] (1) while rising, constants[3] (2) while chasing.
    */
   private int phase;
   private int mode;
   private Player target;
   /**
    * Horizontal step sign per entry, +1 or -1, flipped at the band edges.
    */
   private int[] dirs;
   private static int[] constants;
   private int[] ys;
   private int y;
   /**
    * Height the homing sprite climbs to before chasing; for the swarm, the reference the entries
    * start constants[7] above.
    */
   private int baseY;

   private static boolean isNegative(int value) {
      return value < 0;
   }

   /**
    * Chooses between tiles constants[14] and constants[15] by testing whether frameCounter modulo
    * constants[4] exceeds 2, so all entries of one flock switch tile on the same frames.
    */
   public final void render(ScaledGraphics graphics) {
      if(isEqual(this.mode, constants[2])) {
         if(isGreater(GameCanvas.frameCounter % constants[4], constants[3])) {
            SpriteCache.drawTile(graphics, constants[14], this.x, this.y, constants[6], constants[9]);
         } else {
            SpriteCache.drawTile(graphics, constants[15], this.x, this.y, constants[6], constants[9]);
         }
      } else {
         for(int i = constants[6]; isLess(i, this.xs.length); ++i) {
            if(isGreater(GameCanvas.frameCounter % constants[4], constants[3])) {
               SpriteCache.drawTile(graphics, constants[14], this.xs[i], this.ys[i], constants[6], constants[9]);
               "".length();
               if(null != null) {
                  break;
               }
            } else {
               SpriteCache.drawTile(graphics, constants[15], this.xs[i], this.ys[i], constants[6], constants[9]);
            }

            "".length();
            if(" ".length() < 0) {
               break;
            }
         }
      }

   }

   /**
    * Builds a swarm: each entry starts at a random x within baseX plus or minus constants[1], at
    * the shared height baseY minus constants[7].
    */
   public Flock(int baseX, int baseY) {
      this.phase = constants[2];
      this.mode = constants[3];
      this.baseX = baseX;
      this.baseY = baseY;
      this.xs = new int[constants[4]];
      this.ys = new int[constants[4]];
      this.dirs = new int[constants[4]];
      this.timer = constants[5];

      for(int i = constants[6]; isLess(i, this.xs.length); ++i) {
         this.xs[i] = TrigMath.randomInRange(baseX - constants[1], baseX + constants[1]);
         this.ys[i] = baseY - constants[7];
         int dir;
         // i % 2 == 0 picks +1, so entries 0 and 2 start moving right while 1 and 3 start moving
         // left.
         if(isZero(i % constants[3])) {
            dir = constants[2];
            "".length();
            if(-"   ".length() > 0) {
               throw null;
            }
         } else {
            dir = constants[8];
         }

         this.dirs[i] = dir;
         "".length();
         if(-(0x85 ^ 0x80) >= 0) {
            throw null;
         }
      }

   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static void initConstants() {
      constants = new int[16];
      constants[0] = 6 + 88 - 12 + 49 ^ 56 + 86 - 115 + 144;
      constants[1] = 95 + 106 - 102 + 40 ^ 29 + 123 - 14 + 21;
      constants[2] = " ".length();
      constants[3] = "  ".length();
      constants[4] = 0xa6 ^ 0xc1 ^ 0x68 ^ 0xa;
      constants[5] = ~0x2c52 & 0x2d7e;
      constants[6] = (0xd3 ^ 0x89 ^ (0x4d ^ 0x21)) & (64 + 113 - 129 + 113 ^ 56 + 22 - 71 + 144 ^ -" ".length());
      constants[7] = 0xc6 ^ 0x99 ^ 0x42 ^ 0x17;
      constants[8] = -" ".length();
      constants[9] = "   ".length();
      constants[10] = 0xf0 ^ 0x94;
      constants[11] = 28 + 24 - -1 + 130 ^ 103 + 42 - 64 + 52;
      constants[12] = 0xe ^ 0xa;
      constants[13] = -(0x29 ^ 0x2c);
      constants[14] = ~0x2a44 & 0x2fdd;
      constants[15] = -(~0x298 & 0x7ad9) & ~0x225 & 0x7fff;
   }

   /**
    * Advances one frame; every finished state ends by removing this instance from Game.flocks.
    */
   public final void update() {
      if(isEqual(this.mode, constants[2])) {
         // With no target there is nothing to chase, so the sprite is dropped at once.
         if(isNull(this.target)) {
            Game.flocks.removeElement(this);
            "".length();
            return;
         }

         // First rise to the base height, then home in on the target.
         if(isEqual(this.phase, constants[2])) {
            if(isGreater(this.y, this.baseY)) {
               this.y -= constants[3];
               // Climbs 2 per tick while wobbling: frameCounter % 3 of 0, 1 or 2 gives an x step
               // of +1, 0 or -1.
               this.x += constants[2] - GameCanvas.frameCounter % constants[9];
               "".length();
               if((0x2a ^ 0x2e) <= 0) {
                  return;
               }
            } else {
               // Reaching baseY switches to chasing, but this tick still only re-arms the timer
               // and returns.
               this.phase = constants[3];
            }

            this.timer = constants[10];
            return;
         }

         this.timer -= constants[2];
         // The coarse divisor constants[7] applies only while both axes are at least constants[11]
         // away; if either is close, the finer divisor constants[12] is used. Integer division
         // truncates toward zero, so a gap smaller than the divisor gives no movement on that
         // axis.
         if(isAtLeast(TrigMath.abs(this.target.posX - this.x), constants[11]) && isAtLeast(TrigMath.abs(this.target.posY - this.y), constants[11])) {
            this.x += (this.target.posX - this.x) / constants[7];
            this.y += (this.target.posY - this.y) / constants[7];
            "".length();
            if((0x8f ^ 0x8b) <= ((0xc2 ^ 0x92) & ~(0xce ^ 0x9e))) {
               return;
            }
         } else {
            this.x += (this.target.posX - this.x) / constants[12];
            this.y += (this.target.posY - this.y) / constants[12];
         }

         // Once the countdown runs out the sprite sticks to the target, half its height above
         // posY, and it is removed once timer drops below constants[13].
         if(isNegative(this.timer)) {
            this.x = this.target.posX;
            this.y = this.target.posY - this.target.height / constants[3];
            if(isLess(this.timer, constants[13])) {
               Game.flocks.removeElement(this);
               "".length();
               return;
            }
         } else if(isLess(TrigMath.abs(this.target.posX - this.x), constants[7]) && isLess(TrigMath.abs(this.target.posY - this.y), constants[7])) {
            Game.flocks.removeElement(this);
            "".length();
            return;
         }
      } else if(isEqual(this.mode, constants[3])) {
         for(int i = constants[6]; isLess(i, this.xs.length); ++i) {
            // Each entry rises by frameCounter % constants[4], so the climb speed changes from
            // frame to frame.
            this.ys[i] -= GameCanvas.frameCounter % constants[4];
            if(isEqual(this.dirs[i], constants[8])) {
               this.xs[i] -= constants[2];
               "".length();
               if(-" ".length() > " ".length()) {
                  return;
               }
            } else {
               this.xs[i] += constants[2];
            }

            // Reversing at or beyond either edge keeps each entry swinging between baseX minus and
            // plus constants[1].
            if(!isGreater(this.xs[i], this.baseX - constants[1]) || isAtLeast(this.xs[i], this.baseX + constants[1])) {
               this.dirs[i] = -this.dirs[i];
            }

            // The first entry above y zero removes the whole flock; the loop still finishes this
            // tick for the remaining entries.
            if(isNegative(this.ys[i])) {
               Game.flocks.removeElement(this);
               "".length();
            }

            "".length();
            if(" ".length() < ((0x2a ^ 0x27) & ~(0x9e ^ 0x93))) {
               return;
            }
         }
      }

   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   public Flock(int x, int y, Player target) {
      this.x = x;
      this.y = y;
      this.baseX = x;
      // The rise height is randomBelow(constants[0]) plus constants[1], so each homing sprite
      // climbs a different distance before chasing.
      this.baseY = y - (TrigMath.randomBelow(constants[0]) + constants[1]);
      this.phase = constants[2];
      this.mode = constants[2];
      this.target = target;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   static {
      // Runs at class initialization, so constants is filled before either constructor or update
      // reads it.
      initConstants();
   }
}
