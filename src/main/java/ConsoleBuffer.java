/**
 * Holds the scrollback of one chat channel as a list of display lines, with its number, name and a
 * last-activity time. append wraps text into lines with BitmapFont.fontI and adds them;
 * addMessagePair first adds a prefixed header line and then the wrapped body. Both note beforehand
 * whether the chat is open on this buffer and scrolled to its last line, and if so ask Game to
 * refresh the chat after adding, so a reader at the bottom follows new lines. Both then trim the
 * history to 50 lines.
 */
public final class ConsoleBuffer {
    public SyncVector messages;
    public int channelNumber;
    public String channelName;
    public long lastActivity;
    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isSame(Object o, Object o1) {
        return o == o1;
    }

    private static boolean isLess(int value, int bound) {
        return value < bound;
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = (134 + 72 - 26 + 19 ^ 120 + 106 - 119 + 29) & (0x22 ^ 0x26 ^ (0x1b ^ 0x50) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = (0x51 ^ 0x36) + (37 + 51 - -39 + 1) - (48 + 1 - -39 + 49) + (0x39 ^ 0x7b);
        constants[3] = 0xaa ^ 0xa1 ^ (0x5a ^ 0x63);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    public final void addMessagePair(String header, String body) {
        int wasAtEnd = constants[0];
        // Checked before adding, because once lines are added the last-line index changes and the
        // test could no longer match.
        if (isNonZero(Game.chatOn ? 1 : 0) && isSame(MenuModel.getInstance().getCurrent(), this) && isEqual(Game.scrollLine, messages.size() - constants[1])) {
            wasAtEnd = constants[1];
        }
        messages.addElement(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(header).toString());
        // constants[2] evaluates to 160, the width passed to splitLines.
        SyncVector split = BitmapFont.fontI.splitLines(body, constants[2]);
        int i = constants[0];
        while (isLess(i, split.size())) {
            messages.addElement("" + split.elementAt(i));
            i++;
            "".length();
            if ("  ".length() <= " ".length()) {
                return;
            }
        }
        if (isNonZero(wasAtEnd)) {
            Game.getInstance().refreshChat();
        }
        trimHistory();
    }

    private void trimHistory() {
        // Removes index 1, not 0, so the first line stays; with 52 lines, two removals bring it to
        // 50.
        while (isGreater(messages.size(), constants[3])) {
            messages.removeElementAt(constants[1]);
            "".length();
            if ("  ".length() <= 0) {
                return;
            }
        }
    }

    private static boolean isEqual(int value, int bound) {
        return value == bound;
    }

    public ConsoleBuffer() {
        messages = new SyncVector();
        lastActivity = 0L;
    }

    private static boolean isGreater(int value, int bound) {
        return value > bound;
    }

    /**
     * Sets the channel name and number; the no-argument constructor leaves them null and 0.
     */
    public ConsoleBuffer(String name, int number) {
        messages = new SyncVector();
        lastActivity = 0L;
        channelName = name;
        channelNumber = number;
    }

    public final void append(String text) {
        int wasAtEnd = constants[0];
        if (isNonZero(Game.chatOn ? 1 : 0) && isSame(MenuModel.getInstance().getCurrent(), this) && isEqual(Game.scrollLine, messages.size() - constants[1])) {
            wasAtEnd = constants[1];
        }
        SyncVector wrapped = BitmapFont.fontI.splitLines(text, constants[2]);
        int i = constants[0];
        while (isLess(i, wrapped.size())) {
            messages.addElement(wrapped.elementAt(i));
            i++;
            "".length();
            if (null != null) {
                return;
            }
        }
        if (isNonZero(wasAtEnd)) {
            Game.getInstance().refreshChat();
        }
        trimHistory();
    }
}
