import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Builds one client-to-server request per call and queues it on the connection.
 * Frames: type byte, u16 length, payload (see Connection2). Payloads are the arguments in order:
 * int = i32, short = i16, byte = i8, String = UTF, boolean = i8; a target list = i8 count then
 * ids (mob: i16 objectId, player: i32 id); an item = i32 slot; an item array = i8 count then slots.
 *
 * code  request                                    code  request
 *   1   login(user,pass,version) + i8 server flag   41   selectKind(kind)
 *   2   select(charName)                            42   swapSlots(a,b)
 *   3   start(name, i8 type, i16 style)             43   hideCursor()
 *   4   requestImage(id)                            44   clearSelection()
 *   5   sendMove(i16 x, i16 y)                      45   clearSelection(index)
 *   6   move(npc, option)   NPC menu choice         46   submitSelection(item, items)
 *   7   sendAction(npc, menu, option)               50   sendTrade(a, b, i8 mode)
 *   8   openNpc(npc)                                51   sendShortTextTo(i16 kind, text, to)
 *   9   flush()             map loaded              52   sendSelect(id)       53 sendUse(id)
 *  10   sendMessage(text)   public chat             54   sendChat(text)       55 sendCode(code)
 *  11   sendMessage(text, to) private chat          56   sendLevel(id)        57 sendRefresh()
 *  12   sendRequest(i16 sub, arg)                   58   sendPlayer(id)       59 sendItems(items)
 *  13   selectSkill(skillId)                        60   sendItemsDelta(items)
 *  14   castSelected()      skill on self           61   sendPair(a, b)
 *  15   attack(mobs, players, n)                    62   sendUnitCommand(i8, a, b, c)
 *  16   targetPlayer(id)    skill on a player       63   sendShortText(i16, text)
 *  17   selectTarget(id)    trade invite            64   sendShort(i16)
 *  18   tradeAction(action, slot)                   65   sendStringInt(text, n)
 *  19   changeZone(zone)    20 selectIndex(zone,x)  66   sendMark(id)         67 sendUnmark(id)
 *  21   buy(type, id, qty)                          68   sendName(text)       69 sendCount(n)
 *  22   showSprite(kind)    pick up                 70   sendPositiveAmount(n)
 *  23   submit(index, slot) 24 update()             71   sendMoveUnit(from, to)
 *  25   useSlot(slot)       26 markSeen(key)        72   sendId(id)
 *  27   refreshEntry(slot)  28 saveAll()            73   sendPairNumbers(a, b)
 *  29   closeMenu()         30 dismissDialog()      74   sendRemove(id)       75 sendAdd(id)
 *  31   cancelSession()     32 restackItems()       76   sendDisconnect()
 *  33   assignSlot(slot, qty)  34 activate(kind)    77   sendText(text)
 *  35   activateAt(a, b)    36 activateKind(i16)    78   sendTagged(i16, text)
 *  37   activateRepeated(a, b, c)                   79   sendAmount(n)        80 sendNumber(n)
 *  38   applyAction(i8, n)  39 applySelection(item, items, bool)  40 selectSlot(slot)
 *  81   revive(bool home)   back to life, at home or in place
 *  82   loadAnimation(type) the images of mob template type
 * The server's messages are listed in Session.
 */
public final class Controller {
    private static Controller instance;

    public static Controller getInstance() {
        if (instance == null) {
            instance = new Controller();
        }
        return instance;
    }

    private static void send(StreamBuffer packet) {
        Connection2.getInstance().sendPacket(packet);
    }

    /**
     * count picks how many of a, b, c are written: 0 gives an empty payload, 2 gives 8 bytes.
     */
    private static void ints(int code, int count, int a, int b, int c) {
        StreamBuffer packet = new StreamBuffer((byte) code);
        try {
            DataOutputStream out = packet.getDataOutput();
            if (count > 0) {
                out.writeInt(a);
            }
            if (count > 1) {
                out.writeInt(b);
            }
            if (count > 2) {
                out.writeInt(c);
            }
        } catch (IOException e) {
        }
        send(packet);
    }

