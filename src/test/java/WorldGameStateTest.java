/*
 * Checks GameState's static map handling. load() names the map from the table given to
 * setMapTable, clears its markers and builds a mini-map image, and release() drops that image.
 * Tile lookups read a byte grid, and flush() empties the zone's lists. setUp calls init and
 * installs a four-entry map table before each test.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class WorldGameStateTest {

    @BeforeClass
    public static void device() {
        FormsEmulator.start();
    }

    @Before
    public void setUp() {
        GameState.init();
        // Entry 2 has no name but carries a flag. Flags can be combined with |, as TOWN | ONE_ZONE
        // shows.
        GameState.setMapTable(new String[] {"a", "b", null, "d"},
            new byte[] {GameState.TOWN | GameState.ONE_ZONE, GameState.VILLAGE, GameState.HOME, 0});
    }

    @Test
    public void enteringAMapNamesItAndDrawsItsMiniMap() {
        Game.mapColumns = 1;
        Game.mapLimit = 20;
        Game.mapRows = 10;
        GameState.markers.addElement("gate");
        GameState.load(3);
        assertEquals(3, GameState.mapId);
        assertEquals("d", GameState.title);
        assertEquals(0, GameState.markers.size());
        assertEquals(41, GameState.mapIcon.getWidth());
        assertEquals(21, GameState.mapIcon.getHeight());
        GameState.release();
        assertNull(GameState.mapIcon);
    }

    @Test
    public void tilesBelowTheMapAreGroundAndFlagsComeFromTheGrid() {
        Game.mapRows = 3;
        GameState.tileColumns = 2;
        GameState.tiles = new byte[] {0, 2, 0, 0, 6, 0};
        // With 2 columns and 3 rows, the grid reads {0, 2}, {0, 0}, {6, 0}. tileAt(30, 5) giving 2
        // puts x 30 in column 1 of row 0. x 60 falls past the two columns and x -1 before them,
        // and both give 0.
        assertEquals(2, GameState.tileAt(30, 5));
        assertTrue(GameState.isBlocked(5, 50, 2));
        assertFalse(GameState.isBlocked(30, 30, 2));
        assertTrue(GameState.isBlocked(100, 72, 2));
        assertEquals(0, GameState.tileAt(60, 5));
        assertEquals(0, GameState.tileAt(-1, 5));
        assertEquals(48, GameState.snapToGrid(70));
    }

    @Test
    public void flushEmptiesTheZonesListsButKeepsTheParty() {
        Game.players.addElement(new Player());
        Game.sprites.addElement("item");
        Game.listEntries.addElement("member");
        GameState.flush();
        assertEquals(0, Game.players.size());
        assertEquals(0, Game.sprites.size());
        assertEquals(0, Game.definitions.size());
        // The party list survives flush, so the test empties it itself, since Game.listEntries is
        // static.
        assertEquals(1, Game.listEntries.size());
        Game.listEntries.removeAllElements();
    }
}
