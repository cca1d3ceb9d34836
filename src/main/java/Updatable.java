/**
 * Base of the transient world objects (effects, missiles, paths, speech bubbles). pendingQueue holds
 * the live ones; an object that is done puts itself in readyQueue and is dropped after the tick.
 */
public abstract class Updatable {
    public static SyncVector pendingQueue = new SyncVector();
    public static SyncVector readyQueue = new SyncVector();

    public abstract void draw(ScaledGraphics g);

    public abstract void process();

    /** One tick of every live object, then drops the finished ones. */
    public static void processAll() {
        // Runs backwards and rechecks size because process() may change pendingQueue mid-loop.
        for (int i = pendingQueue.size() - 1; i >= 0; i--) {
            if (i < pendingQueue.size()) {
                ((Updatable) pendingQueue.elementAt(i)).process();
            }
        }
        // Finished objects leave only here, after every live one has had its tick.
        for (int i = 0; i < readyQueue.size(); i++) {
            pendingQueue.removeElement(readyQueue.elementAt(i));
        }
        readyQueue.removeAllElements();
    }

    public static void drawAll(ScaledGraphics g) {
        for (int i = 0; i < pendingQueue.size(); i++) {
            ((Updatable) pendingQueue.elementAt(i)).draw(g);
        }
    }
}
