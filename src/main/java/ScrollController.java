/**
 * Scrolls a list or grid along one axis under touch input. configure sets the viewport, tile size
 * and scroll limit. step is called each frame with GameCanvas pointer state to drag, pick an item
 * or start a fling, and returns a ScrollResult. integrate advances a fling and eases the drawn
 * offset toward the target, and paint or paintRegion clip and shift a ScaledGraphics by that
 * offset. step and integrate share the target, current offset, fling speed and drag flag, and
 * integrate leaves the offset alone while a drag is in progress. When the horizontal field is true
 * the code scrolls along Y; when false it scrolls along X.
 */
public final class ScrollController {
	/**
	 * originX/originY with contentWidth/contentHeight form the viewport that presses are
	 * hit-tested against; currentX/currentY are the drawn offset, which may go past the limits
	 * during a drag.
	 */
	public int originX, originY, tileSize, contentWidth, contentHeight, currentX, currentY;
	/**
	 * targetX/targetY are the clamped destination offsets in [0, maxX/maxY]; subpixelX/subpixelY
	 * carry the fractional part of easing, in sixteenths, between integrate calls.
	 */
	private int targetX, targetY, maxX, maxY, velocityX, velocityY, subpixelX, subpixelY;
	/**
	 * Fling speed scaled by 100; integrate adds a hundredth of it to the target per call.
	 */
	private int flingVelocity;
	public static ScrollController instance;
	/**
	 * lastEvent is the pointer coordinate at press time, set to -1000 once a tap or long press is
	 * resolved so it cannot match again; resultIndex is the chosen item, -1 for none.
	 */
	private int lastEvent, resultIndex;
	private boolean horizontal;
	private int columns;
	/**
	 * Set when a press lands while a fling is still moving, so that press only stops the fling and
	 * can never select an item.
	 */
	private boolean edgeFlag;
	/**
	 * Counts step calls during the current drag; more than 5 with an unmoved pointer counts as a
	 * long press.
	 */
	private int stallFrames;
	/**
	 * Recent pointer coordinates on the scroll axis, newest first; it has 3 slots and fling speed
	 * reads all of them.
	 */
	private int[] history;
	private boolean animating;
	/**
	 * Values used throughout: 3 history slots, 1, 0, -1 for no selection, 5 frames, -1000 for a
	 * cleared press, 2, a 20-pixel tap tolerance, fling step limits 10 and -10, fling scale 100,
	 * decay numerator 9, -100, and shift 4 with mask 15 for sixteenths.
	 */
	private static int[] constants;

	private static boolean isTrue(final int i) {
		if (i != 0) {
			return 1 != 0;
		}
		return 0 != 0;
	}

	private static boolean isZero(final int i) {
		if (i == 0) {
			return 0 == 0;
		}
		return 0 != 0;
	}

	private static boolean intsEqual(final int i, final int i1) {
		if (i == i1) {
			return 0 == 0;
		}
		return 0 != 0;
	}

	private static boolean intsDiffer(final int i, final int i1) {
		if (i != i1) {
			return 1 == 1;
		}
		return 1 == 0;
	}

	private static boolean isGreater(final int i, final int i1) {
		if (i > i1) {
			return 1 != 0;
		}
		return 0 != 0;
	}

	private static boolean isPositive(final int i) {
		if (i <= 0) {
			return 0 != 0;
		}
		return 1 != 0;
	}

	private static boolean isLess(final int i, final int i1) {
		if (i < i1) {
			return 1 == 1;
		}
		return 1 == 0;
	}

	private static boolean isNegative(final int i) {
		if (i >= 0) {
			return 1 == 0;
		}
		return 1 == 1;
	}

	private static boolean isNonNegative(final int i) {
		if (i < 0) {
			return 0 != 0;
		}
		return 1 != 0;
	}

