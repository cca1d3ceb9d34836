/**
 * Plays a tile animation from Game.effectAnimations either attached to a Player or at a fixed
 * point, then removes itself from Updatable.pendingQueue. The static add and spawn methods each
 * build an effect, set its target or position and its lifetime, and append it to that queue.
 * process advances one frame per call and decides when to remove the effect: by a wall-clock
 * deadline when expireTime is nonzero, otherwise by counting passes through the tile array in
 * ticksLeft. draw reads the current frame, and for a targeted effect it copies the target's
 * position into x and y on every call.
 */
public final class AnimationEffect extends Updatable {
	
	/*
	 DRAW TRANSIENT EFFECTS THAT PLAY A TILESET ANIMATION A GIVEN NUMBER OF TIMES OR UNTIL A TIME LIMIT IS REACHED
	 AND THEN REMOVE THEMSELVES
	 */        
	private static int[] constants;

	static {
		initConstants();
	}
	
	private TileSet animation;
	
	private Player target;
	
	private int direction;
	
	/**
	 * Remaining passes through the tiles. The int arguments are cast to short, so values outside
	 * short range wrap.
	 */
	private short ticksLeft;
	
	/**
	 * Zero means there is no time limit and selects the tick-counting branch in process. Any other
	 * value is a System.currentTimeMillis deadline.
	 */
	private long expireTime;
	
	private int frameIndex;
	
	private int x;
	
	private int y;
	
	public static void addOnTarget(int effectIndex, Player target, int ticks) {
		 
		AnimationEffect effect;
		(effect = new AnimationEffect()).animation = Game.effectAnimations[effectIndex];
		effect.target = target;
		effect.ticksLeft = (short) ticks;
	  Updatable.pendingQueue.addElement(effect);
	}
	
	/**
	 * With these defaults expireTime is zero, so an effect is limited by ticks unless a caller
	 * sets a deadline.
	 */
	public AnimationEffect() {
		this.direction = AnimationEffect.constants[0];
		this.ticksLeft = (short) AnimationEffect.constants[1];
		this.expireTime = 0L;
	}
	
	public static void addAtPosition(int effectIndex, int x, int y, int ticks) {
		AnimationEffect effect;
		( effect = new AnimationEffect()).animation = Game.effectAnimations[effectIndex];
		effect.x = x;
		effect.y = y;
		effect.ticksLeft = (short) ticks;
		Updatable.pendingQueue.addElement(effect);
	}
	
	private static boolean isAtLeast(int i, int i1) {
		return i >= i1;
	}
	
	public final void draw(ScaledGraphics g) {
		 if (isNotNull(this.target)) {
			 this.x = this.target.posX;
			 this.y = this.target.posY;
		 }		 
		 // The frame's x offset is multiplied by direction, so a direction of minus one mirrors
		 // the offset to the other side of the anchor point.
		 int drawX = this.x + this.animation.tiles[this.frameIndex].offsetX * this.direction;
		 int drawY = this.y + this.animation.tiles[this.frameIndex].offsetY;
		 // A frame whose offset point falls outside the arena is not drawn, but process still
		 // advances the animation.
		 if (isNonZero(GameCanvas.isInArena(drawX, drawY) ? 1 : 0)) {
			 int tileId = this.animation.tiles[this.frameIndex].tileId;
			 int flip;
			 // The flip mode depends only on whether direction equals the default in constants[0].
			 // Any other direction uses constants[3].
			 if (isEqual(this.direction, AnimationEffect.constants[0])) {
				 flip = AnimationEffect.constants[1];
			 } else {
				 flip = AnimationEffect.constants[3];
			 }
			 SpriteCache.drawTile(g, tileId, drawX, drawY, flip, AnimationEffect.constants[4]);
		 }
	}
	
	private static void initConstants() {
		AnimationEffect.constants = new int[7];
		AnimationEffect.constants[0] = " ".length();
		AnimationEffect.constants[1] = (0xd ^ 0x79) & ~(0x1d ^ 0x61);
		AnimationEffect.constants[2] = -(~0x462 & 0x5476) & (~0x404 & 0x57ff);
		AnimationEffect.constants[3] = "  ".length();
		AnimationEffect.constants[4] = "   ".length();
		AnimationEffect.constants[5] = 0x63 ^ 0x1b;
		AnimationEffect.constants[6] = 0xb5 ^ 0xbe;
	}
	
