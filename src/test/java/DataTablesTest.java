import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import org.junit.Test;

public class DataTablesTest {

    @Test
    public void tileTableAnchorsAreGraphicsAnchors() {
        assertEquals(Graphics.TOP | Graphics.HCENTER, TileTable.primaryIndex);
        assertEquals(Graphics.TOP | Graphics.LEFT, TileTable.secondaryIndex);
        assertEquals(Graphics.TOP | Graphics.RIGHT, TileTable.tertiaryIndex);
        assertEquals(Graphics.HCENTER | Graphics.VCENTER, TileTable.septenaryIndex);
        assertEquals(Graphics.LEFT | Graphics.VCENTER, TileTable.octonaryIndex);
    }

    @Test
    public void everyStageHasAColourAndFourBackgroundLayers() {
        assertEquals(TileTable.tileCodes.length, TileTable.tileRules.length);
        for (int stage = 0; stage < TileTable.tileRules.length; stage++) {
            assertEquals(4, TileTable.tileRules[stage].length);
        }
    }

    @Test
    public void syncVectorKeepsOrderOnInsertAndRemove() {
        SyncVector list = new SyncVector();
        list.addElement("a");
        list.addElement("c");
        list.insertElementAt("b", 1);
        assertEquals("b", list.elementAt(1));
        assertTrue(list.removeElement("a"));
        list.removeElementAt(0);
        assertEquals(1, list.size());
        assertEquals("c", list.elementAt(0));
        list.removeAllElements();
        assertTrue(list.isEmpty());
    }
}
