/*
 * Static helpers: a shared Random, a seconds formatter, string replace and split, digit grouping,
 * length-prefixed byte reading, URL opening and a message dialog. The three byte readers all go
 * through readSizedBytes and turn any exception into null, so callers test for null instead of
 * catching. constants is filled in the static block, which runs before random is created and
 * before any helper can be called.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;


public final class Utils {

    /**
     * One Random, created in the static block and shared by randomInt and randomRange.
     */
    private static Random random;

    /** The duration TimeForm edits, in ms. */
    public static long baseTime;

    private static int[] constants;

    static {
        initConstants();
        random = new Random();
    }

    /**
     * The MIDlet is told to exit in the finally block, so it closes after the platform request
     * whether that succeeded or threw; a failure is only printed.
     */
    public static void openUrl(String url) {
        try{
            GameMidlet.instance.platformRequest(url);
            "".length();
        } catch(Exception e){
            e.printStackTrace();
        } finally{
            GameMidlet.instance.notifyDestroyed();
        }
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = -7;
        constants[1] = 14;
        constants[2] = -" ".length();
        constants[3] = (0x37 ^ 0x17) & ~(0x17 ^ 0x37);
        constants[4] = 45;
        constants[5] = " ".length();
        constants[6] = "   ".length();
        constants[7] = 88827;
        constants[8] = 88828;
        constants[9] = 60;
        constants[10] = 24;
        constants[11] = 9;
    }

    /**
     * Treats value as seconds and carries into minutes, hours and days by 60, 60 and 24, keeping
     * the largest nonzero unit and the one below it. Example: 3725 gives m 62 and value 5, then h
     * 1 and m 2, so the hours branch joins 1 and 2 and the 5 seconds are dropped; 90061 carries to
     * d 1 and h 1.
     */
    public static String formatNumber(int value) {
        // constants[3] works out to 0, so each unit starts at zero and stays there unless the unit
        // below reaches its limit.
        int h = constants[3];
        int m = constants[3];
        int d = constants[3];
        if(!isLess(value, constants[9])){
            m = value / constants[9];
            value %= constants[9];
        }
        if(!isLess(m, constants[9])){
            h = m / constants[9];
            m %= constants[9];
        }
        if(!isLess(h, constants[10])){
            d = h / constants[10];
            h %= constants[10];
        }
        String str = "";
        String res;
        if(isPositive(d)){
            str += d;
            str += "";
            res = str + h + "";
            "".length();
            if(-"   ".length() >= 0){
                ;
            }
        } else{
            if(isPositive(h)){
                str += h;
                str += "";
                res = str + m + "";
                "".length();
                if(((0x1d ^ 0x2) & ~(0x6b ^ 0x74)) != 0){
                    ;
                }
            } else{
                // Minutes and seconds above 9 are appended alone; values of 9 or less get the
                // literal text in front of them first.
                if(isGreater(m, constants[11])){
                    str += m;
                    "".length();
                    if(-"   ".length() > 0){
                        ;
                    }
                } else{
                    str += "";
                    str += m;
                }
                str += "";
                if(isGreater(value, constants[11])){
                    res = str + value;
                    "".length();
                    if(" ".length() < 0){
                        ;
                    }
                } else{
                    res = str + "" + value;
                }
            }
        }
        return res;
    }

    /**
     * Returns 0 to bound-1; Random.nextInt throws IllegalArgumentException when bound is not
     * positive.
     */
    public static int randomInt(int bound) {
        return Utils.random.nextInt(bound);
    }

    private static boolean isLess(int i, int i1) {
        return i < i1;
    }

    private static boolean notEqual(int i, int i1) {
        return i != i1;
    }

    private static boolean isGreater(int i, int i1) {
        return i > i1;
    }

    /**
     * Reads a 4-byte big-endian length, then exactly that many bytes. A negative length raises
     * IOException and a stream that ends early raises EOFException. A length of 0 allocates a
     * zero-length chunk, skips the loop and returns an empty array.
     */
    private static byte[] readSizedBytes(DataInputStream in) throws IOException {
        int remaining = in.readInt();
        if(remaining < 0){
            throw new IOException();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The chunk is at most 1024 bytes, so a large declared length is not allocated in full
        // before any data arrives.
        byte[] chunk = new byte[Math.min(remaining, 1024)];
        while(remaining > 0){
            // read may return fewer bytes than asked, so the loop repeats until remaining reaches
            // 0.
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if(n < 0){
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Any read error, including a bad length, yields null rather than an exception.
     */
    public static byte[] readByteArray(DataInputStream in) {
        try{
            byte[] bytes = readSizedBytes(in);
            "".length();
            return bytes;
        } catch(Exception e){
            "".length();
            return null;
        }
    }

    private static boolean nonNegative(int i) {
        return i >= 0;
    }

    /**
     * Same null-on-error reading as readByteArray, taken from the packet's data input.
     */
    public static byte[] readPacketBytesSafe(StreamBuffer packet) {
        try{
            byte[] bytes = readSizedBytes(packet.getDataInput());
            "".length();
            return bytes;
        } catch(Exception e){
            "".length();
            return null;
        }
    }

    /**
     * Cuts s at each occurrence of from, left to right, appending the prefix plus to and resuming
     * after the match, so matches never overlap: replaceAll("a-b-c", "-", "+") gives "a+b+c".
     */
    public static String replaceAll(String s, String from, String to) {
        StringBuffer sb = new StringBuffer();
        int p;
        // constants[2] is -1, the indexOf result when from no longer occurs.
        while(notEqual(p = s.indexOf(from), constants[2])){
            sb.append(s.substring(constants[3], p) + to);
            "".length();
            s = s.substring(p + from.length());
            "".length();
            if(" ".length() < 0){
                return null;
            }
        }
        sb.append(s);
        "".length();
        return sb.toString();
    }

    public static void showMessage(String str, short id) {
        // The dialog text is str, a decoded literal and the id; the two MenuItems are built with
        // command values 88827 and 88828.
        MainCommandHandler.showDialog(str + HexXorDecoder.decodeHexXor("") + id,
                new MenuItem("", GameCanvas.getInstance(), constants[7], null),
                new MenuItem("", GameCanvas.getInstance(), constants[8], null));
    }

    /**
     * Walks str from the last character to the first and prepends each one, which keeps the
     * original order, adding the separator literal after each character whose distance from the
     * end is a positive multiple of 3. For "1234567" the breaks follow '1' and '4', giving groups
     * 1, 234, 567. An empty str returns at once.
     */
    public static String reverse(String str) {
        String res = "";
        String lit = "";
        if(nonZero(str.equals("") ? 1 : 0)){
            return res;
        }
        // A first character with code 45 is removed before grouping, and lit is put in front of
        // the result instead.
        if(isEqual(str.charAt(constants[3]), constants[4])){
            lit = "";
            str = str.substring(constants[5]);
        }
        for(int j = str.length() - constants[5]; nonNegative(j); j--){
            if(isZero((str.length() - constants[5] - j) % constants[6]) && isPositive(str.length() - constants[5] - j)){
                res = str.charAt(j) + "" + res;
                "".length();
                if((0x19 ^ 0x54 ^ (0x6b ^ 0x69)) <= 0){
                    return null;
                }
            } else{
                res = str.charAt(j) + res;
            }
        }
        return lit + res;
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    private static boolean nonZero(int i) {
        return i != 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    /**
     * Splits on every occurrence of delimiter and keeps empty pieces: split("a,,b", ",") gives a,
     * an empty string and b, and a trailing delimiter adds a final empty string. Text without the
     * delimiter gives a one-element array.
     */
    public static String[] split(String str, String delimiter) {
        SyncVector buffer = new SyncVector();
        int pos = str.indexOf(delimiter);
        while(nonNegative(pos)){
            buffer.addElement(str.substring(constants[3], pos));
            str = str.substring(pos + delimiter.length());
            pos = str.indexOf(delimiter);
        }
        buffer.addElement(str);
        String[] result = new String[buffer.size()];
        if(isPositive(buffer.size())){
            int i = constants[3];
            while(isLess(i, buffer.size())){
                result[i] = (String)buffer.elementAt(i);
                i++;
                "".length();
                if(-" ".length() != -" ".length()){
                    return null;
                }
            }
        }
        return result;
    }

    public static byte[] readPacketBytes(StreamBuffer p) {
        try{
            byte[] bytes = readSizedBytes(p.getDataInput());
            "".length();
            return bytes;
        } catch(Exception e){
            "".length();
            return null;
        }
    }

    /**
     * constants[0] is -7 and constants[1] is 14, so the result runs from -7 to 6 inclusive.
     */
    public static int randomRange() {
        return constants[0] + Utils.random.nextInt(constants[1]);
    }

    private static boolean isZero(int i) {
        return i == 0;
    }
}
