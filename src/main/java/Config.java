import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** The settings SettingsForm2 edits, kept in one record and loaded when the class is first used. */
public final class Config {
    /**
     * The array length fixes the record layout; resizing it shifts every later field in stored
     * records.
     */
    public static int[] values = new int[5];
    public static int count;
    public static int port;
    public static int retries;
    public static long timeout = 6000L;
    public static boolean enabled = true;
    public static boolean advanced;
    public static boolean optionA;
    public static boolean optionB;
    public static boolean optionC;
    public static String url;
    public static String host = "";
    public static String name = "";

    static {
        // Fields are read in exactly the order save writes them; any change must edit both.
        byte[] data = RmsStore.readRecord(HexXorDecoder.decodeHexXor(""));
        if (data != null) {
            try {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                count = in.readInt();
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readInt();
                }
                port = in.readInt();
                retries = in.readInt();
                timeout = in.readLong();
                enabled = in.readBoolean();
                advanced = in.readBoolean();
                optionA = in.readBoolean();
                optionB = in.readBoolean();
                optionC = in.readBoolean();
                url = in.readUTF();
                host = in.readUTF();
                name = in.readUTF();
            } catch (Exception e) {
            }
        }
    }

    public static void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(count);
            for (int i = 0; i < values.length; i++) {
                out.writeInt(values[i]);
            }
            out.writeInt(port);
            out.writeInt(retries);
            out.writeLong(timeout);
            out.writeBoolean(enabled);
            out.writeBoolean(advanced);
            out.writeBoolean(optionA);
            out.writeBoolean(optionB);
            out.writeBoolean(optionC);
            out.writeUTF(url);
            out.writeUTF(host);
            out.writeUTF(name);
            // The whole record is replaced on each save.
            RmsStore.writeRecord(HexXorDecoder.decodeHexXor(""), bytes.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
