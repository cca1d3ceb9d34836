/*
 * Moves a missile each tick, either toward a Player target or back to a Descriptor station, and
 * draws it along with a shared trail of puff sprites. The two static spawn methods build a missile
 * and add it to Updatable.pendingQueue. process removes it from that queue again on arrival or
 * timeout. Each step, process may home on the target and pick a direction sector, steers the
 * heading by bounded turns, moves, and ages the puffs. draw then renders either an animated tile
 * or a sheet region. The fields phase, level, colour and puffs are static, so every live missile
 * shares them. Every tuning number is read from the constants table, which the static block fills
 * before anything else uses it.
 */
import java.util.Vector;

/**
 * Both constructors are private, so instances come only from spawnFromStation and spawnFromShip.
 */
public final class Missile extends Updatable
{
	/**
	 * Every numeric parameter in the class is read from this table. initConstants fills it first
	 * in the static block, before the lookup tables and the speed initializer read it.
	 */
	private static int[] constants;
	/**
	 * Null for station missiles. The homing block in process skips a null target, but the
	 * mode-zero branch and the non-ship constructor path dereference it.
	 */
	private Player target;
	/**
	 * Set only by the station constructor. Its level and tier give the return aim point, and
	 * enabled is written on arrival.
	 */
	private Descriptor station;
	/**
	 * launchX and launchY never feed movement; the ship constructor stores them and process passes
	 * them unchanged to target.showDamage.
	 */
	private int launchX;
	private int launchY;
	/**
	 * Selects the tile animation in draw for fromShip missiles and is forwarded to showDamage. A
	 * type that matches no draw branch draws nothing.
	 */
	private int type;
	private boolean fromShip;
	/**
	 * This initializer reads the constants table, so it depends on the static block having already
	 * run initConstants.
	 */
	private short speed = (short)Missile.constants[1];
	/**
	 * velX and velY are derived from this by setHeading and by the homing block. The steering at
	 * the end of process changes it without recomputing them.
	 */
	private int heading;
	/**
	 * Shared by all instances. Each ship launch advances it by constants[2], and it wraps back to
	 * constants[2] once it passes constants[5].
	 */
	private static int phase;
	/**
	 * Counts process steps. Once it passes constants[16], the flight ends even if the aim point
	 * was never reached.
	 */
	private int ticks;
	/**
	 * Chooses the branch in process. Zero homes on target, and constants[2] returns to station.
	 * Any other nonzero value skips both branches, and the missile only steers and drifts.
	 */
	private int mode;
	private int posX;
	private int posY;
	private int velX;
	private int velY;
	/**
	 * Taken from frameTable for the chosen sector; only the highest level band in draw reads it.
	 */
	private int frame;
	/**
	 * Static, so the last missile to pass through the homing block sets the colour used by every
	 * missile drawn afterwards.
	 */
	private static int colour;
	private static int[] colourTable;
	/**
	 * Compared pairwise in process: sector k covers move angles from entry k to entry k plus
	 * constants[2], both inclusive. Where bounds touch, the lower index wins.
	 */
	private static int[] angleRanges;
	/**
	 * The sector chosen on the last homing step, always below constants[15] or equal to
	 * constants[3].
	 */
	private int tableIndex;
	private static byte[] frameTable;
	/**
	 * Vector of Sprite trail puffs shared by all missiles. process adds to it, ages it and prunes
	 * it; draw renders it only for missiles whose fromShip flag is false.
	 */
	private static Vector puffs;
	/**
	 * Written by every spawnFromShip call, so the latest launch's level selects the puff size and
	 * draw band for every missile.
	 */
	private static int level;
	
