/*
 * Opens a socket for a Connection2 owner on its own thread and wires the owner's streams and
 * worker threads. run resets the static closed flag, starts a DelayedConnectionCloser, opens the
 * address with Connector, stores both streams on the owner, starts the writer and PacketReader
 * threads, stamps lastActivity and sends a first packet. On any exception it waits, then closes
 * the owner and reports through Session unless closed was set meanwhile.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

final class ConnectThread implements Runnable {

    private static int[] constants;

    private Connection2 owner;

    private final String address;

    static {
        initConstants();
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    public final void run() {
        // constants[0] is 0, so this clears the static closed flag; the failure path reads it to
        // tell a deliberate close from a real error.
        Connection2.closed = constants[0] != 0;
        new Thread(new DelayedConnectionCloser()).start();
        this.owner.connecting = constants[1] != 0;
        // constants[1] is 1, the lowest Java thread priority, so this connecting thread yields to
        // the others.
        Thread.currentThread().setPriority(constants[1]);
        this.owner.connected = constants[1] != 0;
        try{
            this.owner.socket = (SocketConnection)Connector.open(this.address);
            // Both streams are stored on the owner before the writer and reader threads are
            // started with that owner.
            Connection2.setOutput(this.owner, this.owner.socket.openDataOutputStream());
            this.owner.input = this.owner.socket.openDataInputStream();
            new Thread(Connection2.getWriter(this.owner)).start();
            this.owner.readerThread = new Thread(new PacketReader(this.owner));
            this.owner.readerThread.start();
            this.owner.lastActivity = System.currentTimeMillis();
            // The first packet is built from byte -27; connecting is cleared only after sendPacket
            // returns.
            Connection2.sendPacket(this.owner, new StreamBuffer((byte)constants[2]));
            this.owner.connecting = constants[0] != 0;
            "".length();
            System.out.println(HexXorDecoder.decodeHexXor(""));
            return;
        } catch(Exception e){
            "".length();
            try{
                // closed is checked only after this 500 ms pause, so a close made during the pause
                // suppresses the failure report.
                Thread.sleep(500L);
            } catch(InterruptedException ie){
                "".length();
            }
            // Report the failure unless the connection was closed on purpose
            if(isZero(Connection2.closed?1:0)){
                // Only an owner that still has a session is closed and reported; otherwise the
                // failure is dropped.
                if(isNotNull(this.owner.session)){
                    this.owner.close();
                    "".length();
                    Session.connectionFailed();
                }
            }
            return;
        }
    }

    ConnectThread(Connection2 owner, String address) {
        super();
        this.owner = owner;
        this.address = address;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 0;
        constants[1] = " ".length();
        constants[2] = -27;
    }
}