	/**
	 * Starts in Y-axis mode with a three-slot history; configure replaces the mode.
	 */
	public ScrollController() {
		super();
		this.horizontal = (constants[1] != 0);
		this.history = new int[constants[0]];
	}

	/**
	 * Zeroes offsets, targets, fractions, limits and content size, but leaves origin, tileSize,
	 * columns, history and fling speed as they are.
	 */
	public final void reset() {
		this.targetX = constants[2];
		this.targetY = constants[2];
		this.currentX = constants[2];
		this.currentY = constants[2];
		this.velocityX = constants[2];
		this.velocityY = constants[2];
		this.subpixelX = constants[2];
		this.subpixelY = constants[2];
		this.maxX = constants[2];
		this.maxY = constants[2];
		this.contentWidth = constants[2];
		this.contentHeight = constants[2];
	}

	/**
	 * The limit is the total item length minus the visible length, e.g. 20 items of 40 in a
	 * 300-high view give maxY = 800 - 300 = 500. Only the active axis's limit is recomputed, and
	 * both limits are clamped to 0 when negative, so content shorter than the view cannot scroll.
	 */
	public final void configure(final int totalItems, final int itemSize, final int originX, final int originY, final int contentWidth, final int contentHeight, final boolean horizontal, final int columns) {
		this.originX = originX;
		this.originY = originY;
		this.tileSize = itemSize;
		this.contentWidth = contentWidth;
		this.contentHeight = contentHeight;
		this.horizontal = horizontal;
		this.columns = columns;
		if (isTrue(horizontal ? 1 : 0)) {
			this.maxY = totalItems * itemSize - contentHeight;
		} else {
			this.maxX = totalItems * itemSize - contentWidth;
		}
		if (isNegative(this.maxY)) {
			this.maxY = constants[2];
		}
		if (isNegative(this.maxX)) {
			this.maxX = constants[2];
		}
		"".length();
	}

	/**
	 * Centres content position n by subtracting half the spare room around one tile, then clamps
	 * to the limits; with a 300 view and 40 tiles, n = 400 gives 400 - 130 = 270. Only the target
	 * moves, and integrate eases the offset after it.
	 */
	public final void scrollTo(final int n) {
		if (isTrue(this.horizontal ? 1 : 0)) {
			this.targetY = n - (this.contentHeight - this.tileSize) / constants[6];
			if (isNegative(this.targetY)) {
				this.targetY = constants[2];
			}
			if (isGreater(this.targetY, this.maxY)) {
				this.targetY = this.maxY;
			}
			"".length();
		} else {
			this.targetX = n - (this.contentWidth - this.tileSize) / constants[6];
			if (isNegative(this.targetX)) {
				this.targetX = constants[2];
			}
			if (isGreater(this.targetX, this.maxX)) {
				this.targetX = this.maxX;
			}
		}
	}

