/** The program's UI texts (hidden strings), one table for every screen. */
public final class Strings {
    /**
     * Each field below gets its text once, when the class is first initialized, by passing its
     * literal through HexXorDecoder.decodeHexXor. None of the fields is final, so any code can
     * replace a text at run time, and later readers see the new value.
     */
    public static String acceptLabel = HexXorDecoder.decodeHexXor("");
    public static String accountLabel = HexXorDecoder.decodeHexXor("");
    public static String alertButtonLabel = HexXorDecoder.decodeHexXor("");
    public static String backLabel = HexXorDecoder.decodeHexXor("");
    public static String c2Suffix = HexXorDecoder.decodeHexXor("");
    public static String cancelLabel = HexXorDecoder.decodeHexXor("");
    public static String caption = HexXorDecoder.decodeHexXor("");
    public static String closeLabel = HexXorDecoder.decodeHexXor("");
    public static String command88823Alert = HexXorDecoder.decodeHexXor("");
    public static String command88824Alert = HexXorDecoder.decodeHexXor("");
    public static String command88825Alert = HexXorDecoder.decodeHexXor("");
    public static String command88826Alert = HexXorDecoder.decodeHexXor("");
    public static String command88827Alert = HexXorDecoder.decodeHexXor("");
    public static String command88828Alert = HexXorDecoder.decodeHexXor("");
    public static String confirmLabel = HexXorDecoder.decodeHexXor("");
    public static String confirmNumberText = HexXorDecoder.decodeHexXor("");
    public static String confirmTitle = HexXorDecoder.decodeHexXor("");
    public static String continueLabel = HexXorDecoder.decodeHexXor("");
    public static String days = HexXorDecoder.decodeHexXor("");
    public static String defaultLabel = HexXorDecoder.decodeHexXor("");
    public static String defaultMessage = HexXorDecoder.decodeHexXor("");
    public static String deleteLabel = HexXorDecoder.decodeHexXor("");
    public static String emptyInputText = HexXorDecoder.decodeHexXor("");
    public static String errorButtonLabel = HexXorDecoder.decodeHexXor("");
    public static String errorMessage = HexXorDecoder.decodeHexXor("");
    public static String firstExtraLabel = HexXorDecoder.decodeHexXor("");
    public static String headerTitle = HexXorDecoder.decodeHexXor("");
    public static String hours = HexXorDecoder.decodeHexXor("");
    public static String idleLabel = HexXorDecoder.decodeHexXor("");
    public static String inputTooShortText = HexXorDecoder.decodeHexXor("");
    public static String invalidCountText = HexXorDecoder.decodeHexXor("");
    public static String invalidIndexText = HexXorDecoder.decodeHexXor("");
    public static String invalidNumberText = HexXorDecoder.decodeHexXor("");
    public static String languageLabel = HexXorDecoder.decodeHexXor("");
    public static String leftButtonLabel = HexXorDecoder.decodeHexXor("");
    public static String leftKeyLabel = HexXorDecoder.decodeHexXor("");
    public static String markerLegend = HexXorDecoder.decodeHexXor("");
    public static String menuLabel = HexXorDecoder.decodeHexXor("");
    public static String menuPromptButton = HexXorDecoder.decodeHexXor("");
    public static String menuPromptText = HexXorDecoder.decodeHexXor("");
    public static String minutes = HexXorDecoder.decodeHexXor("");
    public static String months = HexXorDecoder.decodeHexXor("");
    public static String nameLabel = HexXorDecoder.decodeHexXor("");
    public static String noTime = HexXorDecoder.decodeHexXor("");
    public static String notANumberText = HexXorDecoder.decodeHexXor("");
    public static String numberPromptText = HexXorDecoder.decodeHexXor("");
    public static String passwordLabel = HexXorDecoder.decodeHexXor("");
    public static String okLabel = HexXorDecoder.decodeHexXor("");
    public static String proceedLabel = HexXorDecoder.decodeHexXor("");
    public static String promptLabel = HexXorDecoder.decodeHexXor("");
    public static String quickStartLabel = HexXorDecoder.decodeHexXor("");
    public static String reloadLabel = HexXorDecoder.decodeHexXor("");
    public static String rightKeyLabel = HexXorDecoder.decodeHexXor("");
    public static String rightLabel = HexXorDecoder.decodeHexXor("");
    public static String secondExtraLabel = HexXorDecoder.decodeHexXor("");
    public static String selectLabel = HexXorDecoder.decodeHexXor("");
    public static String statusText = HexXorDecoder.decodeHexXor("");
    public static String submitLabel = HexXorDecoder.decodeHexXor("");
    public static String switchView = HexXorDecoder.decodeHexXor("");
    public static String valueTooLowText = HexXorDecoder.decodeHexXor("");
    public static String weeks = HexXorDecoder.decodeHexXor("");
    // name / level captions of a character card
    public static String[] labelTexts = {HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")};
    // character creation rows: name, type, style
    public static String[] menuRows = {HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")};
    // character types
    // mob rank names, index 1..3 (Definition.paint)
    public static String[] tierNames = {HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")};
    /**
     * Two entries, one per character type. This matches the two rows of styleNames, so a type
     * index that is valid here also selects that type's row of four style names.
     */
    public static String[] typeNames = {HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")};
    // chat channels A-D: [0] channel name, [1..] intro lines
    public static String[] menuNamesA = {HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")};
    /**
     * Like channel A, this table has two entries: the channel name at index 0 and one intro line
     * after it.
     */
    public static String[] menuNamesB = {HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")};
    /**
     * Channel C has four entries, so three intro lines follow its name. Code that shows intro
     * lines has to take their count from the array length (length minus one) rather than assume
     * there is only one.
     */
    public static String[] menuNamesC = {HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")};
    /**
     * Two entries again: one name and one intro line, as for channels A and B.
     */
    public static String[] menuNamesD = {HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")};
    // words of the script texts (TextScriptParser)
    public static String[] scriptWords = {HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")};
    // style names per character type (NewCharacterScreen.styleTableIds: 2 types x 4 styles)
    public static String[][] styleNames = {{HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")}, {HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor("")}};
}
