/**
 * Runnable that waits 20 seconds on whatever thread runs it and then, only if Connection2.instance
 * is still connecting, tears the attempt down: it closes the socket, sets Connection2.closed,
 * clears both the connecting and connected flags and resets the session.
 */
final class DelayedConnectionCloser implements Runnable
{
    private static int[] NUMBERS;

    private static boolean isNonZero(final int i) {
        return i != 0;
    }

    private static void initConstants() {
        (DelayedConnectionCloser.NUMBERS = new int[2])[0] = " ".length();
        DelayedConnectionCloser.NUMBERS[1] = ((0 ^ 0x3F ^ (11 ^ 0x20)) & (106 ^ 0xC8 ^ (111 ^ 0xC7)));
    }

    // Closes the connection if it is still open after 20 seconds.
    public final void run() {
        try {
            // An interrupt ends the wait early, but the connecting check below still runs.
            Thread.sleep(20000L);
        }
        catch (InterruptedException ex) {}
        if (isNonZero(Connection2.instance.connecting ? 1 : 0)) {
            try {
                Connection2.instance.socket.close();
            }
            catch (Exception ex2) {}
            Connection2.closed = (DelayedConnectionCloser.NUMBERS[0] != 0);
            Connection2.instance.connecting = (DelayedConnectionCloser.NUMBERS[1] != 0);
            Connection2.instance.connected = (DelayedConnectionCloser.NUMBERS[1] != 0);
            Connection2.instance.session.reset();
        }
    }

    static {
        initConstants();
    }
}