	/**
	 * The returned index is the chosen item or -1, pinned is true only when a selection is
	 * confirmed this frame, and active mirrors the drag flag. Both branches run the same logic,
	 * one on Y with pointerY and the other on X with pointerX; only the Y branch uses columns.
	 */
	public final ScrollResult step() {
		final int originX = this.originX;
		final int originY = this.originY;
		final int contentWidth = this.contentWidth;
		final int contentHeight = this.contentHeight;
		final boolean horizontal = this.horizontal;

		if (isTrue(horizontal ? 1 : 0)) {
			// Vertical scrolling
			if (isTrue(GameCanvas.pointerHeld ? 1 : 0)) {
				// A drag starts only when none is active and the press is inside the viewport;
				// filling every history slot with the press coordinate makes the first frame's
				// delta zero.
				if (isZero(this.animating ? 1 : 0)
						&& isTrue(GameCanvas.isInRect(originX, originY, contentWidth, contentHeight) ? 1 : 0)) {
					for (int init = constants[2]; isLess(init, this.history.length); ++init) {
						this.history[init] = GameCanvas.pointerY;
						"".length();
					}
					this.lastEvent = GameCanvas.pointerY;
					this.animating = (constants[1] != 0);
					this.resultIndex = constants[3];
					// A press that catches a moving fling stops it and marks edgeFlag so it cannot
					// select.
					final int hadFling = isTrue(this.flingVelocity) ? constants[1] : constants[2];
					this.edgeFlag = ((hadFling & 1) != 0);
					this.flingVelocity = constants[2];
					"".length();
				} else if (isTrue(this.animating ? 1 : 0)) {
					// Long press: after more than 5 frames with the pointer exactly at its press
					// coordinate, and the press not a fling catch, the item under the pointer is
					// chosen. lastEvent becomes -1000 so the choice is not repeated.
					this.stallFrames += constants[1];
					if (isGreater(this.stallFrames, constants[4])
							&& intsEqual(this.lastEvent, GameCanvas.pointerY)
							&& isZero(this.edgeFlag ? 1 : 0)) {
						this.lastEvent = constants[5];
						if (isGreater(this.columns, constants[1])) {
							// Grid index is the row times columns plus the column, e.g. targetY
							// 100, pointer 60 below originY, tile 40, 3 columns, pointer 50 right
							// of originX and targetX 0 give (160/40)*3 + 50/40 = 13.
							this.resultIndex = (this.targetY + GameCanvas.pointerY - originY) / this.tileSize * this.columns
									+ (this.targetX + GameCanvas.pointerX - originX) / this.tileSize;
							"".length();
						} else {
							this.resultIndex = (this.targetY + GameCanvas.pointerY - originY) / this.tileSize;
						}
					}
					// Any movement since the previous frame cancels a pending selection.
					final int delta = GameCanvas.pointerY - this.history[constants[2]];
					if (isTrue(delta) && intsDiffer(this.resultIndex, constants[3])) {
						this.resultIndex = constants[3];
					}
					// Shifts entries one slot older and stores the new sample at slot 0, keeping
					// newest-first order.
					for (int k = this.history.length - constants[1]; isPositive(k); --k) {
						this.history[k] = this.history[k - constants[1]];
						"".length();
					}
					final int[] history = this.history;
					final int first = constants[2];
					final int pointerY = GameCanvas.pointerY;
					"".length();
					history[first] = pointerY;
					// The target moves opposite to the finger and is clamped to [0, maxY].
					this.targetY -= delta;
					if (isNegative(this.targetY)) {
						this.targetY = constants[2];
						"".length();
					}
					if (isGreater(this.targetY, this.maxY)) {
						this.targetY = this.maxY;
						"".length();
					}
					// The drawn offset follows the full delta inside the limits but only half of
					// it once past an edge, giving an overshoot that integrate later pulls back
					// toward the clamped target.
					final int appliedDelta = (isNonNegative(this.currentY) && !isGreater(this.currentY, this.maxY)) ? delta
							: (delta / constants[6]);
					this.currentY -= appliedDelta;
					"".length();
				}
			}
			int selected = constants[2];
			// Only a release ending this controller's drag is handled; the shared release flag is
			// cleared so the same release is not handled again.
			if (isTrue(GameCanvas.pointerReleased ? 1 : 0) && isTrue(this.animating ? 1 : 0)) {
				final int releaseDelta = GameCanvas.pointerY - this.history[constants[2]];
				GameCanvas.pointerReleased = (constants[2] != 0);
				// Tap: the pointer moved less than 20 since the last frame and less than 20 from
				// the press point, and the press was not a fling catch. The target snaps to the
				// current offset so no easing follows, and the item is computed from that offset.
				if (isLess(TrigMath.abs(releaseDelta), constants[7])
						&& isLess(TrigMath.abs(GameCanvas.pointerY - this.lastEvent), constants[7])
						&& isZero(this.edgeFlag ? 1 : 0)) {
					this.flingVelocity = constants[2];
					this.targetY = this.currentY;
					this.lastEvent = constants[5];
					if (isGreater(this.columns, constants[1])) {
						this.resultIndex = (this.targetY + GameCanvas.pointerY - originY) / this.tileSize * this.columns
								+ (this.targetX + GameCanvas.pointerX - originX) / this.tileSize;
						"".length();
					} else {
						this.resultIndex = (this.targetY + GameCanvas.pointerY - originY) / this.tileSize;
					}
					this.stallFrames = constants[2];
					selected = constants[1];
					"".length();
				} else if (intsDiffer(this.resultIndex, constants[3])
						&& isGreater(this.stallFrames, constants[4])) {
					this.stallFrames = constants[2];
					selected = constants[1];
					"".length();
				} else if (intsEqual(this.resultIndex, constants[3]) && isZero(this.edgeFlag ? 1 : 0)) {
					if (isNegative(this.currentY)) {
						this.targetY = constants[2];
						"".length();
					} else if (isGreater(this.currentY, this.maxY)) {
						this.targetY = this.maxY;
						if (((0x7F ^ 0x7A) & ~(0x1E ^ 0x19)) < 0) {
							return null;
						}
					} else {
						// Travel over the last three samples
						final int recentTravel = GameCanvas.pointerY - this.history[constants[2]]
								+ (this.history[constants[2]] - this.history[constants[1]])
								+ (this.history[constants[1]] - this.history[constants[6]]);
						// The sum telescopes to pointer minus the oldest sample. Travel above 10
						// or below -10 gives a step of ±10, anything else none, so a fling always
						// starts at ±1000, opposite to the finger's motion.
						final int flingStep;
						if (isGreater(recentTravel, constants[8])) {
							flingStep = constants[8];
							"".length();
							if (-" ".length() >= 0) {
								return null;
							}
						} else if (isLess(recentTravel, constants[9])) {
							flingStep = constants[9];
							"".length();
							if ("  ".length() > (0x1E ^ 0x18 ^ (0x5A ^ 0x62))) {
								return null;
							}
						} else {
							flingStep = constants[2];
						}
						this.flingVelocity = -flingStep * constants[10];
					}
				}
				// Every handled release ends the drag, whichever branch ran.
				this.animating = (constants[2] != 0);
				this.stallFrames = constants[2];
				GameCanvas.pointerReleased = (constants[2] != 0);
			}
			final ScrollResult result = new ScrollResult();
			result.index = this.resultIndex;
			result.pinned = ((selected & 1) != 0);
			result.active = this.animating;
			return result;
		} else {
			// Horizontal scrolling
			if (isTrue(GameCanvas.pointerHeld ? 1 : 0)) {
				if (isZero(this.animating ? 1 : 0)
						&& isTrue(GameCanvas.isInRect(originX, originY, contentWidth, contentHeight) ? 1 : 0)) {
					for (int init = constants[2]; isLess(init, this.history.length); ++init) {
						this.history[init] = GameCanvas.pointerX;
						"".length();
					}
					this.lastEvent = GameCanvas.pointerX;
					this.animating = (constants[1] != 0);
					this.resultIndex = constants[3];
					final int hadFling = isTrue(this.flingVelocity) ? constants[1] : constants[2];
					this.edgeFlag = ((hadFling & 1) != 0);
					this.flingVelocity = constants[2];
					"".length();
				} else if (isTrue(this.animating ? 1 : 0)) {
					this.stallFrames += constants[1];
					if (isGreater(this.stallFrames, constants[4])
							&& intsEqual(this.lastEvent, GameCanvas.pointerX)
							&& isZero(this.edgeFlag ? 1 : 0)) {
						this.lastEvent = constants[5];
						this.resultIndex = (this.targetX + GameCanvas.pointerX - originX) / this.tileSize;
					}
					final int delta = GameCanvas.pointerX - this.history[constants[2]];
					if (isTrue(delta) && intsDiffer(this.resultIndex, constants[3])) {
						this.resultIndex = constants[3];
					}
					for (int k = this.history.length - constants[1]; isPositive(k); --k) {
						this.history[k] = this.history[k - constants[1]];
						"".length();
					}
					final int[] history = this.history;
					final int first = constants[2];
					final int pointerX = GameCanvas.pointerX;
					"".length();
					history[first] = pointerX;
					this.targetX -= delta;
					if (isNegative(this.targetX)) {
						this.targetX = constants[2];
						"".length();
					}
					if (isGreater(this.targetX, this.maxX)) {
						this.targetX = this.maxX;
						"".length();
					}
					final int appliedDelta = (isNonNegative(this.currentX) && !isGreater(this.currentX, this.maxX)) ? delta
							: (delta / constants[6]);
					this.currentX -= appliedDelta;
					"".length();
				}
			}
			int selected = constants[2];
			if (isTrue(GameCanvas.pointerReleased ? 1 : 0) && isTrue(this.animating ? 1 : 0)) {
				final int releaseDelta = GameCanvas.pointerX - this.history[constants[2]];
				GameCanvas.pointerReleased = (constants[2] != 0);
				if (isLess(TrigMath.abs(releaseDelta), constants[7])
						&& isLess(TrigMath.abs(GameCanvas.pointerX - this.lastEvent), constants[7])
						&& isZero(this.edgeFlag ? 1 : 0)) {
					this.flingVelocity = constants[2];
					this.targetX = this.currentX;
					this.lastEvent = constants[5];
					this.resultIndex = (this.targetX + GameCanvas.pointerX - originX) / this.tileSize;
					this.stallFrames = constants[2];
					selected = constants[1];
					"".length();
					if (" ".length() == -" ".length()) {
						return null;
					}
				} else if (intsDiffer(this.resultIndex, constants[3])
						&& isGreater(this.stallFrames, constants[4])) {
					this.stallFrames = constants[2];
					selected = constants[1];
					"".length();
				} else if (intsEqual(this.resultIndex, constants[3]) && isZero(this.edgeFlag ? 1 : 0)) {
					if (isNegative(this.currentX)) {
						this.targetX = constants[2];
						"".length();
					} else if (isGreater(this.currentX, this.maxX)) {
						this.targetX = this.maxX;
						if (-"   ".length() > 0) {
							return null;
						}
					} else {
						// Travel over the last three samples
						final int recentTravel = GameCanvas.pointerX - this.history[constants[2]]
								+ (this.history[constants[2]] - this.history[constants[1]])
								+ (this.history[constants[1]] - this.history[constants[6]]);
						final int flingStep;
						if (isGreater(recentTravel, constants[8])) {
							flingStep = constants[8];
							"".length();
							if (-" ".length() >= 0) {
								return null;
							}
						} else if (isLess(recentTravel, constants[9])) {
							flingStep = constants[9];
							"".length();
							if (-"  ".length() >= 0) {
								return null;
							}
						} else {
							flingStep = constants[2];
						}
						this.flingVelocity = -flingStep * constants[10];
					}
				}
				this.animating = (constants[2] != 0);
				this.stallFrames = constants[2];
				GameCanvas.pointerReleased = (constants[2] != 0);
			}
			final ScrollResult result = new ScrollResult();
			result.index = this.resultIndex;
			result.pinned = ((selected & 1) != 0);
			result.active = this.animating;
			return result;
		}
	}

