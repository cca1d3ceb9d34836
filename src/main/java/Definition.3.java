// Part 4 of 8 of the Definition class. This part holds the per-frame state update, the
// frame advance, a comparison helper and the state effect routine. The other parts
// hold its other members, so a member that looks unassigned, unused or undeclared here may
// be assigned, used or declared there.
// Used here, declared in other parts:
//   public static int distance(int i, int i1, int i2, int i3)
//   private static boolean isNonZero7(int i)
//   private static boolean isNonNegative(int i)
//   private static boolean isPositive(int i)
//   private int readTableValue(int i)
//   private static boolean isEqual4(int i, int i1)
//   private static boolean isZero11(int i)
//   private static boolean isNotNull12(Object o)
//   private static boolean isLess3(int i, int i1)
//   private static boolean notEqualInt(int i, int i1)
//   private static boolean isGreaterThan(int i, int i1)
//   private static boolean isAtLeast(int i, int i1)
public final class Definition extends SpriteGroup {

    public int phase;
    private int moveCounter;
    private int stepCounter;
    private int pathStep;
    private int frame;
    private int animRow;
    public int animState;
    private int frameCounter;
    public boolean active;
    public boolean active2;
    public boolean hasTarget;
    /**
     * Reads constants17 from a field initializer, so the static table must be filled before any
     * Definition is constructed.
     */
    public int baseSpeed = constants17[0];
    public int defaultX;
    public int targetY;
    public boolean blocked2;
    public Player target;
    public boolean animating;
    private long lastHitTime;
    private boolean movingLeft;
    private boolean inverted;
    public short cooldown;
    private byte layer;
    private static int[] constants17;
    private byte bobIndex;
    private int phase2;
    private short hitTimer;
    public Player target2;
    private Definition parent;
    public int cooldown2;
    private byte defaultAnim;
    private Player anchor;
    private Player fallback;
    public static SyncVector basePaint;
    public static StateDefinition[] animations;
    public int posX;
    public int posY;

