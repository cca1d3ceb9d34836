/*
 * Writes a spot record into the record store, then reloads CommandHandler through
 * FormsEmulator.restart so that its static start-up reads the store again. The test then checks
 * that the map, both zones and the coordinates come back unchanged.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class BotSpotRecordTest {

    @Test
    public void theAutoWalkSpotSavedByTheFormIsReadBackAtTheNextStart() throws Exception {
        FormsEmulator.start();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Record layout in write order: zone byte, second zone byte, map short, x and y ints, then
        // a long that this test does not check.
        out.writeByte(3);
        out.writeByte(4);
        out.writeShort(72);
        out.writeInt(120);
        out.writeInt(240);
        out.writeLong(9L);
        RmsStore.writeRecord(HexXorDecoder.decodeHexXor(""), bytes.toByteArray());
        Class hub = FormsEmulator.restart("CommandHandler");
        assertEquals(Short.valueOf((short) 72), FormsEmulator.get(hub, "spotMap"));
        assertEquals(Byte.valueOf((byte) 3), FormsEmulator.get(hub, "spotZone"));
        assertEquals(Byte.valueOf((byte) 4), FormsEmulator.get(hub, "spotSecondZone"));
        assertEquals(Integer.valueOf(120), FormsEmulator.get(hub, "spotX"));
        assertEquals(Integer.valueOf(240), FormsEmulator.get(hub, "spotY"));
    }
}
