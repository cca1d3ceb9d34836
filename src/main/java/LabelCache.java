public final class LabelCache {
	
	/*
	 CACHE A RESOLVED TEXT LABEL FOR A GIVEN DEFINITION BY LAZILY BUILDING THE STRING ON FIRST USE AND REUSING IT LATER
	 */
	private static int[] constants;

	static {
		initConstants();
	}
	
	public int id;
	
	public LabelDefinition definition;
	
	private String name;
	
	private static boolean isNull(Object value) {
		return value == null;
	}
	
	private static void initConstants() {
		LabelCache.constants = new int[3];
		LabelCache.constants[0] = 0x9a ^ 0xa4;
		LabelCache.constants[1] = 0xd2 ^ 0x92;
		LabelCache.constants[2] = 0x15 ^ 0x53;
	}
	
	public final String getName() {
		if (isNull(this.name)) {
			// these definition types show the value divided by 1000
			if (!isNotEqual(this.definition.type, LabelCache.constants[0]) || !isNotEqual(this.definition.type, LabelCache.constants[1]) || !isNotEqual(this.definition.type, LabelCache.constants[2])) {
				float scaled = this.id / 1000.0F;
				this.name = Utils.replaceAll(this.definition.format, "#", String.valueOf(scaled));
				return this.name;
			}
			this.name = Utils.replaceAll(this.definition.format, "#", String.valueOf(this.id));
		}		
		return this.name;
	}
	
	private static boolean isNotEqual(int i, int i1) {
		return i != i1;
	}
}