	static {
		// Must run first: the phase and colour seeds and all three tables below index into
		// constants.
		Missile.initConstants();
		Missile.phase = Missile.constants[2];
		Missile.puffs = new Vector();
		Missile.colour = Missile.constants[3];
		// Maps a sector index to a frame value. Indices not assigned below keep the Java default
		// of zero.
		Missile.frameTable = new byte[Missile.constants[47]];
		Missile.frameTable[Missile.constants[3]] = (byte)Missile.constants[3];
		Missile.frameTable[Missile.constants[2]] = (byte)Missile.constants[2];
		Missile.frameTable[Missile.constants[10]] = (byte)Missile.constants[10];
		Missile.frameTable[Missile.constants[5]] = (byte)Missile.constants[2];
		Missile.frameTable[Missile.constants[14]] = (byte)Missile.constants[3];
		Missile.frameTable[Missile.constants[12]] = (byte)Missile.constants[2];
		Missile.frameTable[Missile.constants[48]] = (byte)Missile.constants[10];
		Missile.frameTable[Missile.constants[23]] = (byte)Missile.constants[2];
		Missile.frameTable[Missile.constants[30]] = (byte)Missile.constants[3];
		Missile.frameTable[Missile.constants[49]] = (byte)Missile.constants[2];
		Missile.frameTable[Missile.constants[0]] = (byte)Missile.constants[10];
		Missile.frameTable[Missile.constants[50]] = (byte)Missile.constants[2];
		Missile.frameTable[Missile.constants[32]] = (byte)Missile.constants[3];
		Missile.frameTable[Missile.constants[51]] = (byte)Missile.constants[2];
		Missile.frameTable[Missile.constants[22]] = (byte)Missile.constants[10];
		Missile.frameTable[Missile.constants[18]] = (byte)Missile.constants[2];
		Missile.frameTable[Missile.constants[15]] = (byte)Missile.constants[3];
		Missile.frameTable[Missile.constants[35]] = (byte)Missile.constants[2];
		Missile.frameTable[Missile.constants[52]] = (byte)Missile.constants[10];
		Missile.frameTable[Missile.constants[53]] = (byte)Missile.constants[2];
		Missile.frameTable[Missile.constants[28]] = (byte)Missile.constants[3];
		Missile.frameTable[Missile.constants[54]] = (byte)Missile.constants[2];
		Missile.frameTable[Missile.constants[55]] = (byte)Missile.constants[10];
		Missile.frameTable[Missile.constants[45]] = (byte)Missile.constants[2];
		Missile.frameTable[Missile.constants[56]] = (byte)Missile.constants[3];
		// Maps a sector index to the shared colour. Its length, constants[15], matches the cap
		// process puts on the sector index, which keeps this lookup in bounds.
		Missile.colourTable = new int[Missile.constants[15]];
		Missile.colourTable[Missile.constants[3]] = Missile.constants[3];
		Missile.colourTable[Missile.constants[2]] = Missile.constants[3];
		Missile.colourTable[Missile.constants[10]] = Missile.constants[3];
		Missile.colourTable[Missile.constants[5]] = Missile.constants[23];
		Missile.colourTable[Missile.constants[14]] = Missile.constants[48];
		Missile.colourTable[Missile.constants[12]] = Missile.constants[48];
		Missile.colourTable[Missile.constants[48]] = Missile.constants[48];
		Missile.colourTable[Missile.constants[23]] = Missile.constants[10];
		Missile.colourTable[Missile.constants[30]] = Missile.constants[10];
		Missile.colourTable[Missile.constants[49]] = Missile.constants[5];
		Missile.colourTable[Missile.constants[0]] = Missile.constants[5];
		Missile.colourTable[Missile.constants[50]] = Missile.constants[14];
		Missile.colourTable[Missile.constants[32]] = Missile.constants[12];
		Missile.colourTable[Missile.constants[51]] = Missile.constants[12];
		Missile.colourTable[Missile.constants[22]] = Missile.constants[12];
		Missile.colourTable[Missile.constants[18]] = Missile.constants[2];
		// Sector boundaries, read as adjacent pairs by the search in process.
		Missile.angleRanges = new int[Missile.constants[52]];
		Missile.angleRanges[Missile.constants[3]] = Missile.constants[3];
		Missile.angleRanges[Missile.constants[2]] = Missile.constants[18];
		Missile.angleRanges[Missile.constants[10]] = Missile.constants[57];
		Missile.angleRanges[Missile.constants[5]] = Missile.constants[58];
		Missile.angleRanges[Missile.constants[14]] = Missile.constants[59];
		Missile.angleRanges[Missile.constants[12]] = Missile.constants[60];
		Missile.angleRanges[Missile.constants[48]] = Missile.constants[61];
		Missile.angleRanges[Missile.constants[23]] = Missile.constants[62];
		Missile.angleRanges[Missile.constants[30]] = Missile.constants[63];
		Missile.angleRanges[Missile.constants[49]] = Missile.constants[64];
		Missile.angleRanges[Missile.constants[0]] = Missile.constants[65];
		Missile.angleRanges[Missile.constants[50]] = Missile.constants[66];
		Missile.angleRanges[Missile.constants[32]] = Missile.constants[67];
		Missile.angleRanges[Missile.constants[51]] = Missile.constants[68];
		Missile.angleRanges[Missile.constants[22]] = Missile.constants[69];
		Missile.angleRanges[Missile.constants[18]] = Missile.constants[70];
		Missile.angleRanges[Missile.constants[15]] = Missile.constants[71];
		Missile.angleRanges[Missile.constants[35]] = Missile.constants[72];
	}
	
