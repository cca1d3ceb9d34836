import javax.microedition.lcdui.Image;

public final class Definition extends SpriteGroup {

	public boolean attacking;
	private byte defaultAnim;
	private int frameIndex;
	public boolean animating;
	public boolean active;
	public boolean blocking;
	public int animState;
	public static SyncVector basePaint;
	private int pathStep;
	private static byte[][] byteTables;
	public boolean dirty;
	public boolean collectable;
	private Player anchor;
	public int extraValue;
	/**
	 * Default Y position.
	 */
	public int defaultY;
	public int subtype;
	private static Hitbox factory;
	public static SpriteSheet[] animations;
	public int phase;
	private long lastAnimTime;
	private int stepCounter;
	public boolean hasTarget;
	private boolean canRespawn;
	/**
	 * Default X position.
	 */
	public int defaultX;
	public short frameDelay;
	private int sequencePos;
	public short objectId;
	private int frameCounter;
	private static int[] constants;
	private static long frameDelay2;
	private SyncVector layerSet;
	private int moveCounter;
	public Player target;
	private int frame;
	private int delay;
	public short code;
	public int amount;
	private Definition parent;
	private byte bobIndex;
	public boolean targetable;
	public int baseSpeed = Definition.constants[0];
	private int animRow;
	public int currentValue;
	/**
	 * Y position.
	 */
	public int posY;
	private byte layer;
	/**
	 * X position.
	 */
	public int posX;
	private short hitTimer;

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
		int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
		int retVal;
		if(isNotPositive(squared)) {
			return constants[1];
		} else {
			int successor;
			retVal = (squared + constants[0]) / constants[2];
			do {
				successor = retVal;
				retVal = retVal / constants[2] + squared / (retVal << constants[0]);
			} while(!isAtMost(Math.abs(successor - retVal), constants[0]));

			return retVal;
		}
	}

	private static boolean isNonZero(int var0) {
		return var0 != 0;
	}

	private static boolean isNonNegative(int var0) {
		return var0 >= 0;
	}

	private static boolean isPositive(int var0) {
		return var0 > 0;
	}

	private int readTableValue(int index) {
		byte[] tmp = byteTables[this.animState - constants[4]];
		int v = index % tmp.length;
		return notEqualInt(this.animState, constants[84]) && notEqualInt(this.animState, constants[86]) && notEqualInt(this.animState, constants[87]) && notEqualInt(this.animState, constants[88]) && notEqualInt(this.animState, constants[89]) && notEqualInt(this.animState, constants[92])
			? byteTables[this.animState - constants[4]][v]
			: constants[1];
	}

	private static boolean isEqual(int var0, int var1) {
		return var0 == var1;
	}

	public static Definition findByKey(int key) {
		for(int index = World.entities.size() - constants[0]; isNonNegative(index); --index) {
			Definition entity = (Definition)World.entities.elementAt(index);
			if(isNotNull(entity) && isEqual(entity.code, key) && isZero(entity.active ? 1 : 0)) {
				return entity;
			}
		}

		return null;
	}

	private static boolean isZero(int var0) {
		return var0 == 0;
	}

	private static boolean isNull(Object var0) {
		return var0 == null;
	}

	public final void init(Player p) {
		dirty = isNonZero(constants[0]);
		anchor = p;
		moveCounter = constants[1];
		stepCounter = constants[1];
		phase = constants[13];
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
				frameCounter = lookupCode(Engine.frameCounter);
			} else {
				frameCounter = constants[1];
			}
		} else {
			frameCounter = constants[1];
		}

		animRow = constants[1];
	}

	private static boolean isNotPositive(int var0) {
		return var0 <= 0;
	}

	private static boolean isNotNull(Object var0) {
		return var0 != null;
	}

	public final void reset() {
		this.currentValue = constants[1];
		this.lastAnimTime = System.currentTimeMillis();
		if(isNotNull(target)) {
			hasTarget = isNonZero(constants[0]);
			return;
		}
		hasTarget = isNonZero(constants[0]);
		currentValue = constants[1];
		phase = constants[0];
		moveCounter = constants[112];
		stepCounter = -baseSpeed << constants[2];
		pathStep = constants[1];
	}

	private static boolean isLess(int var0, int var1) {
		return var0 < var1;
	}

	private void drawFrame(Renderer renderer) {
		try {
			AnimationFrame spriteFrame = getSheet().frames[frameIndex];
			for(int part = constants[1]; isLess(part, spriteFrame.offsetX.length); part++) {
				if(isZero(spriteFrame.layer[part])) {
					SpriteSheet sheet = getSheet();
					SpriteModule module = sheet.modules[spriteFrame.moduleIndex[part]];
					int srcX = module.x;
					int srcY = module.y;
					int width = module.width;
					int height = module.height;
					int offsetX = spriteFrame.offsetX[part];
					short offsetY = spriteFrame.offsetY[part];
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
					if(isEqual(spriteFrame.flip[part], constants[0])) {
						transform = constants[2];
					} else {
						transform = constants[1];
					}
					// mirror the part when facing the other way
					if(isEqual(baseSpeed, constants[0])) {
						if(isEqual(transform, constants[2])) {
							transform = constants[1];
							offsetX += width;
						} else {
							transform = constants[2];
							offsetX = -(offsetX + width);
						}
					}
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

	private int lookupCode(int value) {
		int index;
		if(Definition.isEqual(this.animState, constants[24])) {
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

	private static boolean isNegative(int var0) {
		return var0 < 0;
	}

	public final void setParent(Definition p) {
		parent = p;
	}

	public final void activate() {
		if (Definition.isPositive(currentValue)) {
			delay = constants[45];
			phase = constants[46];
		}
	}

	public Definition(short objectId, boolean animating, boolean attacking, boolean blocking, boolean targetable, boolean collectable, int type, int amount, int currentValue, int codeValue, int subtype, short posX, short posY, byte phase, byte frameDelayValue, boolean active, boolean canRespawn) {
		frame = constants[0];
		layerSet = new SyncVector();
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
		animState = type;
		this.currentValue = currentValue;
		code = (short) codeValue;
		this.posX = posX;
		defaultX = posX;
		this.posY = posY;
		defaultY = posY;
		if(notEqualInt(type, constants[4]) && notEqualInt(type, constants[5]) && notEqualInt(type, constants[6]) && notEqualInt(type, constants[7]) && notEqualInt(type, constants[8])) {
			this.phase = phase;
		} else {
			this.phase = constants[9];
		}
		this.subtype = subtype;
		frameDelay = (short) frameDelayValue;
		this.active = active;
		if(isEqual(type, constants[8])) {
			factory = new Hitbox(defaultX, defaultY - constants[10]);
			basePaint.addElement(factory);
			Hitbox.owner = this;
		}
		// load the animation images on first use
		if(isNull(animations[type].images)) {
			animations[type].images = new Image[constants[1]];
			ResourceLoader.getInstance().loadAnimation(type);
		}
		frameDelay2 = TrigMath.randomInRange(constants[11], constants[12]);
		this.canRespawn = canRespawn;
	}

	public final void drawAt(Renderer renderer, int x, int y) {
		try {
			// advance the animation sequence every second tick
			if(isZero(Engine.frameCounter % constants[2]) && notEqualInt(phase, constants[13])) {
				sequencePos += constants[0];
				if(isGreaterThan(sequencePos, getSheet().sequence.length - constants[0])) {
					sequencePos = constants[1];
				}
				frameIndex = getSheet().sequence[sequencePos];
			}
			AnimationFrame spriteFrame = getSheet().frames[frameIndex];
			for(int part = constants[1]; isLess(part, spriteFrame.offsetX.length); part++) {
				if(isNonZero(spriteFrame.layer[part])) {
					SpriteSheet sheet = getSheet();
					byte moduleIndex = spriteFrame.moduleIndex[part];
					SpriteModule module = sheet.modules[moduleIndex];
					int srcX = module.x;
					int srcY = module.y;
					int width = module.width;
					int height = module.height;
					short offsetX = spriteFrame.offsetX[part];
					short offsetY = spriteFrame.offsetY[part];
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
					renderer.drawRegion(getSheet().images[constants[1]], srcX, srcY, width, height, constants[2], x + -(offsetX + width), y + offsetY, constants[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(animState)
					.toString());
		}
	}

	private static boolean isAtLeast(int var0, int var1) {
		return var0 >= var1;
	}
}
