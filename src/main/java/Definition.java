/*
 * Runs one game object as a phase-driven state machine and draws it. Sprite sheets come from the
 * static animations table, indexed by animState, and every threshold, state id and effect id is
 * read from the static constants table, which the static initializer fills. Each call to update
 * first checks that the sheet is usable and delivers any pending hit to the anchor Player. It then
 * switches on phase to run a fall, an idle wait, an attack approach and return, a hit reaction, a
 * patrol or flight step (updateState), a drop to targetY, a delay countdown (updateMovement) or a
 * table-driven frame pick. After that, updateFollow glides the object toward a parent or fallback,
 * and exhausted objects may leave Game.definitions. paint, draw, drawAt and drawFrame read the
 * same frame, sequencePos and sheet parts, and paint adds the status bar, tier names and status
 * tiles.
 */
import javax.microedition.lcdui.Image;

public final class Definition extends SpriteGroup {

	/**
	 * Cleared by the fall case of update. While it is true, paint draws the tile constants[126]
	 * above the sprite, at a height that depends on whether a status bar or tier name is also
	 * shown.
	 */
	public boolean attacking;
	/**
	 * Row of animations[animState].frames used by the attack legs. advanceFrame and updateAttack
	 * copy it into animRow and index frames[defaultAnim], so it must be a valid row of every sheet
	 * that reaches those methods. It is filled by the second argument of setAnchor.
	 */
	private byte defaultAnim;
	/**
	 * Chooses between two sheet layouts. When true, frames come from the data sequence or the
	 * frames rows and paint draws tiled parts. When false, frame indexes images directly and sizes
	 * come from the first image. Many frame choices in update branch on it.
	 */
	public boolean animating;
	/**
	 * While true, updateState parks the object on frame constants[1] without moving it, and every
	 * chase and return step gated on it is skipped. paint also flashes between tiles
	 * constants[129] and constants[130] on even and odd canvas frames.
	 */
	public boolean active;
	public boolean blocking;
	/**
	 * Index of this object's sheet in animations. After subtracting constants[4], it is also the
	 * row of byteTables, paramTable and encodeTable. The constructor sets it from its type
	 * argument, and most frame and effect choices compare it against entries of constants.
	 */
	public int animState;
	/**
	 * Shared list that receives the Hitbox made by each constructor call whose type equals
	 * constants[8].
	 */
	public static SyncVector basePaint = new SyncVector();
	/**
	 * Bounce cooldown for the fall case. A solid-tile bounce can only happen while this is zero.
	 * The bounce then sets it to constants[49], and it is counted down by one per tick, so a
	 * single tile cannot retrigger the bounce on the ticks that follow. reset and updateState set
	 * it back to constants[1].
	 */
	private int pathStep;
	/**
	 * Per-state byte rows read by readTableValue. A row is selected by animState minus
	 * constants[4].
	 */
	private static byte[][] byteTables;
	/**
	 * Pending-hit flag consumed at the top of update. init and the constructor set it. Every
	 * branch of the attack case that deals damage itself clears it straight away.
	 */
	public boolean dirty;
	public boolean collectable;
	/**
	 * Player that receives damage and hit effects, set by init. The attack case and advanceFrame
	 * read it without null checks, so those paths need init to have run. The pending-hit flush in
	 * update sets it to null after delivering.
	 */
	private Player anchor;
	public int extraValue;
	/**
	 * Default Y position.
	 */
	public int targetY;
	public int subtype;
	/**
	 * Static Hitbox shared by every instance. Each constructor call of type constants[8] replaces
	 * it and makes that object Hitbox.owner. While it is null, update stops early for sheets whose
	 * kind is nonzero.
	 */
	private static Hitbox factory;
	/**
	 * Shared sprite data, one entry per state, reached through getSheet. The first time any object
	 * of a type is built, the constructor gives that entry an empty image array and asks
	 * Controller to load it.
	 */
	public static SpriteData[] animations;
	/**
	 * Selector for the switch in update, whose cases are the literals 1 to 9. The code writes it
	 * from constants, where constants[0], constants[2] and constants[13] are 1, 2 and 3. Zero
	 * makes update return at once and makes isActive report false.
	 */
	public int phase;
	/**
	 * Wall-clock start written by reset. For states constants[14] and constants[15], the fall case
	 * waits 1200 ms from it, and paint's shrinking draw steps at 400, 800 and 1200 ms from it.
	 */
	private long lastAnimTime;
	/**
	 * Its meaning depends on phase. In the fall case it is the horizontal speed added to posX. In
	 * the attack case it counts approach ticks. It is reset to constants[1] whenever an attack or
	 * a return finishes.
	 */
	private int stepCounter;
	/**
	 * Set by reset. While it holds, every updateState call restarts the fall from target2's pose,
	 * and updateMovement tests it together with target2 when its delay runs out. None of these
	 * methods clear it.
	 */
	public boolean hasTarget;
	/**
	 * When true, the end of update removes this object from Game.definitions once currentValue is
	 * no longer positive.
	 */
	private boolean canRespawn;
	/**
	 * Default X position.
	 */
	public int defaultX;
	/**
	 * Tier index. paint uses values 1 to 3 to pick the Strings.tierNames entry and its font, and
	 * update uses its remainder to lengthen the idle and hit-reaction waits. A value of
	 * constants[3] keeps the object out of the forced fall when currentValue runs out.
	 */
	public short frameDelay;
	/**
	 * Position in the sheet's data sequence, used by drawAt and by paint's layered path. It steps
	 * every constants[2] canvas frames and wraps to constants[1] past the last entry. The entry at
	 * that position then becomes frame.
	 */
	private int sequencePos;
	/**
	 * findByObjectId matches on it. In the attack case, a negative value runs the inline approach
	 * logic and any other value goes to updateAttack. objectId % constants[2], which is -1, 0 or
	 * 1, also adds a per-object offset to patrol and flight steps.
	 */
	public short objectId;
	/**
	 * Index into the current data sequence or frames row. Each path that advances it also wraps it
	 * before indexing, and init seeds it per state.
	 */
	private int frameCounter;
	/**
	 * Shared table of thresholds, state ids, effect ids, tile ids and colours that every method
	 * reads by index. initConstants fills it in the static initializer, before any instance
	 * exists.
	 */
	private static int[] constants;
	/**
	 * Static, so every constructor call draws a fresh random delay that then applies to all
	 * objects. The idle case waits until lastHitTime plus this value has passed before it leaves.
	 */
	private static long hitDelay;
	private SyncVector layerList;
	/**
	 * Descriptor used as the target when animRow equals constants[0]. Its level and tier act as
	 * the x and y to approach, and a close hit sets its enabled flag. Set by attachWorld.
	 */
	private Descriptor layerSet;
	/**
	 * Its meaning depends on phase. In the fall and drop cases it is the vertical speed added to
	 * posY. In the idle and hit-reaction cases it counts ticks. In the attack case it is a
	 * sub-state: zero is the approach leg and constants[0] the return leg.
	 */
	private int moveCounter;
	/**
	 * Chase target for type-4 states at or above constants[113]. While it is null, those states
	 * neither move nor change frame in updateState.
	 */
	public Player target;
	/**
	 * Current frame index, into images when animating is false and into the sheet's parts
	 * otherwise. update picks it each tick and every draw method reads it.
	 */
	private int frame;
	/**
	 * Countdown consumed by updateMovement, one per unfrozen call. activate sets it to
	 * constants[45], and the idle, hit-reaction, frame-stepping and drop cases of update reset it
	 * to constants[1].
	 */
	private int delay;
	/**
	 * Key matched by findByKey. The non-animating ranged attack also passes it to
	 * Missile.spawnFromShip in place of hitTimer.
	 */
	public short code;
	public int amount;
	/**
	 * Definition that updateFollow glides toward. While it or fallback is set, the attack case
	 * hands over to advanceFrame. It is cleared on arrival or when an attack sequence ends.
	 */
	private Definition parent;
	/**
	 * Index into Player.defaultBytes for paint's vertical offset. A negative value, such as the
	 * constants[3] written by the constructor and update, adds no offset.
	 */
	private byte bobIndex;
	public boolean targetable;
	/**
	 * Facing, and the sign multiplier for patrol and flight steps. It starts at constants[0],
	 * which is 1, and elsewhere is set to constants[1] or constants[3]. Reading constants in this
	 * initializer works because the static initializer has already run before any constructor.
	 */
	public int directionX = Definition.constants[0];
	/**
	 * Chooses the attack target: zero targets anchor, constants[0] targets layerSet, and any other
	 * value leaves the target at constants[1]. init writes constants[1], attachWorld writes
	 * constants[0], and the attack legs copy defaultAnim into it.
	 */
	private int animRow;
	/**
	 * A value that is not positive forces phase constants[0] unless frameDelay is constants[3],
	 * and removes the object when canRespawn is set. paint draws it as a share of maxValue in the
	 * status bar. Leaving the bounds during a fall refills it from the sheet's length.
	 */
	public int currentValue;
	/**
	 * Y position.
	 */
	public int posY;
	/**
	 * Effect mode, set by setAnchor's third argument. Zero places an effect at the target,
	 * constants[0] spawns a timed effect when hitTimer is not negative, and other values spawn
	 * nothing.
	 */
	private byte layer;
	/**
	 * X position.
	 */
	public int posX;
	/**
	 * Effect id, set by setAnchor's first argument and passed to AnimationEffect and Missile
	 * calls. Where an effect is chosen from it, constants[3] is replaced by effect constants[144].
	 * A positive value makes update call Task.discard when the object is removed.
	 */
	private short hitTimer;

	/**
	 * Static Player whose activeState id decides whether the fall's horizontal drift grows or
	 * decays. When it is null, the Player singleton is used instead.
	 */
	public static Player defaultCursor;
	public static Hitbox sharedHitbox;
	/**
	 * While true, updateState holds the object on frame constants[1], the chase and return steps
	 * of the attack case are skipped, and paint cycles three tiles above the sprite.
	 */
	public boolean blocked2;
	/**
	 * Passed, together with level, to every showDamage and Missile.spawnFromShip call.
	 */
	public int multiplier;
	public int level;
	/**
	 * While true, updateState returns before any movement or frame change, chase and return steps
	 * are skipped, and paint draws tile constants[131] at the sprite.
	 */
	public boolean active2;
	/**
	 * Player that updateFollow glides toward, set by setFollowTarget. Arrival or the end of an
	 * attack sequence clears it.
	 */
	private Player fallback;
	/**
	 * While true, paint cycles four tiles around the sprite, choosing tile and spot by
	 * GameCanvas.frameCounter % constants[49].
	 */
	public boolean blocked;
	/**
	 * Drawing width in scaled pixels. When animating is false and the value is zero, paint
	 * measures it once from the first image; when animating it is fixed at constants[63]. The
	 * status bar and effect offsets use it.
	 */
	public int spriteWidth;
	public int spriteHeight;
	/**
	 * Time at which the patrol's random roll last sent the object to phase constants[2]. The idle
	 * case then waits at least hitDelay after it.
	 */
	private long lastHitTime;
	/**
	 * Chase overrides set in updateState while the target's state is constants[0] or
	 * constants[44]. inverted forces directionX to constants[3] and movingLeft forces
	 * constants[0]. Both are cleared only while the target is in another state, so once set they
	 * keep steering across the band.
	 */
	private boolean movingLeft;
	private boolean inverted;
	/**
	 * Vertical sign for flight steps. It becomes constants[3] once posY exceeds targetY +
	 * constants[47], and constants[0] above a ceiling that moves with GameCanvas.frameCounter.
	 */
	private int directionY;
	/**
	 * reset and updateState take the fall's horizontal speed from its pose. updateMovement reads
	 * its position and pose when the delay expires and then clears it.
	 */
	public Player target2;
	public int type;
	/**
	 * Read only by getAnimIndex, which turns it into the status bar fill colour.
	 */
	public int direction;
	/**
	 * Per-state rows read by lookupTable for phase 9. A row is selected by animState minus
	 * constants[4].
	 */
	private static byte[][] paramTable;
	/**
	 * Denominator of the status bar fill. paint raises it to currentValue when it is smaller, so
	 * the fill never exceeds the bar.
	 */
	public int maxValue;
	/**
	 * Rows of this table are chosen by animState minus the offset in constants[4], so animState
	 * values must stay within that row range or lookups fall back.
	 */
	private static byte[][] encodeTable;
	private static byte[][] rawTables;

	static {
		// Runs once at class load, before any constructor, so the constants table is ready for
		// directionX's initializer and for every method.
		initConstants();
	}

	/**
	 * Stores three per-attack settings under parameter names that differ from the fields they
	 * fill. The first becomes hitTimer, the effect id; the second becomes defaultAnim, the frames
	 * row for attacks; the third becomes layer, the effect mode.
	 */
	public final void setAnchor(short firstAnim, byte endAnim, byte inBetween) {
		this.hitTimer = firstAnim;
		this.defaultAnim = endAnim;
		this.layer = inBetween;
	}

	/**
	 * Integer distance between two points, computed by Newton iteration of the
	 * square root.
	 */
	public static int distance(int x1, int y1, int x2, int y2) {
		// Example: (0,0) to (3,4) gives 25. The guess starts at (25 + 1) / 2 = 13 and then goes 7,
		// 5, 5. The loop stops once two guesses differ by at most 1 and returns 5. A gap beyond
		// 46340 on one axis overflows the int square.
		int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
		int retVal;
		// Coincident points give a sum of zero and return constants[1] here, which also keeps the
		// later division by retVal away from zero.
		if(isNotPositive(squared)) {
			return constants[1];
		} else {
			int successor;
			// constants[0] is 1 and constants[2] is 2. The first guess is therefore (squared + 1)
			// / 2, and each step is the truncated Newton step (guess + squared / guess) / 2.
			retVal = (squared + constants[0]) / constants[2];
			do {
				successor = retVal;
				retVal = (retVal + squared / retVal) / constants[2];
			} while(!isAtMost(Math.abs(successor - retVal), constants[0]));

			return retVal;
		}
	}

	private static boolean isNonZero(int a) {
		return a != 0;
	}

	private static boolean isNonNegative(int a) {
		return a >= 0;
	}

	private static boolean isPositive(int a) {
		return a > 0;
	}

	/**
	 * Reads a per-state frame from byteTables, using index modulo the row length. Six states
	 * always get constants[1] instead.
	 */
	private int readTableValue(int index) {
		// The row is fetched before the state test below, so even the six excluded states need a
		// valid row. A state below constants[4] gives a negative row index and throws. A
		// zero-length row makes the modulo divide by zero. Unlike lookupTable and lookupByte,
		// nothing here catches either exception.
		byte[] tmp = byteTables[this.animState - constants[4]];
		int v = index % tmp.length;
		// Every other state reads the entry at index % row length, so a row of length 4 maps index
		// 10 to entry 2.
		return notEqualInt(this.animState, constants[84]) && notEqualInt(this.animState, constants[86]) && notEqualInt(this.animState, constants[87]) && notEqualInt(this.animState, constants[88]) && notEqualInt(this.animState, constants[89]) && notEqualInt(this.animState, constants[92])
			? byteTables[this.animState - constants[4]][v]
			: constants[1];
	}

	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	/**
	 * Returns the inactive Definition nearest the end of Game.definitions whose code equals key,
	 * or null when none does.
	 */
	public static Definition findByKey(int key) {
		// constants[0] is 1, so the scan runs from the last element down to index 0. An empty list
		// starts at -1 and returns null at once.
		for(int index = Game.definitions.size() - constants[0]; isNonNegative(index); --index) {
			Definition entity = (Definition)Game.definitions.elementAt(index);
			// A match needs active to be false as well as an equal code. Each element is cast to
			// Definition, so any other element type throws ClassCastException.
			if(isNotNull(entity) && isEqual(entity.code, key) && isZero(entity.active ? 1 : 0)) {
				return entity;
			}
		}

		return null;
	}

	private static boolean isZero(int a) {
		return a == 0;
	}

	private static boolean isNull(Object a) {
		return a == null;
	}

	/**
	 * Prepares the object to attack p. It makes p the anchor, marks a pending hit, resets the
	 * movement counters, enters phase constants[13] and seeds frameCounter per state.
	 */
	public final void init(Player p) {
		// constants[0] is 1, so dirty becomes true. Because phase is set to constants[13] (3) just
		// below, the pending hit is only flushed once the attack case moves to another phase.
		dirty = isNonZero(constants[0]);
		anchor = p;
		moveCounter = constants[1];
		stepCounter = constants[1];
		phase = constants[13];
		// States constants[19] and constants[20] always start at frameCounter constants[1]. For
		// the other states, the chain below seeds it by state group.
		if(notEqualInt(animState, constants[19]) && notEqualInt(animState, constants[20])) {
			if(!notEqualInt(animState, constants[4]) || !notEqualInt(animState, constants[21]) || !notEqualInt(animState, constants[7]) || !notEqualInt(animState, constants[5])) {
				frameCounter = constants[44];
			} else if(!notEqualInt(animState, constants[107]) || !notEqualInt(animState, constants[108]) || !notEqualInt(animState, constants[109]) || !notEqualInt(animState, constants[110])) {
				frameCounter = constants[2];
			} else if(isEqual(animState, constants[6])) {
				frameCounter = constants[46];
			} else if(!notEqualInt(animState, constants[25]) || !notEqualInt(animState, constants[27]) || !notEqualInt(animState, constants[28]) || !notEqualInt(animState, constants[30]) || !notEqualInt(animState, constants[29])) {
				frameCounter = constants[13];
			} else if(!notEqualInt(animState, constants[26]) || !notEqualInt(animState, constants[33]) || !notEqualInt(animState, constants[41])) {
				frameCounter = constants[45];
			} else if(!notEqualInt(animState, constants[40]) || !notEqualInt(animState, constants[4]) || !notEqualInt(animState, constants[6]) || !notEqualInt(animState, constants[21]) || !notEqualInt(animState, constants[5]) || isEqual(animState, constants[42])) {
				frameCounter = lookupCode(GameCanvas.frameCounter);
			} else {
				frameCounter = constants[1];
			}
		} else {
			frameCounter = constants[1];
		}

		// attachWorld writes constants[0] here instead, so calling it after init switches the
		// target to a Descriptor.
		animRow = constants[1];
	}

	private static boolean isNotPositive(int a) {
		return a <= 0;
	}

	private static boolean isNotNull(Object a) {
		return a != null;
	}

	/**
	 * Launches the object. It refills nothing, restarts the shrink timer and sets hasTarget to
	 * true on both paths. Only when there is no target2 does it also start the fall itself.
	 */
	public final void reset() {
		this.currentValue = constants[1];
		this.lastAnimTime = System.currentTimeMillis();
		// With a target2 set, the fall is started by updateState instead, on its next call, using
		// target2's pose.
		if(isNotNull(target2)) {
			hasTarget = isNonZero(constants[0]);
			return;
		}
		hasTarget = isNonZero(constants[0]);
		currentValue = constants[1];
		// phase constants[0] is 1, the fall case. The fall starts with vertical speed
		// constants[112] and a horizontal speed of four times the opposite of directionX: a facing
		// of 1 gives -4 and a facing of -1 gives 4.
		phase = constants[0];
		moveCounter = constants[112];
		stepCounter = -directionX << constants[2];
		pathStep = constants[1];
	}

	private static boolean isLess(int a, int b) {
		return a < b;
	}