	private static boolean lessThan(final int n, final int n2) {
		return n < n2;
	}
	
	/**
	 * station must be non-null; it is dereferenced on the first comparison below.
	 */
	private Missile(final int posX, final int posY, final Descriptor station) {
		this.mode = Missile.constants[2];
		this.posX = posX;
		this.posY = posY;
		this.station = station;
		// Picks one of two headings by which side of station.level posX lies on.
		if (greaterThan(this.posX, station.level)) {
			this.setHeading(Missile.constants[6]);
		}
		else {
			this.setHeading(Missile.constants[7]);
		}
		// speed already holds this value from its initializer. The heading is then replaced by
		// constants[8], and velX and velY are recomputed from it, so the side test above does not
		// change the starting direction.
		this.speed = (short)Missile.constants[1];
		this.heading = Missile.constants[8];
		this.velX = this.speed * TrigMath.cos(this.heading) >> Missile.constants[0];
		this.velY = this.speed * TrigMath.sin(this.heading) >> Missile.constants[0];
	}
	
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	
	private static boolean equalTo(final int n, final int n2) {
		return n == n2;
	}
	
	/**
	 * Runs one step in a fixed order: puff, optional homing, mode branch, steering, move, puff
	 * ageing. On arrival or timeout it removes itself from pendingQueue and returns, so that call
	 * skips the final move and the puff ageing.
	 */
	public final void process() {
		// Adds one puff per call, sized by which band the shared level falls in. A level of zero
		// or below adds none.
		if (greaterThan(Missile.level, Missile.constants[9])) {
			Missile.puffs.addElement(new Sprite(this.posX, this.posY, Missile.constants[10]));
		}
		else if (greaterThan(Missile.level, Missile.constants[11]) && lessOrEqual(Missile.level, Missile.constants[9])) {
			Missile.puffs.addElement(new Sprite(this.posX, this.posY, Missile.constants[12]));
		}
		else if (greaterThan(Missile.level, Missile.constants[13]) && lessOrEqual(Missile.level, Missile.constants[11])) {
			Missile.puffs.addElement(new Sprite(this.posX, this.posY, Missile.constants[14]));
		}
		else if (isPositive(Missile.level) && lessOrEqual(Missile.level, Missile.constants[13])) {
			Missile.puffs.addElement(new Sprite(this.posX, this.posY, Missile.constants[5]));
		}
		if (isNotNull(this.target)) {
			final int dx = this.target.posX - this.posX;
			// Aims at target.posY less target.height shifted right by constants[2]. The mode-zero
			// branch below subtracts constants[0] instead.
			final int dy = this.target.posY - (this.target.height >> Missile.constants[2]) - this.posY;
			// ticks also advances in the mode-zero branch, so a targeted missile gains two
			// increments per call toward the constants[16] timeout.
			this.ticks += Missile.constants[2];
			// Homes only while the missile is outside the arrival box, |dx| and |dy| both below
			// constants[15], and has not yet timed out.
			if ((!lessThan(TrigMath.abs(dx), Missile.constants[15]) || greaterOrEqual(TrigMath.abs(dy), Missile.constants[15])) && lessOrEqual(this.ticks, Missile.constants[16])) {
				final int targetAngle = TrigMath.atan2(dx, dy);
				// Turns only when the angle gap is under constants[4] or the squared distance
				// exceeds constants[17]. Otherwise the heading is held.
				if (!greaterOrEqual(Math.abs(targetAngle - this.heading), Missile.constants[4]) || greaterThan(dx * dx + dy * dy, Missile.constants[17])) {
					// A gap under constants[18] snaps straight onto the target. A larger gap turns
					// by exactly constants[18] per call.
					if (lessThan(Math.abs(targetAngle - this.heading), Missile.constants[18])) {
						this.heading = targetAngle;
					}
					else if ((!isNonNegative(targetAngle - this.heading) || greaterOrEqual(targetAngle - this.heading, Missile.constants[8])) && greaterOrEqual(targetAngle - this.heading, Missile.constants[19])) {
						this.heading = TrigMath.normalizeAngle(this.heading - Missile.constants[18]);
					}
					else {
						this.heading = TrigMath.normalizeAngle(this.heading + Missile.constants[18]);
					}
				}
				// Speed grows by constants[21] per call only while below constants[20], so it
				// stops growing once it reaches or passes that value.
				if (lessThan(this.speed, Missile.constants[20])) {
					this.speed += Missile.constants[21];
				}
				this.velX = this.speed * TrigMath.cos(this.heading) >> Missile.constants[0];
				this.velY = this.speed * TrigMath.sin(this.heading) >> Missile.constants[0];
				// + binds tighter than >>, so this is (dx + velX) >> constants[0]. Each call
				// covers a shifted share of the remaining gap plus the velocity.
				final int moveX = dx + this.velX >> Missile.constants[0];
				this.posX += moveX;
				final int moveY = dy + this.velY >> Missile.constants[0];
				this.posY += moveY;
				// The Y argument is negated here, unlike the atan2(dx, dy) used for steering.
				// Sector matching therefore measures the actual step with Y flipped.
				final int moveAngle = TrigMath.atan2(moveX, -moveY);
				int tableIndex = Missile.constants[3];
				int sector;
				// find the angle range the movement direction falls into
				findSector: {
					while (!greaterOrEqual(tableIndex, Missile.angleRanges.length - Missile.constants[2])) {
						if (greaterOrEqual(moveAngle, Missile.angleRanges[tableIndex]) && lessOrEqual(moveAngle, Missile.angleRanges[tableIndex + Missile.constants[2]])) {
							// A match at or beyond constants[15] falls back to constants[3], the
							// same value used when nothing matches.
							if (greaterOrEqual(tableIndex, Missile.constants[15])) {
								sector = Missile.constants[3];
							}
							else {
								sector = tableIndex;
							}
							break findSector;
						}
						++tableIndex;
					}
					sector = Missile.constants[3];
				}
				this.tableIndex = sector;
				this.frame = Missile.frameTable[this.tableIndex];
				// Overwrites the static colour, which affects all missiles drawn after this point,
				// not only this one.
				Missile.colour = Missile.colourTable[this.tableIndex];
			}
		}
		// These defaults are kept when mode is nonzero but not constants[2]. The steering below
		// then aims along atan2 of those values.
		int dx = Missile.constants[3];
		int dy = Missile.constants[3];
		if (isNonZero(this.mode)) {
			if (equalTo(this.mode, Missile.constants[2])) {
				dx = this.station.level - this.posX;
				dy = this.station.tier - Missile.constants[0] - this.posY;
				this.ticks += Missile.constants[2];
				// Arrival means |dx| and |dy| are both under constants[15]. Timeout ends the
				// flight the same way.
				if ((lessThan(TrigMath.abs(dx), Missile.constants[15]) && !greaterOrEqual(TrigMath.abs(dy), Missile.constants[15])) || greaterThan(this.ticks, Missile.constants[16])) {
					// The station's enabled flag is set to whether constants[2] is nonzero.
					this.station.enabled = (Missile.constants[2] != 0);
					Updatable.pendingQueue.removeElement(this);
					return;
				}
			}
		}
		else {
			dx = this.target.posX - this.posX;
			dy = this.target.posY - Missile.constants[0] - this.posY;
			this.ticks += Missile.constants[2];
			// When the target's state equals constants[12] or constants[22], the missile also
			// jumps a constants[10]-th of the gap toward the target's raw position.
			if (!notEqualTo(this.target.state, Missile.constants[12]) || equalTo(this.target.state, Missile.constants[22])) {
				this.posX += (this.target.posX - this.posX) / Missile.constants[10];
				this.posY += (this.target.posY - this.posY) / Missile.constants[10];
			}
			if ((lessThan(TrigMath.abs(dx), Missile.constants[15]) && !greaterOrEqual(TrigMath.abs(dy), Missile.constants[15])) || greaterThan(this.ticks, Missile.constants[16])) {
				// On arrival or timeout, the hit lands on the target: the damage and hits that
				// Definition launched with (launchX, launchY), the strong flag and the effect.
				this.target.showDamage(this.launchX, this.launchY, this.fromShip, this.type);
				Updatable.pendingQueue.removeElement(this);
				return;
			}
		}
		// This second steering pass uses the dx and dy from the mode branch. It leaves velX and
		// velY unchanged, so the new heading moves the missile only after the homing block or
		// setHeading recomputes them.
		final int targetAngle = TrigMath.atan2(dx, dy);
		if (!greaterOrEqual(Math.abs(targetAngle - this.heading), Missile.constants[4]) || greaterThan(dx * dx + dy * dy, Missile.constants[17])) {
			if (lessThan(Math.abs(targetAngle - this.heading), Missile.constants[18])) {
				this.heading = targetAngle;
			}
			else if ((!isNonNegative(targetAngle - this.heading) || greaterOrEqual(targetAngle - this.heading, Missile.constants[8])) && greaterOrEqual(targetAngle - this.heading, Missile.constants[19])) {
				this.heading = TrigMath.normalizeAngle(this.heading - Missile.constants[18]);
			}
			else {
				this.heading = TrigMath.normalizeAngle(this.heading + Missile.constants[18]);
			}
		}
		// The same (dx + velX) >> constants[0] step as in the homing block, so a targeted missile
		// moves twice per call.
		final int moveX = dx + this.velX >> Missile.constants[0];
		this.posX += moveX;
		final int moveY = dy + this.velY >> Missile.constants[0];
		this.posY += moveY;
		// Every missile's process call runs this loop, so each puff advances once per call of any
		// live missile.
		int i = Missile.constants[3];
		while (lessThan(i, Missile.puffs.size())) {
			final Sprite puff = (Sprite)Missile.puffs.elementAt(i);
			puff.update();
			if (greaterThan(puff.stepCount, Missile.constants[5])) {
				// i is not advanced after a removal. If puffs 2 and 3 both expire, removing 2
				// shifts 3 into slot 2, which is checked next.
				Missile.puffs.removeElementAt(i);
				continue;
			}
			++i;
		}
	}
	