	public static void addTimedOnTarget(int effectIndex, Player target, int duration) {
	  AnimationEffect effect;
	  (effect = new AnimationEffect()).animation = Game.effectAnimations[effectIndex];
	  effect.target = target;
	  // The duration is scaled by constants[2] and added to the current time. No tick limit is
	  // set, so the effect lasts until that deadline.
	  effect.expireTime = System.currentTimeMillis() + duration * AnimationEffect.constants[2];
	  Updatable.pendingQueue.addElement(effect);
	}
	
	public static void addAtPositionWithDirection(int effectIndex, int x, int y, int ticks, byte direction) {
		 AnimationEffect effect;
		 (effect = new AnimationEffect()).animation = Game.effectAnimations[effectIndex];
		 effect.x = x;
		 effect.y = y;		 
		 effect.ticksLeft = (short) ticks;
		 effect.direction = direction;
		 Updatable.pendingQueue.addElement(effect);
	}
	
	/** Effect at a position, played ticks times, or for duration seconds when duration is positive. */
	public static void spawn(int effectIndex, int x, int y, byte ticks, short duration, int direction) {
		AnimationEffect effect;
		(effect = new AnimationEffect()).animation = Game.effectAnimations[effectIndex];
		effect.x = x;
		effect.y = y;
		effect.ticksLeft = ticks;
		effect.direction = direction;
		// A nonzero deadline makes process ignore ticksLeft, so the ticks argument has no effect
		// once duration is positive.
		if (duration > 0) {
			effect.expireTime = System.currentTimeMillis() + duration * AnimationEffect.constants[2];
		}
		Updatable.pendingQueue.addElement(effect);
	}

	public final void process() {
		 // Timed mode: frames loop back to constants[1] without counting passes, and the effect is
		 // removed only once the clock is strictly past expireTime.
		 if (isNonZero(compareLongs(this.expireTime, 0L))) {
			 this.frameIndex += AnimationEffect.constants[0];
			 if (isAtLeast(this.frameIndex, this.animation.tiles.length)) {
				 this.frameIndex = AnimationEffect.constants[1];
			 }			 
			 if (isPositive(compareLongs(System.currentTimeMillis() - this.expireTime, 0L))) {
				 // Removing an effect whose animation count equals constants[5] also sets
				 // GameCanvas.countingDown. The tick branch applies the same rule.
				 if (isEqual(this.animation.count, AnimationEffect.constants[5])) {
					 GameCanvas.countingDown = (AnimationEffect.constants[1] != 0);
				 }				 
				 Updatable.pendingQueue.removeElement(this);
			 }
		 } else {
			 this.frameIndex += AnimationEffect.constants[0];
			 // Tick mode: each time the index runs past the last tile, one pass is used up. With
			 // four tiles and ticks of two, the index reaches 4 twice. The first time, ticksLeft
			 // drops to 1 and the index resets; the second time, it drops to 0 and the effect is
			 // removed.
			 if (isAtLeast(this.frameIndex, this.animation.tiles.length)) {
				 this.ticksLeft -= AnimationEffect.constants[0];
				 if (isNonPositive(this.ticksLeft)) {
					 if (isEqual(this.animation.count, AnimationEffect.constants[5])) {
						 GameCanvas.countingDown = (AnimationEffect.constants[1] != 0);
					 }					 
					 Updatable.pendingQueue.removeElement(this);
				 } else {
					 this.frameIndex = AnimationEffect.constants[1];
				 }
			 }
		 }		 
		 // Every constants[6] frames, an effect targeting someone other than the local player is
		 // removed once that player is no longer in Game.players, so it does not outlive its
		 // owner.
		 if (isZero(GameCanvas.frameCounter % AnimationEffect.constants[6]) && isNotNull(this.target) && isNotSame(this.target, Player.getInstance()) && isZero(Game.players.contains(this.target) ? 1 : 0)) {
			 Updatable.pendingQueue.removeElement(this);
		 }
	}
	
	/**
	 * Three-way comparison of two longs that returns -1, 0 or 1. Callers test only the sign.
	 */
	private static int compareLongs(long l, long l1) {
		 return l < l1 ? -1 : (l == l1 ? 0 : 1);
	}
	
	private static boolean isZero(int i) {
		return i == 0;
	}
	
	private static boolean isNonZero(int i) {
		return i != 0;
	}
	
	private static boolean isNotNull(Object o) {
		return o != null;
	}	
	
	private static boolean isEqual(int i, int i1) {
		return i == i1;
	}
	
	private static boolean isNonPositive(int i) {
		return i <= 0;
	}
	
	private static boolean isNotSame(Object o, Object o1) {
		return o != o1;
	}
	
	private static boolean isPositive(int i) {
		return i > 0;
	}
}
