// Setup stand-in for local runs and tests (not part of the game): a one-shot MIDlet that stores a
// server list naming the stand-in game server on this machine, in the record layout that
// RemoteTable.saveCache writes and RemoteTable.loadCache reads. start.sh runs it before each start
// with the game's record store (--rms file, --quit): -Dstub.host=localhost -Dstub.port=14444.

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import javax.microedition.midlet.MIDlet;

public class ServerListSetup extends MIDlet {

    protected void startApp() {
        String host = System.getProperty("stub.host");
        String port = System.getProperty("stub.port");
        store(new String[] {host == null ? "localhost" : host}, port == null ? 14444 : Integer.parseInt(port));
        notifyDestroyed();
    }

    /** Stores the server list, one entry per host, all at that port (also used by the tests' StartHarness). */
    static void store(String[] hosts, int port) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(hosts.length);
            for (int i = 0; i < hosts.length; i++) {
                out.writeUTF(HexXorDecoder.decodeHexXor(""));
                out.writeUTF(hosts[i]);
                out.writeInt(port);
                out.writeByte(0);
            }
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
