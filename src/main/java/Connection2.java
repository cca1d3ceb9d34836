import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.io.SocketConnection;

/**
 * The socket connection to the game server (one instance). ConnectThread opens it, PacketReader
 * reads the frames and hands them to the Session, EventQueueRunner is the writer: it sends the
 * queued requests once the key of the -27 reply is in.
 */
public final class Connection2 {
    static Connection2 instance = new Connection2();
    static boolean closed;
    boolean connecting;
    boolean connected;
    boolean encrypted;
    SocketConnection socket;
    DataInputStream input;
    private DataOutputStream output;
    Thread readerThread;
    long lastActivity;
    Session session = new Session();
    byte[] key;
    private int readIndex;
    private int writeIndex;
    int bytesReceived;
    int totalBytes;
    String sizeText = "";
    private SyncVector queue;
    private final EventQueueRunner writer = new EventQueueRunner(this);
    private String host;
    private int port;

    public static Connection2 getInstance() {
        return instance;
    }

    public final void connect(String host, int port) {
        // A connect while connecting or connected is ignored.
        if (connected || connecting) {
            return;
        }
        this.host = host;
        this.port = port;
        new Thread(new ConnectThread(this, new StringBuffer().append("socket://").append(host).append(":").append(port).toString())).start();
    }

    public final boolean isOpen() {
        return connected;
    }

    /** Queues a request; the writer sends it once the key exchange is done. */
    public final void sendPacket(StreamBuffer packet) {
        queue.addElement(packet);
    }

    public final void close() {
        connected = false;
        connecting = false;
        encrypted = false;
        key = null;
        // Both key indices restart with the key, so the next session's keystream begins at key[0].
        readIndex = 0;
        writeIndex = 0;
        // Requests still queued are dropped with the connection.
        queue.removeAllElements();
        try {
            if (socket != null) {
                socket.close();
            }
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
        } catch (Exception e) {
        }
        socket = null;
        output = null;
        input = null;
        readerThread = null;
    }

    /** Connects again to the last server and logs in with the account of this session. */
    public final void reconnect() {
        close();
        connect(host, port);
        // A pending account from AccountScreen takes precedence over the current one.
        boolean pending = !MainMenuScreen.pendingName.equals("");
        // The login is only queued here; the writer sends it after the key exchange of the new
        // connection.
        Controller.getInstance().login(pending ? MainMenuScreen.pendingName : MainMenuScreen.currentName, pending ? MainMenuScreen.pendingPath : MainMenuScreen.currentPath, HexXorDecoder.decodeHexXor(""));
    }

    static byte decode(Connection2 c, byte b) {
        if (!c.encrypted) {
            return b;
        }
        // XOR with the repeating key. With key length 4, bytes 0 to 4 use key[0], [1], [2], [3],
        // [0]. Reading keeps its own index, separate from writing.
        byte r = (byte) (c.key[c.readIndex % c.key.length] ^ b);
        c.readIndex = (c.readIndex + 1) % c.key.length;
        return r;
    }

    static byte encode(Connection2 c, byte b) {
        // No encrypted check here; it is called only when the key is in.
        byte r = (byte) (c.key[c.writeIndex % c.key.length] ^ b);
        c.writeIndex = (c.writeIndex + 1) % c.key.length;
        return r;
    }

    /** Writes one frame at once: type, u16 length, payload; every byte keyed once the key is in. */
    static void sendPacket(Connection2 c, StreamBuffer packet) throws IOException {
        // Locked on the connection so frames never interleave and the write index advances in
        // frame order.
        synchronized (c) {
            byte[] data = packet.getBytes();
            DataOutputStream out = c.output;
            if (c.encrypted) {
                // The header is keyed too: type, high length byte, low length byte, then the
                // payload, all from one running index.
                out.writeByte(encode(c, packet.type));
                // The length is u16, so a payload must stay under 65,536 bytes.
                out.writeByte(encode(c, (byte) (data.length >> 8)));
                out.writeByte(encode(c, (byte) data.length));
                for (int i = 0; i < data.length; i++) {
                    data[i] = encode(c, data[i]);
                }
            } else {
                out.writeByte(packet.type);
                out.writeShort(data.length);
            }
            out.write(data);
            out.flush();
            // Counts the 3 header bytes plus the payload.
            c.totalBytes += data.length + 3;
        }
    }

    static void setOutput(Connection2 c, DataOutputStream out) {
        c.output = out;
    }

    /** One writer at a time: a writer of the last connection still running serves the new one. */
    static Runnable getWriter(final Connection2 c) {
        return new Runnable() {
            public void run() {
                // Locked on the writer, so a second writer waits until the first one returns.
                synchronized (c.writer) {
                    c.writer.run();
                }
            }
        };
    }

    static void setQueue(Connection2 c, SyncVector q) {
        c.queue = q;
    }

    static SyncVector getQueue(Connection2 c) {
        return c.queue;
    }
}