    /**
     * Runs once per frame. The frozen check returns before anything changes. The hasTarget reset
     * runs before the active2 return, so a sprite that has a target and is active2 still gets its
     * phase and counters reset.
     */
    private void updateState() {
        try {
            if (isNonZero7(CommandHandler.isFrozen ? 1 : 0)) {
                return;
            }
            if (isNonZero7(hasTarget ? 1 : 0)) {
                phase = constants17[0];
                stepCounter = target2.facing2 << constants17[13];
                moveCounter = constants17[112];
                pathStep = constants17[1];
            }
            if (isNonZero7(active2 ? 1 : 0)) {
                return;
            }
            if (!isZero11(this.active ? 1 : 0) || isNonZero7(this.blocked2 ? 1 : 0)) {
                frame = constants17[1];
                return;
            } else {
                switch (animations[animState].type) {
                    case (byte) 0:
                        if (isEqual4(animState, constants17[21])) {
                            phase = constants17[17];
                        }
                        frame = constants17[1];
                        return;
                    case (byte) 1:
                    case (byte) 2:
                    case (byte) 3: {
                        byte delta;
                        // Assignment inside the test. A level equal to constants17[0] skips
                        // movement on some frames. Levels above constants17[2] add a
                        // cooldown-based offset, so sprites with different cooldowns move at
                        // different speeds. Other nonzero levels lose one step on some frames.
                        if (isEqual4(delta = animations[animState].level, constants17[0])) {
                            if (isEqual4(GameCanvas.frameCounter % constants17[2], constants17[0])) {
                                return;
                            }
                        } else if (isGreaterThan(delta, constants17[2])) {
                            // The compound assignment narrows back to byte implicitly, so a large
                            // cooldown remainder can wrap the value.
                            delta += cooldown % constants17[2];
                        } else if (isEqual4(GameCanvas.frameCounter % constants17[2], constants17[0]) && isNonZero7(animations[animState].level)) {
                            delta -= constants17[0];
                        }
                        // baseSpeed works as a signed direction multiplier. The bound checks below
                        // flip it to constants17[3] or constants17[0], so posX patrols the band
                        // from defaultX - kind to defaultX + kind.
                        posX += delta * baseSpeed;
                        // kind / constants17[13] is integer division. When the random roll equals
                        // it, the phase switches and the wall-clock time is recorded.
                        if (isEqual4(TrigMath.randomInRange(constants17[1], animations[animState].kind), animations[animState].kind / constants17[13])) {
                            phase = constants17[2];
                            lastHitTime = System.currentTimeMillis();
                        }
                        // Leaving the band always reverses direction. Only the two listed states
                        // also change phase and reset moveCounter.
                        if (isGreaterThan(posX, defaultX + animations[animState].kind)) {
                            baseSpeed = constants17[3];
                            if (!notEqualInt(animState, constants17[4]) || isEqual4(animState, constants17[7])) {
                                phase = constants17[17];
                                moveCounter = constants17[1];
                            }
                        } else if (isLess3(posX, defaultX - animations[animState].kind)) {
                            baseSpeed = constants17[0];
                            if (!notEqualInt(animState, constants17[4]) || isEqual4(animState, constants17[7])) {
                                phase = constants17[17];
                                moveCounter = constants17[1];
                            }
                        }
                        // When not animating, low states alternate between two fixed frames and
                        // higher states read the frame table. When animating, frameCounter must
                        // stay below the length of data.
                        if (isZero11(animating ? 1 : 0)) {
                            if (isLess3(animState, constants17[4])) {
                                frame = isGreaterThan(GameCanvas.frameCounter % constants17[45], constants17[0]) ? constants17[1] : constants17[0];
                            } else {
                                frame = readTableValue(GameCanvas.frameCounter);
                            }
                            return;
                        }
                        frame = animations[animState].data[frameCounter];
                        return;
                    }
                    case (byte) 4:
                        // States below constants17[113] fly freely. Higher states chase, and with
                        // a null target they change nothing this frame.
                        if (isLess3(animState, constants17[113])) {
                            byte delta = (byte) (animations[animState].level + cooldown % constants17[2]);
                            posX += delta * baseSpeed;
                            // The vertical bob runs only on part of each constants17[43]-frame
                            // cycle, and never for the four listed states.
                            if (isGreaterThan(GameCanvas.frameCounter % constants17[43], constants17[2]) && notEqualInt(animState, constants17[114]) && notEqualInt(animState, constants17[115]) && notEqualInt(animState, constants17[116]) && notEqualInt(animState, constants17[117])) {
                                bobIndex = (byte) constants17[3];
                                posY += delta * phase2;
                            }
                            if (isGreaterThan(posX, defaultX + animations[animState].kind)) {
                                baseSpeed = constants17[3];
                                if (!notEqualInt(animState, constants17[5]) || isEqual4(animState, constants17[6])) {
                                    phase = constants17[17];
                                }
                                moveCounter = constants17[1];
                            } else if (isLess3(posX, defaultX - animations[animState].kind)) {
                                baseSpeed = constants17[0];
                                if (!notEqualInt(animState, constants17[5]) || isEqual4(animState, constants17[6])) {
                                    phase = constants17[17];
                                }
                                moveCounter = constants17[1];
                            }
                            // The lower bound shifts with the frame counter, so the top of each
                            // vertical swing varies from cycle to cycle.
                            if (isGreaterThan(posY, targetY + constants17[47])) {
                                phase2 = constants17[3];
                            } else if (isLess3(posY, targetY - (constants17[52] + GameCanvas.frameCounter % constants17[43]))) {
                                phase2 = constants17[0];
                            }
                            if (isNonZero7(animating ? 1 : 0)) {
                                frame = animations[animState].data[frameCounter];
                            } else if (isLess3(animState, constants17[4])) {
                                frame = isGreaterThan(GameCanvas.frameCounter % constants17[45], constants17[0]) ? constants17[1] : constants17[0];
                            } else {
                                frame = readTableValue(GameCanvas.frameCounter);
                            }
                            return;
                        } else {
                            if (isNotNull12(target)) {
                                byte delta = animations[animState].level;
                                // Taken before the speed-up below, so only horizontal movement
                                // gets faster when far from the target.
                                byte delta1 = animations[animState].level;
                                // Speed up while far from a live target.
                                if (notEqualInt(target.phase, constants17[0]) && notEqualInt(target.phase, constants17[44]) && isGreaterThan(distance(posX, posY, target.posX, target.posY), animations[animState].kind)) {
                                    delta = (byte) (animations[animState].level + constants17[2]);
                                }
                                byte delta2 = (byte) (delta + cooldown % constants17[2]);
                                byte delta3 = (byte) (delta1 + cooldown % constants17[2]);
                                // While the target is in neither of these two phases, the sprite
                                // patrols its band. Otherwise the direction flags latch once the
                                // offset from defaultX reaches kind, and they persist between
                                // frames until the opposite side is reached.
                                if (notEqualInt(target.phase, constants17[0]) && notEqualInt(target.phase, constants17[44])) {
                                    movingLeft = constants17[1] != 0;
                                    inverted = constants17[1] != 0;
                                    if (isAtMost(posX, defaultX + animations[animState].kind)) {
                                        if (isLess3(posX, defaultX - animations[animState].kind)) {
                                            baseSpeed = constants17[0];
                                            if (!notEqualInt(animState, constants17[5]) || isEqual4(animState, constants17[6])) {
                                                phase = constants17[17];
                                            }
                                            moveCounter = constants17[1];
                                        }
                                    } else {
                                        baseSpeed = constants17[3];
                                        if (!notEqualInt(animState, constants17[5]) || isEqual4(animState, constants17[6])) {
                                            phase = constants17[17];
                                        }
                                        moveCounter = constants17[1];
                                    }
                                } else if (isAtLeast(posX - defaultX, animations[animState].kind)) {
                                    inverted = constants17[0] != 0;
                                    movingLeft = constants17[1] != 0;
                                } else if (isAtLeast(defaultX - posX, animations[animState].kind)) {
                                    movingLeft = constants17[0] != 0;
                                    inverted = constants17[1] != 0;
                                }
                                if (isNonZero7(inverted ? 1 : 0)) {
                                    baseSpeed = constants17[3];
                                }
                                // Checked after inverted, so if both flags are set, movingLeft
                                // decides the direction.
                                if (isNonZero7(movingLeft ? 1 : 0)) {
                                    baseSpeed = constants17[0];
                                }
                                posX += delta2 * baseSpeed;
                                if (isGreaterThan(GameCanvas.frameCounter % constants17[43], constants17[2]) && notEqualInt(animState, constants17[114]) && notEqualInt(animState, constants17[115]) && notEqualInt(animState, constants17[116]) && notEqualInt(animState, constants17[117])) {
                                    bobIndex = (byte) constants17[3];
                                    posY += delta3 * phase2;
                                }
                                if (isGreaterThan(posY, targetY + constants17[47])) {
                                    phase2 = constants17[3];
                                } else if (isLess3(posY, targetY - (constants17[52] + GameCanvas.frameCounter % constants17[43]))) {
                                    phase2 = constants17[0];
                                }
                                if (isZero11(animating ? 1 : 0)) {
                                    if (isLess3(animState, constants17[4])) {
                                        frame = isGreaterThan(GameCanvas.frameCounter % constants17[45], constants17[0]) ? constants17[1] : constants17[0];
                                    } else {
                                        frame = readTableValue(GameCanvas.frameCounter);
                                    }
                                    return;
                                }
                            }
                            return;
                        }
                    case (byte) 5: {
                        byte delta = (byte) (animations[animState].level + cooldown % constants17[2]);
                        posX += delta * baseSpeed;
                        // Adds a frame-based alternation, so vertical speed differs from
                        // horizontal speed by up to one step.
                        byte delta1 = (byte) (delta + (GameCanvas.frameCounter + cooldown) % constants17[2]);
                        if (isGreaterThan(GameCanvas.frameCounter % constants17[43], constants17[2])) {
                            posY += delta1 * phase2;
                        }
                        if (isGreaterThan(posX, defaultX + animations[animState].kind)) {
                            baseSpeed = constants17[3];
                            // At a band edge, states other than the two listed go to phase
                            // constants17[2]. Those two go to constants17[17].
                            if (notEqualInt(animState, constants17[5]) && notEqualInt(animState, constants17[6])) {
                                phase = constants17[2];
                            } else {
                                phase = constants17[17];
                            }
                            moveCounter = constants17[1];
                        } else if (isLess3(posX, defaultX - animations[animState].kind)) {
                            baseSpeed = constants17[0];
                            if (notEqualInt(animState, constants17[5]) && notEqualInt(animState, constants17[6])) {
                                phase = constants17[2];
                            } else {
                                phase = constants17[17];
                            }
                            moveCounter = constants17[1];
                        }
                        if (isGreaterThan(posY, targetY + constants17[47])) {
                            phase2 = constants17[3];
                        } else if (isLess3(posY, targetY - (constants17[52] + GameCanvas.frameCounter % constants17[43]))) {
                            phase2 = constants17[0];
                        }
                        // When the position is blocked, the vertical direction is always forced.
                        // On later frames of the cycle, posY is also snapped to the grid and the
                        // sprite switches phase.
                        if (isNonZero7(GameState.isBlocked(posX, posY, constants17[2]) ? 1 : 0)) {
                            if (isGreaterThan(GameCanvas.frameCounter % constants17[43], constants17[18])) {
                                posY = GameState.snapToGrid(posY);
                                phase = constants17[45];
                                moveCounter = constants17[1];
                            }
                            phase2 = constants17[3];
                        }
                        if (isZero11(animating ? 1 : 0)) {
                            if (isLess3(animState, constants17[4])) {
                                frame = isGreaterThan(GameCanvas.frameCounter % constants17[45], constants17[0]) ? constants17[13] : constants17[0];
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
        // moveCounter zero is the attack leg and constants17[0] is the return leg. Other values
        // leave the sprite untouched. anchor is dereferenced at once, so it must be non-null on
        // the attack leg.
        if (isZero11(moveCounter)) {
            int anchorX = anchor.posX;
            int anchorY = anchor.posY;
            // The length check and the frame lookup use the same row because animRow is copied
            // from defaultAnim.
            animRow = defaultAnim;
            if (isPositive(animations[animState].level)) {
                // The sprite turns to face the anchor only when the level is positive.
                baseSpeed = isAtLeast(posX, anchorX) ? constants17[1] : constants17[0];
            }
            if (isNonZero7(animating ? 1 : 0)) {
                frameCounter += constants17[0];
                // The wrap runs before frames[defaultAnim][frameCounter] is read, so the counter
                // never indexes past the row. Ending the attack clears parent and fallback and
                // sends the sprite back to phase constants17[2].
                if (isAtLeast(frameCounter, animations[animState].frames[animRow].length)) {
                    frameCounter = constants17[1];
                    phase = constants17[2];
                    parent = null;
                    fallback = null;
                    moveCounter = constants17[1];
                    stepCounter = constants17[1];
                }
                if (isEqual4(frameCounter, animations[animState].frames[animRow].length - constants17[0])) {
                    // Layer zero adds an AnimationEffect. Layer constants17[0] spawns a
                    // TimedEntity only when hitTimer is non-negative. Other layers spawn nothing.
                    // The direction byte comes from whether baseSpeed is zero.
                    if (isZero11(layer)) {
                        AnimationEffect.addAtPositionWithDirection(hitTimer, anchorX, anchorY, constants17[0], (byte) (isZero11(baseSpeed) ? constants17[3] : constants17[0]));
                    } else if (isEqual4(layer, constants17[0]) && isNonNegative(this.hitTimer)) {
                        TimedEntity.spawn(hitTimer, anchorX, anchorY, (byte) constants17[0], (short) constants17[3], isZero11(baseSpeed) ? constants17[3] : constants17[0]);
                    }
                }
                frame = animations[animState].frames[defaultAnim][frameCounter];
            } else {
                // Without animation, the effect is added on every call while moveCounter is zero.
                AnimationEffect.addAtPositionWithDirection(hitTimer, anchorX, anchorY, constants17[0], (byte) (isZero11(baseSpeed) ? constants17[3] : constants17[0]));
            }
            if (isNonZero7(animations[animState].type) && isZero11(active ? 1 : 0) && isNonZero7(active2 ? 1 : 0) && isNonZero7(blocked2 ? 1 : 0)) {
                // Integer division truncates toward zero, so once the gap is smaller than the
                // divisor the sprite stops closing in.
                posX += (anchorX - posX) / constants17[13];
            }
            // Leaving the band in either direction switches to the return leg.
            if (isGreaterThan(posX, defaultX + animations[animState].kind)) {
                moveCounter = constants17[0];
            }
            if (isLess3(posX, defaultX - animations[animState].kind)) {
                moveCounter = constants17[0];
            }
        } else if (isEqual4(moveCounter, constants17[0])) {
            if (isNonZero7(animations[animState].type) && isZero11(active ? 1 : 0) && isZero11(active2 ? 1 : 0) && isZero11(blocked2 ? 1 : 0)) {
                // Truncating division can stop short of home, which is why arrival below uses a
                // tolerance of constants17[18] rather than equality.
                posX += (defaultX - posX) / constants17[45];
                posY += (targetY - posY) / constants17[45];
            }
            // Arrival resets every counter, so the next attack starts from frame zero.
            if (isLess3(TrigMath.abs(defaultX - posX), constants17[18]) && isLess3(TrigMath.abs(targetY - posY), constants17[18])) {
                phase = constants17[2];
                frameCounter = constants17[1];
                moveCounter = constants17[1];
                stepCounter = constants17[1];
            }
        }
    }

    /**
     * Inclusive, so a position exactly on the band edge counts as inside.
     */
    private static boolean isAtMost(int i, int i1) {
        return i <= i1;
    }

    /**
     * Adds an effect chosen by animState, and the first matching state wins. Most effects target
     * the player instance, while the states checked later target anchor, which must then be
     * non-null. States with no match add nothing.
     */
    public final void playStateSound() {
        if (isEqual4(animState, constants17[64])) {
            AnimationEffect.addOnTarget(constants17[96], Player.getInstance(), constants17[0]);
            return;
        }
        if (isEqual4(animState, constants17[61])) {
            AnimationEffect.addOnTarget(constants17[62], Player.getInstance(), constants17[0]);
            return;
        }
        if (isEqual4(animState, constants17[68])) {
            AnimationEffect.addOnTarget(constants17[70], Player.getInstance(), constants17[0]);
            return;
        }
        if (isEqual4(animState, constants17[71])) {
            AnimationEffect.addOnTarget(constants17[72], Player.getInstance(), constants17[0]);
            return;
        }
        // The else branch covers only the states equal to constants17[73] or constants17[74], and
        // it passes constants17[2] as the last argument instead of constants17[0].
        if (notEqualInt(animState, constants17[73]) && notEqualInt(animState, constants17[74])) {
            if (!notEqualInt(animState, constants17[75]) || !notEqualInt(animState, constants17[76])) {
                AnimationEffect.addOnTarget(constants17[104], Player.getInstance(), constants17[0]);
                return;
            }
            if (!notEqualInt(animState, constants17[77]) || !notEqualInt(animState, constants17[78])) {
                AnimationEffect.addOnTarget(constants17[104], Player.getInstance(), constants17[0]);
                return;
            }
            if (isEqual4(animState, constants17[79])) {
                AnimationEffect.addOnTarget(constants17[99], Player.getInstance(), constants17[0]);
                return;
            }
            if (!notEqualInt(animState, constants17[81]) || !notEqualInt(animState, constants17[82])) {
                AnimationEffect.addOnTarget(constants17[103], anchor, constants17[0]);
                return;
            }
            if (isEqual4(animState, constants17[55])) {
                AnimationEffect.addOnTarget(constants17[145], anchor, constants17[0]);
                return;
            }
            if (isEqual4(animState, constants17[55])) {
                AnimationEffect.addOnTarget(constants17[146], anchor, constants17[0]);
                return;
            }
        } else {
            AnimationEffect.addOnTarget(constants17[105], Player.getInstance(), constants17[2]);
        }
    }
}
