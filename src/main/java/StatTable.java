public final class StatTable {
	
	/*
	 HOLD A COUNT WITH AN ARRAY OF STAT BLOCKS AND A PARALLEL ARRAY OF BONUS STATS
	 */
	public int count;
	public StatBlock[] stats;
	public StatBlock[] bonusStats;
}
