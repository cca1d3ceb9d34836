public final class UnitCache {
	
	/*
	 SIMPLE CACHE FOR UNITS KEYED BY TYPE ID AND THIS HELPER FORWARDS GET AND PUT TO A STATIC MAP SO ALL OPERATIONS
	 ACT ON A SHARED INSTANCE AND NOT PER INSTANCE FIELDS
	 */
	private static ObjectMap cache;
	
	public static Unit getUnit(short id) {
		return (Unit) UnitCache.cache.get(new Short(id));
	}
	
	public static void putUnit(Unit unit) {
		UnitCache.cache.put(new Short(unit.typeId), unit);
	}
	
	static {
		UnitCache.cache = new ObjectMap();
	}
}
