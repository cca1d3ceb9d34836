/** A party member (elements of Game.listEntries): the character id, its name and, while in view, the character. */
public final class ListEntry {
    public int key;
    public String label;
    public Player owner;

    /**
     * Only key and owner are set here; label stays null until assigned.
     */
    public ListEntry(int key, Player owner) {
        this.key = key;
        this.owner = owner;
    }
}
