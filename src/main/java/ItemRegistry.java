/*
 * Keeps one static map of item definitions keyed by their id boxed as a Short. Lookups by id go
 * straight to the map, while lookups by name walk every stored entry.
 */
import java.util.Enumeration;

public final class ItemRegistry {
    public static ObjectMap registry = new ObjectMap();

    private static boolean isZero(int i) {
        return (i == 0);
    }

    public static void register(ItemDef item) {
        registry.put(new Short(item.id), item);
    }

    public static ItemDef findById(short id) {
        return (ItemDef) registry.get(new Short(id));
    }

    /**
     * Returns the first entry in enumeration order whose name equals the given one. An item in
     * category 2 matches whatever category is asked for, and any other item needs an exact
     * category match. Returns null when nothing matches.
     */
    public static ItemDef findByName(String name, byte category) {
        Enumeration e = registry.table.elements();
        while (!isZero(e.hasMoreElements()? 1:0)) {
            ItemDef item = (ItemDef) e.nextElement();
            if (isNonZero(item.name.equals(name)? 1:0) &&
                    (!isDifferent(item.category, 2) || isEqual(item.category, category)))
                return item;
        }
        return null;
    }

    private static boolean isNonZero(int i) {
        return (i != 0);
    }

    private static boolean isDifferent(int i, int i2) {
        return (i != i2);
    }

    private static boolean isEqual(int i, int i2) {
        return (i == i2);
    }

    /**
     * The id must be registered, because findById gives null otherwise and reading its weight then
     * throws.
     */
    public static short getWeight(short id) {
        return findById(id).weight;
    }
}
