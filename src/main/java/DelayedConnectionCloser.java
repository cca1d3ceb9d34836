import javax.microedition.io.Connection;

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
            // If the sleep is interrupted, the open check below runs at once instead of after the
            // full 20 seconds.
            Thread.sleep(20000L);
        }
        catch (InterruptedException ex) {}
        // Only a connection still open at that moment is closed; one already closed normally is
        // left alone.
        if (isNonZero(Connection2.instance.open ? 1 : 0)) {
            try {
                ((Connection) Connection2.instance.connection).close();
            }
            catch (Exception ex2) {}
            // The flag tells other code that the connection ended by timeout rather than normally.
            Connection2.closedByTimeout = (DelayedConnectionCloser.NUMBERS[0] != 0);
            Connection2.instance.open = (DelayedConnectionCloser.NUMBERS[1] != 0);
            Connection2.instance.busy = (DelayedConnectionCloser.NUMBERS[1] != 0);
            Connection2.instance.handler.reset();
        }
    }

    static {
        initConstants();
    }
}
