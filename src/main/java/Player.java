/**
 * A character on the map: the local player (the singleton of getInstance), the other players in
 * Game.players, and the base of Mob (the NPCs). The fields are filled from the server's messages;
 * the screen, the fight code and the automation read them. The statics below the singleton are
 * the local player's bag lookups and the automation's options.
 */
public class Player {

  /**
   * Created on first use by getInstance() and cleared by reset().
   */
  private static Player instance;

  /** Task entries (ItemInfo2) of the local player; limit is the map of each entry. */
  public static SyncVector items;

  /** Automation options: revive at home, go home on a full bag, the three hunt modes. */
  public static boolean flagF, flagV, flagM, flagNN, flagOO;

  /** Automation options of the skill use in a fight. */
  public static boolean useBuffs, useHealSkill, useSpecialSkill, autoSelectSkill, autoRevive, supportEnabled;

  /** Automation option: post a call for help while the focused boss is low. */
  public static boolean callForHelp;

  /** Names are drawn over the characters and mobs. */
  public static boolean showNames = true;

  /** Potion thresholds of the automation in percent: hpPotionPercent for HP, mpPotionPercent for MP. */
  public static int hpPotionPercent = 50, mpPotionPercent = 30;

  public static int scoreTotal;

  /** Vertical bob in pixels per step of a moving sprite. */
  public static byte[] defaultBytes = {0, -1, -2, -1, 0, 1, 2, 1};

  /**
   * Part layout per pose frame (0 standing, 1 and 2 walking, 3 attacking) and part (0 head,
   * 1 body, 2 legs, 3 weapon): slot in the part's ItemTable, x shift, y shift upwards.
   */
  public static int[][][] offsets = {
      {{0, 0, 33}, {0, 0, 20}, {0, 0, 9}, {0, 8, 18}},
      {{1, 0, 32}, {1, 0, 19}, {1, 0, 8}, {0, 8, 17}},
      {{1, 0, 32}, {2, 0, 19}, {2, 0, 8}, {0, 8, 17}},
      {{2, 1, 33}, {3, 1, 20}, {3, 0, 9}, {1, 12, 20}}};

  /**
   * World pixels of the feet. isVisible and draw treat posY as the bottom and posY - height as the
   * top.
   */
  public int posX, posY;

  /** Where the character walks to while walking; updateState steps toward it. */
  public int destX, destY;

  public boolean walking;

  public String label = "";

  /** Character id. */
  public int id;

  /** HP and max HP. */
  public int hp, maxHp;

  /** MP and max MP. */
  public int mp, maxMp;

  public int level;

  /** Index of the main quest; quest is the quest itself (kind = step, codes = steps). */
  public int questIndex;

  public ResourceEntry quest;

  /** Class of the character (0..2) and its gender (0, 1). */
  public int charClass, gender;

  /** Experience. */
  public long experience, elapsed;

  /** Action state as the server reports it. */
  public int state;

  /** Bag and equipment. */
  public TimedItem[] activeSlots = new TimedItem[0], indexedSlots = new TimedItem[0];

  /** Item in use. */
  public TimedItem activeState;

  /** Learned skills (Unit) and the effects on the character (Effect). */
  public SyncVector skills = new SyncVector(), effects = new SyncVector();

  /** Focused mob, focused character, companion, and the NPC being talked to. */
  public Definition owner;

  public Player leader, companion;

  public Mob npc;

  public int team, attackTimer, delay;

  /** Boxes a TargetFollower eases toward (primary first) and the target it drops when done. */
  public Box primaryTarget, secondaryTarget, lockedTarget;

  /** A finished TargetFollower calls refresh() while this is set; nothing sets it. */
  public boolean needsRefresh;

  /** Gold, and the second currency. */
  public int gold, secondCurrency;

  public int scrollX, depth, pendingMove;

  public boolean switchPending, active;

