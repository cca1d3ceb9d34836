/**
 * Drives a scripted chain of stages for the current player, one call of update at a time. update
 * first asks isFinished whether questIndex has reached a threshold from the table, and if so shows
 * a message and stops every command handler. Otherwise it revives a dead player, or returns to the
 * map and target read from Game.getNebuX and getNebuY when there is no quest or quest.kind has
 * reached the last code, and in every other case hands off to onStep. onStep switches on
 * questIndex and then on quest.kind, so the pair selects one small action script: travel to a map
 * if not already there, else choose an NPC and entry, or fire timed actions and moves and then
 * start the shared cooldown. Every numeric argument comes from the static constants table, filled
 * once when the class loads.
 */
public class StageController extends Task {

  /**
   * Shared lookup table for every numeric argument this class passes to game calls; it must be
   * filled before any instance method reads it, which the static initializer ensures.
   */
  private static int[] constants;

  static {
        // Runs once at class load, so the table is ready before the constructor, update or onStep
        // can index into it.
        initConstants();
    }

  /**
   * Allocates exactly 25 slots and every index from 0 to 24 is read somewhere in this class, so
   * shrinking the array would make the step that uses a dropped index throw
   * ArrayIndexOutOfBoundsException.
   */
  private static void initConstants() {
        constants = new int[25];
        constants[0] = (8 ^ 18) ^ (22 ^ 5);
        constants[1] = " ".length();
        constants[2] = (0x5D ^ 0x19) & ~(0x80 ^ 0xC4);
        constants[3] = "   ".length();
        constants[4] = "  ".length();
        constants[5] = (5 ^ 94) ^ (74 ^ 21);
        constants[6] = 179 ^ 181;
        constants[7] = (154 ^ 176) ^ (224 ^ 194);
        constants[8] = (119 ^ 90) ^ (244 ^ 193);
        constants[9] = 151 ^ 146;
        constants[10] = 15 ^ 8;
        constants[11] = 46 + 103 + 13 + 32;
        constants[12] = 111 ^ 121;
        constants[13] = -" ".length();
        constants[14] = 159 ^ 136;
        constants[15] = (154 ^ 165) ^ (133 ^ 175);
        constants[16] = (92 ^ 29) + (1 ^ 104) - 150 + 189;
        constants[17] = (135 ^ 172) + 3 - (141 ^ 157) + 180;
        constants[18] = (154 ^ 147) ^ (101 ^ 120);
        constants[19] = 52 + 68 + 52 + 39;
        constants[20] = 104 ^ 94;
        constants[21] = 162 ^ 184;
        constants[22] = -"  ".length();
        constants[23] = 253 ^ 186;
        constants[24] = 175 ^ 164;
    }

  public StageController() {
        // Calls the inherited reset on the new instance so the state kept in Task is reset before
        // the first update.
        super.reset();
    }

  /**
   * Inclusive comparison, used both for the completion test in isFinished and for spotting a
   * quest.kind that has reached the final code index.
   */
  private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

  public String toString() {
        // Returns whatever HexXorDecoder.decodeHexXor produces for a fixed literal, so the
        // displayed text is never stored here in plain form.
        return HexXorDecoder.decodeHexXor("");
    }