	/**
	 * A fling runs only with no drag active: within limits the target moves and the offset is
	 * copied to it, while at an edge the target is clamped and the offset eases there. Speed
	 * decays by 9/10 per call and is zeroed once strictly between -100 and 100, e.g. 1000, 900,
	 * 810 … 105, then 94, which is cleared.
	 */
	public final void integrate() {
		if (isTrue(this.flingVelocity) && isZero(this.animating ? 1 : 0)) {
			if (isTrue(this.horizontal ? 1 : 0)) {
				this.targetY += this.flingVelocity / constants[10];
				if (isNegative(this.targetY)) {
					this.targetY = constants[2];
					"".length();
				} else if (isGreater(this.targetY, this.maxY)) {
					this.targetY = this.maxY;
					"".length();
					if (-" ".length() >= "   ".length()) {
						return;
					}
				} else {
					this.currentY = this.targetY;
				}
			} else {
				this.targetX += this.flingVelocity / constants[10];
				if (isNegative(this.targetX)) {
					this.targetX = constants[2];
					if (((0x2 ^ 0x86) & ~(0xBE ^ 0xBA)) < 0) {
						return;
					}
				} else if (isGreater(this.targetX, this.maxX)) {
					this.targetX = this.maxX;
					"".length();
					if (-" ".length() >= 0) {
						return;
					}
				} else {
					this.currentX = this.targetX;
				}
			}
			this.flingVelocity = this.flingVelocity * constants[11] / constants[8];
			if (isLess(this.flingVelocity, constants[10])
					&& isGreater(this.flingVelocity, constants[12])) {
				this.flingVelocity = constants[2];
			}
		}
		// Easing adds four times the gap, in sixteenths, to the accumulator, moves the offset by
		// the whole part and keeps the remainder, about a quarter of the gap per call. A gap of 40
		// gives 160 and moves 10; the next gap of 30 gives 120, moves 7 and keeps 8. The shift
		// rounds down and the mask keeps a non-negative remainder, so the accumulator stays exact
		// for negative gaps too.
		if (intsDiffer(this.currentX, this.targetX) && isZero(this.animating ? 1 : 0)) {
			this.subpixelX += (this.velocityX = this.targetX - this.currentX << constants[6]);
			this.currentX += this.subpixelX >> constants[13];
			this.subpixelX &= constants[14];
		}
		if (intsDiffer(this.currentY, this.targetY) && isZero(this.animating ? 1 : 0)) {
			this.subpixelY += (this.velocityY = this.targetY - this.currentY << constants[6]);
			this.currentY += this.subpixelY >> constants[13];
			this.subpixelY &= constants[14];
		}
	}

