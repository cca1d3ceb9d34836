/*
 * Runs the real Connection2 and its reader against a loopback ServerSocket that plays the server's
 * side byte by byte. Each test connects afresh, with a select request queued before the socket is
 * accepted, and must call keyExchange first. After the exchange, both directions XOR every byte
 * with the 4-byte key, and each side keeps a running index over all frames. sendLevel writes
 * message 113 in the short or the long frame, and waitForLevel polls the Player singleton for up
 * to 5 s to see that the handler ran.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The wire as PacketReader and the writer speak it, against a bare socket on loopback. */
public class NetFramingTest {
    @BeforeClass
    public static void device() {
        FormsEmulator.start();
        // The closing test expects the overlay to become this box.
        GameCanvas.dialogs = new MessageBox();
    }

    private static final byte[] KEY = {5, 17, 99, -3};
    private ServerSocket server;
    private Socket socket;
    private DataInputStream in;
    private OutputStream out;
    private int writeIndex;

    @Before
    public void connect() throws Exception {
        server = new ServerSocket(0);
        // Closes any connection an earlier test left on the singleton.
        Connection2.getInstance().close();
        Connection2.getInstance().connect("127.0.0.1", server.getLocalPort());
        // Queued before the socket exists: the writer must hold it until the key is in.
        Controller.getInstance().select("Hero");
        socket = server.accept();
        // Reads fail after 5 s instead of hanging.
        socket.setSoTimeout(5000);
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
    }

    @After
    public void close() throws Exception {
        Connection2.getInstance().close();
        socket.close();
        server.close();
    }

    /** The key request is the plain frame E5 00 00; the key goes back chained by XOR. */
    private void keyExchange() throws Exception {
        assertEquals(0xE5, in.readUnsignedByte());
        assertEquals(0, in.readUnsignedShort());
        // Type E5, length 5, key length 4, then the key with each byte after the first XORed with
        // the key byte before it: the second goes out as 17 ^ 5 = 20.
        out.write(new byte[] {(byte) 0xE5, 0, 5, 4, KEY[0], (byte) (KEY[1] ^ KEY[0]), (byte) (KEY[2] ^ KEY[1]), (byte) (KEY[3] ^ KEY[2])});
        out.flush();
    }

    private byte enc(int b) {
        // writeIndex is never reset within a test, so the keying continues across frames as the
        // reader's does.
        return (byte) (b ^ KEY[writeIndex++ % KEY.length]);
    }

    /** A level message (113): i16 level, i64 exp, then padding; the long form past 65535 bytes. */
    private void sendLevel(int level, int padding) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(body);
        d.writeShort(level);
        d.writeLong(1234L);
        d.write(new byte[padding]);
        byte[] data = body.toByteArray();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        // Padding 70000 gives a 70010-byte body and the long form: E0, the type, then a 4-byte
        // big-endian length. Padding 0 gives 10 bytes and the short form: the type plus a 2-byte
        // length.
        if (data.length > 0xffff) {
            frame.write(enc(0xE0));
            frame.write(enc(113));
            for (int s = 24; s >= 0; s -= 8) {
                frame.write(enc(data.length >> s));
            }
        } else {
            frame.write(enc(113));
            frame.write(enc(data.length >> 8));
            frame.write(enc(data.length));
        }
        for (int i = 0; i < data.length; i++) {
            frame.write(enc(data[i]));
        }
        out.write(frame.toByteArray());
        out.flush();
    }

    private static void waitForLevel(int level) throws InterruptedException {
        for (int i = 0; i < 50 && Player.getInstance().level != level; i++) {
            Thread.sleep(100);
        }
        assertEquals(level, Player.getInstance().level);
    }

    @Test
    public void requestQueuedBeforeTheKeyIsSentKeyedAfterIt() throws Exception {
        keyExchange();
        byte[] frame = new byte[9];
        in.readFully(frame);
        for (int i = 0; i < frame.length; i++) {
            // The client's bytes are keyed from index 0, since the select request is the first
            // frame it sends after the key.
            frame[i] ^= KEY[i % KEY.length];
        }
        assertEquals(2, frame[0]);
        assertEquals(0, frame[1]);
        // Type 2 with a body length of 6; bytes 3 and 4 are skipped, and the name is the last
        // four.
        assertEquals(6, frame[2]);
        assertEquals("Hero", new String(frame, 5, 4, "UTF-8"));
        assertTrue(Connection2.getInstance().isOpen());
    }

    @Test
    public void keyedFramesShortAndLongReachTheHandler() throws Exception {
        keyExchange();
        sendLevel(7, 0);
        waitForLevel(7);
        sendLevel(9, 70000);
        waitForLevel(9);
    }

    @Test
    public void payloadArrivingInTwoReadsIsCountedOnce() throws Exception {
        keyExchange();
        sendLevel(7, 0);
        waitForLevel(7);
        int before = Connection2.getInstance().bytesReceived;
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        for (int b : new int[] {113, 0, 10, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0}) {
            frame.write(enc(b));
        }
        // The first write carries the header plus 3 body bytes, the second the other 7.
        out.write(frame.toByteArray(), 0, 6);
        out.flush();
        Thread.sleep(300);
        out.write(frame.toByteArray(), 6, 7);
        out.flush();
        waitForLevel(8);
        // The counter must grow by 10 + 5 for this one frame, however many reads it took.
        assertEquals(before + 10 + 5, Connection2.getInstance().bytesReceived);
    }

    @Test
    public void serverClosingEndsTheConnectionAndTellsTheUser() throws Exception {
        keyExchange();
        GameCanvas.overlay = null;
        socket.close();
        for (int i = 0; i < 50 && Connection2.getInstance().isOpen(); i++) {
            Thread.sleep(100);
        }
        assertFalse(Connection2.getInstance().isOpen());
        assertSame(GameCanvas.dialogs, GameCanvas.overlay);
    }
}
