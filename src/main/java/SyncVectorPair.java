/**
 * Holds two SyncVector references; the constructor overwrites the vectors created by the field
 * initializers.
 */
public final class SyncVectorPair {
    public SyncVector second = new SyncVector();
    public SyncVector first = new SyncVector();

    public SyncVectorPair(SyncVector first, SyncVector second) {
        this.first = first;
        this.second = second;
    }
}
