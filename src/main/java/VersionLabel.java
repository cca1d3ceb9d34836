/**
 * Builds display text for a release by putting a code in place of each "#" in the release's name
 * template. label gives the plain form and writes the code as a dotted version when the release's
 * major is 9. rangeLabel also appends the span of codes ending at this one, and the span's width
 * depends on the release's minor. The constructor with arguments looks the release up in
 * Game.releases by index.
 */
public final class VersionLabel {
    public byte kind;
    public int code;
    public ReleaseInfo info;

    private static boolean isZero(int i) { return i == 0; }

    public final String label() {
        // With major 9 the code is shown as a version, so 120 becomes "1.2" before it replaces
        // "#".
        if (isSame(info.major, 9)){
            String s = formatVersion(code);
            return Utils.replaceAll(info.name, "#", s);
        }else{
            return Utils.replaceAll(info.name, "#", String.valueOf(code));}
    }

    // Some kinds show the span of codes they cover, with a span width that depends on the kind
    public final String rangeLabel() {
        String s;
        int i;
        // Minors 0, 1 and 21 to 26 take a span of 50, so code 100 appends " (51-100)".
        if (isNonZero(info.minor) && isDifferent(info.minor, 1) && isDifferent(info.minor, 21) &&
            isDifferent(info.minor, 22) && isDifferent(info.minor, 23) && isDifferent(info.minor, 24) &&
            isDifferent(info.minor, 25) && isDifferent(info.minor, 26)) {
            // Minors 6 to 9 and 19 take a span of 10, so code 40 appends " (31-40)".
            if (isDifferent(info.minor, 6) && isDifferent(info.minor, 7) && isDifferent(info.minor, 8) &&
                isDifferent(info.minor, 9) && isDifferent(info.minor, 19)) {
                // Minors 2 to 5, 10 to 15, 17, 18 and 20 take a span of 5; only 16 takes 3, and
                // any other minor gets no span and follows label's rules.
                if (isDifferent(info.minor, 2) && isDifferent(info.minor, 3) && isDifferent(info.minor, 4) &&
                    isDifferent(info.minor, 5) && isDifferent(info.minor, 10) && isDifferent(info.minor, 11) &&
                    isDifferent(info.minor, 12) && isDifferent(info.minor, 13) && isDifferent(info.minor, 14) &&
                    isDifferent(info.minor, 15) && isDifferent(info.minor, 17) && isDifferent(info.minor, 18) &&
                    isDifferent(info.minor, 20)) {
                    if (isSame(info.minor, 16)) {
                        i = code - 3 + 1; s = Utils.replaceAll(info.name, "#", String.valueOf(code)) + " (" + i + "-" + code + ")"; }
                    else if (isSame(info.major, 9)){
                        String formattedVersion = formatVersion(code);
                        s = Utils.replaceAll(info.name, "#", formattedVersion); }
                    else {s = Utils.replaceAll(info.name, "#", String.valueOf(code));}}
                else {i = code - 5 + 1;
                    s = Utils.replaceAll(info.name, "#", String.valueOf(code)) + " (" + i + "-" + code + ")";
                }}
            else {i = code - 10 + 1;
                s = Utils.replaceAll(info.name, "#", String.valueOf(code)) + " (" + i + "-" + code + ")";
            }}
        else {i = code - 50 + 1;
            s = Utils.replaceAll(info.name, "#", String.valueOf(code)) + " (" + i + "-" + code + ")";
        }
        return s;
    }
    /**
     * The hundreds give the whole part and the last two digits the fraction: 300 gives "3", 120
     * gives "1.2", 123 gives "1.23" and 105 gives "1.05".
     */
    private static String formatVersion(int version) {
        String result;
        if (isZero(version % 100)){ result = String.valueOf(version / 100);}
        else if (isZero(version % 10)) { result = (version / 100) + "." + ((version % 100) / 10); }
        else {result = (version / 100) + "." + ((version % 100) / 10) + (version % 10); }
        return result;
    }
    private static boolean isSame(int a, int b) {
        return (a == b); }

    /**
     * ver must be a valid index into Game.releases.
     */
    public VersionLabel(int ver, int code) { this.code = code; this.info = Game.releases[ver]; }
    /**
     * Leaves info null, so it must be set before label or rangeLabel is called.
     */
    public VersionLabel() { }
    private static boolean isDifferent(int a, int b) { return (a != b); }
    private static boolean isNonZero(int i) { return (i != 0); }}
