public final class Box {
	
	/*
	 HOLD FIVE PUBLIC INTEGER VALUES
	 */	
	public int x;
	
	public int y;
	
	public int width;
	
	public int height;
	
	public int depth;	
}