  /** The speech bubble over the character. */
  public TextPanel speechBubble;

  /**
   * height places the name and sets the top edge for isVisible. halfWidth sets the horizontal
   * visibility margin.
   */
  public int height = 40, halfWidth = 10, halfHeight = 20;

  /** ItemTable indices (Game.itemTables) of head, body and legs; -1 draws no part. */
  public int head = -1, body = -1, legs = -1;

  /** Pose frame (offsets), 1 facing right else mirrored, 15 hides, non-zero draws as a player. */
  public int facing, pose = 1, direction, hidden;

  /** Overlay animation over the head and its frame. */
  public TileSet animation;

  public int frame = -1;

  /**
   * Lazily created, so the first call after reset() starts from a new character with all the field
   * defaults.
   */
  public static Player getInstance() {
    if (instance == null) {
      instance = new Player();
    }
    return instance;
  }

  /** Drops the local player and its task list (log out). */
  public static void reset() {
    instance = null;
    items = null;
  }

  /** See needsRefresh: nothing to redo for a character. */
  public final void refresh() {
  }

  /** Walks the local player to (x, y). */
  public static void scrollTo(int x, int y) {
    // Only sets the goal. updateState moves the character 4 px per tick, and the local player
    // reports where it stops.
    Player me = getInstance();
    me.destX = x;
    me.destY = y;
    me.walking = true;
  }

  /** Whether (x, y) is within a tile of the local player. */
  public static boolean canReach(int x, int y) {
    Player me = getInstance();
    // Inclusive on both axes, so a point one full tile away diagonally still counts as in reach.
    return Math.abs(me.posX - x) <= Game.TILE && Math.abs(me.posY - y) <= Game.TILE;
  }

  /** Bag slot of the first item with this id, or -1. */
  public static int indexOfKind(int kind) {
    TimedItem[] bag = getInstance().activeSlots;
    for (int i = 0; i < bag.length; i++) {
      // Empty slots and items without info are skipped. The lowest matching slot wins.
      if (bag[i] != null && bag[i].info != null && bag[i].info.id == kind) {
        return i;
      }
    }
    return -1;
  }

  public static TimedItem findByType(int type) {
    int i = indexOfKind(type);
    return i < 0 ? null : getInstance().activeSlots[i];
  }

  public static boolean hasObjectOfType(int type) {
    return indexOfKind(type) >= 0;
  }

  /** How many items of this id the bag holds. */
  public static int lookupCost(int type) {
    TimedItem[] bag = getInstance().activeSlots;
    int n = 0;
    for (int i = 0; i < bag.length; i++) {
      if (bag[i] != null && bag[i].info != null && bag[i].info.id == type) {
        // Adds up stack sizes, so two slots holding 5 each give 10.
        n += bag[i].count;
      }
    }
    return n;
  }

  /** Free bag slots. */
  public static int countActive() {
    TimedItem[] bag = getInstance().activeSlots;
    int n = 0;
    for (int i = 0; i < bag.length; i++) {
      // A null slot counts as free. An empty bag array gives 0.
      if (bag[i] == null) {
        n++;
      }
    }
    return n;
  }

  /** Gold of the local player. */
  public static int getGold() {
    return getInstance().gold;
  }

  /** Default head table of class mode (the first three item tables). */
  public static ItemTable tableFor(byte mode) {
    return Game.itemTables[mode];
  }

  /** The task entry of this type, or null. */
  public static ItemInfo2 findEntryById(int id) {
    // Gives null before the first quest message and after reset(). It matches on type, not on id.
    for (int i = 0; items != null && i < items.size(); i++) {
      ItemInfo2 e = (ItemInfo2) items.elementAt(i);
      if (e.type == id) {
        return e;
      }
    }
    return null;
  }

  /** Uses the first bag item with this id (a potion). */
  public final void removeItemById(int id) {
    int i = indexOfKind(id);
    if (i >= 0) {
      Controller.getInstance().useSlot(i);
    }
  }

