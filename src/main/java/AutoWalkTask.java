/**
 * Levels the character at a saved spot and leaves once enough experience has been gained in the
 * current level. Each update() tick first checks level progress. Past the threshold, it hands
 * control to pendingTask or pops itself from CommandHandler. Below a level limit, and while
 * toggled is false, it revives, travels to the spot's map and zone, walks to the spot coordinates
 * and attacks nearby living players at most every 300 ms. Otherwise it holds the spot in the
 * spot's second zone and runs CommandHandler's periodic check. The spot lives in static
 * CommandHandler fields shared with other code; reset() fills defaults and points the base task at
 * it.
 */
public final class AutoWalkTask
extends Task {
   /**
    * The static initializer fills constants before any instance exists, so this read is safe.
    * update() recomputes the flag from the level, and once it is true the low-level farming branch
    * is skipped.
    */
   private boolean toggled = constants[0] != 0;
   /**
    * Per-instance timestamp that limits the debug message to one every 30 seconds.
    */
   private long lastMessageTime = 0;
   /**
    * Set by other code. When this task finishes on the experience threshold, it becomes
    * CommandHandler.activeTask and is cleared, instead of the task stack being popped.
    */
   public static Task pendingTask;
   /**
    * Static, so the 300 ms gap between attacks holds across all instances of this task.
    */
   private static long lastActionTime;
   private static int[] constants;

   private static boolean isNonZero(int n2) {
      return n2 != 0;
   }

   private static boolean isGreater(int n2, int n3) {
      return n2 > n3;
   }

   protected final void update() {
      // Falls back to elapsed when experience is not positive, so the percentage below always has
      // a numerator.
      long gained = Player.getInstance().experience > 0 ? Player.getInstance().experience : Player.getInstance().elapsed;
      // Progress within the level as a percentage of Game.speedTable for that level. For example,
      // experience 32 with a table entry of 200 gives 100*32/200 = 16.
      long percent = 100 * gained / Game.speedTable[Player.getInstance().level];
      // Leave the task once the experience gained in this level passes 15 % of the level's total
      if (Player.getInstance().experience <= 0 || Math.abs(percent) > 15) {
         // Together with the outer test, this passes only when experience is positive and the
         // percentage is above 15. With zero experience the task never leaves here.
         if (Player.getInstance().experience > 0 || Math.abs(percent) < 0) {
            Controller.getInstance().selectSkill(constants[0]);
            Game.sendCommand(HexXorDecoder.decodeHexXor(""));
            // Clearing pendingTask after installing it keeps it from being handed over a second
            // time.
            if (AutoWalkTask.isNotNull(pendingTask)) {
               Cooldown.start();
               CommandHandler.activeTask = pendingTask;
               pendingTask = null;
               return;
            }
            CommandHandler.popTask();
            return;
         }
      }
      // Low-level mode: farm at the spot's first zone until the level passes constants[5] or
      // toggled is set.
      if (Player.getInstance().level <= constants[5] && AutoWalkTask.isZero(this.toggled ? 1 : 0)) {
         if (AutoWalkTask.isNonZero(Task.isDead() ? 1 : 0)) {
            // After reviving, the 1.5 s sleep gives the game time before the next tick checks the
            // position again.
            Task.revive(constants[6] != 0);
            Task.sleep(1500);
            return;
         }
         if (GameState.mapId != CommandHandler.spotMap || GameState.zoneId != CommandHandler.spotZone) {
            this.moveTo(CommandHandler.spotMap, CommandHandler.spotZone, constants[1], constants[1]);
            return;
         }
         if (Player.getInstance().posX != CommandHandler.spotX || Player.getInstance().posY != CommandHandler.spotY) {
            Controller.getInstance().selectSkill(constants[9]);
            // constants[1] is -1, the "unset" marker for spot coordinates. An unset spot adopts
            // the current position, so the next tick counts as arrived instead of scrolling.
            if (CommandHandler.spotX == constants[1] || CommandHandler.spotY == constants[1]) {
               CommandHandler.spotX = Player.getInstance().posX;
               CommandHandler.spotY = Player.getInstance().posY;
            } else {
               Player.scrollTo(CommandHandler.spotX, CommandHandler.spotY);
            }
            Task.sleep(500);
            return;
         }
         // At most one attack per 300 ms; the 100 ms sleep below still runs on throttled ticks.
         if (System.currentTimeMillis() - lastActionTime >= 300L) {
            SyncVector targets = new SyncVector();
            int i = constants[0];
            while (i < Game.players.size()) {
               Player player = (Player)Game.players.elementAt(i);
               // Size is checked before adding, so up to currentSkill.speed + 1 targets are taken.
               // A speed of 2 allows sizes 0, 1 and 2 to add, giving 3 targets, each alive and
               // within constants[7] on both axes.
               if (player.hp > 0 && Math.abs(Player.getInstance().posX - player.posX) <= constants[7] && Math.abs(Player.getInstance().posY - player.posY) <= constants[7] && targets.size() <= Task.currentSkill.speed) {
                  targets.addElement(player);
               }
               ++i;
            }
            // The attack is only sent, and the timer only reset, when at least one target was
            // found.
            if (AutoWalkTask.isPositive(targets.size())) {
               Controller.getInstance().attack(new SyncVector(), targets, constants[8]);
               lastActionTime = System.currentTimeMillis();
            }
         }
         Task.sleep(100L);
         return;
      }
      // Above level constants[10], toggled becomes true (constants[6] is 1), so later ticks stay
      // in this second-zone branch.
      int n3 = Player.getInstance().level > constants[10] ? constants[6] : constants[0];
      this.toggled = (n3 & 1) != 0;
      if (AutoWalkTask.isNonZero(Task.isDead() ? 1 : 0)) {
         Task.revive(constants[6] != 0);
         return;
      }
      // Same travel and walk steps as the farming branch, but to spotSecondZone, which reset()
      // also uses as the target zone.
      if (GameState.mapId != CommandHandler.spotMap || GameState.zoneId != CommandHandler.spotSecondZone) {
         this.moveTo(CommandHandler.spotMap, CommandHandler.spotSecondZone, constants[1], constants[1]);
         return;
      }
      if (Player.getInstance().posX != CommandHandler.spotX || Player.getInstance().posY != CommandHandler.spotY) {
         Controller.getInstance().selectSkill(constants[9]);
         if (CommandHandler.spotX == constants[1] || CommandHandler.spotY == constants[1]) {
            CommandHandler.spotX = Player.getInstance().posX;
            CommandHandler.spotY = Player.getInstance().posY;
         } else {
            Player.scrollTo(CommandHandler.spotX, CommandHandler.spotY);
         }
         Task.sleep(500);
         return;
      }
      CommandHandler.instance.periodicCheck();
      // Returns right after logging, though nothing follows, so the check and message happen at
      // most once per 30 s.
      if (System.currentTimeMillis() - this.lastMessageTime >= 30000L) {
         CommandHandler.logDebugMessage(HexXorDecoder.decodeHexXor(""));
         this.lastMessageTime = System.currentTimeMillis();
         return;
      }
   }

   private static boolean isNegative(int n2) {
      return n2 < 0;
   }

   /**
    * Runs once from the static initializer. Entry 1 is -1 and serves as the unset or any marker in
    * both spot checks and moveTo calls.
    */
   private static void initConstants() {
      AutoWalkTask.constants = new int[11];
      AutoWalkTask.constants[0] = "  ".length() & " ".length();
      AutoWalkTask.constants[1] = -" ".length();
      AutoWalkTask.constants[2] = 0x3b ^ 0x7d;
      AutoWalkTask.constants[3] = ~0x4803 & 0x4ddf;
      AutoWalkTask.constants[4] = ~0x2dcd & 0x2fdd;
      AutoWalkTask.constants[5] = 72 ^ 66;
      AutoWalkTask.constants[6] = " ".length();
      AutoWalkTask.constants[7] = 9 + 232 - 173 + 177 ^ 10 + 1 - -38 + 150;
      AutoWalkTask.constants[8] = "  ".length();
      AutoWalkTask.constants[9] = "   ".length();
      AutoWalkTask.constants[10] = 63 ^ 57;
   }

   private static boolean isLess(int n2, int n3) {
      return n2 < n3;
   }

   private static boolean isNotPositive(int n2) {
      return n2 <= 0;
   }

   private static boolean isPositive(int n2) {
      return n2 > 0;
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   public final void reset() {
     super.reset();
      // If any of the map or coordinates is still the -1 marker, all three are replaced with the
      // defaults in constants[2..4], so the task never travels to an unset spot.
      if (CommandHandler.spotMap == constants[1] || CommandHandler.spotX == constants[1] || CommandHandler.spotY == constants[1]) {
         CommandHandler.spotMap = (short)constants[2];
         CommandHandler.spotX = constants[3];
         CommandHandler.spotY = constants[4];
      }
     // Points the base Task's travel target at the spot, and computes anyZone from the spot map so
     // the base class knows whether any zone will do.
     targetMap = CommandHandler.spotMap;
     targetZone = CommandHandler.spotSecondZone;
     super.anyZone = GameState.anyZone(CommandHandler.spotMap);
   }

   private static boolean isZero(int n2) {
      return n2 == 0;
   }

   private static int compareLong(long l2, long l3) {
      return l2 < l3 ? -1 : (l2 == l3 ? 0 : 1);
   }

   private static boolean isEqual(int n2, int n3) {
      return n2 == n3;
   }

   private static boolean isAtMost(int n2, int n3) {
      return n2 <= n3;
   }

   private static boolean isNotEqual(int n2, int n3) {
      return n2 != n3;
   }

   public final String toString() {
      return HexXorDecoder.decodeHexXor("");
   }

   static {
      // Must run before any instance is built, because the toggled field initializer reads the
      // table.
      AutoWalkTask.initConstants();
      lastActionTime = 0;
   }

   private static boolean isNonNegative(int n2) {
      return n2 >= 0;
   }
}