	/**
	 * Draws the parts of the current frame whose tileBytes entry is zero, at posX and posY and
	 * mirrored by flags and facing. paint draws the nonzero parts just before calling this, so the
	 * two passes together cover the whole frame.
	 */
	private void drawFrame(ScaledGraphics renderer) {
		try {
			TileData spriteFrame = getSheet().parts[frame];
			for(int part = constants[1]; isLess(part, spriteFrame.offsets.length); part++) {
				if(isZero(spriteFrame.tileBytes[part])) {
					SpriteData sheet = getSheet();
					Rect module = sheet.slots[spriteFrame.palette[part]];
					int srcX = module.x;
					int srcY = module.y;
					int width = module.width;
					int height = module.height;
					int offsetX = spriteFrame.offsets[part];
					short offsetY = spriteFrame.tileIds[part];
					// Clamps the source rectangle to image 0. A start past the edge restarts at
					// constants[1], and an end past the edge trims the size: a module at x 60 with
					// width 10 on a 64-pixel sheet is drawn 4 pixels wide.
					if(isGreaterThan(srcX, getSheet().images[constants[1]].getWidth())) {
						srcX = constants[1];
					}
					if(isGreaterThan(srcY, getSheet().images[constants[1]].getHeight())) {
						srcY = constants[1];
					}
					if(isGreaterThan(srcX + width, getSheet().images[constants[1]].getWidth())) {
						width = getSheet().images[constants[1]].getWidth() - srcX;
					}
					if(isGreaterThan(srcY + height, getSheet().images[constants[1]].getHeight())) {
						height = getSheet().images[constants[1]].getHeight() - srcY;
					}
					int transform;
					// A flags entry of 1 starts the part mirrored (transform constants[2]); any
					// other entry starts it unmirrored.
					if(isEqual(spriteFrame.flags[part], constants[0])) {
						transform = constants[2];
					} else {
						transform = constants[1];
					}
					// mirror the part when facing the other way
					if(isEqual(directionX, constants[0])) {
						// Facing constants[0] swaps the mirror and moves the part to the other
						// side of the anchor point. A part with offset 5 and width 10 drawn
						// unmirrored becomes mirrored at -15, and a mirrored one becomes
						// unmirrored at 15.
						if(isEqual(transform, constants[2])) {
							transform = constants[1];
							offsetX += width;
						} else {
							transform = constants[2];
							offsetX = -(offsetX + width);
						}
					}
					// Each part lands at posX + offsetX, posY + offsetY with anchor constants[1].
					// Any exception in the loop, such as a bad frame or module index, is printed
					// together with animState and ends the draw.
					renderer.drawRegion(getSheet().images[constants[1]], srcX, srcY, width, height, transform, posX + offsetX, posY + offsetY, constants[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(new StringBuffer()
					.append(HexXorDecoder.decodeHexXor("")).append(animState)
					.toString());
		}
	}

	/**
	 * Maps a counter to a frame through a short per-state table. value % constants[18] picks the
	 * entry, so a counter that grows every tick cycles through the table. States that are not
	 * listed, and remainders past a table's end, give constants[1].
	 */
	private int lookupCode(int value) {
		int index;
		if(Definition.isEqual(this.animState, constants[24])) {
			// constants[24] has no entry for remainder 4, and a negative value gives a negative
			// remainder. Both cases fall to the default.
			index = value % constants[18];
			switch(index) {
				case 0:
					return constants[18];
				case 1:
					return constants[44];
				case 2:
					return constants[46];
				case 3:
					return constants[9];
				default:
					return constants[1];
			}
		} else if(Definition.isEqual(this.animState, constants[4])) {
			index = value % constants[18];
			switch(index) {
				case 0:
					return constants[0];
				case 1:
					return constants[2];
				case 2:
					return constants[13];
				case 3:
					return constants[45];
				case 4:
					return constants[18];
				default:
					return constants[1];
			}
		} else if(Definition.isEqual(this.animState, constants[5])) {
			// The tables for constants[5] and constants[6] are identical, as are those for
			// constants[4] and constants[7]. Changing one copy does not change its twin.
			index = value % constants[18];
			switch(index) {
				case 0:
					return constants[1];
				case 1:
					return constants[2];
				case 2:
					return constants[13];
				case 3:
					return constants[45];
				case 4:
					return constants[18];
				default:
					return constants[1];
			}
		} else if(Definition.isEqual(this.animState, constants[6])) {
			index = value % constants[18];
			switch(index) {
				case 0:
					return constants[1];
				case 1:
					return constants[2];
				case 2:
					return constants[13];
				case 3:
					return constants[45];
				case 4:
					return constants[18];
				default:
					return constants[1];
			}
		} else if(Definition.isEqual(this.animState, constants[21])) {
			index = value % constants[18];
			switch(index) {
				case 0:
					return constants[2];
				case 1:
					return constants[13];
				case 2:
					return constants[45];
				case 3:
					return constants[18];
				case 4:
					return constants[44];
				default:
					return constants[1];
			}
		} else if(Definition.isEqual(this.animState, constants[7])) {
			index = value % constants[18];
			switch(index) {
				case 0:
					return constants[0];
				case 1:
					return constants[2];
				case 2:
					return constants[13];
				case 3:
					return constants[45];
				case 4:
					return constants[18];
				default:
					return constants[1];
			}
		} else if(Definition.isEqual(this.animState, constants[42])) {
			index = value % constants[18];
			switch(index) {
				case 0:
					return constants[18];
				case 1:
					return constants[44];
				case 2:
					return constants[46];
				case 3:
					return constants[9];
				case 4:
					return constants[17];
				default:
					return constants[1];
			}
		} else {
			return constants[1];
		}
	}

	private static boolean isNegative(int a) {
		return a < 0;
	}

	/**
	 * Makes p the Definition that updateFollow glides toward. While it is set, the attack case
	 * runs advanceFrame instead of its own approach logic.
	 */
	public final void setParent(Definition p) {
		parent = p;
	}

	/**
	 * Restarts only an object whose currentValue is positive. It gives updateMovement a countdown
	 * of constants[45] and enters phase constants[46]; otherwise nothing changes.
	 */
	public final void activate() {
		if (Definition.isPositive(currentValue)) {
			delay = constants[45];
			phase = constants[46];
		}
	}

	public Definition(short objectId, boolean animating, boolean attacking, boolean blocking, boolean targetable, boolean collectable, int type, int amount, int currentValue, int codeValue, int subtype, short posX, short posY, byte phase, byte frameDelayValue, boolean active, boolean canRespawn) {
		// frame starts at constants[0], and bobIndex at constants[3] so paint adds no vertical
		// offset yet. dirty is set to true, so a hit is pending from the start.
		frame = constants[0];
		layerList = new SyncVector();
		lastAnimTime = 0L;
		frameCounter = constants[1];
		dirty = constants[0] != 0;
		byte[] bs = new byte[constants[2]];
		bs[constants[1]] = (byte) constants[3];
		bs[constants[0]] = (byte) constants[0];
		hasTarget = constants[1] != 0;
		bobIndex = (byte) constants[3];
		sequencePos = constants[1];
		this.animating = animating;
		this.attacking = attacking;
		this.blocking = blocking;
		this.targetable = targetable;
		this.collectable = collectable;
		this.amount = amount;
		this.objectId = objectId;
		// The type argument becomes animState, not the type field, and selects the sheet. It must
		// be a valid index into animations, or the image check below throws.
		animState = type;
		this.currentValue = currentValue;
		code = (short) codeValue;
		this.posX = posX;
		// The starting position is also the home point. Patrol bands, return legs and drops are
		// all measured from defaultX and targetY.
		defaultX = posX;
		this.posY = posY;
		targetY = posY;
		// Five states ignore the phase argument and start in phase constants[9].
		if(notEqualInt(type, constants[4]) && notEqualInt(type, constants[5]) && notEqualInt(type, constants[6]) && notEqualInt(type, constants[7]) && notEqualInt(type, constants[8])) {
			this.phase = phase;
		} else {
			this.phase = constants[9];
		}
		this.subtype = subtype;
		frameDelay = (short) frameDelayValue;
		this.active = active;
		// An object of type constants[8] owns the shared Hitbox. The Hitbox is placed
		// constants[10] above the home point, added to basePaint and linked back through
		// Hitbox.owner, replacing any earlier one held in factory.
		if(isEqual(type, constants[8])) {
			factory = new Hitbox(defaultX, targetY - constants[10]);
			basePaint.addElement(factory);
			Hitbox.owner = this;
		}
		// load the animation images on first use
		if(isNull(animations[type].images)) {
			// The empty array makes images non-null, so later objects of the same type skip
			// loadAnimation. While the array stays empty, isActive reports false for non-animating
			// objects, because frame is then past its end.
			animations[type].images = new Image[constants[1]];
			Controller.getInstance().loadAnimation(type);
		}
		// hitDelay is static, so this draw replaces the value that every existing object uses. The
		// range runs from constants[11] to constants[12].
		hitDelay = TrigMath.randomInRange(constants[11], constants[12]);
		this.canRespawn = canRespawn;
	}

	/**
	 * Draws the current frame mirrored at an explicit x and y, advancing the data sequence on its
	 * own. Only parts whose tileBytes entry is nonzero are drawn.
	 */
	public final void drawAt(ScaledGraphics renderer, int x, int y) {
		try {
			// advance the animation sequence every second tick
			if(isZero(GameCanvas.frameCounter % constants[2]) && notEqualInt(phase, constants[13])) {
				sequencePos += constants[0];
				if(isGreaterThan(sequencePos, getSheet().data.length - constants[0])) {
					sequencePos = constants[1];
				}
				frame = getSheet().data[sequencePos];
			}
			// The part loop matches draw's, but takes the parts whose tileBytes entry is nonzero
			// and places them relative to x and y rather than posX and posY.
			TileData spriteFrame = getSheet().parts[frame];
			for(int part = constants[1]; isLess(part, spriteFrame.offsets.length); part++) {
				if(isNonZero(spriteFrame.tileBytes[part])) {
					SpriteData sheet = getSheet();
					byte moduleIndex = spriteFrame.palette[part];
					Rect module = sheet.slots[moduleIndex];
					int srcX = module.x;
					int srcY = module.y;
					int width = module.width;
					int height = module.height;
					short offsetX = spriteFrame.offsets[part];
					short offsetY = spriteFrame.tileIds[part];
					if(isGreaterThan(srcX, getSheet().images[constants[1]].getWidth())) {
						srcX = constants[1];
					}
					if(isGreaterThan(srcY, getSheet().images[constants[1]].getHeight())) {
						srcY = constants[1];
					}
					if(isGreaterThan(srcX + width, getSheet().images[constants[1]].getWidth())) {
						width = getSheet().images[constants[1]].getWidth() - srcX;
					}
					if(isGreaterThan(srcY + height, getSheet().images[constants[1]].getHeight())) {
						height = getSheet().images[constants[1]].getHeight() - srcY;
					}
					// Transform constants[2] always mirrors, so the part is placed to the left of
					// x: a part with offset 5 and width 10 starts 15 pixels left of x.
					renderer.drawRegion(getSheet().images[constants[1]], srcX, srcY, width, height, constants[2], x + -(offsetX + width), y + offsetY, constants[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(animState)
					.toString());
		}
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

    /**
     * Advances the object by one tick. It runs the guard, the hit flush and the phase switch, then
     * follow, removal and prune.
     */
    public final void update() {
        // The guard returns without touching any state when the sheet or its images are missing,
        // when an animating object's frame has no image, or when phase is zero. A zero phase
        // therefore freezes the object, including follow and removal.
        if (animations[animState] == null || animations[animState].images == null
                || (animating && (frame >= animations[animState].images.length || animations[animState].images[frame] == null))
                || !isNonZero(phase)) return;
        // Without an anchor, three states are forced into phase constants[9] on every call that
        // gets this far.
        if (isNull(anchor) && (!notEqualInt(animState, Definition.constants[4])
                || !notEqualInt(animState, Definition.constants[5])
                || isEqual(animState, Definition.constants[6]))) {
            phase = Definition.constants[9];
        }
        // Without a factory, only animations whose kind passes isZero carry on. The phase
        // override just above has already been written and stays even though this tick returns.
        if (isNull(factory) && !isZero(animations[animState].kind)) return;
        // Pending showDamage is flushed once here on any phase except constants[13]. The anchor
        // is cleared so the same hit cannot be delivered twice. dirty is reset even when there was
        // no anchor to deliver to.
        if (notEqualInt(phase, constants[13]) && dirty) {
            if (isNotNull(anchor)) {
                anchor.showDamage(level, multiplier, animating, getSheet().count);
                anchor = null;
            }
            dirty = constants[1] != 0;
        }
        // When currentValue is not positive and frameDelay differs from constants[3], the phase
        // is switched before the switch runs, so this tick already follows the new phase.
        if (isNotPositive(currentValue) && notEqualInt(frameDelay, constants[3])) {
            phase = constants[0];
        }

        // Only the literals 1 to 9 have cases. Any other phase value skips straight to
        // updateFollow and the removal check. constants[0], constants[2] and constants[13] are 1,
        // 2 and 3, so assignments that use them select cases 1, 2 and 3.
        switch (phase) {
            case 1: {
                // The fall clears all five status flags at once, so an object knocked into it
                // loses attacking, active, blocked, active2 and blocked2 together.
                attacking = constants[1] != 0;
                active = constants[1] != 0;
                blocked = constants[1] != 0;
                active2 = constants[1] != 0;
                blocked2 = constants[1] != 0;
                // States constants[14] and constants[15] do not move while falling. They wait 1200
                // ms from lastAnimTime, the same span over which paint shrinks them, and then take
                // phase constants[1].
                if (notEqualInt(animState, constants[14])
                        && notEqualInt(animState, constants[15])) {
                    // Gravity: the speed grows by one before it is added, so a fall started at
                    // moveCounter -3 moves posY by -2, -1, 0, 1, 2 and so on, rising first and
                    // then dropping.
                    moveCounter += constants[0];
                    posY += moveCounter;
                    // Horizontal drift follows defaultCursor, or the Player singleton when
                    // defaultCursor is null. The two blocks are copies and must be kept identical.
                    // Above the category threshold the adjustment uses constants[18] every
                    // constants[17] frames; otherwise it uses constants[0] every
                    // constants[2] frames, with the opposite sign.
                    if (isNotNull(Definition.defaultCursor)) {
                        if (isNotNull(defaultCursor.activeState)) {
                            if (isGreaterThan(defaultCursor.activeState.info.id, constants[16])) {
                                if (isZero(GameCanvas.frameCounter % constants[17])) {
                                    if (isGreaterThan(stepCounter, constants[0])) {
                                        stepCounter += constants[18];
                                    } else if (isLess(stepCounter, constants[3])) {
                                        stepCounter -= constants[18];
                                    }
                                }
                            } else if (isZero(GameCanvas.frameCounter % constants[2])) {
                                // Example on this slow path: a stepCounter of -4 from reset moves
                                // to -3, -2 and then -1 on every constants[2]-th frame, and stops
                                // at -1, because only values outside -1 to 1 are adjusted. On the
                                // fast path above it would instead grow away from zero.
                                if (isGreaterThan(stepCounter, constants[0])) {
                                    stepCounter -= constants[0];
                                } else if (isLess(stepCounter, constants[3])) {
                                    stepCounter += constants[0];
                                }
                            }
                        }
                    } else if (isNotNull(Player.getInstance())
                            && isNotNull(Player.getInstance().activeState)) {
                        if (isGreaterThan(Player.getInstance().activeState.info.id, constants[16])) {
                            if (isZero(GameCanvas.frameCounter % constants[17])) {
                                if (isGreaterThan(stepCounter, constants[0])) {
                                    stepCounter += constants[18];
                                } else if (isLess(stepCounter, constants[3])) {
                                    stepCounter -= constants[18];
                                }
                            }
                        } else if (isZero(GameCanvas.frameCounter % constants[2])) {
                            if (isGreaterThan(stepCounter, constants[0])) {
                                stepCounter -= constants[0];
                            } else if (isLess(stepCounter, constants[3])) {
                                stepCounter += constants[0];
                            }
                        }
                    }
                    // The horizontal speed is applied after the drift adjustment, so the adjusted
                    // value already moves the object this tick.
                    posX += stepCounter;
                    // Falling frame by state: constants[19] and constants[20] use constants[44].
                    // The states in constants[4], [5], [7], [21], [22] and [23] use constants[46],
                    // and constants[24] through constants[30] use constants[45]. constants[31] and
                    // [32] use constants[44], constants[6] uses constants[9], and constants[33]
                    // through [39] use constants[13]. constants[40], [41] and [42] have their own
                    // frames, and any other state uses constants[43] when animating and
                    // constants[2] otherwise.
                    frame = notEqualInt(animState, constants[19])
                            && notEqualInt(animState, constants[20])
                            ? (notEqualInt(animState, constants[4])
                            && notEqualInt(animState, constants[21])
                            && notEqualInt(animState, constants[7])
                            && notEqualInt(animState, constants[5])
                            && notEqualInt(animState, constants[22])
                            && notEqualInt(animState, constants[23])
                            ? (notEqualInt(animState, constants[24])
                            && notEqualInt(animState, constants[25])
                            && notEqualInt(animState, constants[26])
                            && notEqualInt(animState, constants[27])
                            && notEqualInt(animState, constants[28])
                            && notEqualInt(animState, constants[29])
                            && notEqualInt(animState, constants[30])
                            ? (notEqualInt(animState, constants[31])
                            && notEqualInt(animState, constants[32])
                            ? (isEqual(animState, constants[6])
                            ? constants[9]
                            : (notEqualInt(animState, constants[33])
                            && notEqualInt(animState, constants[34])
                            && notEqualInt(animState, constants[35])
                            && notEqualInt(animState, constants[36])
                            && notEqualInt(animState, constants[37])
                            && notEqualInt(animState, constants[38])
                            && notEqualInt(animState, constants[39])
                            ? (isEqual(animState, constants[40])
                            ? constants[17]
                            : (isEqual(animState, constants[41])
                            ? constants[18]
                            : (isEqual(animState, constants[42])
                            ? constants[43]
                            : (animating
                            ? constants[43]
                            : constants[2]))))
                            : constants[13]))
                            : constants[44])
                            : constants[45])
                            : constants[46])
                            : constants[44];
                    // The fall continues only while posY is at most mapRows × constants[47] and
                    // posX lies within the column and limit bounds scaled the same way. There is
                    // no lower bound on posY.
                    if (isAtMost(posY, Game.mapRows * constants[47])
                            && isAtLeast(posX, Game.mapColumns * constants[47])
                            && !isGreaterThan(posX, Game.mapLimit * constants[47])) {
                        // Bounce: when the bit with value 2 is set in the tile under the object
                        // and no cooldown is running, the vertical speed reverses. It is replaced
                        // by constants[48] instead when it was above constants[45]. pathStep then
                        // blocks another bounce for constants[49] ticks.
                        if (isZero(pathStep)
                                && isEqual(GameState.tileAt(posX, posY) & constants[2], constants[2])) {
                            moveCounter = isGreaterThan(moveCounter, constants[45])
                                    ? constants[48]
                                    : -moveCounter;
                            pathStep = constants[49];
                        }
                        if (isPositive(pathStep)) {
                            pathStep -= constants[0];
                        }
                        // Still inside the bounds, so the fall carries on next tick.
                        break;
                    }
                    // Leaving the bounds ends the fall. Speeds and position go to constants[1],
                    // currentValue is refilled from the sheet's length and phase becomes
                    // constants[1]. The return below also skips updateFollow, the removal check
                    // and prune for this tick.
                    moveCounter = constants[1];
                    stepCounter = constants[1];
                    posX = posY = constants[1];
                    currentValue = getSheet().length;
                    phase = constants[1];
                    // States below constants[4] take frame constants[1]. Other states take the
                    // encodeTable entry picked by the canvas frame counter, or constants[1] if
                    // that lookup fails.
                    frame = isLess(animState, constants[4])
                            ? constants[1]
                            : lookupByte(GameCanvas.frameCounter);
                    delay = constants[1];
                    return;
                }
                // compareLongsSigned is positive once more than 1200 ms have passed since
                // lastAnimTime.
                if (isPositive(compareLongsSigned(
                        System.currentTimeMillis() - lastAnimTime, 1200L))) {
                    phase = constants[1];
                }
                break;
            }
            case 2: {
                // The idle case clears the updateMovement countdown on every tick it runs.
                delay = constants[1];
                // Non-animating objects, and states up to constants[20], choose frames by sheet
                // type below. Animating states above constants[20] play the data sequence after
                // the inner switch instead.
                if (!animating || !isGreaterThan(animState, constants[20])) {
                    // Sheet types above 5 match no case. They leave frame, moveCounter and phase
                    // unchanged, so such an object stays idle.
                    switch (animations[animState].type) {
                        case 0:
                        case 1:
                        case 2:
                        case 3: {
                            // States constants[19], constants[20] and the ten listed states use
                            // constants[0]. constants[4] uses constants[44]; constants[5] matches
                            // the earlier list and so also gets constants[0]. constants[42] uses
                            // constants[45], and every other state uses constants[1].
                            frame = notEqualInt(animState, constants[19])
                                    && notEqualInt(animState, constants[20])
                                    ? (notEqualInt(animState, constants[31])
                                    && notEqualInt(animState, constants[6])
                                    && notEqualInt(animState, constants[21])
                                    && notEqualInt(animState, constants[7])
                                    && notEqualInt(animState, constants[5])
                                    && notEqualInt(animState, constants[22])
                                    && notEqualInt(animState, constants[25])
                                    && notEqualInt(animState, constants[26])
                                    && notEqualInt(animState, constants[32])
                                    && notEqualInt(animState, constants[27])
                                    ? (notEqualInt(animState, constants[4])
                                    && notEqualInt(animState, constants[5])
                                    ? (isEqual(animState, constants[42])
                                    ? constants[45]
                                    : constants[1])
                                    : constants[44])
                                    : constants[0])
                                    : constants[0];
                            moveCounter += constants[0];
                            // The object leaves after more than constants[43] + frameDelay %
                            // constants[43] ticks, and only once hitDelay has passed since
                            // lastHitTime. Unlike the data-sequence path below, this branch does
                            // not clear moveCounter when it changes phase.
                            if (isGreaterThan(moveCounter,
                                    constants[43] + frameDelay % constants[43])
                                    && isNonNegative(compareLongsSigned(
                                    System.currentTimeMillis() - (lastHitTime + hitDelay), 0L))) {
                                phase = constants[18];
                            }
                            // Animating objects override the state frame, alternating between
                            // constants[1] and constants[0] according to GameCanvas.frameCounter %
                            // constants[50].
                            if (animating) {
                                frame = isGreaterThan(GameCanvas.frameCounter % constants[50],
                                        constants[0])
                                        ? constants[1]
                                        : constants[0];
                            }
                            break;
                        }
                        case 4:
                        case 5: {
                            frame = !animating
                                    ? (isLess(animState, constants[4])
                                    ? (isGreaterThan(GameCanvas.frameCounter % constants[45],
                                    constants[0])
                                    ? constants[1]
                                    : constants[0])
                                    : readTableValue(GameCanvas.frameCounter))
                                    : animations[animState].data[frameCounter];
                            moveCounter += constants[0];
                            // There is no base term here, unlike types 0–3: the wait is only
                            // frameDelay % constants[13], so a zero remainder moves on after the
                            // first tick.
                            if (isGreaterThan(moveCounter, frameDelay % constants[13])) {
                                phase = constants[18];
                            }
                            break;
                        }
                    }
                    break;
                }
                // The data sequence advances every constants[2] canvas frames. The wrap check
                // runs between the increment and the index, so data must be non-empty or the
                // lookup throws.
                if (isNotNull(animations[animState].data)) {
                    moveCounter += constants[0];
                    if (isZero(GameCanvas.frameCounter % constants[2])) {
                        frameCounter += constants[0];
                    }
                    if (isAtLeast(frameCounter, animations[animState].data.length)) {
                        frameCounter = constants[1];
                    }
                    frame = animations[animState].data[frameCounter];
                    if (isGreaterThan(moveCounter,
                            constants[43] + frameDelay % constants[43])
                            && isNonNegative(compareLongsSigned(
                            System.currentTimeMillis() - (lastHitTime + hitDelay), 0L))) {
                        phase = constants[18];
                        moveCounter = constants[1];
                    }
                }
                break;
            }
            case 3: {
                // The attack logic only runs while the object has neither parent nor fallback;
                // otherwise advanceFrame handles it. A non-negative objectId hands off to
                // updateAttack.
                if (isNull(parent) && isNull(fallback)) {
                    if (isNegative(objectId)) {
                        // Animating states above constants[20] only play frames rows and walk home
                        // in this branch; they never deal damage here. Without frames they do
                        // nothing this tick.
                        if (animating && isGreaterThan(animState, constants[20])) {
                            if (isNotNull(animations[animState].frames)) {
                                // moveCounter is used as a sub-state here. At zero the object
                                // approaches its target; at constants[0] it returns toward
                                // defaultX/targetY.
                                if (isZero(moveCounter)) {
                                    int targetX = constants[1];
                                    int targetPosY = constants[1];
                                    // The target depends on animRow. It is the anchor when animRow
                                    // is zero, so the anchor must be non-null. It is layerSet when
                                    // animRow matches constants[0]. For any other animRow the
                                    // target stays at the table default.
                                    if (isZero(animRow)) {
                                        targetX = anchor.posX;
                                        targetPosY = anchor.posY;
                                    } else if (isEqual(animRow, constants[0])) {
                                        targetX = layerSet.level;
                                        targetPosY = layerSet.tier;
                                    }
                                    if (isZero(GameCanvas.frameCounter % constants[2])) {
                                        frameCounter += constants[0];
                                    }
                                    // The object counts as near when it is within constants[51]
                                    // on x or within constants[43] on y. Near uses frame row
                                    // constants[1] and far uses row constants[0]. Finishing a
                                    // row switches moveCounter to the return sub-state.
                                    if (!isAtLeast(TrigMath.abs(targetX - posX), constants[51])
                                            || !isAtLeast(TrigMath.abs(targetPosY - posY), constants[43])) {
                                        if (isAtLeast(frameCounter,
                                                animations[animState].frames[constants[1]].length)) {
                                            moveCounter = constants[0];
                                            frameCounter = constants[1];
                                        }
                                        frame = animations[animState].frames[constants[1]][frameCounter];
                                    } else {
                                        if (isAtLeast(frameCounter,
                                                animations[animState].frames[constants[0]].length)) {
                                            moveCounter = constants[0];
                                            frameCounter = constants[1];
                                        }
                                        frame = animations[animState].frames[constants[0]][frameCounter];
                                    }
                                } else if (isEqual(moveCounter, constants[0])) {
                                    // The return path moves 1/constants[45] of the remaining gap
                                    // each tick, using integer division. Once the gap is below the
                                    // divisor the step is zero: with a divisor of 4, gaps of 7, 6,
                                    // 5 and 4 move by 1 and a gap of 3 does not move. The arrival
                                    // threshold below has to cover that leftover gap.
                                    if (isNonZero(animations[animState].type) && isZero(active ? 1 : 0)
                                            && isZero(active2 ? 1 : 0)
                                            && isZero(blocked2 ? 1 : 0)) {
                                        posX += (defaultX - posX) / constants[45];
                                        posY += (targetY - posY) / constants[45];
                                    }
                                    if (isLess(TrigMath.abs(defaultX - posX),
                                            constants[18]) && isLess(
                                            TrigMath.abs(targetY - posY), constants[18])) {
                                        phase = constants[2];
                                        frameCounter = constants[1];
                                        moveCounter = constants[1];
                                        stepCounter = constants[1];
                                    }
                                }
                            }
                            break;
                        }
                        // Frame by state group for the remaining objects, recomputed every tick
                        // before the approach; the branches below may replace it. The last
                        // fallback alternates between constants[0] and a type-dependent frame,
                        // using GameCanvas.frameCounter % constants[45].
                        frame = notEqualInt(animState, constants[19]) && notEqualInt(animState, constants[20])
                                ? ((notEqualInt(animState, constants[21])
                                && notEqualInt(animState, constants[7])
                                && notEqualInt(animState, constants[5]))
                                ? (isEqual(animState, constants[6])
                                ? constants[46]
                                : ((notEqualInt(animState, constants[22])
                                && notEqualInt(animState, constants[25])
                                && notEqualInt(animState, constants[26])
                                && notEqualInt(animState, constants[32])
                                && notEqualInt(animState, constants[31])
                                && notEqualInt(animState, constants[28])
                                && notEqualInt(animState, constants[29])
                                && notEqualInt(animState, constants[30])
                                && notEqualInt(animState, constants[8]))
                                ? (isEqual(animState, constants[41])
                                ? constants[45]
                                : ((notEqualInt(animState, constants[40])
                                && notEqualInt(animState, constants[4])
                                && notEqualInt(animState, constants[6])
                                && notEqualInt(animState, constants[21])
                                && notEqualInt(animState, constants[5])
                                && notEqualInt(animState, constants[42]))
                                ? (isGreaterThan(GameCanvas.frameCounter % constants[45], constants[0])
                                ? (isEqual(animations[animState].type, constants[18]) ? constants[13] : constants[1])
                                : constants[0])
                                : lookupCode(GameCanvas.frameCounter)))
                                : constants[13]))
                                : constants[44])
                                : constants[44];
                        // Approach leg. targetX and targetPosY start at constants[1] and are then
                        // taken from anchor or layerSet according to animRow, as in the animating
                        // branch above.
                        if (isZero(moveCounter)) {
                            int targetX = constants[1];
                            int targetPosY = constants[1];
                            if (isZero(animRow)) {
                                targetX = anchor.posX;
                                targetPosY = anchor.posY;
                            } else if (isEqual(animRow, constants[0])) {
                                targetX = layerSet.level;
                                targetPosY = layerSet.tier;
                            }
                            // Both distance tests here use the x gap, so the y gap has no effect
                            // on this choice. A type-zero sheet always takes the close-range
                            // frame.
                            if (!isAtLeast(TrigMath.abs(targetX - posX), constants[47])
                                    || !isAtLeast(TrigMath.abs(targetX - posX), constants[18])
                                    || isZero(animations[animState].type)) {
                                // Close-range frame: constants[4] and constants[5] take
                                // constants[44] first, so lookupCode cycles frames only for
                                // constants[40] and constants[42]. The other states use
                                // constants[13], or constants[1] when the sheet has exactly three
                                // images.
                                frame = notEqualInt(animState, constants[4])
                                        && notEqualInt(animState, constants[21])
                                        && notEqualInt(animState, constants[7])
                                        && notEqualInt(animState, constants[5])
                                        ? (isEqual(animState, constants[6])
                                        ? constants[46]
                                        : (notEqualInt(animState, constants[22])
                                        && notEqualInt(animState, constants[25])
                                        && notEqualInt(animState, constants[26])
                                        && notEqualInt(animState, constants[32])
                                        && notEqualInt(animState, constants[31])
                                        && notEqualInt(animState, constants[8])
                                        ? (!notEqualInt(animState, constants[40])
                                        || !notEqualInt(animState, constants[4])
                                        || !notEqualInt(animState, constants[5])
                                        || isEqual(animState, constants[42])
                                        ? lookupCode(GameCanvas.frameCounter)
                                        : (isEqual(animations[animState].images.length, constants[13])
                                        ? constants[1]
                                        : constants[13]))
                                        : constants[13]))
                                        : constants[44];
                            }
                            // Animating objects near the target on x, or with a type-zero sheet,
                            // override that choice: a three-image sheet uses constants[1] and any
                            // other sheet uses constants[13].
                            if (animating && (!isAtLeast(
                                    TrigMath.abs(targetX - posX), constants[51]) ||
                                    !isAtLeast(TrigMath.abs(targetX - posX),
                                            constants[43])
                                    || isZero(animations[animState].type))) {
                                frame = isEqual(animations[animState].images.length,
                                        constants[13]) ? constants[1] : constants[13];
                            }
                            // When animating here, animState is at most constants[20], because
                            // larger values broke out above. The frames of that animation must
                            // then be non-null, since no null check guards this use. frameCounter
                            // advances every tick here, not every constants[2] frames as in the
                            // branch above.
                            if (animating) {
                                frameCounter += constants[0];
                                if (isAtLeast(TrigMath.abs(targetX - posX),
                                        constants[51]) && isAtLeast(
                                        TrigMath.abs(targetPosY - posY), constants[43])) {
                                    if (isAtLeast(frameCounter, animations[animState].frames[constants[0]].length)) {
                                        frameCounter = constants[1];
                                    }
                                    frame = animations[animState].frames[constants[0]][frameCounter];
                                } else {
                                    if (isAtLeast(frameCounter, animations[animState].frames[constants[1]].length)) {
                                        frameCounter = constants[1];
                                    }
                                    frame = animations[animState].frames[constants[1]][frameCounter];
                                }
                            }
                            // Reaching one of these frame values ends the approach. Because the
                            // hit test below also checks for moveCounter at constants[0], the
                            // hit resolves on this same tick.
                            if (!notEqualInt(frame, constants[13])
                                    || !notEqualInt(frame, constants[44])
                                    || isEqual(frame, constants[46])) {
                                moveCounter = constants[0];
                            }
                            // Horizontal chase runs only while active, active2 and blocked2 are
                            // all false. Each tick it covers 1/constants[13] of the gap.
                            if (isNonZero(animations[animState].type) && isZero(active ? 1 : 0)
                                    && isZero(active2 ? 1 : 0)
                                    && isZero(blocked2 ? 1 : 0)) {
                                posX += (targetX - posX) / constants[13];
                            }
                            // Leaving the patrol band of defaultX ± kind aborts the approach and
                            // moves to the return leg.
                            if (isGreaterThan(posX, defaultX + animations[animState].kind)) {
                                moveCounter = constants[0];
                            }
                            if (isLess(posX, defaultX - animations[animState].kind)) {
                                moveCounter = constants[0];
                            }
                            // Sheet types constants[45] and constants[18] also close the vertical
                            // gap by 1/constants[52] per tick, unless active is set.
                            if (!notEqualInt(animations[animState].type, constants[45])
                                    || isEqual(animations[animState].type, constants[18])) {
                                if (isZero(active ? 1 : 0)) {
                                    posY += (targetPosY - posY) / constants[52];
                                }
                            }
                            // stepCounter counts approach ticks. Once it passes constants[54],
                            // the hit test below fires regardless of distance, which bounds how
                            // long an approach can last.
                            stepCounter += constants[0];
                            // The && groups bind tighter than the ||, so this fires when any one
                            // of five things holds: animating and near the target on both axes
                            // (constants[51] and constants[53]), near on both axes by
                            // constants[54], stepCounter past constants[54], moveCounter
                            // already at constants[0], or the frame row at its
                            // second-to-last-by-constants[2] index for two sheet counts. Add
                            // parentheses before changing any single term.
                            if (animating && isLess(
                                    TrigMath.abs(targetX - posX),
                                    constants[51]) && !isAtLeast(TrigMath.abs(targetPosY - posY), constants[53])
                                    || isLess(TrigMath.abs(targetX - posX), constants[54])
                                    && !isAtLeast(TrigMath.abs(targetPosY - posY), constants[54])
                                    || !isAtMost(stepCounter, constants[54])
                                    || !notEqualInt(moveCounter, constants[0])
                                    || isNotNull(animations) && isNotNull(
                                    animations[animState].frames)
                                    && isEqual(frameCounter,
                                    animations[animState].frames[constants[1]].length
                                            - constants[2]) &&
                                    (!notEqualInt(getSheet().count, constants[55])
                                            || isEqual(getSheet().count, constants[56]))) {
                                // Whichever term fired the test, the approach ends here and the
                                // next tick starts the return leg.
                                moveCounter = constants[0];
                                // Against the anchor there are three outcomes. A close animating
                                // hit deals damage now and adds sheet-specific effects. A far
                                // target gets a ranged attack or effects. Anything else takes
                                // direct damage in the last else.
                                if (isZero(animRow)) {
                                    if (animating && isLess(TrigMath.abs(targetX - posX),
                                            constants[51]) && isLess(
                                            TrigMath.abs(targetPosY - posY), constants[53])) {
                                        // Damage is dealt here and dirty is cleared straight
                                        // after, so the pending-hit flush at the top of update
                                        // cannot deliver a second copy.
                                        anchor.showDamage(level, multiplier, animating,
                                                getSheet().count);
                                        dirty = constants[1] != 0;
                                        // The effect depends on the sheet count. When the anchor
                                        // is to the right (anchor.posX > posX) the plain call is
                                        // used; otherwise the directional call with constants[3]
                                        // draws the effect facing the other way. Some counts also
                                        // set Game.playerHealth when the anchor is the player
                                        // singleton.
                                        if (isEqual(getSheet().count, constants[20])) {
                                            if (isGreaterThan(anchor.posX, posX)) {
                                                AnimationEffect.addAtPosition(constants[57],
                                                        posX, posY, constants[0]);
                                            } else {
                                                AnimationEffect.addAtPositionWithDirection(
                                                        constants[57], posX, posY,
                                                        constants[0], (byte) constants[3]);
                                            }
                                        } else if (isEqual(getSheet().count, constants[19])) {
                                            if (isGreaterThan(anchor.posX, posX)) {
                                                AnimationEffect.addAtPosition(constants[58],
                                                        posX, posY, constants[0]);
                                            } else {
                                                AnimationEffect.addAtPositionWithDirection(
                                                        constants[58], posX, posY,
                                                        constants[0], (byte) constants[3]);
                                            }
                                        } else if (isEqual(getSheet().count, constants[59])) {
                                            AnimationEffect.addOnTarget(constants[60], anchor,
                                                    constants[13]);
                                        } else if (isEqual(getSheet().count, constants[61])) {
                                            // Only playerHealth is guarded by the player check
                                            // here. sessionFlag is set to constants[1] whatever
                                            // the anchor is.
                                            if (isSameRef(anchor, Player.getInstance())) {
                                                Game.playerHealth = constants[0];
                                            }
                                            Game.sessionFlag = constants[1];
                                            // The three effects are spaced constants[63] apart
                                            // around the anchor's x. Their y comes from this
                                            // object's targetY plus GameState.baseOffset, not from
                                            // the anchor's posY.
                                            AnimationEffect.addAtPosition(constants[62],
                                                    anchor.posX, targetY + GameState.baseOffset,
                                                    constants[2]);
                                            AnimationEffect.addAtPosition(constants[62],
                                                    anchor.posX - constants[63],
                                                    targetY + GameState.baseOffset,
                                                    constants[2]);
                                            AnimationEffect.addAtPosition(constants[62],
                                                    anchor.posX + constants[63],
                                                    targetY + GameState.baseOffset,
                                                    constants[2]);
                                        } else if (isEqual(getSheet().count, constants[64])) {
                                            if (isSameRef(anchor, Player.getInstance())) {
                                                Game.playerHealth = constants[0];
                                                Game.sessionFlag = constants[1];
                                            }
                                            if (isGreaterThan(anchor.posX, posX)) {
                                                AnimationEffect.addAtPosition(constants[65],
                                                        posX, posY - spriteHeight / constants[2]
                                                                + constants[18], constants[0]);
                                            } else {
                                                AnimationEffect.addAtPosition(constants[66],
                                                        posX, posY - spriteHeight / constants[2]
                                                                + constants[18], constants[0]);
                                            }
                                            AnimationEffect.addAtPosition(constants[67],
                                                    anchor.posX, anchor.posY
                                                            - anchor.halfHeight / constants[2],
                                                    constants[2]);
                                            AnimationEffect.addAtPosition(constants[67],
                                                    anchor.posX - constants[63], anchor.posY
                                                            - anchor.halfHeight / constants[2],
                                                    constants[2]);
                                            AnimationEffect.addAtPosition(constants[67],
                                                    anchor.posX + constants[63], anchor.posY
                                                            - anchor.halfHeight / constants[2],
                                                    constants[2]);
                                        } else if (isEqual(getSheet().count, constants[68])) {
                                            if (isGreaterThan(anchor.posX, posX)) {
                                                AnimationEffect.addAtPosition(constants[69],
                                                        posX + this.spriteWidth / constants[2],
                                                        posY - spriteHeight / constants[2] - constants[18], constants[0]);
                                            } else {
                                                AnimationEffect.addAtPositionWithDirection(
                                                        constants[69],
                                                        posX - this.spriteWidth / constants[2],
                                                        posY - spriteHeight / constants[2] - constants[18], constants[0], (byte) constants[3]);
                                            }
                                            AnimationEffect.addOnTarget(constants[70], anchor,
                                                    constants[2]);
                                        } else if (isEqual(getSheet().count, constants[71])) {
                                            if (isSameRef(anchor, Player.getInstance())) {
                                                Game.playerHealth = constants[0];
                                                Game.sessionFlag = constants[1];
                                            }
                                            AnimationEffect.addOnTarget(constants[72], anchor,
                                                    constants[2]);
                                        } else if (notEqualInt(getSheet().count, constants[73])
                                                && notEqualInt(getSheet().count, constants[74])) {
                                            // Routing of the remaining counts: constants[73] and
                                            // [74] go to the final else, [75] and [76] to the else
                                            // before it, and [77] and [78] to the else before
                                            // that. constants[81] and [82] go to the else that
                                            // follows the chain of single counts.
                                            if (notEqualInt(getSheet().count, constants[75])
                                                    && notEqualInt(getSheet().count, constants[76])) {
                                                if (notEqualInt(getSheet().count, constants[77])
                                                        && notEqualInt(getSheet().count, constants[78])) {
                                                    if (isEqual(getSheet().count, constants[79])) {
                                                        if (isGreaterThan(anchor.posX, posX)) {
                                                            AnimationEffect.addAtPosition(constants[80],
                                                                    posX + this.spriteWidth / constants[2],
                                                                    posY - constants[18], constants[0]);
                                                        } else {
                                                            AnimationEffect.addAtPositionWithDirection(
                                                                    constants[80],
                                                                    posX - this.spriteWidth / constants[2],
                                                                    posY - constants[18], constants[0],
                                                                    (byte) constants[3]);
                                                        }
                                                        AnimationEffect.addOnTarget(constants[72], anchor,
                                                                constants[0]);
                                                    } else if (notEqualInt(getSheet().count, constants[81])
                                                            && notEqualInt(getSheet().count, constants[82])) {
                                                        if (isEqual(getSheet().count, constants[56])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants[83],
                                                                        posX + this.spriteWidth / constants[2],
                                                                        posY, constants[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants[83],
                                                                        posX - this.spriteWidth / constants[2],
                                                                        posY, constants[0], (byte) constants[3]);
                                                            }
                                                        } else if (isEqual(getSheet().count, constants[55])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants[58],
                                                                        posX + this.spriteWidth / constants[2],
                                                                        posY, constants[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants[58],
                                                                        posX - this.spriteWidth / constants[2],
                                                                        posY, constants[0], (byte) constants[3]);
                                                            }
                                                        } else if (isEqual(getSheet().count, constants[84])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants[85],
                                                                        posX + this.spriteWidth / constants[2],
                                                                        posY, constants[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants[85],
                                                                        posX - this.spriteWidth / constants[2],
                                                                        posY, constants[0], (byte) constants[3]);
                                                            }
                                                        } else if (isEqual(getSheet().count, constants[86])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants[77],
                                                                        posX + this.spriteWidth / constants[2],
                                                                        posY, constants[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants[77],
                                                                        posX - this.spriteWidth / constants[2],
                                                                        posY, constants[0], (byte) constants[3]);
                                                            }
                                                        } else if (isEqual(getSheet().count, constants[87])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants[57],
                                                                        posX + this.spriteWidth / constants[2],
                                                                        posY, constants[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants[57],
                                                                        posX - this.spriteWidth / constants[2],
                                                                        posY, constants[0], (byte) constants[3]);
                                                            }
                                                        } else if (isEqual(getSheet().count, constants[88])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants[77],
                                                                        posX + this.spriteWidth / constants[2],
                                                                        posY, constants[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants[77],
                                                                        posX - this.spriteWidth / constants[2],
                                                                        posY, constants[0], (byte) constants[3]);
                                                            }
                                                        } else if (isEqual(getSheet().count, constants[89])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants[90],
                                                                        posX + this.spriteWidth / constants[2],
                                                                        posY, constants[0]);
                                                                AnimationEffect.addAtPosition(constants[91],
                                                                        anchor.posX, anchor.posY, constants[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants[90],
                                                                        posX - this.spriteWidth / constants[2],
                                                                        posY, constants[0], (byte) constants[3]);
                                                                AnimationEffect.addAtPosition(constants[91],
                                                                        anchor.posX, anchor.posY, constants[3]);
                                                            }
                                                        } else if (isEqual(getSheet().count, constants[92])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants[90],
                                                                        posX + this.spriteWidth / constants[2],
                                                                        posY, constants[0]);
                                                                AnimationEffect.addAtPosition(constants[31],
                                                                        anchor.posX, anchor.posY, constants[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants[90],
                                                                        posX - this.spriteWidth / constants[2],
                                                                        posY, constants[0], (byte) constants[3]);
                                                                AnimationEffect.addAtPosition(constants[31],
                                                                        anchor.posX, anchor.posY, constants[3]);
                                                            }
                                                        }
                                                    } else {
                                                        if (isGreaterThan(anchor.posX, posX)) {
                                                            AnimationEffect.addAtPosition(constants[83],
                                                                    posX + this.spriteWidth / constants[2],
                                                                    posY, constants[0]);
                                                        } else {
                                                            AnimationEffect.addAtPositionWithDirection(
                                                                    constants[83],
                                                                    posX - this.spriteWidth / constants[2],
                                                                    posY, constants[0], (byte) constants[3]);
                                                        }
                                                        AnimationEffect.addOnTarget(constants[70], anchor,
                                                                constants[0]);
                                                    }
                                                } else {
                                                    // Counts constants[77] and constants[78] get the
                                                    // same player update, hit effect and four-effect
                                                    // burst as constants[73] and constants[74] below.
                                                    if (isSameRef(anchor, Player.getInstance())) {
                                                        Game.playerHealth = constants[0];
                                                        Game.sessionFlag = constants[1];
                                                    }
                                                    AnimationEffect.addOnTarget(constants[93], anchor,
                                                            constants[2]);
                                                    AnimationEffect.addAtPosition(constants[94],
                                                            anchor.posX - constants[63], anchor.posY
                                                                    - constants[63], constants[0]);
                                                    AnimationEffect.addAtPosition(constants[94],
                                                            anchor.posX + constants[63], anchor.posY
                                                                    - constants[63], constants[0]);
                                                    AnimationEffect.addAtPosition(constants[94],
                                                            anchor.posX - constants[52], anchor.posY,
                                                            constants[2]);
                                                    AnimationEffect.addAtPosition(constants[94],
                                                            anchor.posX + constants[52], anchor.posY,
                                                            constants[2]);
                                                }
                                            } else {
                                                // Counts constants[75] and constants[76] add a
                                                // facing-based effect, a second effect pointing
                                                // along directionX and an effect on the anchor.
                                                if (isGreaterThan(anchor.posX, posX)) {
                                                    AnimationEffect.addAtPosition(constants[58],
                                                            posX + this.spriteWidth / constants[2],
                                                            posY, constants[0]);
                                                } else {
                                                    AnimationEffect.addAtPositionWithDirection(
                                                            constants[58],
                                                            posX - this.spriteWidth / constants[2],
                                                            posY, constants[0], (byte) constants[3]);
                                                }
                                                // directionX is cast to the direction byte here. It
                                                // only takes constants[0] or constants[3] (see
                                                // the end of this block), matching the direction
                                                // bytes passed elsewhere.
                                                AnimationEffect.addAtPositionWithDirection(
                                                        constants[95], posX, posY, constants[0],
                                                        (byte) directionX);
                                                AnimationEffect.addOnTarget(constants[72], anchor,
                                                        constants[0]);
                                            }
                                        } else {
                                            if (isSameRef(anchor, Player.getInstance())) {
                                                Game.playerHealth = constants[0];
                                                Game.sessionFlag = constants[1];
                                            }
                                            AnimationEffect.addOnTarget(constants[93], anchor,
                                                    constants[2]);
                                            AnimationEffect.addAtPosition(constants[94],
                                                    anchor.posX - constants[63], anchor.posY
                                                            - constants[63], constants[0]);
                                            AnimationEffect.addAtPosition(constants[94],
                                                    anchor.posX + constants[63], anchor.posY
                                                            - constants[63], constants[0]);
                                            AnimationEffect.addAtPosition(constants[94],
                                                    anchor.posX - constants[52], anchor.posY,
                                                    constants[2]);
                                            AnimationEffect.addAtPosition(constants[94],
                                                    anchor.posX + constants[52], anchor.posY,
                                                    constants[2]);
                                        }
                                    } else if (!isLess(TrigMath.abs(targetX - posX), constants[47])
                                            || isAtLeast(TrigMath.abs(targetPosY - posY), constants[53])) {
                                        // Reached when the x gap is at least constants[47] or the
                                        // y gap at least constants[53]. Animating objects branch
                                        // by sheet count: some counts place effects at the anchor
                                        // and deal damage at once, and others fire a Missile from
                                        // near this object. Non-animating objects always fire one
                                        // Missile, using code as its id.
                                        if (animating) {
                                            // Counts constants[20] and constants[19] only place an
                                            // effect at the anchor and deal no damage on this
                                            // path. Counts constants[59] and constants[61] go to
                                            // the Missile at the end of the chain.
                                            if (isEqual(getSheet().count, constants[20])) {
                                                if (isGreaterThan(anchor.posX, posX)) {
                                                    AnimationEffect.addAtPosition(constants[24],
                                                            anchor.posX, anchor.posY,
                                                            constants[0]);
                                                } else {
                                                    AnimationEffect.addAtPositionWithDirection(
                                                            constants[24], anchor.posX,
                                                            anchor.posY, constants[0],
                                                            (byte) constants[3]);
                                                }
                                            } else if (isEqual(getSheet().count, constants[19])) {
                                                if (isGreaterThan(anchor.posX, posX)) {
                                                    AnimationEffect.addAtPosition(constants[5],
                                                            anchor.posX, anchor.posY,
                                                            constants[0]);
                                                } else {
                                                    AnimationEffect.addAtPositionWithDirection(
                                                            constants[5], anchor.posX,
                                                            anchor.posY, constants[0],
                                                            (byte) constants[3]);
                                                }
                                            } else if (notEqualInt(getSheet().count, constants[59])
                                                    && notEqualInt(getSheet().count, constants[61])) {
                                                if (isEqual(getSheet().count, constants[64])) {
                                                    AnimationEffect.addOnTarget(constants[96],
                                                            anchor, constants[2]);
                                                    dirty = constants[1] != 0;
                                                    anchor.showDamage(level, multiplier, animating,
                                                            getSheet().count);
                                                } else if (isEqual(getSheet().count, constants[68])) {
                                                    if (isSameRef(anchor, Player.getInstance())) {
                                                        Game.playerHealth = constants[0];
                                                        Game.sessionFlag = constants[1];
                                                    }
                                                    AnimationEffect.addOnTarget(constants[97],
                                                            anchor, constants[2]);
                                                    dirty = constants[1] != 0;
                                                    anchor.showDamage(level, multiplier, animating,
                                                            getSheet().count);
                                                } else if (isEqual(getSheet().count, constants[71])) {
                                                    // The x offset is (directionX − constants[0]) ×
                                                    // constants[98]. It is zero when directionX equals
                                                    // constants[0] and shifts by (constants[3] −
                                                    // constants[0]) × constants[98] otherwise, so
                                                    // the spawn point follows the facing set at the end
                                                    // of this block.
                                                    Missile.spawnFromShip(posX + (directionX - constants[0]) * constants[98],
                                                            posY - constants[98], animating, hitTimer,
                                                            getSheet().count, level, multiplier, anchor);
                                                } else if (notEqualInt(getSheet().count, constants[73])
                                                        && notEqualInt(getSheet().count, constants[74])) {
                                                    // Counts constants[73] and constants[74] land in the
                                                    // else that adds two side effects and deals damage.
                                                    // constants[75] and [76] deal damage with a single
                                                    // effect, and constants[77] and [78] fire a Missile.
                                                    if (notEqualInt(getSheet().count, constants[75])
                                                            && notEqualInt(getSheet().count, constants[76])) {
                                                        if (notEqualInt(getSheet().count, constants[77])
                                                                && notEqualInt(getSheet().count, constants[78])) {
                                                            if (isEqual(getSheet().count, constants[79])) {
                                                                AnimationEffect.addOnTarget(constants[99],
                                                                        anchor, constants[2]);
                                                                dirty = constants[1] != 0;
                                                                anchor.showDamage(level, multiplier, animating,
                                                                        getSheet().count);
                                                            } else if (notEqualInt(getSheet().count, constants[81])
                                                                    && notEqualInt(getSheet().count, constants[82])) {
                                                                // Each listed count places the same effect on both
                                                                // sides of the anchor at ±constants[18] and on the
                                                                // anchor itself, then deals damage. Counts
                                                                // constants[89] and constants[92] add a second
                                                                // effect on the anchor. A count that is not listed
                                                                // does nothing here.
                                                                if (isEqual(getSheet().count, constants[56])) {
                                                                    AnimationEffect.addAtPosition(constants[93],
                                                                            anchor.posX + constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addAtPosition(constants[93],
                                                                            anchor.posX - constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addOnTarget(constants[93],
                                                                            anchor, constants[0]);
                                                                    dirty = constants[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual(getSheet().count, constants[55])) {
                                                                    AnimationEffect.addAtPosition(constants[100],
                                                                            anchor.posX + constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addAtPosition(constants[100],
                                                                            anchor.posX - constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addOnTarget(constants[100],
                                                                            anchor, constants[0]);
                                                                    dirty = constants[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual(getSheet().count, constants[84])) {
                                                                    AnimationEffect.addAtPosition(constants[57],
                                                                            anchor.posX + constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addAtPosition(constants[57],
                                                                            anchor.posX - constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addOnTarget(constants[57],
                                                                            anchor, constants[0]);
                                                                    dirty = constants[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual(getSheet().count, constants[86])) {
                                                                    AnimationEffect.addAtPosition(constants[85],
                                                                            anchor.posX + constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addAtPosition(constants[85],
                                                                            anchor.posX - constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addOnTarget(constants[85],
                                                                            anchor, constants[0]);
                                                                    dirty = constants[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual(getSheet().count, constants[87])) {
                                                                    AnimationEffect.addAtPosition(constants[77],
                                                                            anchor.posX + constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addAtPosition(constants[77],
                                                                            anchor.posX - constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addOnTarget(constants[77],
                                                                            anchor, constants[0]);
                                                                    dirty = constants[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual(getSheet().count, constants[88])) {
                                                                    AnimationEffect.addAtPosition(constants[58],
                                                                            anchor.posX + constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addAtPosition(constants[58],
                                                                            anchor.posX - constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addOnTarget(constants[58],
                                                                            anchor, constants[0]);
                                                                    dirty = constants[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual(getSheet().count, constants[89])) {
                                                                    AnimationEffect.addAtPosition(constants[101],
                                                                            anchor.posX + constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addAtPosition(constants[101],
                                                                            anchor.posX - constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addOnTarget(constants[101],
                                                                            anchor, constants[0]);
                                                                    AnimationEffect.addOnTarget(constants[91],
                                                                            anchor, constants[0]);
                                                                    dirty = constants[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual(getSheet().count, constants[92])) {
                                                                    AnimationEffect.addAtPosition(constants[102],
                                                                            anchor.posX + constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addAtPosition(constants[102],
                                                                            anchor.posX - constants[18], anchor.posY,
                                                                            constants[0]);
                                                                    AnimationEffect.addOnTarget(constants[102],
                                                                            anchor, constants[0]);
                                                                    AnimationEffect.addOnTarget(constants[31],
                                                                            anchor, constants[0]);
                                                                    dirty = constants[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                }
                                                            } else {
                                                                // Counts constants[81] and constants[82] add a
                                                                // single effect on the anchor and deal damage.
                                                                AnimationEffect.addOnTarget(constants[103],
                                                                        anchor, constants[0]);
                                                                dirty = constants[1] != 0;
                                                                anchor.showDamage(level, multiplier, animating,
                                                                        getSheet().count);
                                                            }
                                                        } else {
                                                            Missile.spawnFromShip(posX + (directionX - constants[0]) * constants[53],
                                                                    posY - constants[52], animating, hitTimer,
                                                                    getSheet().count, level, multiplier, anchor);
                                                        }
                                                    } else {
                                                        if (isSameRef(anchor, Player.getInstance())) {
                                                            Game.playerHealth = constants[0];
                                                            Game.sessionFlag = constants[1];
                                                        }
                                                        AnimationEffect.addOnTarget(constants[104],
                                                                anchor, constants[0]);
                                                        dirty = constants[1] != 0;
                                                        anchor.showDamage(level, multiplier, animating,
                                                                getSheet().count);
                                                    }
                                                } else {
                                                    if (isSameRef(anchor, Player.getInstance())) {
                                                        Game.playerHealth = constants[0];
                                                        Game.sessionFlag = constants[1];
                                                    }
                                                    AnimationEffect.addOnTarget(constants[105],
                                                            anchor, constants[2]);
                                                    AnimationEffect.addAtPosition(constants[106],
                                                            anchor.posX - constants[52], anchor.posY,
                                                            constants[2]);
                                                    AnimationEffect.addAtPosition(constants[106],
                                                            anchor.posX + constants[52], anchor.posY,
                                                            constants[2]);
                                                    dirty = constants[1] != 0;
                                                    anchor.showDamage(level, multiplier, animating,
                                                            getSheet().count);
                                                }
                                            } else {
                                                Missile.spawnFromShip(posX + (directionX - constants[0]) * constants[53],
                                                        posY - constants[52], animating, hitTimer,
                                                        getSheet().count, level, multiplier, anchor);
                                            }
                                        } else {
                                            // Non-animating shots start constants[18] to the left
                                            // and are offset vertically by directionX ×
                                            // constants[43]. They pass code as the id rather than
                                            // hitTimer.
                                            Missile.spawnFromShip(posX - constants[18],
                                                    posY + directionX * constants[43], animating,
                                                    code, getSheet().count, level, multiplier, anchor);
                                        }
                                        // Cleared after every ranged outcome, including those that
                                        // dealt no damage, so the flush at the top of update never
                                        // adds a hit after a ranged attack.
                                        dirty = constants[1] != 0;
                                    } else {
                                        // Reached when the target is close on both axes but the
                                        // animating close-hit test did not pass, for example on
                                        // every close hit by a non-animating object.
                                        anchor.showDamage(level, multiplier, animating, getSheet().count);
                                        dirty = constants[1] != 0;
                                    }
                                } else if (isEqual(animRow, constants[0])) {
                                    // A close Descriptor target is switched on through its enabled
                                    // flag. A far one gets a Missile from the station, raised by
                                    // constants[52] when animating.
                                    if (isLess(TrigMath.abs(targetX - posX), constants[47])
                                            && isLess(TrigMath.abs(targetPosY - posY),
                                            constants[53])) {
                                        layerSet.enabled = constants[0] != 0;
                                    } else if (animating) {
                                        Missile.spawnFromStation(posX - constants[18], posY
                                                + directionX * constants[43] - constants[52],
                                                layerSet);
                                    } else {
                                        Missile.spawnFromStation(posX - constants[18], posY
                                                + directionX * constants[43], layerSet);
                                    }
                                    dirty = constants[1] != 0;
                                }
                            }
                            // constants[0] when the target lies to the right, and constants[3]
                            // otherwise, including when the x positions are equal.
                            directionX = isLess(posX, targetX) ? constants[0] : constants[3];
                        } else if (isEqual(moveCounter, constants[0])) {
                            // Return leg for this branch, using the same truncating step and the
                            // same constants[18] arrival tolerance as the animating branch above.
                            // Arrival returns to phase constants[2] but, unlike that branch,
                            // leaves frameCounter as it was.
                            if (isNonZero(animations[animState].type) && isZero(active ? 1 : 0)
                                    && isZero(active2 ? 1 : 0)
                                    && isZero(blocked2 ? 1 : 0)) {
                                posX += (defaultX - posX) / constants[45];
                                posY += (targetY - posY) / constants[45];
                            }
                            if (isLess(TrigMath.abs(defaultX - posX),
                                    constants[18]) && isLess(
                                    TrigMath.abs(targetY - posY), constants[18])) {
                                phase = constants[2];
                                moveCounter = constants[1];
                                stepCounter = constants[1];
                            }
                        }
                        break;
                    }
                    updateAttack();
                    break;
                }
                advanceFrame();
                break;
            }
            case 4: {
                // Hit reaction: on every tick of the wait, frame is pinned to constants[1] and the
                // updateMovement countdown is cleared.
                delay = constants[1];
                frame = constants[1];
                moveCounter += constants[0];
                // The hit reaction waits constants[63] + frameDelay % constants[18] ticks,
                // then nudges posY by constants[2] and moves on, resetting moveCounter.
                if (isGreaterThan(moveCounter, constants[63] + frameDelay % constants[18])) {
                    posY -= constants[2];
                    phase = constants[18];
                    moveCounter = constants[1];
                }
                break;
            }
            case 5: {
                try {
                    // Animating objects step frameCounter every constants[45] canvas frames and
                    // wrap it past the end of data. The catch keeps a missing data array from
                    // aborting the tick.
                    if (isZero(GameCanvas.frameCounter % constants[45]) && animating) {
                        frameCounter += constants[0];
                        if (isGreaterThan(frameCounter,
                                animations[animState].data.length - constants[0])) {
                            frameCounter = constants[1];
                        }
                    }
                } catch (Exception e) {
                    // missing frame data leaves the counter unchanged
                }
                delay = constants[1];
                // updateState then moves the object and picks its frame, using the frameCounter
                // set just above.
                updateState();
                break;
            }
            case 6: {
                // Drop to the home height. The speed grows by one per tick, so from speed zero and
                // posY 100 toward targetY 108 the object moves to 101, 103, 106 and then 110. That
                // passes the target, so posY is clamped to 108 and the phase becomes
                // constants[18].
                delay = constants[1];
                moveCounter += constants[0];
                posY += moveCounter;
                if (isAtLeast(posY, targetY)) {
                    posY = targetY;
                    moveCounter = constants[1];
                    phase = constants[18];
                }
                break;
            }
            case 7: {
                updateMovement();
                break;
            }
            case 8: {
                // Held state: frame is pinned and nothing else changes until some other method
                // writes phase.
                frame = constants[1];
                break;
            }
            case 9: {
                // When the looked-up frame equals constants[0], the phase is set to
                // constants[9], the same entry forced at the top of update.
                frame = lookupTable(GameCanvas.frameCounter);
                if (isEqual(frame, constants[0])) {
                    phase = constants[9];
                    break;
                }
                break;
            }
        }
        // Runs after every phase that did not return early, including phases with no case. While a
        // parent or fallback is followed by an animating object, it overwrites phase with
        // constants[13].
        updateFollow();
        // An exhausted object with canRespawn set leaves Game.definitions here. The rest of this
        // tick still runs.
        if (isNonZero(canRespawn ? 1 : 0) && isNotPositive(currentValue)) {
            Game.definitions.removeElement(this);
            if (isPositive(hitTimer)) {
                Task.discard(this);
            }
        }
        // Called on every tick that reaches the end, including the tick that just removed the
        // object from Game.definitions.
        prune((byte) constants[0], phase);
    }

    /**
     * Moves the object for one tick according to its sheet type and picks its frame. Case 5 of
     * update calls it.
     */
    private void updateState() {
        try {
            // The whole body sits in a try whose catch discards every exception, so a failure part
            // way through keeps the writes made before it and skips the rest. A frozen
            // CommandHandler stops the call before any change.
            if (isNonZero(CommandHandler.isFrozen ? 1 : 0)) {
                return;
            }
            // While hasTarget holds, each call restarts the fall: phase constants[0], horizontal
            // speed target2.pose × 8 (a shift by constants[13]) and vertical speed constants[112].
            // There is no return, so the code below still runs this call. If target2 is null, the
            // catch ends the call after phase has already changed.
            if (isNonZero(hasTarget ? 1 : 0)) {
                phase = constants[0];
                stepCounter = target2.pose << constants[13];
                moveCounter = constants[112];
                pathStep = constants[1];
            }
            if (isNonZero(active2 ? 1 : 0)) {
                return;
            }
            // active or blocked2 holds the object still on frame constants[1].
            if (!isZero(this.active ? 1 : 0) || isNonZero(this.blocked2 ? 1 : 0)) {
                frame = constants[1];
                return;
            } else {
                // Movement style comes from the sheet type. 0 stands, 1 to 3 patrol horizontally,
                // 4 flies or chases, and 5 flies with a ground check; any other type leaves
                // everything unchanged.
                switch (animations[animState].type) {
                    case (byte) 0:
                        // State constants[21] leaves the standing pose for phase constants[17].
                        if (isEqual(animState, constants[21])) {
                            phase = constants[17];
                        }
                        frame = constants[1];
                        return;
                    case (byte) 1:
                    case (byte) 2:
                    case (byte) 3: {
                        byte delta;
                        // Assignment inside the test. A level equal to constants[0] skips
                        // movement on some frames. Levels above constants[2] add a
                        // objectId-based offset, so sprites with different objectIds move at
                        // different speeds. Other nonzero levels lose one step on some frames.
                        if (isEqual(delta = animations[animState].level, constants[0])) {
                            if (isEqual(GameCanvas.frameCounter % constants[2], constants[0])) {
                                return;
                            }
                        } else if (isGreaterThan(delta, constants[2])) {
                            // The compound assignment narrows back to byte implicitly, so a large
                            // objectId remainder can wrap the value.
                            delta += objectId % constants[2];
                        } else if (isEqual(GameCanvas.frameCounter % constants[2], constants[0]) && isNonZero(animations[animState].level)) {
                            delta -= constants[0];
                        }
                        // directionX works as a signed direction multiplier. The bound checks below
                        // flip it to constants[3] or constants[0], so posX patrols the band
                        // from defaultX - kind to defaultX + kind.
                        posX += delta * directionX;
                        // kind / constants[13] is integer division. When the random roll equals
                        // it, the phase switches and the wall-clock time is recorded.
                        if (isEqual(TrigMath.randomInRange(constants[1], animations[animState].kind), animations[animState].kind / constants[13])) {
                            // constants[2] is 2, so a matching roll drops the patrol into the idle
                            // case, which then waits hitDelay from this timestamp. With kind 12,
                            // the roll has to equal 4.
                            phase = constants[2];
                            lastHitTime = System.currentTimeMillis();
                        }
                        // Passing either edge of defaultX ± kind turns the object around. States
                        // constants[4] and constants[7] also switch to phase constants[17], with
                        // moveCounter cleared.
                        if (isGreaterThan(posX, defaultX + animations[animState].kind)) {
                            directionX = constants[3];
                            if (!notEqualInt(animState, constants[4]) || isEqual(animState, constants[7])) {
                                phase = constants[17];
                                moveCounter = constants[1];
                            }
                        } else if (isLess(posX, defaultX - animations[animState].kind)) {
                            directionX = constants[0];
                            if (!notEqualInt(animState, constants[4]) || isEqual(animState, constants[7])) {
                                phase = constants[17];
                                moveCounter = constants[1];
                            }
                        }
                        // Non-animating frames: states below constants[4] alternate between
                        // constants[1] and constants[0] by GameCanvas.frameCounter %
                        // constants[45], and higher states read byteTables through readTableValue.
                        if (isZero(animating ? 1 : 0)) {
                            if (isLess(animState, constants[4])) {
                                frame = isGreaterThan(GameCanvas.frameCounter % constants[45], constants[0]) ? constants[1] : constants[0];
                            } else {
                                frame = readTableValue(GameCanvas.frameCounter);
                            }
                            return;
                        }
                        // Animating objects show the data entry at frameCounter, which case 5 of
                        // update has advanced before calling here.
                        frame = animations[animState].data[frameCounter];
                        return;
                    }
                    case (byte) 4:
                        // States below constants[113] fly freely. Higher states chase, and with
                        // a null target they change nothing this frame.
                        if (isLess(animState, constants[113])) {
                            // The step size is the sheet level plus objectId % 2, which is -1, 0
                            // or 1. Level 2 gives 3 for objectId 7, 2 for objectId 8 and 1 for
                            // objectId -3, and the cast narrows the sum to a byte.
                            byte delta = (byte) (animations[animState].level + objectId % constants[2]);
                            posX += delta * directionX;
                            // The vertical bob runs only on part of each constants[43]-frame
                            // cycle, and never for the four listed states.
                            if (isGreaterThan(GameCanvas.frameCounter % constants[43], constants[2]) && notEqualInt(animState, constants[114]) && notEqualInt(animState, constants[115]) && notEqualInt(animState, constants[116]) && notEqualInt(animState, constants[117])) {
                                bobIndex = (byte) constants[3];
                                posY += delta * directionY;
                            }
                            // Free flight turns at the band edges like the patrol, but it always
                            // clears moveCounter, and only states constants[5] and constants[6]
                            // change phase.
                            if (isGreaterThan(posX, defaultX + animations[animState].kind)) {
                                directionX = constants[3];
                                if (!notEqualInt(animState, constants[5]) || isEqual(animState, constants[6])) {
                                    phase = constants[17];
                                }
                                moveCounter = constants[1];
                            } else if (isLess(posX, defaultX - animations[animState].kind)) {
                                directionX = constants[0];
                                if (!notEqualInt(animState, constants[5]) || isEqual(animState, constants[6])) {
                                    phase = constants[17];
                                }
                                moveCounter = constants[1];
                            }
                            // The lower turn point is fixed at targetY + constants[47]. The upper
                            // one, targetY - (constants[52] + frameCounter % constants[43]), moves
                            // every tick, so the turn-around height varies.
                            if (isGreaterThan(posY, targetY + constants[47])) {
                                directionY = constants[3];
                            } else if (isLess(posY, targetY - (constants[52] + GameCanvas.frameCounter % constants[43]))) {
                                directionY = constants[0];
                            }
                            if (isNonZero(animating ? 1 : 0)) {
                                frame = animations[animState].data[frameCounter];
                            } else if (isLess(animState, constants[4])) {
                                frame = isGreaterThan(GameCanvas.frameCounter % constants[45], constants[0]) ? constants[1] : constants[0];
                            } else {
                                frame = readTableValue(GameCanvas.frameCounter);
                            }
                            return;
                        } else {
                            // A null target leaves chasing states untouched this call, frame
                            // included.
                            if (isNotNull(target)) {
                                byte delta = animations[animState].level;
                                byte baseDelta = animations[animState].level;
                                // Speed up while far from a live target.
                                if (notEqualInt(target.state, constants[0]) && notEqualInt(target.state, constants[44]) && isGreaterThan(distance(posX, posY, target.posX, target.posY), animations[animState].kind)) {
                                    delta = (byte) (animations[animState].level + constants[2]);
                                }
                                // stepX carries the speed-up for a distant target, while stepY
                                // always uses the sheet level, so the boost is horizontal only.
                                byte stepX = (byte) (delta + objectId % constants[2]);
                                byte stepY = (byte) (baseDelta + objectId % constants[2]);
                                // While the target is live, meaning its state is neither
                                // constants[0] nor constants[44], the object patrols its band and
                                // the override flags are cleared. Otherwise the flags below steer
                                // it.
                                if (notEqualInt(target.state, constants[0]) && notEqualInt(target.state, constants[44])) {
                                    movingLeft = constants[1] != 0;
                                    inverted = constants[1] != 0;
                                    if (isAtMost(posX, defaultX + animations[animState].kind)) {
                                        if (isLess(posX, defaultX - animations[animState].kind)) {
                                            directionX = constants[0];
                                            if (!notEqualInt(animState, constants[5]) || isEqual(animState, constants[6])) {
                                                phase = constants[17];
                                            }
                                            moveCounter = constants[1];
                                        }
                                    } else {
                                        directionX = constants[3];
                                        if (!notEqualInt(animState, constants[5]) || isEqual(animState, constants[6])) {
                                            phase = constants[17];
                                        }
                                        moveCounter = constants[1];
                                    }
                                } else if (isAtLeast(posX - defaultX, animations[animState].kind)) {
                                    inverted = constants[0] != 0;
                                    movingLeft = constants[1] != 0;
                                } else if (isAtLeast(defaultX - posX, animations[animState].kind)) {
                                    movingLeft = constants[0] != 0;
                                    inverted = constants[1] != 0;
                                }
                                if (isNonZero(inverted ? 1 : 0)) {
                                    directionX = constants[3];
                                }
                                if (isNonZero(movingLeft ? 1 : 0)) {
                                    directionX = constants[0];
                                }
                                posX += stepX * directionX;
                                if (isGreaterThan(GameCanvas.frameCounter % constants[43], constants[2]) && notEqualInt(animState, constants[114]) && notEqualInt(animState, constants[115]) && notEqualInt(animState, constants[116]) && notEqualInt(animState, constants[117])) {
                                    bobIndex = (byte) constants[3];
                                    posY += stepY * directionY;
                                }
                                if (isGreaterThan(posY, targetY + constants[47])) {
                                    directionY = constants[3];
                                } else if (isLess(posY, targetY - (constants[52] + GameCanvas.frameCounter % constants[43]))) {
                                    directionY = constants[0];
                                }
                                // An animating chaser keeps whatever frame it already had; only
                                // non-animating chasers pick a frame here.
                                if (isZero(animating ? 1 : 0)) {
                                    if (isLess(animState, constants[4])) {
                                        frame = isGreaterThan(GameCanvas.frameCounter % constants[45], constants[0]) ? constants[1] : constants[0];
                                    } else {
                                        frame = readTableValue(GameCanvas.frameCounter);
                                    }
                                    return;
                                }
                            }
                            return;
                        }
                    case (byte) 5: {
                        byte delta = (byte) (animations[animState].level + objectId % constants[2]);
                        posX += delta * directionX;
                        // The vertical step adds (frameCounter + objectId) % 2, so it changes from
                        // tick to tick while the horizontal step stays fixed.
                        byte stepY = (byte) (delta + (GameCanvas.frameCounter + objectId) % constants[2]);
                        if (isGreaterThan(GameCanvas.frameCounter % constants[43], constants[2])) {
                            posY += stepY * directionY;
                        }
                        if (isGreaterThan(posX, defaultX + animations[animState].kind)) {
                            directionX = constants[3];
                            // At a band edge, states other than the two listed go to phase
                            // constants[2]. Those two go to constants[17].
                            if (notEqualInt(animState, constants[5]) && notEqualInt(animState, constants[6])) {
                                phase = constants[2];
                            } else {
                                phase = constants[17];
                            }
                            moveCounter = constants[1];
                        } else if (isLess(posX, defaultX - animations[animState].kind)) {
                            directionX = constants[0];
                            if (notEqualInt(animState, constants[5]) && notEqualInt(animState, constants[6])) {
                                phase = constants[2];
                            } else {
                                phase = constants[17];
                            }
                            moveCounter = constants[1];
                        }
                        if (isGreaterThan(posY, targetY + constants[47])) {
                            directionY = constants[3];
                        } else if (isLess(posY, targetY - (constants[52] + GameCanvas.frameCounter % constants[43]))) {
                            directionY = constants[0];
                        }
                        // Meeting a blocked tile always turns the flight upward. On part of each
                        // constants[43]-frame cycle, the object also snaps to the grid and lands
                        // in phase constants[45] with moveCounter cleared.
                        if (isNonZero(GameState.isBlocked(posX, posY, constants[2]) ? 1 : 0)) {
                            if (isGreaterThan(GameCanvas.frameCounter % constants[43], constants[18])) {
                                posY = GameState.snapToGrid(posY);
                                phase = constants[45];
                                moveCounter = constants[1];
                            }
                            directionY = constants[3];
                        }
                        // Unlike the other types, low states here alternate between constants[13]
                        // and constants[0].
                        if (isZero(animating ? 1 : 0)) {
                            if (isLess(animState, constants[4])) {
                                frame = isGreaterThan(GameCanvas.frameCounter % constants[45], constants[0]) ? constants[13] : constants[0];
                            } else {
                                frame = readTableValue(GameCanvas.frameCounter);
                                return;
                            }
                        } else {
                            frame = animations[animState].data[frameCounter];
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
        } catch (Exception err) {
        }
    }

    // Steps the attack animation toward the anchor, or walks back home once it is over.
    private void advanceFrame() {
        // moveCounter zero is the attack leg and constants[0] is the return leg. Other values
        // leave the sprite untouched. anchor is dereferenced at once, so it must be non-null on
        // the attack leg.
        if (isZero(moveCounter)) {
            int anchorX = anchor.posX;
            int anchorY = anchor.posY;
            // animRow is overwritten with defaultAnim, so the row indexed below and the wrap check
            // both use the same frames row.
            animRow = defaultAnim;
            // Sheets with a positive level face the anchor: constants[1] when at or to the right
            // of it, constants[0] when to its left.
            if (isPositive(animations[animState].level)) {
                directionX = isAtLeast(posX, anchorX) ? constants[1] : constants[0];
            }
            if (isNonZero(animating ? 1 : 0)) {
                frameCounter += constants[0];
                // The wrap runs before frames[defaultAnim][frameCounter] is read, so the counter
                // never indexes past the row. Ending the attack clears parent and fallback and
                // sends the sprite back to phase constants[2].
                if (isAtLeast(frameCounter, animations[animState].frames[animRow].length)) {
                    frameCounter = constants[1];
                    phase = constants[2];
                    parent = null;
                    fallback = null;
                    moveCounter = constants[1];
                    stepCounter = constants[1];
                }
                // The effect fires on the last frame of the row, one frame later than in
                // updateAttack, which fires at length - 2.
                if (isEqual(frameCounter, animations[animState].frames[animRow].length - constants[0])) {
                    // Layer zero adds an AnimationEffect. Layer constants[0] spawns a
                    // timed AnimationEffect only when hitTimer is non-negative. Other layers spawn nothing.
                    // The direction byte comes from whether directionX is zero.
                    if (isZero(layer)) {
                        AnimationEffect.addAtPositionWithDirection(hitTimer, anchorX, anchorY, constants[0], (byte) (isZero(directionX) ? constants[3] : constants[0]));
                    } else if (isEqual(layer, constants[0]) && isNonNegative(this.hitTimer)) {
                        AnimationEffect.spawn(hitTimer, anchorX, anchorY, (byte) constants[0], (short) constants[3], isZero(directionX) ? constants[3] : constants[0]);
                    }
                }
                frame = animations[animState].frames[defaultAnim][frameCounter];
            } else {
                // A non-animating attacker adds this effect on every tick of the attack leg, not
                // just once.
                AnimationEffect.addAtPositionWithDirection(hitTimer, anchorX, anchorY, constants[0], (byte) (isZero(directionX) ? constants[3] : constants[0]));
            }
            // Moves a third of the gap to the anchor per tick (constants[13] is 3). A gap of 10
            // shrinks to 7, 5, 4, 3 and 2, then stops, because 2 / 3 truncates to zero.
            if (isNonZero(animations[animState].type) && isZero(active ? 1 : 0) && isZero(active2 ? 1 : 0) && isZero(blocked2 ? 1 : 0)) {
                posX += (anchorX - posX) / constants[13];
            }
            // Leaving defaultX ± kind switches to the return leg even when the animation has not
            // finished.
            if (isGreaterThan(posX, defaultX + animations[animState].kind)) {
                moveCounter = constants[0];
            }
            if (isLess(posX, defaultX - animations[animState].kind)) {
                moveCounter = constants[0];
            }
        } else if (isEqual(moveCounter, constants[0])) {
            if (isNonZero(animations[animState].type) && isZero(active ? 1 : 0) && isZero(active2 ? 1 : 0) && isZero(blocked2 ? 1 : 0)) {
                // Truncating division can stop short of home, which is why arrival below uses a
                // tolerance of constants[18] rather than equality.
                posX += (defaultX - posX) / constants[45];
                posY += (targetY - posY) / constants[45];
            }
            if (isLess(TrigMath.abs(defaultX - posX), constants[18]) && isLess(TrigMath.abs(targetY - posY), constants[18])) {
                phase = constants[2];
                frameCounter = constants[1];
                moveCounter = constants[1];
                stepCounter = constants[1];
            }
        }
    }

    private static boolean isAtMost(int i, int i1) {
        return i <= i1;
    }

    /**
     * Plays the effect tied to the current state, on the Player singleton or on anchor. The first
     * matching test returns, and a state that matches none of the tests plays nothing.
     */
    public final void playStateSound() {
        if (isEqual(animState, constants[64])) {
            AnimationEffect.addOnTarget(constants[96], Player.getInstance(), constants[0]);
            return;
        }
        if (isEqual(animState, constants[61])) {
            AnimationEffect.addOnTarget(constants[62], Player.getInstance(), constants[0]);
            return;
        }
        if (isEqual(animState, constants[68])) {
            AnimationEffect.addOnTarget(constants[70], Player.getInstance(), constants[0]);
            return;
        }
        if (isEqual(animState, constants[71])) {
            AnimationEffect.addOnTarget(constants[72], Player.getInstance(), constants[0]);
            return;
        }
        // The else branch covers only the states equal to constants[73] or constants[74], and
        // it passes constants[2] as the last argument instead of constants[0].
        if (notEqualInt(animState, constants[73]) && notEqualInt(animState, constants[74])) {
            if (!notEqualInt(animState, constants[75]) || !notEqualInt(animState, constants[76])) {
                AnimationEffect.addOnTarget(constants[104], Player.getInstance(), constants[0]);
                return;
            }
            if (!notEqualInt(animState, constants[77]) || !notEqualInt(animState, constants[78])) {
                AnimationEffect.addOnTarget(constants[104], Player.getInstance(), constants[0]);
                return;
            }
            if (isEqual(animState, constants[79])) {
                AnimationEffect.addOnTarget(constants[99], Player.getInstance(), constants[0]);
                return;
            }
            if (!notEqualInt(animState, constants[81]) || !notEqualInt(animState, constants[82])) {
                // From here on the effect targets anchor rather than the player singleton, so
                // anchor must be set for these states.
                AnimationEffect.addOnTarget(constants[103], anchor, constants[0]);
                return;
            }
            if (isEqual(animState, constants[55])) {
                AnimationEffect.addOnTarget(constants[145], anchor, constants[0]);
                return;
            }
            if (isEqual(animState, constants[56])) {
                AnimationEffect.addOnTarget(constants[146], anchor, constants[0]);
                return;
            }
        } else {
            AnimationEffect.addOnTarget(constants[105], Player.getInstance(), constants[2]);
        }
    }

   /**
    * Draws the parts whose tileBytes entry is zero at the given x and y, always mirrored. Unlike
    * drawAt, it never advances sequencePos. The catch prints any failure together with animState.
    */
   public final void draw(ScaledGraphics g, int x, int y) {
      try {
         TileData tile = this.getSheet().parts[this.frame];
         int index = constants[1];

         while(isLess(index, tile.offsets.length)) {
            if (isZero(tile.tileBytes[index])) {
               SpriteData sheet = this.getSheet();
               int srcX = tile.palette[index];
               Rect rect = sheet.slots[srcX];
               srcX = rect.x;
               int srcY = rect.y;
               int srcW = rect.width;
               int srcH = rect.height;
               short offset = tile.offsets[index];
               short tileY = tile.tileIds[index];
               // Clip the source region to the bounds of the sheet image
               if (isGreaterThan(srcX, sheet.images[constants[1]].getWidth())) {
                  srcX = constants[1];
               }

               if (isGreaterThan(srcY, sheet.images[constants[1]].getHeight())) {
                  srcY = constants[1];
               }

               if (isGreaterThan(srcX + srcW, sheet.images[constants[1]].getWidth())) {
                  srcW = sheet.images[constants[1]].getWidth() - srcX;
               }

               if (isGreaterThan(srcY + srcH, sheet.images[constants[1]].getHeight())) {
                  srcH = sheet.images[constants[1]].getHeight() - srcY;
               }

               // Transform constants[2] and anchor constants[1] are fixed, so directionX has no
               // effect on this draw.
               g.drawRegion(
                  sheet.images[constants[1]],
                  srcX,
                  srcY,
                  srcW,
                  srcH,
                  constants[2],
                  x + -(offset + srcW),
                  y + tileY,
                  constants[1]
               );
            }

            ++index;
         }

         return;
      } catch (Exception e) {
         e.printStackTrace();
         System.err.println(HexXorDecoder.decodeHexXor("") + this.animState);
      }
   }

   /**
    * Attack leg toward parent or fallback, followed by a walk back home. It is the counterpart of
    * advanceFrame for objects with a non-negative objectId.
    */
   private void updateAttack() {
      if (isZero(this.moveCounter)) {
         int destX = constants[1];
         int destY = constants[1];
         // fallback wins over parent when both are set. With neither set, the destination stays at
         // constants[1].
         if (isNotNull(this.parent)) {
            destX = this.parent.posX;
            destY = this.parent.posY;
         }

         if (isNotNull(this.fallback)) {
            destX = this.fallback.posX;
            destY = this.fallback.posY;
         }

         this.animRow = this.defaultAnim;
         int facing;
         // Faces constants[1] when at or to the right of the destination and constants[0]
         // otherwise. Unlike advanceFrame, this applies whatever the sheet level.
         if (isAtLeast(this.posX, destX)) {
            facing = constants[1];
         } else {
            facing = constants[0];
         }

         this.directionX = facing;
         if (isNonZero(this.animating ? 1 : 0)) {
            this.frameCounter += constants[0];
            // Finishing the row ends the attack: it returns to phase constants[2] and drops both
            // parent and fallback.
            if (isAtLeast(this.frameCounter, animations[this.animState].frames[this.animRow].length)) {
               this.frameCounter = constants[1];
               this.phase = constants[2];
               this.parent = null;
               this.fallback = null;
               this.moveCounter = constants[1];
               this.stepCounter = constants[1];
            }

            // Trigger the hit effect on the second-to-last frame
            if (isEqual(this.frameCounter, animations[this.animState].frames[this.animRow].length - constants[2])) {
               if (isZero(this.layer)) {
                  int effectId;
                  // A hitTimer of constants[3] (-1) is replaced by effect constants[144]. The
                  // timed branch below needs a non-negative hitTimer, so -1 only produces an
                  // effect in layer zero.
                  if (isEqual(this.hitTimer, constants[3])) {
                     effectId = constants[144];
                  } else {
                     effectId = this.hitTimer;
                  }

                  int effectDir;
                  if (isZero(this.directionX)) {
                     effectDir = constants[3];
                  } else {
                     effectDir = constants[0];
                  }

                  AnimationEffect.addAtPositionWithDirection(effectId, destX, destY, constants[0], (byte)effectDir);
               } else if (isEqual(this.layer, constants[0]) && isNonNegative(this.hitTimer)) {
                  short entityId = this.hitTimer;
                  int count = constants[0];
                  short duration = (short)constants[3];
                  int effectDir;
                  if (isZero(this.directionX)) {
                     effectDir = constants[3];
                  } else {
                     effectDir = constants[0];
                  }

                  AnimationEffect.spawn(entityId, destX, destY, (byte)count, duration, effectDir);
               }
            }

            // defaultAnim equals animRow at this point, so this reads the same row that the wrap
            // checked.
            this.frame = animations[this.animState].frames[this.defaultAnim][this.frameCounter];
         }

         if (isNonZero(animations[this.animState].type) && isZero(this.active ? 1 : 0) && isNonZero(this.active2 ? 1 : 0) && isNonZero(this.blocked ? 1 : 0)) {
            this.posX += (destX - this.posX) / constants[13];
         }

         if (isGreaterThan(this.posX, this.defaultX + animations[this.animState].kind)) {
            this.moveCounter = constants[0];
         }

         if (isLess(this.posX, this.defaultX - animations[this.animState].kind)) {
            this.moveCounter = constants[0];
         }
      } else if (isEqual(this.moveCounter, constants[0])) {
         if (isNonZero(animations[this.animState].type) && isZero(this.active ? 1 : 0) && isZero(this.active2 ? 1 : 0) && isZero(this.blocked ? 1 : 0)) {
            this.posX += (this.defaultX - this.posX) / constants[45];
            this.posY += (this.targetY - this.posY) / constants[45];
         }

         if (isLess(TrigMath.abs(this.defaultX - this.posX), constants[18]) && isLess(TrigMath.abs(this.targetY - this.posY), constants[18])) {
            this.phase = constants[2];
            this.frameCounter = constants[1];
            this.moveCounter = constants[1];
            this.stepCounter = constants[1];
         }
      }

   }

   /**
    * Returns the status bar fill colour for direction. 1 or less gives constants[141], 2 gives
    * constants[142], 3 gives constants[143], and anything larger falls back to constants[141].
    */
   public final int getAnimIndex() {
      if (isAtMost(this.direction, constants[0])) {
         return constants[141];
      } else if (isEqual(this.direction, constants[2])) {
         return constants[142];
      } else {
         return isEqual(this.direction, constants[13]) ? constants[143] : constants[141];
      }
   }

   private static boolean isSameRef(Object a, Object b) {
      return a == b;
   }

   /**
    * Glides the object toward parent and then toward fallback. On arrival it spawns the layer's
    * effect at the followed object and releases it.
    */
   private void updateFollow() {
      if (isNotNull(this.parent)) {
         // An animating follower does not glide. It is held in phase constants[13] (3), so the
         // attack case runs advanceFrame while parent stays set.
         if (isNonZero(this.animating ? 1 : 0)) {
            this.phase = constants[13];
         } else {
            // Moves 1/constants[45] of each gap per tick, with truncation, and then faces the
            // parent.
            int deltaX = this.parent.posX - this.posX;
            int deltaY = this.parent.posY - this.posY;
            this.posX += deltaX / constants[45];
            this.posY += deltaY / constants[45];
            int facing;
            if (isAtLeast(this.posX, this.parent.posX)) {
               facing = constants[1];
            } else {
               facing = constants[0];
            }

            this.directionX = facing;
            // Arrival means the parent's phase is 1 or 0, or both gaps are below constants[52]. On
            // arrival the effect chosen by layer is spawned at the parent and parent is cleared.
            if (!notEqualInt(this.parent.phase, constants[0]) || !isNonZero(this.parent.phase)
               || isLess(TrigMath.abs(deltaX), constants[52]) && isLess(TrigMath.abs(deltaY), constants[52])) {
               if (isZero(this.layer)) {
                  int effectId;
                  if (isEqual(this.hitTimer, constants[3])) {
                     effectId = constants[144];
                  } else {
                     effectId = this.hitTimer;
                  }

                  int targetX = this.parent.posX;
                  int targetPosY = this.parent.posY;
                  int effectDir;
                  if (isZero(this.directionX)) {
                     effectDir = constants[3];
                  } else {
                     effectDir = constants[0];
                  }

                  AnimationEffect.addAtPosition(effectId, targetX, targetPosY, effectDir);
               } else if (isEqual(this.layer, constants[0]) && isNonNegative(this.hitTimer)) {
                  short entityId = this.hitTimer;
                  int targetX = this.parent.posX;
                  int targetPosY = this.parent.posY;
                  int count = constants[0];
                  int duration = constants[3];
                  int effectDir;
                  if (isZero(this.directionX)) {
                     effectDir = constants[3];
                  } else {
                     effectDir = constants[0];
                  }

                  AnimationEffect.spawn(entityId, targetX, targetPosY, (byte)count, (short)duration, effectDir);
               }

               this.parent = null;
            }
         }
      }

      // Mirrors the parent branch, except that it returns early when animating and counts
      // fallback.state constants[18] or constants[140] as arrival.
      if (isNotNull(this.fallback)) {
         if (isNonZero(this.animating ? 1 : 0)) {
            this.phase = constants[13];
            return;
         }

         int deltaX = this.fallback.posX - this.posX;
         int deltaY = this.fallback.posY - this.posY;
         this.posX += deltaX / constants[45];
         this.posY += deltaY / constants[45];
         int facing;
         if (isAtLeast(this.posX, this.fallback.posX)) {
            facing = constants[1];
         } else {
            facing = constants[0];
         }

         this.directionX = facing;
         if (!notEqualInt(this.fallback.state, constants[18]) || !notEqualInt(this.fallback.state, constants[140])
            || isLess(TrigMath.abs(deltaX), constants[52]) && isLess(TrigMath.abs(deltaY), constants[52])) {
            if (isZero(this.layer)) {
               int effectId;
               if (isEqual(this.hitTimer, constants[3])) {
                  effectId = constants[144];
               } else {
                  effectId = this.hitTimer;
               }

               int targetX = this.fallback.posX;
               int targetPosY = this.fallback.posY;
               int effectDir;
               if (isZero(this.directionX)) {
                  effectDir = constants[3];
               } else {
                  effectDir = constants[0];
               }

               AnimationEffect.addAtPosition(effectId, targetX, targetPosY, effectDir);
            } else if (isEqual(this.layer, constants[0]) && isNonNegative(this.hitTimer)) {
               short entityId = this.hitTimer;
               int targetX = this.fallback.posX;
               int targetPosY = this.fallback.posY;
               int count = constants[0];
               int duration = constants[3];
               int effectDir;
               if (isZero(this.directionX)) {
                  effectDir = constants[3];
               } else {
                  effectDir = constants[0];
               }

               AnimationEffect.spawn(entityId, targetX, targetPosY, (byte)count, (short)duration, effectDir);
            }

            this.fallback = null;
         }
      }

   }

   /**
    * Reads a per-state frame from paramTable, wrapping index by the row length.
    */
   private int lookupTable(int index) {
      try {
         // Any failure, such as a state below constants[4], a missing or empty row, or a negative
         // index, returns constants[1] through the catch.
         index %= paramTable[this.animState - constants[4]].length;
         return paramTable[this.animState - constants[4]][index];
      } catch (Exception e) {
         return constants[1];
      }
   }

   /**
    * Returns the shared sheet for the current state, or null when that state has none.
    */
   public final SpriteData getSheet() {
      return animations[this.animState];
   }

   /**
    * Sets the Player that updateFollow glides toward. While it is set, the attack case runs
    * advanceFrame.
    */
   public final void setFollowTarget(Player target) {
      this.fallback = target;
   }

   /**
    * Visibility and liveness test that paint uses to skip drawing.
    */
   public final boolean isActive() {
      // False outside the scrolled view, which allows constants[98] of extra room below. Also
      // false without a sheet, and false when phase is zero.
      if (isLess(this.posX, Game.scrollX)) {
         return constants[1] != 0;
      } else if (isGreaterThan(this.posX, Game.scrollX + Game.gameWidth)) {
         return constants[1] != 0;
      } else if (isLess(this.posY, Game.scrollY)) {
         return constants[1] != 0;
      } else if (isGreaterThan(this.posY, Game.scrollY + Game.gameHeight + constants[98])) {
         return constants[1] != 0;
      } else if (isNull(animations[this.animState])) {
         return constants[1] != 0;
      } else {
         // Non-animating objects also need an image at frame. States constants[5], constants[6]
         // and constants[8] are hidden in phase constants[9], and state constants[21] is hidden on
         // frames 0 and 1.
         if (isZero(this.animating ? 1 : 0)) {
            if (isAtLeast(this.frame, animations[this.animState].images.length)) {
               return constants[1] != 0;
            }

            if (isNull(animations[this.animState].images[this.frame])) {
               return constants[1] != 0;
            }

            if (notEqualInt(this.animState, constants[5])
               && notEqualInt(this.animState, constants[6])
               && notEqualInt(this.animState, constants[8])) {
               if (isEqual(this.animState, constants[21])
                  && (!notEqualInt(this.frame, constants[0]) || isZero(this.frame))) {
                  return constants[1] != 0;
               }
            } else if (isEqual(this.phase, constants[9])) {
               return constants[1] != 0;
            }
         }

         if (isNonZero(this.phase)) {
            return constants[0] != 0;
         } else {
            return constants[1] != 0;
         }
      }
   }

   /**
    * Returns -1, 0 or 1 when first is below, equal to or above second. paint uses it to compare
    * elapsed milliseconds.
    */
   private static int compareLongs(long first, long second) {
      return first < second ? -1 : (first == second ? 0 : 1);
   }

   /**
    * Switches the object to attacking a Descriptor. Counters are reset, phase constants[13] (3)
    * enters the attack case, and animRow constants[0] makes that case target the Descriptor's
    * level and tier.
    */
   public final void attachWorld(Descriptor world) {
      this.layerSet = world;
      this.moveCounter = constants[1];
      this.stepCounter = constants[1];
      this.phase = constants[13];
      this.animRow = constants[0];
   }

   private static boolean notEqualInt(int a, int b) {
      return !(a == b);
   }

   /**
    * Same three-way comparison as compareLongs. update uses it to test elapsed time against 1200
    * ms and against lastHitTime plus hitDelay.
    */
   private static int compareLongsSigned(long first, long second) {
      return first < second ? -1 : (first == second ? 0 : 1);
   }

    /**
     * Draws the sprite, then the status bar, tier names and status tiles, all relative to the
     * bobbed y in m_adj.
     */
    public final void paint(ScaledGraphics g) {
        try {
            // Sheets of type constants[46] always face constants[1]. The catch ignores a missing
            // sheet, so isActive makes the decision below.
            if (isEqual(this.animations[this.animState].type, this.constants[46])) {
                this.directionX = this.constants[1];
            }
        } catch (Exception e) {

        }
        if (!isNonZero(isActive() ? 1 : 0)) {
            return;
        }

        int m_adj = this.posY;

        // Four states cycle bobIndex through Player.defaultBytes on each paint call, wrapping to
        // constants[1]. update never bobs these states. For every other state bobIndex stays at
        // constants[3] and adds no offset.
        if (!notEqualInt(this.animState, this.constants[114])
                || !notEqualInt(this.animState, this.constants[115])
                || !notEqualInt(this.animState, this.constants[116])
                || isEqual(this.animState, this.constants[117])) {
            this.bobIndex += this.constants[0];

            if (isGreaterThan(this.bobIndex, Player.defaultBytes.length - this.constants[0])) {
                this.bobIndex = (byte) this.constants[1];
            }
        }

        if (isNonNegative(this.bobIndex)) {
            m_adj += Player.defaultBytes[this.bobIndex];
        }

        SpriteData animator = this.animations[this.animState];

        // Sizes are measured once for non-animating objects, where zero means not yet measured,
        // and fixed at constants[63] for animating ones.
        if (isZero(this.animating ? 1 : 0)) {
            if (isZero(this.spriteWidth)) {
                this.spriteWidth = ScaledGraphics.getScaledWidth(animator.images[this.constants[1]]);
            }

            if (isZero(this.spriteHeight)) {
                this.spriteHeight = ScaledGraphics.getScaledHeight(animator.images[this.constants[1]]);
            }

        } else {
            this.spriteWidth = this.constants[63];
            this.spriteHeight = this.constants[63];
        }

        this.drawSecondary(g, this.posX, m_adj, this.constants[1]);

        int counter;
        int size;

        try {
            int transform;

            // Positive facing draws unmirrored and anything else mirrored; state constants[118] is
            // never mirrored.
            if (isPositive(this.directionX)) {
                transform = constants[1];
            } else {
                transform = constants[2];
            }

            if (isEqual(this.animState, this.constants[118])) {
                transform = constants[1];
            }

            // && binds tighter than ||, so only states constants[14] and constants[15] in phase
            // constants[0], the fall, take the shrinking branch below. Everything else is drawn
            // normally.
            if (notEqualInt(this.animState, this.constants[14]) && !isEqual(this.animState, this.constants[15])
                    || !isEqual(this.phase, this.constants[0])) {
                if (isNonZero(animating ? 1 : 0)) {
                    if (isNotNull(getSheet().parts)) {
                        // States below constants[113] draw every part of the frame, ignoring
                        // tileBytes and without clipping. Facing picks the transform, the anchor
                        // (constants[52] or constants[47]) and the sign of the offset.
                        if (isLess(this.animState, this.constants[113])) {
                            TileData card = this.getSheet().parts[this.frame];
                            for (counter = this.constants[1]; isLess(counter, card.offsets.length); counter++) {

                                Rect frameData = this.getSheet().slots[card.palette[counter]];

                                if (isPositive(this.directionX)) {
                                    g.drawRegion(
                                            getSheet().images[this.constants[1]],
                                            frameData.x, frameData.y, frameData.width, frameData.height,
                                            this.constants[1],
                                            this.posX + card.offsets[counter],
                                            m_adj + card.tileIds[counter] - this.constants[0],
                                            this.constants[52]
                                    );

                                } else {
                                    g.drawRegion(
                                            getSheet().images[this.constants[1]],
                                            frameData.x, frameData.y, frameData.width, frameData.height,
                                            this.constants[2],
                                            this.posX - card.offsets[counter],
                                            m_adj + card.tileIds[counter] - this.constants[0],
                                            this.constants[47]
                                    );
                                }
                            }
                        } else {
                            try {
                                // advance the layered animation every other frame
                                if (isZero(GameCanvas.frameCounter % this.constants[2])
                                        && notEqualInt(this.phase, this.constants[13])) {
                                    this.sequencePos += this.constants[0];

                                    if (isGreaterThan(this.sequencePos, this.getSheet().data.length - this.constants[0])) {
                                        this.sequencePos = this.constants[1];
                                    }
                                    this.frame = this.getSheet().data[this.sequencePos];
                                }

                                // Higher states draw in two passes: this loop draws parts with a
                                // nonzero tileBytes entry, and drawFrame then draws the zero ones
                                // over them.
                                TileData layer = this.getSheet().parts[this.frame];
                                for (counter = this.constants[1]; isLess(counter, layer.offsets.length); counter++) {
                                    if (isNonZero(layer.tileBytes[counter])) {
                                        Rect rect = getSheet().slots[layer.palette[counter]];

                                        int sourceX = rect.x;
                                        int sourceY = rect.y;
                                        int sourceW = rect.width;
                                        size = rect.height;

                                        int offsetX = layer.offsets[counter];
                                        short offsetY = layer.tileIds[counter];

                                        // keep the source region inside the sheet image
                                        if (isGreaterThan(sourceX, getSheet().images[this.constants[1]].getWidth())) {
                                            sourceX = this.constants[1];
                                        }
                                        if (isGreaterThan(sourceY, getSheet().images[this.constants[1]].getHeight())) {
                                            sourceY = this.constants[1];
                                        }
                                        if (isGreaterThan(sourceX + sourceW, getSheet().images[this.constants[1]].getWidth())) {
                                            sourceW = getSheet().images[this.constants[1]].getWidth() - sourceX;
                                        }
                                        if (isGreaterThan(sourceY + size,
                                                          getSheet().images[this.constants[1]].getHeight())) {
                                            size = getSheet().images[this.constants[1]].getHeight() - sourceY;
                                        }

                                        int flip = isEqual(layer.flags[counter], this.constants[0])
                                                ? this.constants[2]
                                                : this.constants[1];

                                        if (isEqual(this.directionX, this.constants[0])) {
                                            if (isEqual(flip, this.constants[2])) {
                                                flip = this.constants[1];
                                                offsetX += sourceW;
                                            } else {
                                                flip = this.constants[2];
                                                offsetX = -(offsetX + sourceW);
                                            }
                                        }

                                        g.drawRegion(
                                                getSheet().images[this.constants[1]],
                                                sourceX, sourceY, sourceW, size,
                                                flip,
                                                this.posX + offsetX,
                                                this.posY + offsetY,
                                                this.constants[1]
                                        );
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                System.err.println(HexXorDecoder.decodeHexXor("") + this.animState);
                            }
                            this.drawFrame(g);
                        }
                    }
                } else {
                    if (isEqual(this.animState, this.constants[4])) {
                        int tempVal = this.phase;
                        int tempOffset = this.constants[9];
                    }

                    // Non-animating objects draw the whole image for frame at its full scaled
                    // size, with anchor TileTable.quaternaryIndex.
                    g.drawRegion(
                            animator.images[this.frame],
                            this.constants[1],
                            this.constants[1],
                            ScaledGraphics.getScaledWidth(animator.images[this.frame]),
                            ScaledGraphics.getScaledHeight(animator.images[this.frame]),
                            transform,
                            this.posX,
                            m_adj,
                            TileTable.quaternaryIndex
                    );
                }
            } else {
                // shrink the sprite over time after lastAnimTime
                long now;
                // The sprite shrinks over the fall's 1200 ms. It is at full height before 400 ms,
                // then drawn at 3 × height / constants[18], then at a third of the height, and not
                // at all after 1200 ms, when the fall case also moves on.
                if (isNegative(compareLongs((now = System.currentTimeMillis()) - this.lastAnimTime, 400L))) {
                    g.drawRegion(
                            animator.images[this.frame],
                            this.constants[1],
                            this.constants[1],
                            ScaledGraphics.getScaledWidth(animator.images[this.frame]),
                            ScaledGraphics.getScaledHeight(animator.images[this.frame]),
                            transform,
                            this.posX,
                            m_adj,
                            TileTable.quaternaryIndex
                    );
                } else if (isNegative(compareLongs(now - this.lastAnimTime, 800L))) {
                    g.drawRegion(
                            animator.images[this.frame],
                            this.constants[1],
                            this.constants[1],
                            ScaledGraphics.getScaledWidth(animator.images[this.frame]),
                            this.constants[13] * ScaledGraphics.getScaledHeight(animator.images[this.frame])
                                    / this.constants[18],
                            transform,
                            this.posX,
                            m_adj,
                            TileTable.quaternaryIndex
                    );
                } else if (isNegative(compareLongs(now - this.lastAnimTime, 1200L))) {
                    g.drawRegion(
                            animator.images[this.frame],
                            this.constants[1],
                            this.constants[1],
                            ScaledGraphics.getScaledWidth(animator.images[this.frame]),
                            ScaledGraphics.getScaledHeight(animator.images[this.frame]) / this.constants[13],
                            transform,
                            this.posX,
                            m_adj,
                            TileTable.quaternaryIndex
                    );
                }

                // A flash tile is drawn over the shrinking sprite, chosen by
                // GameCanvas.frameCounter % constants[9] against the thresholds 2, constants[45]
                // and constants[44]. A remainder past the last threshold draws no tile.
                if (isLess(GameCanvas.frameCounter % this.constants[9], this.constants[2])) {
                    SpriteCache.drawTile(g, this.constants[119], this.posX, m_adj, this.constants[1],
                                         TileTable.quaternaryIndex);
                } else if (isLess(GameCanvas.frameCounter % this.constants[9], this.constants[45])) {
                    SpriteCache.drawTile(g, this.constants[120], this.posX, m_adj, this.constants[1],
                                         TileTable.quaternaryIndex);
                } else if (isLess(GameCanvas.frameCounter % this.constants[9], this.constants[44])) {
                    SpriteCache.drawTile(g, this.constants[121], this.posX, m_adj, this.constants[1],
                                         TileTable.quaternaryIndex);
                }
            }

            this.drawPrimary(g, this.posX, m_adj, this.constants[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The status bar below is drawn only for the object owned by the player singleton, and
        // only outside phase constants[0]. barY starts at the bobbed y and may be lifted for two
        // states.
        int barY = m_adj;

        // status bar, drawn only for the player's own entity
        if (isNotNull(Player.getInstance().owner)
                && isNonZero(Player.getInstance().owner.equals(this) ? 1 : 0)
                && notEqualInt(this.phase, this.constants[0])) {
            if (isNonZero(this.animating ? 1 : 0)) {
                int max;
                // max is raised to currentValue when it is smaller, so the percentage stays at or
                // below 100: 30 out of 120 gives 25.
                if (isLess(max = this.maxValue, this.currentValue)) {
                    max = this.currentValue;
                }
                counter = (int) (this.currentValue * 100L / max);
                int barWidth = this.spriteWidth;
                size = this.constants[45];

                // Inside this branch animating is true, so the bar always gets the taller height
                // constants[44] and a width of one and a half times the sprite's.
                if (!notEqualInt(this.frameDelay, this.constants[0])
                        || !notEqualInt(this.frameDelay, this.constants[2])
                        || !notEqualInt(this.frameDelay, this.constants[13])
                        || isNonZero(this.animating ? 1 : 0)) {
                    size = this.constants[44];
                    barWidth += barWidth / this.constants[2];
                }

                // The bar grows by 2 pixels, and the fill is barWidth × percentage /
                // constants[10], never less than 2. A 20-pixel sprite gives a bar of 20 + 10 + 2 =
                // 32 pixels.
                barWidth += 2;
                if (isLess(counter = barWidth * counter / this.constants[10], this.constants[2])) {
                    counter = this.constants[2];
                }

                if (!notEqualInt(this.animState, this.constants[73]) || isEqual(this.animState, this.constants[79])) {
                    barY = m_adj - this.constants[52];
                }

                // With names hidden, the bar is drawn as a filled background, a fill coloured by
                // getAnimIndex and an outline, and states constants[57] and constants[85] get no
                // bar. With names shown, tile constants[123] replaces the whole bar.
                if (isZero(Player.showNames ? 1 : 0)) {
                    if (notEqualInt(this.animState, this.constants[57])
                            && notEqualInt(this.animState, this.constants[85])) {
                        g.setColor(this.constants[122]);
                        g.fillRect(this.posX - barWidth / this.constants[2] - this.constants[0],
                                   barY - this.spriteHeight - this.constants[54], barWidth, size);
                        g.setColor(this.getAnimIndex());
                        g.fillRect(this.posX - barWidth / this.constants[2] - this.constants[0],
                                   barY - this.spriteHeight - this.constants[54], counter, size);
                        g.setColor(this.constants[1]);
                        g.drawRect(this.posX - barWidth / this.constants[2] - this.constants[0],
                                   barY - this.spriteHeight - this.constants[54], barWidth, size);
                    }
                } else {
                    SpriteCache.drawTile(g, this.constants[123], this.posX, barY - this.spriteHeight,
                                         this.constants[1], this.constants[124]);
                }
            } else {
                int max;
                if (isLess(max = this.maxValue, this.currentValue)) {
                    max = this.currentValue;
                }
                counter = (int) (this.currentValue * 100L / max);
                int barWidth = this.spriteWidth;
                // States above constants[56] start from half the sprite width. Here the bar is
                // widened only for tiers 1 to 3.
                if (isGreaterThan(this.animState, this.constants[56])) {
                    barWidth = this.spriteWidth / this.constants[2];
                }
                size = this.constants[45];

                if (!notEqualInt(this.frameDelay, this.constants[0])
                        || !notEqualInt(this.frameDelay, this.constants[2])
                        || !notEqualInt(this.frameDelay, this.constants[13])
                        || isNonZero(this.animating ? 1 : 0)) {
                    size = this.constants[44];
                    barWidth += barWidth / this.constants[2];
                }

                barWidth += 2;
                if (isLess(counter = barWidth * counter / this.constants[10], this.constants[2])) {
                    counter = this.constants[2];
                }

                if (!notEqualInt(this.animState, this.constants[73]) || isEqual(this.animState, this.constants[79])) {
                    barY = m_adj - this.constants[52];
                }

                if (isZero(Player.showNames ? 1 : 0)) {
                    if (notEqualInt(this.animState, this.constants[57])
                            && notEqualInt(this.animState, this.constants[85])) {
                        g.setColor(this.constants[122]);
                        g.fillRect(this.posX - barWidth / this.constants[2] - this.constants[0],
                                   barY - this.spriteHeight - this.constants[54], barWidth, size);
                        g.setColor(this.getAnimIndex());
                        g.fillRect(this.posX - barWidth / this.constants[2] - this.constants[0],
                                   barY - this.spriteHeight - this.constants[54], counter, size);
                        g.setColor(this.constants[1]);
                        g.drawRect(this.posX - barWidth / this.constants[2] - this.constants[0],
                                   barY - this.spriteHeight - this.constants[54], barWidth, size);
                    }
                } else {
                    SpriteCache.drawTile(g, this.constants[123], this.posX, barY - this.spriteHeight,
                                         this.constants[1], this.constants[124]);
                }
            }

            // Tier names 1 and 2 use fontJ and tier 3 uses fontH, each outlined with fontK.
            // frameDelay must be a valid index into Strings.tierNames.
            if (isPositive(this.frameDelay)) {
                if (isEqual(this.frameDelay, this.constants[0])) {
                    BitmapFont.fontJ.drawOutlinedText(g, Strings.tierNames[this.frameDelay], this.posX,
                            barY - this.spriteHeight - this.constants[125], this.constants[2], BitmapFont.fontK);
                } else if (isEqual(this.frameDelay, this.constants[2])) {
                    BitmapFont.fontJ.drawOutlinedText(g, Strings.tierNames[this.frameDelay], this.posX,
                            barY - this.spriteHeight - this.constants[125], this.constants[2], BitmapFont.fontK);
                } else if (isEqual(this.frameDelay, this.constants[13])) {
                    BitmapFont.fontH.drawOutlinedText(g, Strings.tierNames[this.frameDelay], this.posX,
                            barY - this.spriteHeight - this.constants[125], this.constants[2], BitmapFont.fontK);
                }

                if (isNonZero(this.attacking ? 1 : 0)) {
                    SpriteCache.drawTile(g, this.constants[126], this.posX,
                                         barY - this.spriteHeight - this.constants[127],
                                         this.constants[1], this.constants[124]);
                }
            } else if (isNonZero(this.attacking ? 1 : 0)) {
                SpriteCache.drawTile(g, this.constants[126], this.posX,
                                     barY - this.spriteHeight - this.constants[53],
                                     this.constants[1], this.constants[124]);
            }
        } else if (isPositive(this.frameDelay)) {
            // Objects without a status bar show only the tier name, constants[52] above the
            // sprite, plus the sheet name and count when names are on.
            if (isEqual(this.frameDelay, this.constants[0])) {
                BitmapFont.fontJ.drawOutlinedText(
                        g,
                        Strings.tierNames[this.frameDelay],
                        this.posX,
                        m_adj
                                - this.spriteHeight
                                - this.constants[52],
                        this.constants[2],
                        BitmapFont.fontK
                );

                if (isNonZero(Player.showNames ? 1 : 0)) {
                    BitmapFont.fontE.drawOutlinedText(
                            g,
                            this.animations[this.animState].name
                                    + ""
                                    + this.animations[this.animState].count
                                    + "",
                            this.posX,
                            this.posY
                                    - this.spriteHeight
                                    - this.constants[53]
                                    - BitmapFont.fontG.getLineHeight(),
                            this.constants[2],
                            BitmapFont.fontK
                    );
                }
            } else if (isEqual(this.frameDelay, this.constants[2])) {
                BitmapFont.fontJ.drawOutlinedText(
                        g,
                        Strings.tierNames[this.frameDelay],
                        this.posX,
                        m_adj
                                - this.spriteHeight
                                - this.constants[52],
                        this.constants[2],
                        BitmapFont.fontK
                );
                if (isNonZero(Player.showNames ? 1 : 0)) {
                    BitmapFont.fontE.drawOutlinedText(
                            g,
                            this.animations[this.animState].name
                                    + ""
                                    + this.animations[this.animState].count
                                    + "",
                            this.posX,
                            this.posY
                                    - this.spriteHeight
                                    - this.constants[53]
                                    - BitmapFont.fontG.getLineHeight(),
                            this.constants[2],
                            BitmapFont.fontK
                    );
                }

            } else if (isEqual(this.frameDelay, this.constants[13])) {
                BitmapFont.fontH.drawOutlinedText(
                        g,
                        Strings.tierNames[this.frameDelay],
                        this.posX,
                        m_adj
                                - this.spriteHeight
                                - this.constants[52],
                        this.constants[2],
                        BitmapFont.fontK
                );
                if (isNonZero(Player.showNames ? 1 : 0)) {
                    BitmapFont.fontE.drawOutlinedText(
                            g,
                            this.animations[this.animState].name
                                    + ""
                                    + this.animations[this.animState].count
                                    + "",
                            this.posX,
                            this.posY
                                    - this.spriteHeight
                                    - this.constants[53]
                                    - BitmapFont.fontG.getLineHeight(),
                            this.constants[2],
                            BitmapFont.fontK
                    );
                }
            }

            if (isNonZero(this.attacking ? 1 : 0)) {
                SpriteCache.drawTile(g,
                                     this.constants[126],
                                     this.posX,
                                     m_adj - this.spriteHeight - this.constants[128],
                                     this.constants[1],
                                     this.constants[124]
                );
            }
        }

        // With names on, tier-zero objects show the sheet name and count. With names off,
        // attackers get the attack tile constants[18] above the sprite.
        if (isNonZero(Player.showNames ? 1 : 0)) {
            if (isZero(this.frameDelay)) {
                BitmapFont.fontE.drawOutlinedText(
                        g,
                        this.animations[this.animState].name +
                        ""
                                + this.animations[this.animState].count +
                        "",
                        this.posX,
                        this.posY
                                - this.spriteHeight
                                - this.constants[53]
                                - BitmapFont.fontG.getLineHeight(),
                        this.constants[2],
                        BitmapFont.fontK
                );
            }
        } else if (isNonZero(this.attacking ? 1 : 0)) {
            SpriteCache.drawTile(g,
                                 this.constants[126],
                                 this.posX,
                                 m_adj - this.spriteHeight - this.constants[18],
                                 this.constants[1],
                                 this.constants[124]
            );
        }

        // The status tiles below are independent of the bar. active alternates between two tiles
        // on even and odd canvas frames.
        if (isNonZero(this.active ? 1 : 0)) {
            if (isZero(GameCanvas.frameCounter % this.constants[2])) {
                SpriteCache.drawTile(g,
                                     this.constants[129],
                                     this.posX,
                                     m_adj - this.spriteHeight / this.constants[2],
                                     this.constants[1],
                                     this.constants[13]
                );
            } else {
                SpriteCache.drawTile(g,
                                     this.constants[130],
                                     this.posX,
                                     m_adj - this.spriteHeight / this.constants[2],
                                     this.constants[1],
                                     this.constants[13]
                );
            }
        }

        if (isNonZero(this.active2 ? 1 : 0)) {
            SpriteCache.drawTile(g,
                                 this.constants[131],
                                 this.posX,
                                 m_adj,
                                 this.constants[1],
                                 this.constants[124]
            );
        }

        if (isNonZero(this.blocked2 ? 1 : 0)) {
            int slot;
            // blocked2 cycles by GameCanvas.frameCounter % constants[44]. Remainders 0 and 1 draw
            // tile constants[134], 2 and 3 draw constants[133], constants[45] and constants[18]
            // draw constants[132], and other remainders draw nothing.
            if (isNonZero(slot = GameCanvas.frameCounter % this.constants[44])
                    && notEqualInt(slot, this.constants[0])) {
                if (notEqualInt(slot, this.constants[2]) && notEqualInt(slot, this.constants[13])) {
                    if (!notEqualInt(slot, this.constants[45]) || isEqual(slot, this.constants[18])) {
                        SpriteCache.drawTile(g,
                                             this.constants[132],
                                             this.posX,
                                             m_adj - this.spriteHeight - this.constants[18],
                                             this.constants[1],
                                             this.constants[13]
                        );
                    }
                } else {
                    SpriteCache.drawTile(g,
                                         this.constants[133],
                                         this.posX,
                                         m_adj - this.spriteHeight - this.constants[18],
                                         this.constants[1],
                                         this.constants[13]
                    );
                }
            } else {
                SpriteCache.drawTile(g,
                                     this.constants[134],
                                     this.posX,
                                     m_adj - this.spriteHeight - this.constants[18],
                                     this.constants[1],
                                     this.constants[13]
                );
            }
        }

        if (isNonZero(this.blocked ? 1 : 0)) {
            // blocked cycles the tiles constants[135] to constants[138] through four spots around
            // the sprite, one tile per slot value: left middle, right top, left bottom and right
            // upper quarter.
            int slot = GameCanvas.frameCounter % this.constants[49];
            if (isZero(slot)) {
                SpriteCache.drawTile(g,
                                     this.constants[135],
                                     this.posX
                                             - this.spriteWidth / this.constants[2],
                                     m_adj - this.spriteHeight + this.spriteHeight / this.constants[45],
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[0])) {
                SpriteCache.drawTile(g,
                                     this.constants[136],
                                     this.posX
                                             - this.spriteWidth / this.constants[2],
                                     m_adj - this.spriteHeight + this.spriteHeight / this.constants[45],
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[2])) {
                SpriteCache.drawTile(g,
                                     this.constants[137],
                                     this.posX
                                             - this.spriteWidth / this.constants[2],
                                     m_adj - this.spriteHeight + this.spriteHeight / this.constants[45],
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[13])) {
                SpriteCache.drawTile(g,
                                     this.constants[138],
                                     this.posX
                                             - this.spriteWidth / this.constants[2],
                                     m_adj - this.spriteHeight + this.spriteHeight / this.constants[45],
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[45])) {
                SpriteCache.drawTile(g,
                                     this.constants[135],
                                     this.posX
                                             + this.spriteWidth / this.constants[2],
                                     m_adj - this.spriteHeight,
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[18])) {
                SpriteCache.drawTile(g,
                                     this.constants[136],
                                     this.posX
                                             + this.spriteWidth / this.constants[2],
                                     m_adj - this.spriteHeight,
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[44])) {
                SpriteCache.drawTile(g,
                                     this.constants[137],
                                     this.posX
                                             + this.spriteWidth / this.constants[2],
                                     m_adj - this.spriteHeight,
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[46])) {
                SpriteCache.drawTile(g,
                                     this.constants[138],
                                     this.posX
                                             + this.spriteWidth / this.constants[2],
                                     m_adj - this.spriteHeight,
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[9])) {
                SpriteCache.drawTile(g,
                                     this.constants[135],
                                     this.posX
                                             - this.spriteWidth / this.constants[2],
                                     m_adj,
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[17])) {
                SpriteCache.drawTile(g,
                                     this.constants[136],
                                     this.posX
                                             - this.spriteWidth / this.constants[2],
                                     m_adj,
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[43])) {
                SpriteCache.drawTile(g,
                                     this.constants[137],
                                     this.posX
                                             - this.spriteWidth / this.constants[2],
                                     m_adj,
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[139])) {
                SpriteCache.drawTile(g,
                                     this.constants[138],
                                     this.posX
                                             - this.spriteWidth / this.constants[2],
                                     m_adj,
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[54])) {
                SpriteCache.drawTile(g,
                                     this.constants[135],
                                     this.posX
                                             + this.spriteWidth / this.constants[2],
                                     m_adj - this.spriteHeight / this.constants[45],
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[111])) {
                SpriteCache.drawTile(g,
                                     this.constants[136],
                                     this.posX
                                             + this.spriteWidth / this.constants[2],
                                     m_adj - this.spriteHeight / this.constants[45],
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[140])) {
                SpriteCache.drawTile(g,
                                     this.constants[137],
                                     this.posX
                                             + this.spriteWidth / this.constants[2],
                                     m_adj - this.spriteHeight / this.constants[45],
                                     this.constants[1],
                                     this.constants[13]
                );
            } else if (isEqual(slot, this.constants[53])) {
                SpriteCache.drawTile(g,
                                     this.constants[138],
                                     this.posX
                                             + this.spriteWidth / this.constants[2],
                                     m_adj - this.spriteHeight / this.constants[45],
                                     this.constants[1],
                                     this.constants[13]
                );
            }
        }
    }

	/**
	 * Returns the Definition nearest the end of Game.definitions whose objectId matches i, or null
	 * when none does.
	 */
	// Entries of Game.definitions are cast to Definition during lookup, so any other element type
	// there throws ClassCastException in findByObjectId.
	public static Definition findByObjectId(int i) {
		// constants[0] is 1, so the scan starts at the last element and moves toward index 0;
		// with an empty list the start is -1 and the loop body never runs.
		for (int index = (Game.definitions.size()
				- constants[0]); isNonNegative(index); index--) {
			Definition d;
			// Unlike findByKey, active objects match too, and the first match from the end wins.
			if (isNotNull(d = ((Definition) Game.definitions.elementAt(index)))
					&& isEqual(d.objectId, i))
				return d;
		}
		return null;
	}

	// Reads a wrapped entry from the table row selected by animState; falls back to a constant on any failure
	private int lookupByte(int i) {
		try {
			// A negative i, or a state below constants[4], makes an index negative, which throws
			// and returns constants[1]. A missing or empty row does the same.
			int index = i % encodeTable[animState - constants[4]].length;
			return encodeTable[animState - constants[4]][index];
		} catch (Exception e) {
			return constants[1];
		}
	}

	private static boolean isGreaterThan(int a, int b) {
		return a > b;
	}

	/**
	 * Fills the shared constants table. It must run before any other code of this class reads the
	 * table.
	 */
	private static void initConstants() {
		// 215 slots, each assigned once at class load from integer and string-length expressions.
		// constants[0], constants[2], constants[13] and constants[3] are 1, 2, 3 and -1.
		constants = new int[215];
		constants[0] = " ".length();
		constants[1] = (0x26 ^ 0x56 ^ 99 + 78 - 163 + 113)
				& (0xc3 ^ 0x93 ^ (0xf8 ^ 0xa7) ^ -" ".length());
		constants[2] = "  ".length();
		constants[3] = -" ".length();
		constants[4] = 129 + 106 - 136 + 69;
		constants[5] = 68 + 37 - -13 + 61;
		constants[6] = (0xff ^ 0x97) + (0xf9 ^ 0x9c) - (0x39 ^ 0x76)
				+ (0x70 ^ 0x41);
		constants[7] = 126 + 176 - 260 + 135;
		constants[8] = (0x46 ^ 0x29) + (91 + 90 - 127 + 86)
				- (209 + 213 - 291 + 104) + (37 + 176 - 179 + 152);
		constants[9] = 0x88 ^ 0x80;
		constants[10] = 0x5d ^ 0x39;
		constants[11] = ~0x180b & 0x1fdb;
		constants[12] = ~0x7240 & 0x7fec;
		constants[13] = "   ".length();
		constants[14] = 204 + 158 - 283 + 138 ^ 145 + 145
				- 203 + 100;
		constants[15] = 0x65 ^ 6;
		constants[16] = 0x46 ^ 0x7e ^ (0xff ^ 0x8f);
		constants[17] = 0x56 ^ 0x5f;
		constants[18] = 0x18 ^ 0x1d;
		constants[19] = 55 + 78 - 113 + 189;
		constants[20] = 44 + 58 - -48 + 6 + (0x12 ^ 0x3e)
				- (0xad ^ 0x8c) + (0x78 ^ 0x53);
		constants[21] = 134 + 142 - 238 + 134 + (0x2d ^ 0x60)
				- (140 + 157 - 60 + 7) + (99 + 32 - 66 + 106);
		constants[22] = 62 + 138 - 111 + 91;
		constants[23] = 82 + 83 - 84 + 110;
		constants[24] = (0x6d ^ 0x25) + (0xe7 ^ 0xc5)
				- -(0x2b ^ 0x14) + (0xc8 ^ 0xc1);
		constants[25] = (0x7a ^ 0x1c) + (0x2a ^ 0x47) - (0xe ^ 0x78)
				+ (0xd7 ^ 0x8f);
		constants[26] = 11 + 65 - 57 + 115 + (0x83 ^ 0x9a)
				- (102 + 99 - 196 + 131) + (141 + 104 - 199 + 114);
		constants[27] = (0x3f ^ 0x5a) + (0x82 ^ 0x87)
				- -(0x23 ^ 0x38) + (0x63 ^ 0x57);
		constants[28] = 133 + 104 - 155 + 61 + (0x89 ^ 0xb7)
				- (11 + 17 - -58 + 55) + (0x24 ^ 0x58);
		constants[29] = 27 + 155 - 84 + 94;
		constants[30] = (0x11 ^ 0x1a) + (0x3a ^ 0x25)
				- -(38 + 133 - 35 + 6) + (0x3b ^ 0x31);
		constants[31] = (0x3d ^ 0x3b) + (0x5a ^ 0xe)
				- -(0x29 ^ 0x3c) + (0x6e ^ 0x50);
		constants[32] = 75 + 57 - 48 + 71 + (86 + 57 - 141 + 145)
				- (118 + 4 - 76 + 95) + (0x74 ^ 0x63);
		constants[33] = 80 + 8 - -22 + 60;
		constants[34] = 171 + 173 - 162 + 13;
		constants[35] = 4 + 100 - 62 + 154;
		constants[36] = 1 + 75 - 41 + 105 + (0x41 ^ 0x73)
				- (0x12 ^ 1) + (0x85 ^ 0x9f);
		constants[37] = 8 + 30 - 32 + 136 + (0x91 ^ 0xbf)
				- (153 + 68 - 77 + 15)
				+ (48 + 143 - 176 + 142);
		constants[38] = (0x49 ^ 0x5a) + (0xd0 ^ 0x88)
				- (0x26 ^ 0x74) + (119 + 15 - 17 + 47);
		constants[39] = 1 + 177 - 31 + 43;
		constants[40] = 117 + 84 - 133 + 119;
		constants[41] = "   ".length() + (0xe8 ^ 0xc3)
				- -(0x44 ^ 0xc) + (0x45 ^ 0xe);
		constants[42] = 44 + 86 - -41 + 3;
		constants[43] = 0x65 ^ 0x6f;
		constants[44] = 0xa ^ 0xc;
		constants[45] = 0xe5 ^ 0x93 ^ (0x3c ^ 0x4e);
		constants[46] = 3 ^ 4;
		constants[47] = 0x35 ^ 0x27 ^ (0xa0 ^ 0xaa);
		constants[48] = -(0xaf ^ 0xab);
		constants[49] = 0xe6 ^ 0xa0 ^ (0x35 ^ 0x63);
		constants[50] = 0xba ^ 0x9a ^ (0xf3 ^ 0xb6);
		constants[51] = 0xf ^ 0x3f;
		constants[52] = 156 + 165 - 316 + 205 ^ 127 + 38
				- 126 + 159;
		constants[53] = 0x98 ^ 0x97;
		constants[54] = 0x49 ^ 0x45;
		constants[55] = 68 + 80 - 78 + 77 + (0xc5 ^ 0xc3)
				- (0x6d ^ 0xd) + (0x4d ^ 0x20);
		constants[56] = 31 + 156 - 84 + 64;
		constants[57] = (0xa ^ 0x7a) + (0x57 ^ 0x34)
				- (0x50 ^ 4) + (0xa4 ^ 0xab);
		constants[58] = 57 + 171 - 70 + 57 ^ 34 + 38 - 56
				+ 171;
		constants[59] = 0xb3 ^ 0xc1;
		constants[60] = 0x23 ^ 0x44 ^ (0xbd ^ 0x95);
		constants[61] = 0x49 ^ 0x3a;
		constants[62] = 0x28 ^ 0x3b ^ (0x22 ^ 0x60);
		constants[63] = 0x4c ^ 0x6b ^ (0x10 ^ 0x1f);
		constants[64] = 0xb6 ^ 0xc2;
		constants[65] = 0xc2 ^ 0x94;
		constants[66] = 0xfa ^ 0x96 ^ (0x31 ^ 5);
		constants[67] = 0x4f ^ 5 ^ (0x3f ^ 0x22);
		constants[68] = 96 + 121 - 129 + 50;
		constants[69] = 3 ^ 0x5a;
		constants[70] = 24 + 132 - 62 + 156 ^ 33 + 99 - 40
				+ 68;
		constants[71] = 109 + 27 - 50 + 46 + (0xfe ^ 0x9d)
				- (91 + 93 - 151 + 131) + (0x60 ^ 0x28);
		constants[72] = 0x8b ^ 0x85 ^ (0xc7 ^ 0x92);
		constants[73] = "  ".length() + (0x63 ^ 0x40)
				- (0x4f ^ 0x6b) + (78 + 18 - -5 + 38);
		constants[74] = (0x7e ^ 0x79) + (22 + 2 - -65 + 68)
				- (0xae ^ 0xa6) + (0x8a ^ 0x8f);
		constants[75] = (0x95 ^ 0xba) + (0x44 ^ 0xc)
				- (0x26 ^ 0x2f) + (0x7b ^ 0x64);
		constants[76] = 127 + 116 - 84 + 3;
		constants[77] = (0x8b ^ 0x98) + (0xb9 ^ 0xb0)
				- -(0x2e ^ 0x49) + (0x5e ^ 0x53);
		constants[78] = 2 + 18 - -36 + 107;
		constants[79] = 98 + 87 - 169 + 144;
		constants[80] = 0x5d ^ 0x26;
		constants[81] = 134 + 143 - 184 + 71;
		constants[82] = (0x3a ^ 0x43) + (0x46 ^ 0x23)
				- (0x73 ^ 0x4a)
				+ ((0x70 ^ 0x46) & ~(0xba ^ 0x8c));
		constants[83] = 0xeb ^ 0x96;
		constants[84] = 192 + 38 - 223 + 191;
		constants[85] = 47 + 111 - 129 + 101 + (0xf6 ^ 0xbc)
				- (38 + 77 - 76 + 131) + (0x41 ^ 0x2c);
		constants[86] = 153 + 63 - 130 + 113;
		constants[87] = ((6 ^ 0x29) & ~(0xe9 ^ 0xc6))
				+ (139 + 134 - 144 + 61)
				-
				-(0x6f
						^ 0x6b)
				+ (0xa1 ^ 0xa7);
		constants[88] = 132 + 18 - 60 + 111;
		constants[89] = (0xbb ^ 0xb7) + (0xd5 ^ 0x81)
				- ((0x85 ^ 0x9b) & ~(0x59 ^ 0x47) & ~((9 ^ 0x19)
						& ~(0xbe ^ 0xae)))
				+ (0x67 ^ 0xc);
		constants[90] = 135 + 124 - 156 + 56;
		constants[91] = (0x2b ^ 0x39) + (0xb3 ^ 0x92)
				- -(0xc ^ 0x6d) + (0x4d ^ 0x45);
		constants[92] = 33 + 18 - -4 + 79 + (0x9f ^ 0xae)
				- (0x79 ^ 0xc) + (11 + 97 - -23 + 7);
		constants[93] = 177 + 185 - 157 + 50 ^ 129 + 68
				- 118 + 64;
		constants[94] = 0x19 ^ 0x74;
		constants[95] = 0x60 ^ 0x4e ^ (7 ^ 0x53);
		constants[96] = 0xbd ^ 0xc4 ^ (0xec ^ 0xc1);
		constants[97] = 167 + 19 - 52 + 84 ^ 42 + 40 - -22
				+ 33;
		constants[98] = 3 ^ 0x46 ^ (0x5d ^ 6);
		constants[99] = 0x61 ^ 0x50 ^ (0x35 ^ 0x78);
		constants[100] = 0x45 ^ 0x19;
		constants[101] = 80 + 8 - 24 + 85;
		constants[102] = 92 + 88 - 96 + 69;
		constants[103] = 0x5b ^ 0x25;
		constants[104] = 0x44 ^ 0x3d;
		constants[105] = 0x22 ^ 0x4c;
		constants[106] = 230 + 237 - 377 + 158 ^ 142 + 20
				- 153 + 135;
		constants[107] = (0x92 ^ 0xb0) + (3 + 63 - -71 + 23)
				- (0xc4 ^ 0xb4) + (0x3d ^ 0x6a);
		constants[108] = (1 ^ 0x36) + (0x51 ^ 0x65)
				- (0x6e ^ 0x41) + (0xf0 ^ 0x9f);
		constants[109] = 63 + 35 - 19 + 49 + (0x6c ^ 0x7d)
				- (128 + 83 - 82 + 14) + (125 + 104 - 208 + 149);
		constants[110] = (0x2c ^ 0x41) + (19 + 158 - 15 + 0)
				- (0x7b ^ 0x18) + (0x3e ^ 0x34);
		constants[111] = 0x55 ^ 0x3d ^ (1 ^ 0x64);
		constants[112] = -(130 + 97 - 191 + 132 ^ 126 + 165
				- 210 + 92);
		constants[113] = 129 + 20 - 34 + 32 + (0x50 ^ 0x73)
				- (0x71 ^ 0x1e) + (8 + 145 - 107 + 119);
		constants[114] = 158 + 92 - 201 + 125 + (0xb5 ^ 0x9b)
				- (0x2c ^ 0x48) + (0x23 ^ 0x76);
		constants[115] = 201 + 145 - 298 + 158;
		constants[116] = (0x4d ^ 0x42) + (0xa ^ 0x57)
				- (0xab ^ 0x89) + (47 + 14 - 40 + 112);
		constants[117] = 96 + 74 - 119 + 157;
		constants[118] = 26 + 1 - -168 + 24;
		constants[119] = -(~0x7860 & 0x7e77)
				& (~0x1000 & 0x17df);
		constants[120] = ~0x4014 & 0x41de;
		constants[121] = -(~0x468 & 0x4e69)
				& (~0x1424 & 0x5fef);
		constants[122] = -" ".length() & (~0 & 0xffffff);
		constants[123] = -(~0x384 & 0x3f87) & (~0 & 0x3fde);
		constants[124] = 0x1e ^ 0x3f;
		constants[125] = 0x8d ^ 0x97;
		constants[126] = ~0x6611 & 0x67ff;
		constants[127] = 39 + 126 - 144 + 113 ^ 44 + 4 - -83
				+ 23;
		constants[128] = 9 ^ 0x1f;
		constants[129] = ~0x7201 & 0x763b;
		constants[130] = -(~0x7058 & 0x725b)
				& (~0x1800 & 0x1e3e);
		constants[131] = ~0x6cc5 & 0x6de7;
		constants[132] = ~0x7000 & 0x73e8;
		constants[133] = ~0x4418 & 0x47ff;
		constants[134] = ~0x7808 & 0x7bee;
		constants[135] = -(~0x7ec & 0x37ed)
				& (~8 & 0x33fd);
		constants[136] = -(~0x48c0 & 0x5cc9)
				& (~0x4001 & 0x57ff);
		constants[137] = ~0x4808 & 0x4bff;
		constants[138] = ~6 & 0x3fe;
		constants[139] = 0xac ^ 0xa7;
		constants[140] = 0xd5 ^ 0x81 ^ (0xcb ^ 0x91);
		constants[141] = ~0x5275 & 0xff5275;
		constants[142] = -(~0x6e & 0x676f) & (~0x1000 & 0xf7ff);
		constants[143] = ~0x4800 & 0x71dd63;
		constants[144] = 0x2e ^ 0x15;
		constants[145] = 2 ^ 0x65;
		constants[146] = 8 + 191 - 93 + 89 ^ 16 + 112 - 27
				+ 69;
		constants[147] = 0x84 ^ 0xbe ^ (0x24 ^ 0xf);
		constants[148] = 0xb0 ^ 0x87 ^ (0x29 ^ 0xc);
		constants[149] = 0x70 ^ 0x63;
		constants[150] = 0 + 24 - -136 + 3 ^ 135 + 55 - 51
				+ 43;
		constants[151] = 0x73 ^ 0x64;
		constants[152] = 0x64 ^ 0x44 ^ (0x31 ^ 8);
		constants[153] = 0xe1 ^ 0x92 ^ (0x3e ^ 0x56);
		constants[154] = 0x19 ^ 4;
		constants[155] = 120 + 137 - 132 + 39 ^ 66 + 69 - 117
				+ 169;
		constants[156] = 0x84 ^ 0xa4;
		constants[157] = 0x54 ^ 0x76;
		constants[158] = 0x77 ^ 0x30 ^ (0x1d ^ 0x79);
		constants[159] = 133 + 103 - 183 + 96 ^ 96 + 27
				- -3 + 51;
		constants[160] = 0x25 ^ 0x33 ^ (0x5b ^ 0x68);
		constants[161] = 0xb ^ 0x2d;
		constants[162] = 0x20 ^ 7;
		constants[163] = 0x31 ^ 0x18;
		constants[164] = 0x58 ^ 0x53 ^ (0xf ^ 0x2e);
		constants[165] = 161 + 157 - 152 + 9 ^ 22 + 125 - 60
				+ 45;
		constants[166] = 9 ^ 0x25;
		constants[167] = 115 + 38 - 63 + 43 ^ 9 + 112 - -30
				+ 17;
		constants[168] = 0xa1 ^ 0x8f;
		constants[169] = 0x7f ^ 0x50;
		constants[170] = 0xd3 ^ 0x87 ^ (0x1b ^ 0x7e);
		constants[171] = 0x19 ^ 0x2b;
		constants[172] = 0xbc ^ 0xb9 ^ (0x65 ^ 0x53);
		constants[173] = 110 + 41 - 43 + 19 ^ (7 ^ 0x4c);
		constants[174] = 0x81 ^ 0xb4;
		constants[175] = 0xde ^ 0x9d ^ (0xff ^ 0x8a);
		constants[176] = 45 + 119 - 86 + 83 ^ 112 + 30 - 116
				+ 124;
		constants[177] = 131 + 53 - 155 + 141 ^ 49 + 12 - 25
				+ 110;
		constants[178] = 0x20 ^ 0xa ^ (0x2b ^ 0x38);
		constants[179] = 0x39 ^ 0x21 ^ (0x5f ^ 0x7d);
		constants[180] = 0x19 ^ 0x1e ^ (0xfe ^ 0xc5);
		constants[181] = 131 + 106 - 125 + 57 ^ 115 + 132 - 191
				+ 92;
		constants[182] = 0x2e ^ 0x1f ^ (0x9f ^ 0x90);
		constants[183] = 0x3d ^ 0x67 ^ (0xe6 ^ 0x83);
		constants[184] = 148 + 122 - 86 + 37 ^ 58 + 141 - 90
				+ 48;
		constants[185] = 0xc6 ^ 0x87;
		constants[186] = 98 + 80 - 111 + 67 ^ 176 + 165 - 193
				+ 48;
		constants[187] = 11 + 32 - -5 + 80 ^ 95 + 162 - 109
				+ 47;
		constants[188] = 0x87 ^ 0x8d ^ (0x72 ^ 0x3c);
		constants[189] = 0xc1 ^ 0x84;
		constants[190] = 0xc0 ^ 0x98 ^ (0x9f ^ 0x81);
		constants[191] = 0x54 ^ 0x13;
		constants[192] = 0x22 ^ 0x6b;
		constants[193] = 73 + 9 - 58 + 113 ^ 56 + 136 - 187
				+ 190;
		constants[194] = 0xf4 ^ 0xbf;
		constants[195] = 0x27 ^ 0x6b;
		constants[196] = 0xe5 ^ 0xa8;
		constants[197] = 0x28 ^ 0x68 ^ (0x8b ^ 0x85);
		constants[198] = 0x61 ^ 0x31;
		constants[199] = 0x1d ^ 0x4f;
		constants[200] = 45 + 5 - -120 + 52 ^ 87 + 99 - 55
				+ 8;
		constants[201] = 143 + 197 - 259 + 127 ^ 4 + 90
				- -32 + 15;
		constants[202] = 0x7a ^ 0x44 ^ (0x15 ^ 0x75);
		constants[203] = 0x63 ^ 0x3c;
		constants[204] = 0x6f ^ 0x28 ^ (0x29 ^ 0xe);
		constants[205] = 3 ^ 0x33 ^ (0x70 ^ 0x21);
		constants[206] = 0xd8 ^ 0xc3 ^ (0x3a ^ 0x47);
		constants[207] = 0x58 ^ 0x32;
		constants[208] = 0x7e ^ 0x15;
		constants[209] = 0xd9 ^ 0xb6;
		constants[210] = 0x34 ^ 0x45;
		constants[211] = 0x5a ^ 0x43 ^ (0x61 ^ 0xd);
		constants[212] = 0x30 ^ 0x5f ^ (0xa5 ^ 0xbc);
		constants[213] = 0xf0 ^ 0x87;
		constants[214] = 0x3e ^ 0x46;
	}

    // Picks the frame for the current sheet, then counts the delay down and settles the movement once it runs out.
    private void updateMovement() {
        // A frozen CommandHandler skips the whole call, so neither frame nor delay changes while
        // frozen.
        if (isZero(CommandHandler.isFrozen ? 1 : 0)) {
            int animFrame;
            // The sheet count picks the frame only while animating; any count not listed falls
            // back to constants[43].
            if (isNonZero(this.animating ? 1 : 0)) {
                if (isEqual(this.getSheet().count, constants[92])) {
                    animFrame = constants[17];
                    "".length();
                    if (-" ".length() != -" ".length()) {
                        return;
                    }
                } else if (isEqual(this.getSheet().count, constants[89])) {
                    animFrame = constants[17];
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else if (isEqual(this.getSheet().count, constants[71])) {
                    animFrame = constants[45];
                    "".length();
                    if (((0xda ^ 0xc7) & ~(0x35 ^ 0x28)) < ((0xb ^ 0x12) & ~(0x5f ^ 0x46))) {
                        return;
                    }
                } else if (isEqual(this.getSheet().count, constants[79])) {
                    animFrame = constants[54];
                    "".length();
                    if (((0xbc ^ 0x8a) & ~(0x8b ^ 0xbd)) != 0) {
                        return;
                    }
                } else {
                    animFrame = constants[43];
                    "".length();
                    if (" ".length() == ((0x5e ^ 0x57 ^ (0x42 ^ 0x4f))
                            & (71 + 133 - 107 + 37 ^ 4 + 108 - 93 + 111 ^ -" ".length()))) {
                        return;
                    }
                }
            } else {
                animFrame = constants[2];
            }
            // The sheet count can override this frame. Most listed counts replace it, counts
            // constants[19] and constants[20] use constants[13], and unlisted counts keep the
            // value chosen above.
            this.frame = animFrame;
            if (notEqualInt(this.getSheet().count, constants[19]) && notEqualInt(this.getSheet().count, constants[20])) {
                if (isEqual(this.getSheet().count, constants[75])) {
                    this.frame = constants[111];
                    "".length();
                    if (-" ".length() > -" ".length()) {
                        return;
                    }
                } else if (notEqualInt(this.getSheet().count, constants[107]) && notEqualInt(this.getSheet().count, constants[33]) && notEqualInt(this.getSheet().count, constants[108]) && notEqualInt(this.getSheet().count, constants[109]) && notEqualInt(this.getSheet().count, constants[110])) {
                    if (notEqualInt(this.getSheet().count, constants[4]) && notEqualInt(this.getSheet().count, constants[21]) && notEqualInt(this.getSheet().count, constants[7]) && notEqualInt(this.getSheet().count, constants[5]) && notEqualInt(this.getSheet().count, constants[22])) {
                        if (notEqualInt(this.getSheet().count, constants[31]) && notEqualInt(this.getSheet().count, constants[32])) {
                            if (notEqualInt(this.getSheet().count, constants[25]) && notEqualInt(this.getSheet().count, constants[24]) && notEqualInt(this.getSheet().count, constants[27]) && notEqualInt(this.getSheet().count, constants[8])) {
                                if (isEqual(this.getSheet().count, constants[42])) {
                                    this.frame = constants[43];
                                    "".length();
                                    if (null != null) {
                                        return;
                                    }
                                } else if (isEqual(this.getSheet().count, constants[26])) {
                                    this.frame = constants[18];
                                    "".length();
                                    if (null != null) {
                                        return;
                                    }
                                } else if (isEqual(this.getSheet().count, constants[6])) {
                                    this.frame = constants[9];
                                    "".length();
                                    if ("   ".length() <= 0) {
                                        return;
                                    }
                                }
                            } else {
                                this.frame = constants[45];
                                "".length();
                                if (" ".length() > "  ".length()) {
                                    return;
                                }
                            }
                        } else {
                            this.frame = constants[44];
                            "".length();
                            if (-(0x8b ^ 0x86 ^ (0x27 ^ 0x2e)) >= 0) {
                                return;
                            }
                        }
                    } else {
                        this.frame = constants[46];
                        "".length();
                        if ("  ".length() != "  ".length()) {
                            return;
                        }
                    }
                } else {
                    this.frame = constants[13];
                    "".length();
                    if (-"  ".length() >= 0) {
                        return;
                    }
                }
            } else {
                this.frame = constants[13];
            }
            // The delay drops by constants[0] on every call that is not frozen, so it measures
            // updates, not time.
            this.delay -= constants[0];
            // While delay is still positive, the call ends here without touching phase or target2.
            if (isPositive(this.delay)) {
                if (isNonZero(Definition.animations[this.animState].type) && isGreaterThan(this.posX, this.defaultX - Definition.animations[this.animState].kind)) {
                    "".length();
                    return;
                }
            } else {
                // This reads as (target2 set and hasTarget) or currentValue == 0, so target2 may
                // be null here when currentValue is zero.
                if (isNotNull(this.target2) && !isZero(this.hasTarget ? 1 : 0) || !isNonZero(this.currentValue)) {
                    this.phase = constants[0];
                    // The step counter is derived from the target's facing, shifted left by
                    // constants[13]; without a target it comes from directionX, as in reset.
                    this.stepCounter = isNotNull(this.target2) ? this.target2.pose << constants[13] : -this.directionX << constants[2];
                    this.moveCounter = constants[112];
                    this.pathStep = constants[1];
                } else {
                    // Without an engaged target, phase starts at constants[18] and can be
                    // replaced below.
                    this.phase = constants[18];
                    // target2's pose, negated, becomes the facing before target2 is cleared below.
                    if (isNotNull(this.target2)) {
                        this.directionX = -this.target2.pose;
                        // A target closer than constants[47] on the x axis switches the phase to
                        // constants[2].
                        if (isLess(TrigMath.abs(this.posX - this.target2.posX), constants[47])) {
                            this.phase = constants[2];
                        }
                    }
                    // All three movement counters and the delay restart from constants[1] for the
                    // next phase.
                    int resetValue = constants[1];
                    this.pathStep = resetValue;
                    this.stepCounter = resetValue;
                    this.moveCounter = resetValue;
                    this.delay = constants[1];
                    "".length();
                    if (((44 + 116 - 59 + 53 ^ 49 + 63 - -19 + 12)
                            & (103 + 131 - 154 + 66 ^ 122 + 92 - 128 + 49 ^ -" ".length())) > "  ".length()) {
                        return;
                    }
                }
                // Cleared every time the delay expires, so each target2 is read at most once here.
                this.target2 = null;
            }
        }
    }

}
