public final class UnitTemplate {	
	/*
	 HOLD A TEMPLATE FOR A UNIT WITH ITS NUMERIC VALUES, NAMES, A DESCRIPTION, ITS PER LEVEL UNITS AND A KIND
	 */	
	public int size;	
	public int cost;
	public String[] names;
	public String description;
	public Unit[] levels;	
	public byte kind;	
	public int iconIndex;
	public int effectId;
}
