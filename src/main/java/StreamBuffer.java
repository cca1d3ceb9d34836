/*
 * Tags data with a one-byte type and either collects written values into a byte array or wraps
 * received bytes for typed reading. The choice of constructor decides which streams exist, and
 * every getter depends on that choice.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StreamBuffer {
    public byte type;
    /**
     * Only the type-only constructor creates the output streams, and only the array constructor
     * creates the input streams. The no-argument constructor creates neither, so both getters
     * return null for it.
     */
    private ByteArrayOutputStream bytesOut = null;
    private DataOutputStream dataOut = null;
    private DataInputStream dataIn;
    private ByteArrayInputStream bytesIn = null;

    public StreamBuffer() {
        dataIn = null;
    }

    public StreamBuffer(byte type) {
        dataIn = null;
        this.type = type;
        bytesOut = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(bytesOut);
    }

    public final DataOutputStream getDataOutput() {
        return dataOut;
    }

    /**
     * Wraps received bytes for reading and also passes the type and the same array straight to
     * CommandHandler.onFrame.
     */
    public StreamBuffer(byte type, byte[] data) {
        dataIn = null;
        this.type = type;
        bytesIn = new ByteArrayInputStream(data);
        dataIn = new DataInputStream(bytesIn);
        // ByteArrayInputStream reads the given array without copying it, so changes the handler
        // makes to data show up in later reads.
        CommandHandler.onFrame(type, data);
    }

    /**
     * Closes whichever streams exist and ignores any IOException. Closing a ByteArrayOutputStream
     * has no effect, so getBytes() still works afterwards.
     */
    public final void close() {
        try {
            if (isNotNull(dataIn)) {
                dataIn.close();
            }
            if (!isNotNull(dataOut)) {
                return;
            }
            dataOut.close();
            return;
        } catch (IOException e) {
            "".length();
            return;
        }
    }

    /**
     * Requires the type-only constructor; the other constructors leave bytesOut null, which causes
     * a NullPointerException here. Returns a copy of everything written so far.
     */
    public final byte[] getBytes() {
        return bytesOut.toByteArray();
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    public final DataInputStream getDataInput() {
        return dataIn;
    }
}