  /**
     * Performs the actions for the player's current stage and step.
     */
  public void onStep(Player player, byte map, byte npc) {
        // The map and npc arguments come from update as the bytes read from Game.getNebuX and
        // getNebuY; only stages 1, 7 and 8 use them, the rest take their targets from the table.
        // Any questIndex outside 0 to 8 reaches default and does nothing.
        switch (player.questIndex) {
            case 0: {
                // Stage 0 ignores quest.kind and fires six actions, each followed by a 100 ms
                // Task.sleep; unlike most other branches it never starts the cooldown.
                Game.performAction(constants[3], constants[4], constants[4]);
                Task.sleep(100L);
                Game.performAction(constants[5], constants[4], constants[4]);
                Task.sleep(100L);
                Game.performAction(constants[6], constants[7], constants[7]);
                Task.sleep(100L);
                Game.performAction(constants[8], constants[2], constants[2]);
                Task.sleep(100L);
                Game.performAction(constants[9], constants[5], constants[5]);
                Task.sleep(100L);
                Game.performAction(constants[10], constants[2], constants[2]);
                Task.sleep(100L);
                break;
            }
            case 1: {
                // Only kind 0 has work in this stage; any other kind falls through to break, so
                // each update does nothing until the kind changes.
                if (isZero(player.quest.kind)) {
                    // Targets the npc passed in, then issues five moves back to back with no sleep
                    // between them before starting the cooldown, unlike the matching sequences in
                    // stage 7, which sleep 100 ms after each move.
                    Game.performAction(npc, constants[2], constants[2]);
                    Controller.getInstance()
                        .move(npc, constants[1]);
                    Controller.getInstance()
                        .move(npc, constants[2]);
                    Controller.getInstance()
                        .move(npc, constants[1]);
                    Controller.getInstance()
                        .move(npc, constants[4]);
                    Controller.getInstance()
                        .move(npc, constants[2]);
                    Cooldown.start();
                } 
                break;
            }
            case 2: {
                if (isZero(player.quest.kind)) {
                    // The item is removed only when Player.findByType finds one, so a repeat after
                    // removal skips the call; the cooldown starts either way.
                    if (isNotNull(Player.findByType(constants[11]))) {
                        Player.getInstance().removeItemById(constants[11]);
                    } 
                    Cooldown.start();
                } else if (isEqual(player.quest.kind, constants[1])) {
                    // Pattern used throughout stages 2 to 8: when the current map equals the
                    // target, choose an NPC and select an entry, otherwise call moveTo toward that
                    // map, so each such step takes at least two updates, first travel and then
                    // interaction.
                    if (isEqual(GameState.mapId, constants[12])) {
                        chooseNpc(constants[13]);
                        selectEntry(constants[2], constants[1]);
                    } else {
                        moveTo(constants[12], constants[13], constants[13], constants[13]);
                    }
                } 
                break;
            }
            case 3: {
                if (isZero(player.quest.kind)) {
                    // Waits two seconds through MainCommandHandler before acting, then sends an
                    // action through Controller and starts the cooldown.
                    MainCommandHandler.pause(2000L);
                    Game.performAction(constants[5], constants[2], constants[2]);
                    Controller.getInstance()
                        .sendAction(constants[0], constants[2], constants[3]);
                    Cooldown.start();
                } else if (isEqual(player.quest.kind, constants[1])) {
                    // The slot is used only when that entry of activeSlots is non-null; the
                    // cooldown still starts when it is empty.
                    if (isNotNull(player.activeSlots[constants[2]])) {
                        Controller.getInstance()
                            .useSlot(constants[2]);
                    } 
                    Cooldown.start();
                } else if (isEqual(player.quest.kind, constants[4])) {
                    // This branch and the next share the same map and NPC choice and differ only
                    // in the first argument passed to selectEntry.
                    if (isEqual(GameState.mapId, constants[14])) {
                        chooseNpc(constants[13]);
                        selectEntry(constants[1], constants[1]);
                    } else {
                        moveTo(constants[14], constants[13], constants[13], constants[13]);
                    }
                } else if (isEqual(player.quest.kind, constants[3])) {
                    if (isEqual(GameState.mapId, constants[14])) {
                        chooseNpc(constants[13]);
                        selectEntry(constants[4], constants[1]);
                    } else {
                        moveTo(constants[14], constants[13], constants[13], constants[13]);
                    }
                } 
                break;
            }
            case 4: {
                if (isZero(player.quest.kind)) {
                    // Stage 4 spans two maps: the first two kinds use its own target map, while
                    // the third goes back to the map used in stage 3.
                    if (isEqual(GameState.mapId, constants[15])) {
                        chooseNpc(constants[13]);
                        selectEntry(constants[13], constants[1]);
                    } else {
                        moveTo(constants[15], constants[13], constants[13], constants[13]);
                    }
                } else if (isEqual(player.quest.kind, constants[1])) {
                    if (isEqual(GameState.mapId, constants[15])) {
                        // Unlike the first branch, this one chooses a specific NPC from the table
                        // instead of the shared value most branches pass.
                        chooseNpc(constants[16]);
                        selectEntry(constants[3], constants[1]);
                    } else {
                        moveTo(constants[15], constants[13], constants[13], constants[13]);
                    }
                } else if (isEqual(player.quest.kind, constants[4])) {
                    if (isEqual(GameState.mapId, constants[14])) {
                        chooseNpc(constants[17]);
                        selectEntry(constants[5], constants[1]);
                    } else {
                        moveTo(constants[14], constants[13], constants[13], constants[13]);
                    }
                } 
                break;
            }
            case 5: {
                if (isZero(player.quest.kind)) {
                    if (isEqual(GameState.mapId, constants[18])) {
                        chooseNpc(constants[13]);
                        selectEntry(constants[3], constants[1]);
                    } else {
                        moveTo(constants[18], constants[13], constants[13], constants[13]);
                    }
                } else if (isEqual(player.quest.kind, constants[1])) {
                    if (isEqual(GameState.mapId, constants[18])) {
                        // The second kind in stage 5 picks both its NPC and its entry from their
                        // own table slots, not the values shared with earlier stages.
                        chooseNpc(constants[19]);
                        selectEntry(constants[20], constants[1]);
                    } else {
                        moveTo(constants[18], constants[13], constants[13], constants[13]);
                    }
                } 
                break;
            }
            case 6: {
                if (isZero(player.quest.kind)) {
                    if (isEqual(GameState.mapId, constants[21])) {
                        chooseNpc(constants[13]);
                        selectEntry(constants[13], constants[1]);
                    } else {
                        moveTo(constants[21], constants[13], constants[13], constants[13]);
                    }
                } else if (isEqual(player.quest.kind, constants[1])) {
                    // The three later kinds of stage 6 call the inherited moveTo directly, each to
                    // a different map, and then pause 500 ms; none checks the current map first,
                    // so the move is issued again on every update while that kind is active.
                    super.moveTo(constants[4], constants[22], constants[13], constants[13]);
                    MainCommandHandler.pause(500L);
                } else if (isEqual(player.quest.kind, constants[4])) {
                    super.moveTo(constants[23], constants[22], constants[13], constants[13]);
                    MainCommandHandler.pause(500L);
                } else if (isEqual(player.quest.kind, constants[3])) {
                    super.moveTo(constants[21], constants[22], constants[13], constants[13]);
                    MainCommandHandler.pause(500L);
                } 
                break;
            }
            case 7: {
                if (isZero(player.quest.kind)) {
                    if (isEqual(GameState.mapId, constants[23])) {
                        chooseNpc(constants[13]);
                        selectEntry(constants[13], constants[1]);
                    } else {
                        moveTo(constants[23], constants[13], constants[13], constants[13]);
                    }
                } else if (isEqual(player.quest.kind, constants[1])) {
                    // Moves toward the map passed in from update, then targets npc and makes six
                    // moves, each followed by a 100 ms sleep, before starting the cooldown; the
                    // two sibling branches below run five-move sequences and skip the moveTo.
                    super.moveTo(map, constants[22], constants[13], constants[13]);
                    Game.performAction(npc, constants[2], constants[2]);
                    Controller.getInstance()
                        .move(npc, constants[1]);
                    Task.sleep(100L);
                    Controller.getInstance()
                        .move(npc, constants[2]);
                    Task.sleep(100L);
                    Controller.getInstance()
                        .move(npc, constants[1]);
                    Task.sleep(100L);
                    Controller.getInstance()
                        .move(npc, constants[1]);
                    Task.sleep(100L);
                    Controller.getInstance()
                        .move(npc, constants[4]);
                    Task.sleep(100L);
                    Controller.getInstance()
                        .move(npc, constants[4]);
                    Task.sleep(100L);
                    Cooldown.start();
                } else if (isEqual(player.quest.kind, constants[6])) {
                    Game.performAction(npc, constants[2], constants[2]);
                    Controller.getInstance()
                        .move(npc, constants[4]);
                    Task.sleep(100L);
                    Controller.getInstance()
                        .move(npc, constants[2]);
                    Task.sleep(100L);
                    Controller.getInstance()
                        .move(npc, constants[4]);
                    Task.sleep(100L);
                    Controller.getInstance()
                        .move(npc, constants[4]);
                    Task.sleep(100L);
                    Controller.getInstance()
                        .move(npc, constants[1]);
                    Task.sleep(100L);
                    Cooldown.start();
                } else if (isEqual(player.quest.kind, constants[24])) {
                    Game.performAction(npc, constants[2], constants[2]);
                    Controller.getInstance()
                        .move(npc, constants[2]);
                    Task.sleep(100L);
                    Controller.getInstance()
                        .move(npc, constants[1]);
                    Task.sleep(100L);
                    Controller.getInstance()
                        .move(npc, constants[4]);
                    Task.sleep(100L);
                    Controller.getInstance()
                        .move(npc, constants[4]);
                    Task.sleep(100L);
                    Controller.getInstance()
                        .move(npc, constants[1]);
                    Task.sleep(100L);
                    Cooldown.start();
                } 
                break;
            }
            case 8: {
                if (isZero(player.quest.kind)) {
                    if (isEqual(GameState.mapId, constants[21])) {
                        chooseNpc(constants[13]);
                        selectEntry(constants[13], constants[1]);
                    } else {
                        moveTo(constants[21], constants[13], constants[13], constants[13]);
                    }
                } else {
                    // set nebu real position
                    super.moveTo(map, constants[22], constants[13], constants[13]);

                    // select appropriate mob
                    Game.selectMob(npc);

                    // pick the first frame whose name matches
                    MobType mobT = Mob.types[npc];
                    // Scans frameNames in order and stops at the first row whose entry at the
                    // table index matches the decoded name, performing the action with that row
                    // index; if no row matches, nothing is performed and the cooldown is not
                    // started.
                    for (int i = constants[2]; isLess(i, mobT.frameNames.length); i++) {
                        // The ternary turns the match into a table entry and isNonZero turns it
                        // back into a test; rows that fail it are skipped.
                        if (!isNonZero(mobT.frameNames[i][constants[2]].equals(HexXorDecoder.decodeHexXor("")) ? constants[1] : constants[2])) {
                            continue;
                        } 
                        Game.performAction(npc, i, constants[2]);
                      Cooldown.start();
                        MainCommandHandler.pause(1000L);
                        break;
                    }
                } 
                break;
            }
            default: {
                break;
            }
        }
    }

