// Setup stand-in for local runs and tests (not part of the game): a one-shot MIDlet that stores a
// server list naming the stand-in game server on this machine, in the record layout that
// RemoteTable.saveCache writes and RemoteTable.loadCache reads. Run it once before the game with
// the same record store (MicroEmulator --rms file): -Dstub.host=localhost -Dstub.port=14444.

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import javax.microedition.midlet.MIDlet;

public class ServerListSetup extends MIDlet {

    protected void startApp() {
        String host = System.getProperty("stub.host");
        String port = System.getProperty("stub.port");
        store(host == null ? "localhost" : host, port == null ? 14444 : Integer.parseInt(port));
        notifyDestroyed();
    }

    /** Stores the one-entry server list (also used by the tests' StartHarness). */
    static void store(String host, int port) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(1);
            out.writeUTF(HexXorDecoder.decodeHexXor(""));
            out.writeUTF(host);
            out.writeInt(port);
            out.writeByte(0);
            RmsStore.writeRecord(HexXorDecoder.decodeHexXor(""), bytes.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
