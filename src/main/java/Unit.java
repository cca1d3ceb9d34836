/**
 * Describes one level of a unit: its stats, the template it belongs to, and a timed period that
 * starts at startTime and lasts duration milliseconds. isActive and draw both compare the elapsed
 * time with duration. draw paints the template's tile and, while the period runs, a bar over it
 * that shrinks as time passes. The getters for health, range and speed return values from
 * StatOverrides instead of the fields whenever the matching StatOverrides flag is set.
 */
public final class Unit {
	
	/*
	 HOLD THE STATS FOR A UNIT INCLUDING POWER RANGE HEALTH LIFETIME DURATION SPEED AND BURST VALUES
	 IT KEEPS TIMING INFORMATION SUCH AS START TIME AND DURATION AND PROVIDES A CHECK TO DETERMINE IF THE UNIT IS
	 STILL ACTIVE BASED ON DURATION
	 */	
	private static int[] constants;

	static {
		initConstants();
	}
	
	public UnitTemplate template;
	
	public int health;
	
	public int power;
	
	public int range;	
	
	public int speed;
	
	public LabelCache[] labels;
	
	public int lifetime;	
	
	public int duration;
	
	public int burstCount;
	
	public long startTime;
	
	public short typeId;
	
	public boolean blinking;
	
	public Unit() {		
		this.blinking = (Unit.constants[0] != 0);
	}
	
	private static int compareLongs(long l, long l1) {
		return l < l1 ? -1 : (l == l1 ? 0 : 1);
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}
	
	private static boolean isGreaterThan(int i, int i1) {
		return i > i1;
	}	
	
	/**
	 * Returns true while fewer than duration milliseconds have passed since startTime. draw uses
	 * the same test to decide when to stop showing its bar.
	 */
	public final boolean isActive() {
		if (isNegative(compareLongs(System.currentTimeMillis() - this.startTime, this.duration))) {
			return Unit.constants[7] != 0;
		}		
		return Unit.constants[0] != 0;
	}
	
	private static void initConstants() {
		 Unit.constants = new int[8];
		 Unit.constants[0] = (0xe0 ^ 0x96 ^ (0x5f ^ 0x62)) & (0xa5 ^ 0x83 ^ (0x19 ^ 0x74) ^ -" ".length());
		 Unit.constants[1] = ~0xc80 & 0x333fb3;
		 Unit.constants[2] = 0xd7 ^ 0xa0 ^ (0xd3 ^ 0xa2);
		 Unit.constants[3] = "  ".length();
		 Unit.constants[4] = ~0x28b3 & 0x446cf7;
		 Unit.constants[5] = 0x32 ^ 0x2c ^ (0x35 ^ 0x22);
		 Unit.constants[6] = 70 + 13 - 73 + 154 ^ 8 + 101 - 8 + 81;
		 Unit.constants[7] = " ".length();
	}
	
	private static int compareElapsed(long l, long l1) {
		return l < l1 ? -1 : (l == l1 ? 0 : 1);
	}
	
	public final int getHealth() {
		if (isNonZero(StatOverrides.isHidden ? 1 : 0)) {
			return StatOverrides.lastAmount;
		}		
		return this.health;
	}
	
	public final void draw(int x, int y, ScaledGraphics g) {
		// The tile id comes from the template's cost field. The tile is drawn before the timing
		// check, so it appears whether or not the period is running.
		SpriteCache.drawTile(g, this.template.cost, x, y, Unit.constants[0], TileTable.septenaryIndex);
		long elapsed;
		// Once the period is over, blinking is reset to its constructor default and no bar is
		// drawn.
		if (!isNegative(compareElapsed(elapsed = System.currentTimeMillis() - this.startTime, this.duration))) {
			this.blinking = Unit.constants[0] != 0;
			return;
		}
			 
		g.setColor(Unit.constants[1]);		 
		// While blinking is set, frames where frameCounter modulo constants[2] is above two switch
		// to the second color, which makes the bar flicker.
		if (isNonZero(this.blinking ? 1 : 0) && isGreaterThan(GameCanvas.frameCounter % Unit.constants[2], Unit.constants[3])) {
			g.setColor(Unit.constants[4]);
		}
			 
		// Scales the elapsed time to a row count from 0 to 17. With a duration of 6000 and 3000
		// elapsed, the result is 9. Elapsed is below duration at this point, so the result stays
		// under 18.
		int barHeight = (int) (elapsed * 18L / this.duration);
		 
		// The top edge moves down by barHeight while the height shrinks by the same amount. This
		// keeps the bottom edge fixed, so the bar empties from the top.
		g.fillRect(x - Unit.constants[5], y - Unit.constants[5] + barHeight, Unit.constants[6], Unit.constants[6] - barHeight);
	}
	
	private static boolean isNegative(int i) {
		return i < 0;
	}
	
	public final int getRange() {
		if (isNonZero(StatOverrides.active ? 1 : 0)) {
			return StatOverrides.lastLevel;
		}
		return this.range;
	}
	
	public final int getSpeed() {
		if (isNonZero(StatOverrides.hasFocus ? 1 : 0)) {
			return StatOverrides.lastArg;
		}		
		return this.speed;
	}
}
