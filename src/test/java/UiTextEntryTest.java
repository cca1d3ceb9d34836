/*
 * Drives MultiTapTextField one character at a time through handleKey and reads back getText to
 * check insertion at the cursor, deleting, the filter of input mode 3 and the length limit. It
 * also checks BitmapFont.wrap, which splits text into lines no wider than a given pixel width.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/** Text entry in the inline field: typing at the cursor, delete, the letters-and-digits filter, the length limit; wrapping long text. */
public class UiTextEntryTest {
    private MultiTapTextField field;

    @Before
    public void setUp() throws Exception {
        UiDevice.start();
        field = new MultiTapTextField();
        field.width = 100;
        field.height = 20;
    }

    private void type(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            field.handleKey(keys.charAt(i));
        }
    }

    @Test
    public void typedKeysGoInAtTheCursorAndBackspaceDeletes() {
        type("abc");
        // Character code 8 deletes the "c" before the cursor, so the "d" typed next lands where
        // the "c" was.
        field.handleKey(8);
        type("d");
        assertEquals("abd", field.getText());
    }

    @Test
    public void alphanumericFieldTakesOnlyLettersAndDigits() {
        field.setInputMode(3);
        type("a b!1");
        assertEquals("ab1", field.getText());
    }

    @Test
    public void textStopsAtTheMaximumLength() {
        field.setMaxLength(3);
        type("abcdef");
        assertEquals("abc", field.getText());
    }

    @Test
    public void theDeleteItemRemovesTheCharacterBeforeTheCursor() {
        field.setText("xyz");
        field.menu.performAction();
        assertEquals("xy", field.getText());
    }

    @Test
    public void aWordLongerThanTheLineIsBrokenWithoutLosingALetter() {
        BitmapFont font = BitmapFont.fontO;
        // At the width of "abcd", a word of ten letters is cut into 4, 4 and 2 letters. In the
        // second case "defghij" does not fit after "abc", so it starts a new line and is cut at
        // the width of "abcde", leaving "ij" to go on alone before "klm".
        assertEquals("[abcd, efgh, ij]", java.util.Arrays.asList(font.wrap("abcdefghij", font.measureWidth("abcd"))).toString());
        assertEquals("[abc, defgh, ij, klm]", java.util.Arrays.asList(font.wrap("abc defghij klm", font.measureWidth("abcde"))).toString());
    }
}
