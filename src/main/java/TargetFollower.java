/**
 * Moves a point (currentX, currentY) toward the scene's target on each updatePosition call, and
 * draws a direction sprite at that point. The target is primaryTarget, or secondaryTarget when
 * primaryTarget is null, aimed a quarter of its height above its y. Each update eases the point
 * across part of the gap and counts delay down. The follow ends, clearing lockedTarget, zeroing
 * all motion state and resetting the scene, once there is no target, delay reaches zero, or the
 * point enters a box around the target. draw picks one of 16 frames from the sector that holds the
 * angle to the target.
 */
public final class TargetFollower {
   /**
    * Eighteen ascending bounds from 0 to 370; each consecutive pair forms one of the 17 sectors
    * that draw searches in order.
    */
   private static int[] angleBounds;
   private static int[] transforms;
   private Player scene;
   private Loader sprites = null;
   private int accumX;
   private int targetX;
   private int targetY;
   private int stepX;
   private int stepY;
   private static int[] constants;
   private int accumY;
   /**
    * Sprite buffer index per frame, cycling 0, 1, 2, 1; draw only reaches the first 16 of its 25
    * slots.
    */
   private static byte[] frameIndices;
   public int currentX;
   public int currentY;
   /**
    * Counted down once per update, and the follow ends when it reaches zero. With the initial 0,
    * the first update that sees a target also ends the follow unless the caller sets a larger
    * value.
    */
   public int delay = constants[0];

   public TargetFollower(Player scene, Loader sprites) {
      this.scene = scene;
      this.sprites = sprites;
   }

   public final void updatePosition() {
      if(this.scene.primaryTarget != null || this.scene.secondaryTarget != null) {
         if(this.scene.primaryTarget != null) {
            this.targetX = this.scene.primaryTarget.x;
            // Height divided by 4 places the aim point a quarter of the target's height above its
            // y.
            this.targetY = this.scene.primaryTarget.y - this.scene.primaryTarget.height / constants[1];
         } else if(this.scene.secondaryTarget != null) {
            this.targetX = this.scene.secondaryTarget.x;
            this.targetY = this.scene.secondaryTarget.y - this.scene.secondaryTarget.height / constants[1];
         }

         int dx = this.targetX - this.currentX;
         int dy = this.targetY - this.currentY;
         // The default shift of 4 moves the point by a quarter of the gap per call.
         int shift = constants[1];
         // When dx + dy is under 60 the shift drops to 3, and under 30 to 2, so the last stretch
         // closes faster.
         if(dx + dy < constants[4]) {
            shift = constants[5];
         } else if(dx + dy < constants[2]) {
            shift = constants[3];
         }

         // Snap when within a few pixels, otherwise ease towards the target keeping a 4-bit fixed-point remainder
         if(this.currentX != this.targetX) {
            // A gap of 1 to 4 or of -4 to -1 pixels snaps straight to the target; any larger gap
            // eases.
            if(dx <= 0 || dx >= constants[6]) {
               if(dx < 0 && dx > constants[7]) {
                  this.currentX = this.targetX;
               } else {
                  // Example: dx 40 with dy 0 gives shift 3. The step 160 is added to accumX, 160
                  // >> 3 moves currentX by 20, and 160 & 15 leaves 0, so half the gap closes. At
                  // shift 2 the whole gap plus any carried remainder is applied.
                  this.stepX = this.targetX - this.currentX << constants[5];
                  this.accumX += this.stepX;
                  this.currentX += this.accumX >> shift;
                  this.accumX &= constants[8];
               }
            } else {
               this.currentX = this.targetX;
            }
         }

         if(this.currentY != this.targetY) {
            if(dy <= 0 || dy >= constants[6]) {
               if(dy < 0 && dy > constants[7]) {
                  this.currentY = this.targetY;
               } else {
                  // Same easing as the X axis, with its own remainder kept in accumY.
                  this.stepY = this.targetY - this.currentY << constants[5];
                  this.accumY += this.stepY;
                  this.currentY += this.accumY >> shift;
                  this.accumY &= constants[8];
               }
            } else {
               this.currentY = this.targetY;
            }
         }

         int left = constants[0];
         int right = constants[0];
         int top = constants[0];
         int bottom = constants[0];
         if(this.scene.primaryTarget != null) {
            // The arrival box spans a quarter of the target's width on either side of the aim
            // point, and a quarter of its height above and below it.
            left = this.targetX - this.scene.primaryTarget.width / constants[1];
            right = this.targetX + this.scene.primaryTarget.width / constants[1];
            top = this.targetY - this.scene.primaryTarget.height / constants[1];
            bottom = this.targetY + this.scene.primaryTarget.height / constants[1];
         } else if(this.scene.secondaryTarget != null) {
            left = this.targetX - this.scene.secondaryTarget.width / constants[1];
            right = this.targetX + this.scene.secondaryTarget.width / constants[1];
            top = this.targetY - this.scene.secondaryTarget.height / constants[1];
            bottom = this.targetY + this.scene.secondaryTarget.height / constants[1];
         }

         if(this.delay > 0) {
            --this.delay;
         }

         // Keep following while time is left and the target area is not reached yet
         if(this.delay != 0 && (this.currentX < left || this.currentX > right || this.currentY < top || this.currentY > bottom)) {
            return;
         }
      }

      // Reached with no target, when delay runs out, or once the point is inside the box; the next
      // follow starts from all zeros.
      this.scene.lockedTarget = null;
      this.currentY = this.currentX = this.targetY = this.targetX = this.stepY = this.stepX = this.accumY = this.accumX = constants[0];
      this.scene.reset();
      if(this.scene.needsRefresh) {
         this.scene.refresh();
      }
   }

