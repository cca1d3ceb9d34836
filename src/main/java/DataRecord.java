/**
 * Holds one record's position, type, id, text, item list, index, slot and creation time as public
 * fields that callers read and write directly.
 */
public final class DataRecord
{
    private static int[] NUMBERS;
    public String name;
    public short x;
    public short y;
    public byte type;
    public int id;
    public String text;
    public SyncVector items;
    public int index;
    public int slot;
    public long timestamp;

    public DataRecord(final String name, final byte type, final short x, final short y, final int id, final String text, final SyncVector items, final int index, final int slot) {
        // The -1, empty-string and fresh SyncVector defaults are overwritten by the arguments
        // below, so a null text or items argument stays null.
        this.id = DataRecord.NUMBERS[0];
        this.text = "";
        this.items = new SyncVector();
        this.index = DataRecord.NUMBERS[0];
        this.slot = DataRecord.NUMBERS[0];
        this.name = "";
        this.name = name;
        this.x = x;
        this.y = y;
        this.id = id;
        this.text = text;
        this.items = items;
        this.index = index;
        this.slot = slot;
        this.timestamp = System.currentTimeMillis();
        this.type = type;
    }

    private static void initConstants() {
        (DataRecord.NUMBERS = new int[1])[0] = -1;
    }

    static {
        initConstants();
    }
}