	/**
	 * Clips to the viewport minus its bottom pixel, cancels the graphics' reported origin, then
	 * shifts by the negative offset so items drawn at content positions appear scrolled.
	 */
	public final void paint(final ScaledGraphics graphics) {
		graphics.setClip(this.originX, this.originY, this.contentWidth, this.contentHeight - constants[1]);
		graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
		graphics.translate(-this.currentX, -this.currentY);
	}

	/**
	 * Same as paint but clips to a rectangle supplied by the caller.
	 */
	public final void paintRegion(final ScaledGraphics graphics, final int x, final int y, final int width, final int height) {
		graphics.setClip(x, y, width, height - constants[1]);
		graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
		graphics.translate(-this.currentX, -this.currentY);
	}

	private static void initConstants() {
		(ScrollController.constants = new int[15])[0] = "   ".length();
		ScrollController.constants[1] = " ".length();
		ScrollController.constants[2] = (0x61 ^ 0x74) & ~(0x69 ^ 0x5E);
		ScrollController.constants[3] = -" ".length();
		ScrollController.constants[4] = 5;
		ScrollController.constants[5] = -1000;
		ScrollController.constants[6] = "  ".length();
		ScrollController.constants[7] = 20;
		ScrollController.constants[8] = 10;
		ScrollController.constants[9] = -10;
		ScrollController.constants[10] = 100;
		ScrollController.constants[11] = 9;
		ScrollController.constants[12] = -100;
		ScrollController.constants[13] = 4;
		ScrollController.constants[14] = 15;
	}

	static {
		// Runs before any constructor, which needs the history length and the initial mode from
		// this table.
		initConstants();
	}
}