	private static boolean isPositive(final int n) {
		return n > 0;
	}
	
	private static boolean greaterThan(final int n, final int n2) {
		return n > n2;
	}
	
	/**
	 * The station missile enters the shared queue; it leaves again when it arrives at the station
	 * or times out.
	 */
	public static void spawnFromStation(final int posX, final int posY, final Descriptor station) {
		Updatable.pendingQueue.addElement(new Missile(posX, posY, station));
	}
	
	private static boolean isNonNegative(final int n) {
		return n >= 0;
	}
	
	private static boolean lessOrEqual(final int n, final int n2) {
		return n <= n2;
	}
	
	/**
	 * The only place constants is written. All 73 entries are set once, during class
	 * initialization.
	 */
	private static void initConstants() {
		(Missile.constants = new int[73])[0] = 0x11 ^ 0x24 ^ (0x28 ^ 0x17);
		Missile.constants[1] = ~0x8e9 & 0x9e9;
		Missile.constants[2] = " ".length();
		Missile.constants[3] = (0x3a ^ 0x30) & ~(0xa1 ^ 0xab);
		Missile.constants[4] = 0x50 ^ 0x28 ^ (0x4a ^ 0x68);
		Missile.constants[5] = "   ".length();
		Missile.constants[6] = 117 + 171 - 149 + 101;
		Missile.constants[7] = ~0x5243 & 0x536f;
		Missile.constants[8] = (0x62 ^ 0x54) + (0xc2 ^ 0x90) - (89 + 35 - 18 + 28) + (59 + 49 - -56 + 14);
		Missile.constants[9] = 0x5a ^ 0x4a ^ (0x30 ^ 0x44);
		Missile.constants[10] = "  ".length();
		Missile.constants[11] = 0x27 ^ 0x15;
		Missile.constants[12] = 0x5a ^ 0x6f ^ (0x4b ^ 0x7b);
		Missile.constants[13] = 0x21 ^ 0x3f;
		Missile.constants[14] = 0xd3 ^ 0x91 ^ (0x3d ^ 0x7b);
		Missile.constants[15] = 0x89 ^ 0x99;
		Missile.constants[16] = 135 + 70 - 164 + 133 ^ 12 + 31 - -51 + 52;
		Missile.constants[17] = ~0x2acd & 0x3acd;
		Missile.constants[18] = 0x9b ^ 0x8c ^ (0x4c ^ 0x54);
		Missile.constants[19] = -(129 + 54 - 30 + 27);
		Missile.constants[20] = ~0x329 & 0x2329;
		Missile.constants[21] = -(~0xcd1 & 0x3ff9) & (~0x8c0 & 0x3fe7);
		Missile.constants[22] = 0xf7 ^ 0xa7 ^ (0x35 ^ 0x6b);
		Missile.constants[23] = 187 + 27 - 196 + 177 ^ 171 + 117 - 102 + 10;
		Missile.constants[24] = 0x5c ^ 0x2e;
		Missile.constants[25] = -(~0x5410 & 0x5639) & (~0x6804 & 0x6f3f);
		Missile.constants[26] = ~0x3264 & 0x377f;
		Missile.constants[27] = 0x6d ^ 0x1e;
		Missile.constants[28] = 0x5d ^ 0x49;
		Missile.constants[29] = -(~0x1d24 & 0x5fad) & (~0x2804 & 0x6fef);
		Missile.constants[30] = 128 + 44 - 147 + 156 ^ 70 + 99 - -8 + 12;
		Missile.constants[31] = ~0x4a13 & 0x4f77;
		Missile.constants[32] = 0xd0 ^ 0xa0 ^ (0x1d ^ 0x61);
		Missile.constants[33] = -(~0x1865 & 0x1a6f) & (~0x890 & 0xfff);
		Missile.constants[34] = 0x5f ^ 0x2b;
		Missile.constants[35] = 0xd3 ^ 0xc2;
		Missile.constants[36] = -(~0x69a0 & 0x79a9) & (~0x800 & 0x1d7f);
		Missile.constants[37] = ~0x4806 & 0x4d7e;
		Missile.constants[38] = ~0x1a02 & 0x1f7b;
		Missile.constants[39] = -(~0xe5 & 0x72e7) & (~0 & 0x777b);
		Missile.constants[40] = (0xee ^ 0xbd) + (60 + 24 - -22 + 32) - (43 + 152 - 167 + 151) + (1 ^ 0x60);
		Missile.constants[41] = -(~0x1400 & 0x7e45) & (~0 & 0x6ff7);
		Missile.constants[42] = ~0x2248 & 0x27fd;
		Missile.constants[43] = 143 + 94 - 100 + 7;
		Missile.constants[44] = (0x67 ^ 0x61) + (0x76 ^ 0x7d) - -(0x35 ^ 0x24) + (1 + 71 - -9 + 48);
		Missile.constants[45] = 7 ^ 0x10;
		Missile.constants[46] = 0x5b ^ 0x44;
		Missile.constants[47] = 0x7c ^ 0x48 ^ (0x6d ^ 0x40);
		Missile.constants[48] = 0x88 ^ 0x8e;
		Missile.constants[49] = 24 + 88 - -41 + 52 ^ 26 + 195 - 124 + 99;
		Missile.constants[50] = 1 ^ 0xa;
		Missile.constants[51] = 0x4a ^ 0x47;
		Missile.constants[52] = 0x96 ^ 0x84;
		Missile.constants[53] = 0x30 ^ 8 ^ (0xa2 ^ 0x89);
		Missile.constants[54] = 0x5d ^ 0xc ^ (0x20 ^ 0x64);
		Missile.constants[55] = 0xac ^ 0xba;
		Missile.constants[56] = 12 + 103 - -9 + 96 ^ 138 + 150 - 252 + 160;
		Missile.constants[57] = 0x9c ^ 0xb9;
		Missile.constants[58] = 0x91 ^ 0xa3 ^ (0xc0 ^ 0xc6);
		Missile.constants[59] = 148 + 108 - 217 + 158 ^ 12 + 50 - -20 + 60;
		Missile.constants[60] = 23 + 22 - -47 + 130 ^ 22 + 24 - 27 + 164;
		Missile.constants[61] = ((0x9f ^ 0x98) & ~(0x26 ^ 0x21)) + (0x74 ^ 0x41) - -(0x31 ^ 0x20) + (0x6e ^ 0x57);
		Missile.constants[62] = (0x74 ^ 0x35) + (0x49 ^ 0x14) - (0x71 ^ 0x22) + (0xdd ^ 0x9e);
		Missile.constants[63] = 80 + 54 - 100 + 131;
		Missile.constants[64] = 69 + 113 - 41 + 46 + (0x59 ^ 0x61) - (0x1b ^ 0x65) + (0x5e ^ 0x10);
		Missile.constants[65] = 214 + 75 - 211 + 139;
		Missile.constants[66] = 148 + 137 - 174 + 121;
		Missile.constants[67] = (0x38 ^ 0x67) + (253 + 130 - 200 + 71) - (55 + 135 - 82 + 80) + (0xf9 ^ 0xa7);
		Missile.constants[68] = ~0x1ac2 & 0x1bdf;
		Missile.constants[69] = -(~0x51c & 0x751d) & (~0x2c4 & 0x73f7);
		Missile.constants[70] = ~0x2818 & 0x295a;
		Missile.constants[71] = ~0x2ea0 & 0x2ff9;
		Missile.constants[72] = -(~0x6128 & 0x6fad) & (~0x1000 & 0x1ff6);
	}
	
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	
	/**
	 * Recomputes velocity from the current speed, so speed must be set first. Both constructors
	 * rely on the field initializer for that.
	 */
	private void setHeading(final int heading) {
		this.heading = heading;
		this.velX = this.speed * TrigMath.cos(heading) >> Missile.constants[0];
		this.velY = this.speed * TrigMath.sin(heading) >> Missile.constants[0];
	}
	