  /**
     * Runs one turn: stops when finished or out of energy, otherwise performs the current step.
     */
  public final void update() {
        // One shared Player instance is read for the whole turn, while the hp check below fetches
        // it again through Player.getInstance.
        Player player = Player.getInstance();

        // Checked before anything else, so a finished run stops all handlers and returns without
        // reading coordinates or acting.
        if (isNonZero(isFinished(player) ? constants[1] : constants[2])) {
            Game.showMessage(HexXorDecoder.decodeHexXor(""));
          CommandHandler.stopAll();
            return;
        } 

        // Read once per update; they become onStep's map and npc arguments and also serve as the
        // return destination in the branches below.
        byte nebuX = Game.getNebuX();
        byte nebuY = Game.getNebuY();

        // A player with hp at or below zero is revived first, and no other branch runs on the same
        // update.
        if (isNotPositive(Player.getInstance().hp)) {
            Task.revive(constants[2] != 0);
        } else if (isNull(player.quest)) {
            if (notEquals(GameState.mapId, nebuX)) {
                super.moveTo(nebuX, constants[22], constants[13], constants[13]);
            } else {
                Game.performAction(nebuY, constants[2], constants[2]);
                Controller.getInstance()
                    .move(nebuY, constants[2]);
                Cooldown.start();
                npcId = constants[13];
            }
        } else if (isAtLeast(player.quest.kind, player.quest.codes.length - constants[1])) {
            if (notEquals(GameState.mapId, nebuX)) {
                super.moveTo(nebuX, constants[22], constants[13], constants[13]);
            } else {
                Game.performAction(nebuY, constants[2], constants[2]);
                Controller.getInstance()
                    .move(nebuY, constants[2]);
                Cooldown.start();
                npcId = constants[13];
            }
        } else {
            // Only a quest that is active and not yet at its final code reaches the per-stage
            // script.
            onStep(player, nebuX, nebuY);
        }
    }

  public boolean isFinished(Player player) {
        // update calls this first on every turn; both results are table entries compared with zero
        // rather than literal booleans.
        if (isAtLeast(player.questIndex, constants[0])) {
            return constants[1] != 0;
        } 
        return constants[2] != 0;
    }

  /**
   * These helpers each wrap a single comparison, and the methods above use them in place of inline
   * operators.
   */
  private static boolean isNonZero(int left) {
        return left != 0;
    }

  private static boolean isNotPositive(int left) {
        return left <= 0;
    }

  private static boolean isLess(int left, int right) {
        return left < right;
    }

  private static boolean isNull(Object left) {
        return left == null;
    }

  private static boolean isZero(int left) {
        return left == 0;
    }

  private static boolean isNotNull(Object left) {
        return left != null;
    }

  private static boolean notEquals(int left, int right) {
        return left != right;
    }

  private static boolean isEqual(int left, int right) {
        return left == right;
    }

}
