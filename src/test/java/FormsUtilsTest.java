/*
 * Checks the string and stream helpers. Splitting keeps order and empty pieces, replacement covers
 * every occurrence, a length-prefixed byte array is read or yields null on a bad length, the
 * random value stays in range, and durations carry to the next unit.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class FormsUtilsTest {

    @Test
    public void splitKeepsOrderAndEmptyPieces() {
        // The trailing comma yields a final empty piece, and the double comma an empty middle one.
        assertArrayEquals(new String[]{"a", "", "bc", ""}, Utils.split("a,,bc,", ","));
        assertArrayEquals(new String[]{"abc"}, Utils.split("abc", ";"));
        // The separator can be longer than one character.
        assertArrayEquals(new String[]{"x", "y"}, TrigMath.split("x::y", "::", 0));
    }

    @Test
    public void replaceAllReplacesEveryPlaceholder() {
        assertEquals("1 of 1", Utils.replaceAll("# of #", "#", "1"));
        assertEquals("none", Utils.replaceAll("none", "#", "1"));
    }

    @Test
    public void sizedByteArrayIsReadAndABadLengthGivesNull() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(3);
        out.write(new byte[]{5, 6, 7});
        // A length of -1 after the first array must yield null.
        out.writeInt(-1);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        assertArrayEquals(new byte[]{5, 6, 7}, Utils.readByteArray(in));
        assertNull(Utils.readByteArray(in));
        // This claims 9 bytes but supplies only 1, so the read yields null rather than a short
        // array.
        assertNull(Utils.readByteArray(new DataInputStream(new ByteArrayInputStream(new byte[]{0, 0, 0, 9, 1}))));
    }

    @Test
    public void randomRangeStaysWithinMinusSevenAndSix() {
        // Five hundred draws make a value outside the range likely to show up, though this does
        // not prove the bounds.
        for (int i = 0; i < 500; i++) {
            int value = Utils.randomRange();
            assertTrue(value >= -7 && value <= 6);
        }
    }

    @Test
    public void aWholeMinuteHourOrDayCarriesToTheNextUnit() {
        // the separators are hidden (blank): "10" is 1 min 0 s, 1 h 0 min, 1 d 0 h
        assertEquals("10", Utils.formatNumber(60));
        // 3600 s is 60 minutes and carries to one hour; 86,400 s is 24 hours and carries to one
        // day.
        assertEquals("10", Utils.formatNumber(3600));
        assertEquals("10", Utils.formatNumber(86400));
    }
}
