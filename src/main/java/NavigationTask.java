/**
 * Runs a state machine that visits a list of boss maps one by one, launching an AutoPlayer at
 * each, then returns to a home map. update() revives first whenever hp is not positive, then acts
 * on state. In state 0 it travels to a fixed map and zone and moves to state 2. In state 2 it
 * takes the last pending boss/departure pair and moves to state 3, or moves to state 4 when none
 * remain. State 3 goes to the departure map, acts, and pushes AutoPlayer while entering state 5.
 * State 5 waits and returns to state 2 or, if the player label differs from
 * CommandHandler.userName, to state 1, which waits at the fixed map for up to 3 minutes before
 * popping. State 4 travels to returnMap and pops on success.
 */
public final class NavigationTask
extends Task {
   /**
    * Map travelled to in state 4. A non-positive value is replaced by constants[10] before
    * travelling.
    */
   private int returnMap;
   /**
    * Start of the 3-minute wait in state 1. The first constructor leaves it at 0 until state 5
    * sets it.
    */
   private long lastStateTime;
   /**
    * Parallel to departureMaps: index i of each list forms one pair, and pairs are consumed from
    * the end, so both lists must have equal length.
    */
   private SyncVector bossMaps;
   private SyncVector departureMaps;
   /**
    * Starts at the -1 marker. Only a positive value triggers travel and action in state 3.
    */
   public int departureMap;
   public int state;
   private static int[] constants;

   private static boolean isNotPositive(int n2) {
      return n2 <= 0;
   }

   /**
    * Starts in state 0 (constants[0] is 3 & ~3 = 0), so the first ticks travel to the fixed
    * staging map.
    */
   public NavigationTask(SyncVector bossMaps, SyncVector departureMaps, int returnMap) {
      this.state = constants[0];
      this.departureMap = constants[1];
      this.returnMap = returnMap;
      this.bossMaps = bossMaps;
      this.departureMaps = departureMaps;
   }

   private static boolean isPositive(int n2) {
      return n2 > 0;
   }

   public final String toString() {
      return HexXorDecoder.decodeHexXor("");
   }

   private static void initConstants() {
      NavigationTask.constants = new int[11];
      NavigationTask.constants[0] = "   ".length() & ~"   ".length();
      NavigationTask.constants[1] = -" ".length();
      NavigationTask.constants[2] = " ".length();
      NavigationTask.constants[3] = 0x87 ^ 0xa1;
      NavigationTask.constants[4] = 134 + 34 - 120 + 92 ^ 100 + 9 - 6 + 50;
      NavigationTask.constants[5] = "  ".length();
      NavigationTask.constants[6] = "   ".length();
      NavigationTask.constants[7] = 4 ^ 0;
      NavigationTask.constants[8] = -"  ".length();
      NavigationTask.constants[9] = 2 ^ 7;
      NavigationTask.constants[10] = 0x21 ^ 0x2a ^ (0xb5 ^ 0xa8);
   }

   /**
    * Starts directly in state 1 (constants[2] is 1). That state only waits or pops, so the boss
    * lists, left null here, are never read.
    */
   public NavigationTask(int returnMap) {
      this.state = constants[2];
      this.departureMap = constants[1];
      this.returnMap = returnMap;
      this.lastStateTime = System.currentTimeMillis();
   }

   static {
      NavigationTask.initConstants();
   }

   private static boolean isNonZero(int n2) {
      return n2 != 0;
   }

   private static boolean isNotEqual(int n2, int n3) {
      return n2 != n3;
   }

   private static boolean isZero(int n2) {
      return n2 == 0;
   }

   private static boolean isEqual(int n2, int n3) {
      return n2 == n3;
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   private static int compareLong(long l2, long l3) {
      return l2 < l3 ? -1 : (l2 == l3 ? 0 : 1);
   }

   protected final void update() {
      if (NavigationTask.isNotPositive(Player.getInstance().hp)) {
         Task.revive(constants[2] != 0);
         return;
      }
      switch (this.state) {
         case 0: {
            if (GameState.mapId == constants[3] && GameState.zoneId == constants[4]) {
               Cooldown.start();
               this.state = constants[5];
               return;
            }
            // The -1 arguments match the ones other moveTo calls use for an unspecified position.
            this.moveTo(constants[3], constants[4], constants[1], constants[1]);
            return;
         }
         case 1: {
            // compareLong returns 1 only when more than 180000 ms (3 minutes) have passed since
            // lastStateTime; the task then removes itself.
            if (NavigationTask.isPositive(NavigationTask.compareLong(System.currentTimeMillis() - this.lastStateTime, 180000L))) {
               CommandHandler.popTask();
               return;
            }
            if (GameState.mapId != constants[3] || GameState.zoneId != constants[4]) {
               this.moveTo(constants[3], constants[4], constants[1], constants[1]);
               return;
            }
            // Waiting at the staging map does nothing else; the state changes only through the
            // timeout.
            break;
         }
         case 2: {
            if (NavigationTask.isPositive(this.bossMaps.size())) {
               // constants[2] is 1, so this is the last index; removing from the end avoids
               // shifting the remaining pairs.
               int last = this.bossMaps.size() - constants[2];
               this.targetMap = (Integer)this.bossMaps.elementAt(last);
               this.departureMap = (Integer)this.departureMaps.elementAt(last);
               this.bossMaps.removeElementAt(last);
               this.departureMaps.removeElementAt(last);
               this.state = constants[6];
               Controller.getInstance().sendMessage(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(this.targetMap).append(" ").append(this.departureMap).toString());
               return;
            }
            // No pairs left, so state 4 (4 ^ 0) starts the trip home.
            this.state = constants[7];
            Controller.getInstance().sendMessage(HexXorDecoder.decodeHexXor(""));
            return;
         }
         case 3: {
            if (NavigationTask.isPositive(this.departureMap)) {
               if (GameState.mapId != this.departureMap) {
                  // constants[8] is -2, passed as the zone for departure and return maps.
                  this.moveTo(this.departureMap, constants[8], constants[1], constants[1]);
                  return;
               }
               Game.performAction(constants[9], constants[2], constants[0]);
               // The state moves to 5 (2 ^ 7) and AutoPlayer is pushed only when Cooldown.start()
               // returns true. Otherwise the action repeats on the next tick.
               if (NavigationTask.isNonZero(Cooldown.start() ? 1 : 0)) {
                  this.state = constants[9];
                  CommandHandler.pushTask(new AutoPlayer(this.targetMap));
                  return;
               }
            }
            return;
         }
         case 4: {
             label50: {
               if (!NavigationTask.isPositive(this.returnMap)) {
                  // Returns after substituting the default, so travel starts on the next tick.
                  this.returnMap = constants[10];
                  return;
               }
               if (GameState.mapId != this.returnMap) {
                  this.moveTo(this.returnMap, constants[8], constants[1], constants[1]);
                  return;
               }
               Game.performAction(constants[9], constants[2], constants[0]);
               // The task is popped only when Cooldown.start() returns true; a false result
               // retries the action on later ticks.
               if (!NavigationTask.isNonZero(Cooldown.start() ? 1 : 0)) break label50;
               CommandHandler.popTask();
            }
            return;
         }
         case 5: {
            // Pauses ten seconds after AutoPlayer hands control back, before choosing the next
            // state.
            MainCommandHandler.pause(10000L);
            // A set userName that does not match the player label sends the task to the timed wait
            // in state 1. Otherwise state 2 picks the next boss pair.
            if (NavigationTask.isNotNull(CommandHandler.userName) && NavigationTask.isZero(Player.getInstance().label.equals(CommandHandler.userName) ? 1 : 0)) {
               this.state = constants[2];
               this.lastStateTime = System.currentTimeMillis();
               return;
            }
            this.state = constants[5];
            return;
         }
      }
      return;
   }
}
