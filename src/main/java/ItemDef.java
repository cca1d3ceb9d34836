/**
 * Describes one item by id, tier, category, rarity, weight, price and a stack flag, and sorts it
 * into tier ranges.
 */
public final class ItemDef {
    public short id, weight, price;
    public byte tier, category, rarity;
    public boolean stackable;
    public String name, description;

    /**
     * True for tiers 0 through 15; a negative byte tier such as -3 fails the first check.
     */
    public final boolean isTradable() {
        return (isNonNegative(tier) && isAtMost(tier, 15));
    }

    private static boolean isNonNegative(int i) {
        return (i >= 0);
    }

    private static boolean isAtMost(int i, int i2) {
        return (i <= i2);
    }

    /**
     * True only for tiers 23, 24 and 25, so tiers 16 to 22 fall in neither this range nor the
     * tradable one.
     */
    public final boolean isPremium() {
        return (isAtLeast(tier, 23) && isAtMost(tier, 25));
    }

    private static boolean isAtLeast(int i, int i2) {
        return (i >= i2);
    }

    public ItemDef(short id, byte tier, byte category, String name,
                   String description, byte rarity,
                   short weight, short price, boolean stackable) {
        this.id = id;
        this.tier = tier;
        this.category = category;
        this.name = name;
        this.description = description;
        this.rarity = rarity;
        this.weight = weight;
        this.price = price;
        this.stackable = stackable;
    }
}