	private static boolean notEqualTo(final int n, final int n2) {
		return n != n2;
	}
	
	private static boolean greaterOrEqual(final int n, final int n2) {
		return n >= n2;
	}
	
	/**
	 * fromShip missiles draw one animated tile chosen by type and the global frame counter, then
	 * return. Other missiles draw a sheet region by level band, then the shared puffs.
	 */
	public final void draw(final ScaledGraphics scaledGraphics) {
		if (isNonZero(this.fromShip ? 1 : 0)) {
			// cycle picks between two tiles: below constants[14] draws one and returns, otherwise
			// the other is drawn.
			final int cycle = GameCanvas.frameCounter % Missile.constants[23];
			if (equalTo(this.type, Missile.constants[24])) {
				if (lessThan(cycle, Missile.constants[14])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[25], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
					return;
				}
				SpriteCache.drawTile(scaledGraphics, Missile.constants[26], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
			}
			else if (equalTo(this.type, Missile.constants[27])) {
				final int animFrame;
				// Steps through four tiles by thresholds constants[14], constants[30],
				// constants[32] and constants[15]. A remainder at or past constants[15] draws
				// nothing that frame.
				if (lessThan(animFrame = GameCanvas.frameCounter % Missile.constants[28], Missile.constants[14])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[29], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
					return;
				}
				if (lessThan(animFrame, Missile.constants[30])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[31], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
					return;
				}
				if (lessThan(animFrame, Missile.constants[32])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[29], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
					return;
				}
				if (lessThan(animFrame, Missile.constants[15])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[33], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
				}
			}
			else if (equalTo(this.type, Missile.constants[34])) {
				final int animFrame;
				if (lessThan(animFrame = GameCanvas.frameCounter % Missile.constants[35], Missile.constants[14])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[36], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
					return;
				}
				if (lessThan(animFrame, Missile.constants[30])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[37], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
					return;
				}
				if (lessThan(animFrame, Missile.constants[32])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[38], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
					return;
				}
				if (lessThan(animFrame, Missile.constants[15])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[39], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
				}
			}
			else if (equalTo(this.type, Missile.constants[40])) {
				final int animFrame;
				if (lessThan(animFrame = GameCanvas.frameCounter % Missile.constants[28], Missile.constants[14])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[41], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
					return;
				}
				if (lessThan(animFrame, Missile.constants[30])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[31], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
					return;
				}
				if (lessThan(animFrame, Missile.constants[32])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[42], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
					return;
				}
				if (lessThan(animFrame, Missile.constants[15])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[33], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
				}
			}
			else if (!notEqualTo(this.type, Missile.constants[43]) || equalTo(this.type, Missile.constants[44])) {
				final int animFrame;
				if (lessThan(animFrame = GameCanvas.frameCounter % Missile.constants[28], Missile.constants[14])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[41], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
					return;
				}
				if (lessThan(animFrame, Missile.constants[30])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[31], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
					return;
				}
				if (lessThan(animFrame, Missile.constants[32])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[42], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
					return;
				}
				if (lessThan(animFrame, Missile.constants[15])) {
					SpriteCache.drawTile(scaledGraphics, Missile.constants[33], this.posX, this.posY, Missile.constants[3], Missile.constants[5]);
				}
			}
			// Returning here means ship missiles never draw the puff trail, even though their
			// process calls add puffs.
			return;
		}
		else if (greaterThan(Missile.level, Missile.constants[9])) {
			scaledGraphics.drawRegion(Game.missileSheet, Missile.constants[3], this.frame * Missile.constants[45], Missile.constants[46], Missile.constants[45], Missile.colour, this.posX, this.posY, Missile.constants[3]);
		}
		else if (greaterThan(Missile.level, Missile.constants[11]) && lessOrEqual(Missile.level, Missile.constants[9])) {
			scaledGraphics.drawRegion(Game.missileSheet, Missile.constants[3], Missile.constants[3], Missile.constants[22], Missile.constants[22], Missile.colour, this.posX, this.posY, Missile.constants[3]);
		}
		else if (greaterThan(Missile.level, Missile.constants[13]) && lessOrEqual(Missile.level, Missile.constants[11])) {
			scaledGraphics.drawRegion(Game.missileSheet, Missile.constants[3], Missile.constants[3], Missile.constants[30], Missile.constants[30], Missile.colour, this.posX, this.posY, Missile.constants[3]);
		}
		else if (isPositive(Missile.level) && lessOrEqual(Missile.level, Missile.constants[13])) {
			scaledGraphics.drawRegion(Game.missileSheet, Missile.constants[3], Missile.constants[3], Missile.constants[30], Missile.constants[30], Missile.colour, this.posX, this.posY, Missile.constants[3]);
		}
		int i = Missile.constants[3];
		while (lessThan(i, Missile.puffs.size())) {
			final Sprite sprite;
			// Skips null entries, though process only ever adds non-null Sprites.
			if (isNotNull(sprite = (Sprite)Missile.puffs.elementAt(i))) {
				sprite.draw(scaledGraphics);
			}
			++i;
		}
	}
	
	/**
	 * The level is stored before construction and is shared, so it replaces the band for every
	 * missile already in flight.
	 */
	public static void spawnFromShip(final int posX, final int posY, final boolean fromShip, final short level, final int type, final int launchX, final int launchY, final Player target) {
		Missile.level = level;
		Updatable.pendingQueue.addElement(new Missile(posX, posY, fromShip, type, launchX, launchY, target));
	}

	/**
	 * The ship constructor never sets station, so the station branch in process must not run for
	 * these missiles.
	 */
	private Missile(final int posX, final int posY, final boolean fromShip, final int type, final int launchX, final int launchY, final Player target) {
		this.mode = Missile.constants[3];
		this.posX = posX;
		this.posY = posY;
		this.fromShip = fromShip;
		this.type = type;
		this.launchX = launchX;
		this.launchY = launchY;
		this.target = target;
		// When fromShip is false, target must be non-null, because the else branches read
		// target.posX.
		if (isNonZero(fromShip ? 1 : 0)) {
			// Ship launches fan out by phase, which all missiles share, so each ship launch takes
			// the next heading and the wrap below starts the fan again.
			this.setHeading(this.phase * Missile.constants[4]);
			this.phase += Missile.constants[2];
			// Keeps phase within constants[2] through constants[5]. The value used for this
			// launch's heading was read before the increment.
			if (greaterThan(this.phase, Missile.constants[5])) {
				this.phase = Missile.constants[2];
			}
		}
		else if (greaterThan(posX, target.posX)) {
			this.setHeading(Missile.constants[6]);
		}
		else {
			this.setHeading(Missile.constants[7]);
		}
	}
}
