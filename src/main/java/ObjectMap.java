/*
 * Wraps a Hashtable for keyed get and put; two maps are equal when their tables hold equal
 * entries.
 */
import java.util.Hashtable;

public final class ObjectMap {
	public Hashtable table = new Hashtable();

	public final Object get(Object key) {
		return table.get(key);
	}

	public final void put(Object key, Object value) {
		table.put(key, value);
	}

	public final boolean equals(Object anObject) {
		return anObject instanceof ObjectMap && table.equals(((ObjectMap) anObject).table);
	}
}
