public final class StatBlock {
	
	/*
	 HOLD NUMERIC ATTRIBUTES AS PUBLIC INTEGER FIELDS
	 IT IS USED DIRECTLY BY READING OR MODIFYING THE FIELDS RATHER THAN THROUGH GETTER AND SETTER METHODS
	 */	
	public int attack;
	
	public int defense;
	
	public int magic;
	
	public int resistance;
	
	public int agility;
	
	public int luck;
	
	public int health;
	
	public int mana;
	
	public int level;
	
	public int experience;
	
	public int gold;
	
	public int armor;
	
	public int weight;	
}
