/**
 * Pairs an item definition with a count and a label, all fixed at construction.
 */
public final class ItemStack {
    public final ItemDef item;
    public final int count;
    public final String label;

    public ItemStack(ItemDef item, int count, String label) { this.item = item; this.count = count; this.label = label; }}
