/*
 * Hashtable subclass with synchronized clear and remove; getText looks up a value by string key.
 */
import java.util.Hashtable;

public final class SyncStringTable extends Hashtable {
	public final synchronized void clear() {
		super.clear();
	}

	public final synchronized Object getText(String string) {
		return super.get(string);
	}

	public final synchronized Object remove(Object object) {
		return super.remove(object);
	}
}