  /** Plays effect animation effectIndex (Game.effectAnimations) on this character. */
  public final void addEffectAt(int effectIndex, int ticks) {
    AnimationEffect.addOnTarget(effectIndex, this, ticks);
  }

  /** A mob's hit lands (directly or by Missile): its effect on the character and the damage over the head. */
  public final void showDamage(int damage, int hits, boolean strong, int effectIndex) {
    addEffectAt(effectIndex, 0);
    // A hits value of 0 or less counts as one. For example, 12 damage with 3 hits shows 36.
    TextPanel.create(HexXorDecoder.decodeHexXor("") + damage * (hits > 0 ? hits : 1) + (strong ? HexXorDecoder.decodeHexXor("") : ""), 20, this);
  }

  /** Inside the view (Game.scrollX/scrollY, gameWidth x gameHeight). */
  public final boolean isVisible() {
    // The horizontal margin is a full width on each side. Vertically, posY is the feet and posY -
    // height is the head.
    return posX + halfWidth * 2 >= Game.scrollX && posX - halfWidth * 2 <= Game.scrollX + Game.gameWidth
        && posY >= Game.scrollY && posY - height <= Game.scrollY + Game.gameHeight;
  }

  /** One tick of a walk started by scrollTo: 4 px toward (destX, destY); the local player reports where it stopped. */
  public void updateState() {
    if (!walking) {
      facing = 0;
      return;
    }
    int dx = destX - posX, dy = destY - posY;
    // Moves at most 4 px per axis each tick, and the last step lands exactly. For example, dx = 10
    // steps +4, +4, +2.
    posX += dx > 4 ? 4 : (dx < -4 ? -4 : dx);
    posY += dy > 4 ? 4 : (dy < -4 ? -4 : dy);
    // A purely vertical move keeps the last left or right pose.
    if (dx != 0) {
      pose = dx > 0 ? 1 : -1;
    }
    // Alternates walk frames 1 and 2 every four frames. Frame 0 is used only while standing.
    facing = 1 + (GameCanvas.frameCounter >> 2 & 1);
    if (posX == destX && posY == destY) {
      walking = false;
      // Only the local player reports its stop position. Other characters follow the server's move
      // messages.
      if (this == instance) {
        Controller.getInstance().sendMove(posX, posY);
      }
    }
  }

  /** Body, legs and head (on top) from their ItemTables, mirrored when facing left, and the name. */
  public void draw(ScaledGraphics g) {
    if (!isVisible()) {
      return;
    }
    int[] parts = {head, body, legs};
    // p runs 1, 2, 0, which draws body, then legs, then the head last so it sits on top.
    for (int i = 1; i <= 3; i++) {
      int p = i % 3;
      ItemTable t = Game.itemTables != null && parts[p] >= 0 && parts[p] < Game.itemTables.length ? Game.itemTables[parts[p]] : null;
      int[] o = offsets[facing][p];
      // A missing table, slot index or slot skips only that one part.
      if (t == null || t.slots == null || o[0] >= t.slots.length || t.slots[o[0]] == null) {
        continue;
      }
      ItemSlot s = t.slots[o[0]];
      if (pose == 1) {
        SpriteCache.drawTile(g, s.tileId, posX + o[1] + s.offsetX, posY - o[2] + s.offsetY, 0, 0);
      } else {
        // Mirrored: the x shifts are subtracted, so the part flips around posX.
        SpriteCache.drawTile(g, s.tileId, posX - o[1] - s.offsetX, posY - o[2] + s.offsetY, 2, 24);
      }
    }
    if (showNames) {
      // The name sits 3 px above the character's top (posY - height).
      BitmapFont.fontJ.drawOutlinedText(g, label, posX, posY - height - 3 - BitmapFont.fontJ.getLineHeight(), 2, BitmapFont.fontK);
    }
  }
}
