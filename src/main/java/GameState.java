import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Where the local player is: the current map and zone, the map's background stage, and the map
 * table the server sends (names and kinds) with the checks on it. The tile flags and the
 * markers of the current map come with the map; the mini map is drawn from its bounds.
 */
public final class GameState {

  /** Map kinds (bits of kinds[map]). */
  public static final int TOWN = 1, ONE_ZONE = 2, VILLAGE = 4, HOME = 8;

  public static int mapId, zoneId, nextStage;

  /** Name of the current map. */
  public static String title;

  /** Map table: name and kind bits per map id. */
  public static String[] labels;

  public static byte[] kinds;

  /** Tile flags of the current map, tileColumns per row; rows from Game.mapRows down are ground. */
  public static byte[] tiles;

  public static int tileColumns;

  /** Height of the ground line above a mob's home y, for the effects drawn on the ground. */
  public static int baseOffset;

  /** Gates of the current map (Rect2, world pixels) and its mini map (one pixel per 12). */
  public static SyncVector markers;

  public static Image mapIcon;

  public static void init() {
    // -1 means no map or zone yet: formatState gives "-1" and every kind check is false.
    mapId = zoneId = -1;
    title = "";
    labels = new String[0];
    kinds = new byte[0];
    tiles = new byte[0];
    markers = new SyncVector();
  }

  /** The server's map table. */
  public static void setMapTable(String[] names, byte[] mapKinds) {
    // Kept as given. The two arrays may differ in length, and each check bounds by its own array.
    labels = names;
    kinds = mapKinds;
  }

  /** Map entered (its bounds set in Game): its name, an empty gate list and its mini map. */
  public static void load(int map) {
    mapId = map;
    title = formatState(map);
    markers.removeAllElements();
    reset();
  }

  /** Empties the lists of the zone left behind; the server sends those of the new one. */
  public static void flush() {
    Game.players.removeAllElements();
    Game.definitions.removeAllElements();
    Game.sprites.removeAllElements();
  }

  /** Draws the mini map of the current map: the ground band between its side columns. */
  public static void reset() {
    // One pixel per 12 world pixels: mapLimit 40 gives 40 * 24 / 12 + 1 = 81 px. The +1 keeps the
    // size above 0 for a map with no bounds, which createImage rejects.
    int w = Game.mapLimit * Game.TILE / 12 + 1, h = Game.mapRows * Game.TILE / 12 + 1;
    mapIcon = Image.createImage(w, h);
    Graphics g = mapIcon.getGraphics();
    g.setColor(0x203040);
    g.fillRect(0, 0, w, h);
    g.setColor(0x608050);
    // A 2 px ground strip along the bottom, from the left map bound on.
    g.fillRect(Game.mapColumns * Game.TILE / 12, h - 2, w, 2);
  }

  public static void release() {
    mapIcon = null;
  }

  /** Travel to the location picked on the world map. */
  public static void selectLocation(int map) {
    if (map >= 0) {
      Controller.getInstance().clearSelection(map);
    }
  }

  public static String formatState(int map) {
    return map >= 0 && map < labels.length && labels[map] != null ? labels[map] : String.valueOf(map);
  }

  private static boolean is(int map, int kind) {
    return map >= 0 && map < kinds.length && (kinds[map] & kind) != 0;
  }

  /** A town: safe, with shops. */
  public static boolean isValidState(int map) {
    return is(map, TOWN);
  }

  public static boolean isUnlocked(int map) {
    return is(map, VILLAGE);
  }

  public static boolean isLocked(int map) {
    return is(map, HOME);
  }

  /** A map with one zone only, where the zone does not matter. */
  public static boolean anyZone(int map) {
    return is(map, ONE_ZONE);
  }

  /** Tile flags at (x, y) in world pixels. */
  public static int tileAt(int x, int y) {
    int col = x / Game.TILE, row = y / Game.TILE;
    if (row >= Game.mapRows) {
      // Ground rows read with every flag set, so isBlocked is true there for any mask.
      return 0xFF;
    }
    int i = row * tileColumns + col;
    // x and y are checked apart from col and row because Java division truncates toward zero: x =
    // -5 gives col 0.
    return x < 0 || y < 0 || col >= tileColumns || i >= tiles.length ? 0 : tiles[i];
  }

  public static boolean isBlocked(int x, int y, int mask) {
    // Every bit of mask must be set, so mask 0 is always blocked.
    return (tileAt(x, y) & mask) == mask;
  }

  /** y moved up to the top of its tile row. */
  public static int snapToGrid(int y) {
    // 50 becomes 48. Negative y rounds toward zero: -5 becomes 0.
    return y / Game.TILE * Game.TILE;
  }
}
