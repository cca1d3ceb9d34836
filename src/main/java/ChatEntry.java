/** One ChatLog line: an item of the bag with the level and count typed for it ("level count"). */
public final class ChatEntry {
    public ItemDef owner;
    public String name;
    public int level;
    public int count;

    /** The entry for the text, or null when it is not two numbers. */
    public static ChatEntry parse(ItemDef owner, String text) {
        // Needs exactly two space-separated parts, e.g. " 3 20 " gives level 3, count 20; "3" or
        // "3 20 5" give null.
        String[] parts = Utils.split(text.trim(), " ");
        if (parts.length != 2) {
            return null;
        }
        try {
            ChatEntry entry = new ChatEntry();
            entry.level = Integer.parseInt(parts[0]);
            entry.count = Integer.parseInt(parts[1]);
            entry.owner = owner;
            entry.name = owner.name;
            return entry;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The item is still in the bag. */
    public final boolean isAvailable() {
        // Checked by owner.id, so any object of that type in the bag counts.
        return Player.hasObjectOfType(owner.id);
    }
}