    /** Writes texts (null ones skipped), then n ints when count > 0. */
    private static void texts(int code, String a, String b, int count, int n) {
        StreamBuffer packet = new StreamBuffer((byte) code);
        try {
            DataOutputStream out = packet.getDataOutput();
            // Null texts are skipped, so a null a moves b into first place.
            if (a != null) {
                out.writeUTF(a);
            }
            if (b != null) {
                out.writeUTF(b);
            }
            // The int follows only when count > 0, as in sendStringInt.
            if (count > 0) {
                out.writeInt(n);
            }
        } catch (IOException e) {
        }
        send(packet);
    }

    private static void shortText(int code, short s, String text, String to) {
        StreamBuffer packet = new StreamBuffer((byte) code);
        try {
            DataOutputStream out = packet.getDataOutput();
            out.writeShort(s);
            out.writeUTF(text);
            // Without a receiver the payload is i16 and text (12, 63, 78); 51 adds the receiver.
            if (to != null) {
                out.writeUTF(to);
            }
        } catch (IOException e) {
        }
        send(packet);
    }

    private static void writeItems(DataOutputStream out, TimedItem[] items) throws IOException {
        // Counted first because the count byte comes before the slots. Null entries are skipped,
        // and a null array gives count 0.
        int n = 0;
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i] != null) {
                n++;
            }
        }
        // One byte, so more than 255 items do not fit.
        out.writeByte(n);
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i] != null) {
                out.writeInt(items[i].slot);
            }
        }
    }

    private static void items(int code, TimedItem item, TimedItem[] items, int flag) {
        StreamBuffer packet = new StreamBuffer((byte) code);
        try {
            DataOutputStream out = packet.getDataOutput();
            // A null item writes no slot; a negative flag writes no flag byte, so 39 ends with it
            // and 46, 59 and 60 do not.
            if (item != null) {
                out.writeInt(item.slot);
            }
            writeItems(out, items);
            if (flag >= 0) {
                out.writeByte(flag);
            }
        } catch (IOException e) {
        }
        send(packet);
    }

    public final void login(String user, String pass, String version) {
        StreamBuffer packet = new StreamBuffer((byte) 1);
        try {
            DataOutputStream out = packet.getDataOutput();
            out.writeUTF(user);
            out.writeUTF(pass);
            out.writeUTF(version);
            // The server flag follows the three strings as i8.
            out.writeByte(RemoteTable.serverFlag);
        } catch (IOException e) {
        }
        send(packet);
    }

    public final void select(String name) {
        texts(2, name, null, 0, 0);
    }

    public final void start(String name, int type, int style) {
        StreamBuffer packet = new StreamBuffer((byte) 3);
        try {
            DataOutputStream out = packet.getDataOutput();
            out.writeUTF(name);
            // type is written as i8 and style as i16; wider values are cut to those sizes.
            out.writeByte(type);
            out.writeShort(style);
        } catch (IOException e) {
        }
        send(packet);
    }

    public final void requestImage(int id) {
        ints(4, 1, id, 0, 0);
    }

    /**
     * Both coordinates go as i16, so they must fit -32768..32767.
     */
    public final void sendMove(int x, int y) {
        StreamBuffer packet = new StreamBuffer((byte) 5);
        try {
            packet.getDataOutput().writeShort(x);
            packet.getDataOutput().writeShort(y);
        } catch (IOException e) {
        }
        send(packet);
    }

    public final void move(int npc, int option) {
        ints(6, 2, npc, option, 0);
    }

    public final void sendAction(int npc, int menu, int option) {
        ints(7, 3, npc, menu, option);
    }

    public final void openNpc(int npc) {
        ints(8, 1, npc, 0, 0);
    }

    public final void flush() {
        ints(9, 0, 0, 0, 0);
    }

    public final void sendMessage(String text) {
        texts(10, text, null, 0, 0);
    }

    public final void sendMessage(String text, String to) {
        texts(11, text, to, 0, 0);
    }

    public final void sendRequest(short sub, String arg) {
        shortText(12, sub, arg, null);
    }

    public final void selectSkill(int skillId) {
        ints(13, 1, skillId, 0, 0);
    }

    public final void castSelected() {
        ints(14, 0, 0, 0, 0);
    }

    public final void attack(SyncVector mobs, SyncVector players, int n) {
        StreamBuffer packet = new StreamBuffer((byte) 15);
        try {
            DataOutputStream out = packet.getDataOutput();
            // Each count is one byte. Two mobs and one player give 1+2+2+1+4+4 = 14 bytes.
            out.writeByte(mobs.size());
            for (int i = 0; i < mobs.size(); i++) {
                out.writeShort(((Definition) mobs.elementAt(i)).objectId);
            }
            out.writeByte(players.size());
            for (int i = 0; i < players.size(); i++) {
                out.writeInt(((Player) players.elementAt(i)).id);
            }
            out.writeInt(n);
        } catch (IOException e) {
        }
        send(packet);
    }

    public final void targetPlayer(int id) {
        ints(16, 1, id, 0, 0);
    }

    public final void selectTarget(int id) {
        ints(17, 1, id, 0, 0);
    }

    public final void tradeAction(int action, int slot) {
        ints(18, 2, action, slot, 0);
    }

    public final void changeZone(int zone) {
        ints(19, 1, zone, 0, 0);
    }

    public final void selectIndex(int zone, int x) {
        ints(20, 2, zone, x, 0);
    }

    public final void buy(int type, int id, int qty) {
        ints(21, 3, type, id, qty);
    }

    public final void showSprite(int kind) {
        ints(22, 1, kind, 0, 0);
    }

    public final void submit(int index, int slot) {
        ints(23, 2, index, slot, 0);
    }

    public final void update() {
        ints(24, 0, 0, 0, 0);
    }

    public final void useSlot(int slot) {
        ints(25, 1, slot, 0, 0);
    }

    public final void markSeen(int key) {
        ints(26, 1, key, 0, 0);
    }

    public final void refreshEntry(int slot) {
        ints(27, 1, slot, 0, 0);
    }

    public final void saveAll() {
        ints(28, 0, 0, 0, 0);
    }

    public final void closeMenu() {
        ints(29, 0, 0, 0, 0);
    }

    public final void dismissDialog() {
        ints(30, 0, 0, 0, 0);
    }

    public final void cancelSession() {
        ints(31, 0, 0, 0, 0);
    }

    public final void restackItems() {
        ints(32, 0, 0, 0, 0);
    }

    public final void assignSlot(int slot, int qty) {
        ints(33, 2, slot, qty, 0);
    }

    public final void activate(int kind) {
        ints(34, 1, kind, 0, 0);
    }

    public final void activateAt(int a, int b) {
        ints(35, 2, a, b, 0);
    }

    /**
     * ints widens the short, so kind goes out as an i32.
     */
    public final void activateKind(short kind) {
        ints(36, 1, kind, 0, 0);
    }

    public final void activateRepeated(int a, int b, int c) {
        ints(37, 3, a, b, c);
    }

    /**
     * The byte cursor is widened and goes as an i32 too.
     */
    public final void applyAction(byte cursor, int n) {
        ints(38, 2, cursor, n, 0);
    }

    public final void applySelection(TimedItem item, TimedItem[] items, boolean flag) {
        // The flag is written as i8, 1 or 0, after the items.
        items(39, item, items, flag ? 1 : 0);
    }

    public final void selectSlot(int slot) {
        ints(40, 1, slot, 0, 0);
    }

    public final void selectKind(int kind) {
        ints(41, 1, kind, 0, 0);
    }

    public final void swapSlots(int a, int b) {
        ints(42, 2, a, b, 0);
    }

    public final void hideCursor() {
        ints(43, 0, 0, 0, 0);
    }

    public final void clearSelection() {
        ints(44, 0, 0, 0, 0);
    }

    public final void clearSelection(int index) {
        ints(45, 1, index, 0, 0);
    }

    public final void submitSelection(TimedItem item, TimedItem[] items) {
        items(46, item, items, -1);
    }

    public final void sendTrade(String a, String b, byte mode) {
        StreamBuffer packet = new StreamBuffer((byte) 50);
        try {
            packet.getDataOutput().writeUTF(a);
            packet.getDataOutput().writeUTF(b);
            // mode follows the two strings as i8.
            packet.getDataOutput().writeByte(mode);
        } catch (IOException e) {
        }
        send(packet);
    }

    public final void sendShortTextTo(short kind, String text, String to) {
        shortText(51, kind, text, to);
    }

    public final void sendSelect(int id) {
        ints(52, 1, id, 0, 0);
    }

    public final void sendUse(int id) {
        ints(53, 1, id, 0, 0);
    }

    public final void sendChat(String text) {
        texts(54, text, null, 0, 0);
    }

    public final void sendCode(int code) {
        ints(55, 1, code, 0, 0);
    }

    public final void sendLevel(int id) {
        ints(56, 1, id, 0, 0);
    }

    public final void sendRefresh() {
        ints(57, 0, 0, 0, 0);
    }

    public final void sendPlayer(int id) {
        ints(58, 1, id, 0, 0);
    }

    public final void sendItems(TimedItem[] items) {
        items(59, null, items, -1);
    }

    public final void sendItemsDelta(TimedItem[] items) {
        items(60, null, items, -1);
    }

    public final void sendPair(String a, String b) {
        texts(61, a, b, 0, 0);
    }

    public final void sendUnitCommand(byte kind, int a, int b, int c) {
        StreamBuffer packet = new StreamBuffer((byte) 62);
        try {
            DataOutputStream out = packet.getDataOutput();
            // One i8 then three i32: 13 bytes.
            out.writeByte(kind);
            out.writeInt(a);
            out.writeInt(b);
            out.writeInt(c);
        } catch (IOException e) {
        }
        send(packet);
    }

    public final void sendShortText(short s, String text) {
        shortText(63, s, text, null);
    }

    public final void sendShort(short s) {
        StreamBuffer packet = new StreamBuffer((byte) 64);
        try {
            packet.getDataOutput().writeShort(s);
        } catch (IOException e) {
        }
        send(packet);
    }

    public final void sendStringInt(String text, int n) {
        // The text, then one i32.
        texts(65, text, null, 1, n);
    }

    public final void sendMark(int id) {
        ints(66, 1, id, 0, 0);
    }

    public final void sendUnmark(int id) {
        ints(67, 1, id, 0, 0);
    }

    public final void sendName(String text) {
        texts(68, text, null, 0, 0);
    }

    public final void sendCount(int n) {
        ints(69, 1, n, 0, 0);
    }

    public final void sendPositiveAmount(int n) {
        ints(70, 1, n, 0, 0);
    }

    public final void sendMoveUnit(int from, int to) {
        ints(71, 2, from, to, 0);
    }

    public final void sendId(int id) {
        ints(72, 1, id, 0, 0);
    }

    public final void sendPairNumbers(int a, int b) {
        ints(73, 2, a, b, 0);
    }

    public final void sendRemove(int id) {
        ints(74, 1, id, 0, 0);
    }

    public final void sendAdd(int id) {
        ints(75, 1, id, 0, 0);
    }

    public final void sendDisconnect() {
        ints(76, 0, 0, 0, 0);
    }

    public final void sendText(String text) {
        texts(77, text, null, 0, 0);
    }

    public final void sendTagged(short s, String text) {
        shortText(78, s, text, null);
    }

    public final void sendAmount(int n) {
        ints(79, 1, n, 0, 0);
    }

    public final void sendNumber(int n) {
        ints(80, 1, n, 0, 0);
    }

    public final void revive(boolean home) {
        // home is sent as i32 1, in place as 0.
        ints(81, 1, home ? 1 : 0, 0, 0);
    }

    public final void loadAnimation(int type) {
        ints(82, 1, type, 0, 0);
    }
}
