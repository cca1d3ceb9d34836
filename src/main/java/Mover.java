/**
 * Moves a projectile in two stages, advanced by update once per frame. While state is positive and
 * below constants[0] it flies ballistically: velocity adds to position, vy gains 2 per tick and vx
 * is eased back toward the range -2 to 2; when vy lands exactly on constants[4], it is aimed at
 * (targetX, targetY) at speed constants[6]. Otherwise it homes on a player, re-aiming every tick
 * as its speed grows by 1, and removes itself from Game.movers once inside the player's half-size
 * box. The static initializer fills constants and then deltas, whose entry update reads as the
 * wrap point for phase.
 */
public final class Mover {
   private int vx;
   /**
    * Aim point; during homing it is refreshed every tick to the player's centre, posY minus
    * halfHeight.
    */
   private int targetX;
   private int targetY;
   private int vy;
   private int posX;
   private static int[] constants;
   private static int[] deltas;
   private int speed;
   private int posY;
   /**
    * Stage selector: values in 1 to constants[0] minus 1 mean ballistic flight, and any other
    * value means homing.
    */
   private int state;
   /**
    * Tick counter that wraps back to constants[5] on reaching deltas[constants[5]].
    */
   private int phase;

   private static void initConstants() {
      constants = new int[10];
      constants[0] = 0xbc ^ 0x83 ^ 8 ^ 0x33;
      constants[1] = "  ".length();
      constants[2] = -"  ".length();
      constants[3] = " ".length();
      constants[4] = 0xb3 ^ 0xb5;
      constants[5] = (0xea ^ 0xb8 ^ (0x75 ^ 0x22) & ~(0x1b ^ 0x4c)) & (0x17 ^ 0x69 ^ (8 ^ 0x24) ^ -" ".length());
      constants[6] = 126 + 18 - 54 + 117 ^ 136 + 4 - -16 + 40;
      constants[7] = "   ".length();
      constants[8] = 0x93 ^ 0x8a ^ 0x77 ^ 0x64;
      constants[9] = 0x8e ^ 0x8b;
   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   public final void update() {
      if(isPositive(this.state) && isLess(this.state, constants[0])) {
         this.posX += this.vx;
         this.posY += this.vy;
         this.vy += constants[1];
         // vx below -2 rises by 1 and above 2 drops by 1 per tick; for example, a vx of 5 takes 3
         // ticks to settle at 2.
         if(isLess(this.vx, constants[2])) {
            this.vx += constants[3];
         }

         if(isGreater(this.vx, constants[1])) {
            this.vx -= constants[3];
         }

         // Once the upward throw has settled, aim at the target.
         if(isEqual(this.vy, constants[4])) {
            // Ballistic state 2 and the other ballistic states move to different next states;
            // constants[0] fails the range test, so after that the next tick takes the homing
            // branch.
            if(isEqual(this.state, constants[1])) {
               this.state = constants[5];
               "".length();
               if(" ".length() > " ".length()) {
                  return;
               }
            } else {
               this.state = constants[0];
            }

            this.speed = constants[6];
            // Both components use the same angle toward the target, scaled by speed through
            // TrigMath.
            this.vx = TrigMath.cosScaled(TrigMath.atan2(this.targetX - this.posX, this.targetY - this.posY), this.speed);
            this.vy = TrigMath.sinScaled(TrigMath.atan2(this.targetX - this.posX, this.targetY - this.posY), this.speed);
         }
      } else {
         Player player = (Player)Game.players.elementAt(constants[5]);
         this.targetX = player.posX;
         this.targetY = player.posY - player.halfHeight;
         // Position moves with last tick's velocity before it is recomputed, so the new aim takes
         // effect one tick later.
         this.posX += this.vx;
         this.posY += this.vy;
         this.speed += constants[3];
         this.vx = TrigMath.cosScaled(TrigMath.atan2(this.targetX - this.posX, this.targetY - this.posY), this.speed);
         this.vy = TrigMath.sinScaled(TrigMath.atan2(this.targetX - this.posX, this.targetY - this.posY), this.speed);
         this.phase += constants[3];
         if(isEqual(this.phase, deltas[constants[5]])) {
            this.phase = constants[5];
         }

         // Hit test is strict: the point must lie inside targetX plus or minus halfWidth and
         // targetY plus or minus halfHeight, and a point exactly on an edge does not count.
         if(isLess(this.posX, this.targetX + player.halfWidth) && isGreater(this.posX, this.targetX - player.halfWidth) && isLess(this.posY, this.targetY + player.halfHeight) && isGreater(this.posY, this.targetY - player.halfHeight)) {
            Game.movers.removeElement(this);
            "".length();
         }
      }

   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   static {
      initConstants();
      int[] firstTable = new int[constants[7]];
      firstTable[constants[5]] = constants[8];
      firstTable[constants[3]] = constants[9];
      firstTable[constants[1]] = constants[6];
      int[] secondTable = new int[constants[7]];
      secondTable[constants[5]] = constants[8];
      secondTable[constants[3]] = constants[9];
      secondTable[constants[1]] = constants[6];
      int[] finalTable = new int[constants[7]];
      finalTable[constants[5]] = constants[0];
      finalTable[constants[3]] = constants[3];
      finalTable[constants[1]] = constants[0];
      // deltas receives finalTable, and update reads its entry at constants[5] as the wrap value
      // for phase.
      deltas = finalTable;
   }
}