   public final void draw(ScaledGraphics graphics) {
      // The Y gap is negated, so a target above the point gives a positive second argument.
      int angle = TrigMath.atan2(this.targetX - this.currentX, -(this.targetY - this.currentY));
      int sector = constants[0];

      // Find the compass sector that contains the direction to the target
      int frame = constants[0];
      // Bounds are inclusive at both ends, so an angle on a boundary such as 15 takes the lower
      // sector 0; an angle that matches no sector leaves frame at 0.
      while(sector < angleBounds.length - constants[9]) {
         if(angle >= angleBounds[sector] && angle <= angleBounds[sector + constants[9]]) {
            // Sector 16, from 345 to 370, shares frame 0 with sector 0. Example: angle 80 lies in
            // 75 to 105, which is sector 4, giving sprite index 0 and transform 6.
            if(sector >= constants[10]) {
               frame = constants[0];
            } else {
               frame = sector;
            }
            break;
         }

         ++sector;
      }

      byte frameIndex = frameIndices[frame];
      int transform = transforms[frame];
      TargetFollower self = this;
      SpriteCache.drawTile(graphics, self.sprites.buffer[frameIndex], self.currentX, self.currentY, transform, constants[3]);
   }

   private static void initConstants() {
      // Index 0 holds 0, 1 holds 4, 2 holds 60, 3 holds 3, 4 holds 30, 5 holds 2, 6 holds 5, 7
      // holds -5, 8 holds 15, 9 holds 1 and 10 holds 16. Indices 11 to 28 hold 25, then 6 to 14,
      // then 17 to 24. Indices 29 to 44 hold the sector bounds from 37 up to 370.
      constants = new int[45];
      constants[0] = 0;
      constants[1] = 4;
      constants[2] = 60;
      constants[3] = "   ".length();
      constants[4] = 30;
      constants[5] = "  ".length();
      constants[6] = 5;
      constants[7] = -5;
      constants[8] = 15;
      constants[9] = " ".length();
      constants[10] = 16;
      constants[11] = 25;
      constants[12] = 6;
      constants[13] = 7;
      constants[14] = 8;
      constants[15] = 9;
      constants[16] = 10;
      constants[17] = 11;
      constants[18] = 12;
      constants[19] = 13;
      constants[20] = 14;
      constants[21] = 17;
      constants[22] = 18;
      constants[23] = 19;
      constants[24] = 20;
      constants[25] = 21;
      constants[26] = 22;
      constants[27] = 23;
      constants[28] = 24;
      constants[29] = 37;
      constants[30] = 52;
      constants[31] = 75;
      constants[32] = 105;
      constants[33] = 127;
      constants[34] = 142;
      constants[35] = 165;
      constants[36] = 195;
      constants[37] = 217;
      constants[38] = 232;
      constants[39] = 255;
      constants[40] = 285;
      constants[41] = 307;
      constants[42] = 322;
      constants[43] = 345;
      constants[44] = 370;
   }

