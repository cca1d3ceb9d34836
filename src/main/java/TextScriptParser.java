/**
 * Turns a newline-separated script into display text stored in description. Each non-blank line is
 * split on commas and its second field is read as a kind. The line is then rebuilt from the first
 * field, words from Strings.scriptWords, Utils.reverse of the third field, and the fourth field.
 * The other public fields are plain data slots that the constructor leaves as empty strings and
 * zeros.
 */
public final class TextScriptParser
{
    public ScriptItem[] items;
    public int id;
    public int state;
    public int type;
    public String description;
    public String name;
    public String title;
    private static int[] NUMBERS;
    public int level;
    public int count;
    public String info;
    public int progress;
    public int target;
    public int index;
    public String source = "";
    public int flags;
    public int value;

    // Builds description from comma-separated lines; the second field selects the wording.
    public final void parse(final String s) {
        final String[] lines = Utils.split(s, "\n");
        // Reset first, so each call replaces the previous result instead of appending to it.
        this.description = "";
        try {
            for (int i = TextScriptParser.NUMBERS[0]; isLess(i, lines.length); ++i) {
                final String line = lines[i].trim();
                // Lines that are empty after trimming add nothing to description.
                if (isZero(line.equals("") ? 1 : 0)) {
                    try {
                        final String[] parts = Utils.split(line, ",");
                        String entry = parts[TextScriptParser.NUMBERS[0]];
                        // A non-numeric kind throws NumberFormatException, and fewer than two
                        // fields always throws; the third and fourth fields are read only for
                        // kinds 0 to 5. Either failure skips just that line.
                        final int kind = Integer.parseInt(parts[TextScriptParser.NUMBERS[1]]);
                        // Kind 0 gets prefix c0, kinds 1, 3 and 4 get c1, and kinds 2 and 5 get
                        // c2. Kind k uses scriptWords[k+1], then the reversed third field,
                        // scriptWords[0] and the fourth field, all space-joined, except that kinds
                        // 0 and 4 put no space before their word.
                        if (isZero(kind)) {
                            entry = "c0" + entry;
                            entry = entry + Strings.scriptWords[TextScriptParser.NUMBERS[1]] + " " + Utils.reverse(parts[TextScriptParser.NUMBERS[2]]) + " " + Strings.scriptWords[TextScriptParser.NUMBERS[0]] + " " + parts[TextScriptParser.NUMBERS[3]];
                        }
                        else if (isEqual(kind, TextScriptParser.NUMBERS[1])) {
                            entry = "c1" + entry;
                            // Example: line "abc,1,xyz,7" gives "c1abc " + scriptWords[2] + " " +
                            // Utils.reverse("xyz") + " " + scriptWords[0] + " 7".
                            entry = entry + " " + Strings.scriptWords[TextScriptParser.NUMBERS[2]] + " " + Utils.reverse(parts[TextScriptParser.NUMBERS[2]]) + " " + Strings.scriptWords[TextScriptParser.NUMBERS[0]] + " " + parts[TextScriptParser.NUMBERS[3]];
                        }
                        else if (isEqual(kind, TextScriptParser.NUMBERS[2])) {
                            entry = "c2" + entry;
                            entry = entry + " " + Strings.scriptWords[TextScriptParser.NUMBERS[3]] + " " + Utils.reverse(parts[TextScriptParser.NUMBERS[2]]) + " " + Strings.scriptWords[TextScriptParser.NUMBERS[0]] + " " + parts[TextScriptParser.NUMBERS[3]];
                        }
                        else if (isEqual(kind, TextScriptParser.NUMBERS[3])) {
                            entry = "c1" + entry;
                            entry = entry + " " + Strings.scriptWords[TextScriptParser.NUMBERS[4]] + " " + Utils.reverse(parts[TextScriptParser.NUMBERS[2]]) + " " + Strings.scriptWords[TextScriptParser.NUMBERS[0]] + " " + parts[TextScriptParser.NUMBERS[3]];
                        }
                        else if (isEqual(kind, TextScriptParser.NUMBERS[4])) {
                            entry = "c1" + entry;
                            entry = entry + Strings.scriptWords[TextScriptParser.NUMBERS[5]] + " " + Utils.reverse(parts[TextScriptParser.NUMBERS[2]]) + " " + Strings.scriptWords[TextScriptParser.NUMBERS[0]] + " " + parts[TextScriptParser.NUMBERS[3]];
                        }
                        else if (isEqual(kind, TextScriptParser.NUMBERS[5])) {
                            entry = "c2" + entry;
                            entry = entry + " " + Strings.scriptWords[TextScriptParser.NUMBERS[6]] + " " + Utils.reverse(parts[TextScriptParser.NUMBERS[2]]) + " " + Strings.scriptWords[TextScriptParser.NUMBERS[0]] + " " + parts[TextScriptParser.NUMBERS[3]];
                        }
                        // Any other kind keeps the first field as is, with no prefix, and every
                        // processed line ends with a newline.
                        this.description += entry + "\n";
                    }
                    // malformed lines are skipped
                    catch (Exception ex) {}
                }
            }
        }
        catch (Exception e) {}
    }

    private static void initConstants() {
        (TextScriptParser.NUMBERS = new int[7])[0] = ((6 ^ 0x2D) & ~(0xBC ^ 0x93));
        TextScriptParser.NUMBERS[1] = 1;
        TextScriptParser.NUMBERS[2] = 2;
        TextScriptParser.NUMBERS[3] = 3;
        TextScriptParser.NUMBERS[4] = 4;
        TextScriptParser.NUMBERS[5] = 5;
        TextScriptParser.NUMBERS[6] = 6;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    public TextScriptParser() {
        this.name = "";
        this.info = "";
        this.description = "";
        this.title = "";
        new SyncVector();
    }

    static {
        initConstants();
    }
}