   static {
      initConstants();
      // Table sizes are 25 frame indices, 18 angle bounds and 16 transforms.
      byte[] frames = new byte[constants[11]];
      frames[constants[0]] = (byte)constants[0];
      frames[constants[9]] = (byte)constants[9];
      frames[constants[5]] = (byte)constants[5];
      frames[constants[3]] = (byte)constants[9];
      frames[constants[1]] = (byte)constants[0];
      frames[constants[6]] = (byte)constants[9];
      frames[constants[12]] = (byte)constants[5];
      frames[constants[13]] = (byte)constants[9];
      frames[constants[14]] = (byte)constants[0];
      frames[constants[15]] = (byte)constants[9];
      frames[constants[16]] = (byte)constants[5];
      frames[constants[17]] = (byte)constants[9];
      frames[constants[18]] = (byte)constants[0];
      frames[constants[19]] = (byte)constants[9];
      frames[constants[20]] = (byte)constants[5];
      frames[constants[8]] = (byte)constants[9];
      frames[constants[10]] = (byte)constants[0];
      frames[constants[21]] = (byte)constants[9];
      frames[constants[22]] = (byte)constants[5];
      frames[constants[23]] = (byte)constants[9];
      frames[constants[24]] = (byte)constants[0];
      frames[constants[25]] = (byte)constants[9];
      frames[constants[26]] = (byte)constants[5];
      frames[constants[27]] = (byte)constants[9];
      frames[constants[28]] = (byte)constants[0];
      frameIndices = frames;
      int[] bounds = new int[constants[22]];
      bounds[constants[0]] = constants[0];
      bounds[constants[9]] = constants[8];
      bounds[constants[5]] = constants[29];
      bounds[constants[3]] = constants[30];
      bounds[constants[1]] = constants[31];
      bounds[constants[6]] = constants[32];
      bounds[constants[12]] = constants[33];
      bounds[constants[13]] = constants[34];
      bounds[constants[14]] = constants[35];
      bounds[constants[15]] = constants[36];
      bounds[constants[16]] = constants[37];
      bounds[constants[17]] = constants[38];
      bounds[constants[18]] = constants[39];
      bounds[constants[19]] = constants[40];
      bounds[constants[20]] = constants[41];
      bounds[constants[8]] = constants[42];
      bounds[constants[10]] = constants[43];
      bounds[constants[21]] = constants[44];
      angleBounds = bounds;
      int[] transformTable = new int[constants[10]];
      transformTable[constants[0]] = constants[0];
      transformTable[constants[9]] = constants[0];
      transformTable[constants[5]] = constants[0];
      transformTable[constants[3]] = constants[13];
      transformTable[constants[1]] = constants[12];
      transformTable[constants[6]] = constants[12];
      transformTable[constants[12]] = constants[12];
      transformTable[constants[13]] = constants[5];
      transformTable[constants[14]] = constants[5];
      transformTable[constants[15]] = constants[3];
      transformTable[constants[16]] = constants[3];
      transformTable[constants[17]] = constants[1];
      transformTable[constants[18]] = constants[6];
      transformTable[constants[19]] = constants[6];
      transformTable[constants[20]] = constants[6];
      transformTable[constants[8]] = constants[9];
      transforms = transformTable;
   }
}
