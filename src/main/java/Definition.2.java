/**
 * Per-tick state machine for one sprite group. phase selects the behaviour and update advances it
 * by one tick.
 */
public final class Definition extends SpriteGroup {
    public static Player defaultCursor;

    private static SyncVector basePaint;

    public static Hitbox sharedHitbox;

    /**
     * Indexed by animState throughout update; animState must stay within this array.
     */
    public static SpriteData[] animations;
    /**
     * Set while a showDamage is still owed to the anchor; update flushes and clears it.
     */
    public boolean dirty;
    public boolean blocked2;
    public short hitTimer;
    public int multiplier;
    private Descriptor layerSet;
    public int level;
    private int delay;
    private Definition parent;
    public short code;
    public int phase;
    public int posY;
    public int posX;
    private int frameCounter;
    public boolean active2;
    public boolean active;
    public boolean animating;
    private Player anchor; // target of the next missile
    private Player fallback;
    public int defaultX;
    public int targetY;
    private int stepCounter;
    private int moveCounter;
    private byte defaultAnim;
    public short frameDelay;
    public boolean blocked;
    public int animState;
    public int currentValue;
    /**
     * This instance field reads the static table during construction, so constants17 must be
     * filled before any Definition is created, or construction throws NullPointerException.
     */
    public int baseSpeed = constants17[0];
    public Player target;
    private int frame;
    public boolean attacking;
    private boolean canRespawn;
    private short cooldown;
    public int cooldown2;
    public int offsetY;
    private Hitbox factory;

    /**
     * Compared against a 1200 ms gap in phase 1.
     */
    private long lastAnimTime;
    private int pathStep;

    private long lastHitTime;

    /**
     * Shared by all instances: the minimum milliseconds after lastHitTime before an attack phase
     * may end.
     */
    private static long frameDelay2;

    private int animRow;
    /**
     * Every tuning value and state number in update is read from this table by index. The same
     * index must mean the same thing at each use.
     */
    private static int[] constants17;

    private static byte[][] byteTables;

    public final void update() {
        // The null checks on the animation and its images run before images[frame] is indexed;
        // short-circuit evaluation is what keeps this from throwing. The frame bound is only
        // checked while animating, so a non-animating frame may be out of range here.
        if (animations[animState] == null || animations[animState].images == null
                || (animating && (frame >= animations[animState].images.length || animations[animState].images[frame] == null))
                || !isNonZero7(phase)) return;
        // With no anchor and animState matching one of these table entries, the phase is forced
        // before the factory check. The switch then runs the phase-9 style frame lookup for this
        // tick.
        if (isNull(anchor) && (!notEqualInt(animState, Definition.constants17[4])
                || !notEqualInt(animState, Definition.constants17[5])
                || isEqual4(animState, Definition.constants17[6]))) {
            phase = Definition.constants17[9];
        }
        // Without a factory, only animations whose kind passes isZero11 carry on. The phase
        // override just above has already been written and stays even though this tick returns.
        if (isNull(factory) && !isZero11(animations[animState].kind)) return;
        // Pending showDamage is flushed once here on any phase except constants17[13]. The anchor
        // is cleared so the same hit cannot be delivered twice. dirty is reset even when there was
        // no anchor to deliver to.
        if (notEqualInt(phase, constants17[13]) && dirty) {
            if (isNotNull12(anchor)) {
                anchor.showDamage(level, multiplier, animating, getSheet().count);
                anchor = null;
            }
            dirty = constants17[1] != 0;
        }
        // When currentValue is not positive and frameDelay differs from constants17[3], the phase
        // is switched before the switch runs, so this tick already follows the new phase.
        if (isNotPositive(currentValue) && notEqualInt(frameDelay, constants17[3])) {
            phase = constants17[0];
        }

        // The case labels are literal numbers while every transition writes a table entry into
        // phase, so the entries assigned to phase must equal these labels to land in a case. Any
        // other value runs no case but still reaches updateFollow, the removal check and prune.
        switch (phase) {
            case 1: {
                attacking = constants17[1] != 0;
                active = constants17[1] != 0;
                blocked = constants17[1] != 0;
                active2 = constants17[1] != 0;
                blocked2 = constants17[1] != 0;
                // For all but two animStates the object falls with growing speed. moveCounter
                // rises by a step s each tick and is added to posY, so after n ticks posY has
                // moved s·n(n+1)/2; for n = 3 that is 6s.
                if (notEqualInt(animState, constants17[14])
                        && notEqualInt(animState, constants17[15])) {
                    moveCounter += constants17[0];
                    posY += moveCounter;
                    // Horizontal drift follows defaultCursor, or the Player singleton when
                    // defaultCursor is null. The two blocks are copies and must be kept identical.
                    // Above the category threshold the adjustment uses constants17[18] every
                    // constants17[17] frames; otherwise it uses constants17[0] every
                    // constants17[2] frames, with the opposite sign.
                    if (isNotNull12(Definition.defaultCursor)) {
                        if (isNotNull12(defaultCursor.activeState)) {
                            if (isGreaterThan(defaultCursor.activeState.label.categories, constants17[16])) {
                                if (isZero11(GameCanvas.frameCounter % constants17[17])) {
                                    if (isGreaterThan(stepCounter, constants17[0])) {
                                        stepCounter += constants17[18];
                                    } else if (isLess3(stepCounter, constants17[3])) {
                                        stepCounter -= constants17[18];
                                    }
                                }
                            } else if (isZero11(GameCanvas.frameCounter % constants17[2])) {
                                if (isGreaterThan(stepCounter, constants17[0])) {
                                    stepCounter -= constants17[0];
                                } else if (isLess3(stepCounter, constants17[3])) {
                                    stepCounter += constants17[0];
                                }
                            }
                        }
                    } else if (isNotNull12(Player.getInstance())
                            && isNotNull12(Player.getInstance().activeState)) {
                        if (isGreaterThan(Player.getInstance().activeState.label.categories, constants17[16])) {
                            if (isZero11(GameCanvas.frameCounter % constants17[17])) {
                                if (isGreaterThan(stepCounter, constants17[0])) {
                                    stepCounter += constants17[18];
                                } else if (isLess3(stepCounter, constants17[3])) {
                                    stepCounter -= constants17[18];
                                }
                            }
                        } else if (isZero11(GameCanvas.frameCounter % constants17[2])) {
                            if (isGreaterThan(stepCounter, constants17[0])) {
                                stepCounter -= constants17[0];
                            } else if (isLess3(stepCounter, constants17[3])) {
                                stepCounter += constants17[0];
                            }
                        }
                    }
                    posX += stepCounter;
                    // The frame is chosen by which group of table entries animState belongs to.
                    // Groups are tested from the outside inward, so an animState matching an
                    // earlier group never reaches a later test.
                    frame = notEqualInt(animState, constants17[19])
                            && notEqualInt(animState, constants17[20])
                            ? (notEqualInt(animState, constants17[4])
                            && notEqualInt(animState, constants17[21])
                            && notEqualInt(animState, constants17[7])
                            && notEqualInt(animState, constants17[5])
                            && notEqualInt(animState, constants17[22])
                            && notEqualInt(animState, constants17[23])
                            ? (notEqualInt(animState, constants17[24])
                            && notEqualInt(animState, constants17[25])
                            && notEqualInt(animState, constants17[26])
                            && notEqualInt(animState, constants17[27])
                            && notEqualInt(animState, constants17[28])
                            && notEqualInt(animState, constants17[29])
                            && notEqualInt(animState, constants17[30])
                            ? (notEqualInt(animState, constants17[31])
                            && notEqualInt(animState, constants17[32])
                            ? (isEqual4(animState, constants17[6])
                            ? constants17[9]
                            : (notEqualInt(animState, constants17[33])
                            && notEqualInt(animState, constants17[34])
                            && notEqualInt(animState, constants17[35])
                            && notEqualInt(animState, constants17[36])
                            && notEqualInt(animState, constants17[37])
                            && notEqualInt(animState, constants17[38])
                            && notEqualInt(animState, constants17[39])
                            ? (isEqual4(animState, constants17[40])
                            ? constants17[17]
                            : (isEqual4(animState, constants17[41])
                            ? constants17[18]
                            : (isEqual4(animState, constants17[42])
                            ? constants17[43]
                            : (animating
                            ? constants17[43]
                            : constants17[2]))))
                            : constants17[13]))
                            : constants17[44])
                            : constants17[45])
                            : constants17[46])
                            : constants17[44];
                    // The fall continues only while posY is at most mapRows × constants17[47] and
                    // posX lies within the column and limit bounds scaled the same way. There is
                    // no lower bound on posY.
                    if (isAtMost(posY, Game.mapRows * constants17[47])
                            && isAtLeast(posX, Game.mapColumns * constants17[47])
                            && !isGreaterThan(posX, Game.mapLimit * constants17[47])) {
                        // Touching a tile whose masked bits all match, while pathStep is zero,
                        // reverses or clamps moveCounter. pathStep is then loaded so the same tile
                        // cannot flip it again on the following ticks.
                        if (isZero11(pathStep)
                                && isEqual4(GameState.tileAt(posX, posY) & constants17[2], constants17[2])) {
                            moveCounter = isGreaterThan(moveCounter, constants17[45])
                                    ? constants17[48]
                                    : -moveCounter;
                            pathStep = constants17[49];
                        }
                        // pathStep counts down to zero and only then allows the next tile bounce.
                        if (isPositive(pathStep)) {
                            pathStep -= constants17[0];
                        }
                        break;
                    }
                    // Leaving the map box resets motion and position, refills currentValue from
                    // the sheet's animRow and changes phase. The return below skips updateFollow,
                    // the removal check and prune for this tick, unlike every break in the switch.
                    moveCounter = constants17[1];
                    stepCounter = constants17[1];
                    posX = posY = constants17[1];
                    currentValue = getSheet().animRow;
                    phase = constants17[1];
                    frame = isLess3(animState, constants17[4])
                            ? constants17[1]
                            : lookupByte(GameCanvas.frameCounter);
                    delay = constants17[1];
                    return;
                }
                // For the two animStates excluded above, the phase changes once more than 1200 ms
                // have passed since lastAnimTime.
                if (isPositive(compareLongsSigned(
                        System.currentTimeMillis() - lastAnimTime, 1200L))) {
                    phase = constants17[1];
                }
                break;
            }
            case 2: {
                delay = constants17[1];
                if (!animating || !isGreaterThan(animState, constants17[20])) {
                    // Only types 0–5 set a frame or move the phase on here. Any other type leaves
                    // this phase unchanged.
                    switch (animations[animState].type) {
                        case 0:
                        case 1:
                        case 2:
                        case 3: {
                            frame = notEqualInt(animState, constants17[19])
                                    && notEqualInt(animState, constants17[20])
                                    ? (notEqualInt(animState, constants17[31])
                                    && notEqualInt(animState, constants17[6])
                                    && notEqualInt(animState, constants17[21])
                                    && notEqualInt(animState, constants17[7])
                                    && notEqualInt(animState, constants17[5])
                                    && notEqualInt(animState, constants17[22])
                                    && notEqualInt(animState, constants17[25])
                                    && notEqualInt(animState, constants17[26])
                                    && notEqualInt(animState, constants17[32])
                                    && notEqualInt(animState, constants17[27])
                                    ? (notEqualInt(animState, constants17[4])
                                    && notEqualInt(animState, constants17[5])
                                    ? (isEqual4(animState, constants17[42])
                                    ? constants17[45]
                                    : constants17[1])
                                    : constants17[44])
                                    : constants17[0])
                                    : constants17[0];
                            moveCounter += constants17[0];
                            // The wait length depends on frameDelay: with modulus m it is m +
                            // frameDelay % m ticks. For frameDelay 23 and m = 10 it passes 13. A
                            // negative frameDelay gives a negative remainder in Java and shortens
                            // the wait below m. The hit-time gap must also have elapsed.
                            if (isGreaterThan(moveCounter,
                                    constants17[43] + frameDelay % constants17[43])
                                    && isNonNegative(compareLongsSigned(
                                    System.currentTimeMillis() - (lastHitTime + frameDelay2), 0L))) {
                                phase = constants17[18];
                            }
                            if (animating) {
                                frame = isGreaterThan(GameCanvas.frameCounter % constants17[50],
                                        constants17[0])
                                        ? constants17[1]
                                        : constants17[0];
                            }
                            break;
                        }
                        case 4:
                        case 5: {
                            // The animating path indexes data[frameCounter] without a bound check,
                            // so frameCounter must already be inside data.
                            frame = !animating
                                    ? (isLess3(animState, constants17[4])
                                    ? (isGreaterThan(GameCanvas.frameCounter % constants17[45],
                                    constants17[0])
                                    ? constants17[1]
                                    : constants17[0])
                                    : readTableValue(GameCanvas.frameCounter))
                                    : animations[animState].data[frameCounter];
                            moveCounter += constants17[0];
                            // There is no base term here, unlike types 0–3: the wait is only
                            // frameDelay % constants17[13], so a zero remainder moves on after the
                            // first tick.
                            if (isGreaterThan(moveCounter, frameDelay % constants17[13])) {
                                phase = constants17[18];
                            }
                            break;
                        }
                    }
                    break;
                }
                // The data sequence advances every constants17[2] canvas frames. The wrap check
                // runs between the increment and the index, so data must be non-empty or the
                // lookup throws.
                if (isNotNull12(animations[animState].data)) {
                    moveCounter += constants17[0];
                    if (isZero11(GameCanvas.frameCounter % constants17[2])) {
                        frameCounter += constants17[0];
                    }
                    if (isAtLeast(frameCounter, animations[animState].data.length)) {
                        frameCounter = constants17[1];
                    }
                    frame = animations[animState].data[frameCounter];
                    if (isGreaterThan(moveCounter,
                            constants17[43] + frameDelay % constants17[43])
                            && isNonNegative(compareLongsSigned(
                            System.currentTimeMillis() - (lastHitTime + frameDelay2), 0L))) {
                        // Unlike the type 0–3 path, moveCounter is reset here when the phase
                        // changes.
                        phase = constants17[18];
                        moveCounter = constants17[1];
                    }
                }
                break;
            }
            case 3: {
                // The attack logic only runs while the object has neither parent nor fallback;
                // otherwise updateDetached handles it. A non-negative cooldown hands off to
                // updateMovement2.
                if (isNull(parent) && isNull(fallback)) {
                    if (isNegative(cooldown)) {
                        if (animating && isGreaterThan(animState, constants17[20])) {
                            if (isNotNull12(animations[animState].frames)) {
                                // moveCounter is used as a sub-state here. At zero the object
                                // approaches its target; at constants17[0] it returns toward
                                // defaultX/targetY.
                                if (isZero11(moveCounter)) {
                                    int targetX = constants17[1];
                                    int targetPosY = constants17[1];
                                    // The target depends on animRow. It is the anchor when animRow
                                    // is zero, so the anchor must be non-null. It is layerSet when
                                    // animRow matches constants17[0]. For any other animRow the
                                    // target stays at the table default.
                                    if (isZero11(animRow)) {
                                        targetX = anchor.posX;
                                        targetPosY = anchor.posY;
                                    } else if (isEqual4(animRow, constants17[0])) {
                                        targetX = layerSet.level;
                                        targetPosY = layerSet.tier;
                                    }
                                    if (isZero11(GameCanvas.frameCounter % constants17[2])) {
                                        frameCounter += constants17[0];
                                    }
                                    // The object counts as near when it is within constants17[51]
                                    // on x or within constants17[43] on y. Near uses frame row
                                    // constants17[1] and far uses row constants17[0]. Finishing a
                                    // row switches moveCounter to the return sub-state.
                                    if (!isAtLeast(TrigMath.abs(targetX - posX), constants17[51])
                                            || !isAtLeast(TrigMath.abs(targetPosY - posY), constants17[43])) {
                                        if (isAtLeast(frameCounter,
                                                animations[animState].frames[constants17[1]].length)) {
                                            moveCounter = constants17[0];
                                            frameCounter = constants17[1];
                                        }
                                        frame = animations[animState].frames[constants17[1]][frameCounter];
                                    } else {
                                        if (isAtLeast(frameCounter,
                                                animations[animState].frames[constants17[0]].length)) {
                                            moveCounter = constants17[0];
                                            frameCounter = constants17[1];
                                        }
                                        frame = animations[animState].frames[constants17[0]][frameCounter];
                                    }
                                } else if (isEqual4(moveCounter, constants17[0])) {
                                    // The return path moves 1/constants17[45] of the remaining gap
                                    // each tick, using integer division. Once the gap is below the
                                    // divisor the step is zero: with a divisor of 4, gaps of 7, 6,
                                    // 5 and 4 move by 1 and a gap of 3 does not move. The arrival
                                    // threshold below has to cover that leftover gap.
                                    if (isNonZero7(animations[animState].type) && isZero11(active ? 1 : 0)
                                            && isZero11(active2 ? 1 : 0)
                                            && isZero11(blocked2 ? 1 : 0)) {
                                        posX += (defaultX - posX) / constants17[45];
                                        posY += (targetY - posY) / constants17[45];
                                    }
                                    // Arriving near home on both axes changes phase and clears
                                    // frameCounter, moveCounter and stepCounter, so the next
                                    // attack starts from a clean state.
                                    if (isLess3(TrigMath.abs(defaultX - posX),
                                            constants17[18]) && isLess3(
                                            TrigMath.abs(targetY - posY), constants17[18])) {
                                        phase = constants17[2];
                                        frameCounter = constants17[1];
                                        moveCounter = constants17[1];
                                        stepCounter = constants17[1];
                                    }
                                }
                            }
                            break;
                        }
                        frame = notEqualInt(animState, constants17[19]) && notEqualInt(animState, constants17[20])
                                ? ((notEqualInt(animState, constants17[21])
                                && notEqualInt(animState, constants17[7])
                                && notEqualInt(animState, constants17[5]))
                                ? (isEqual4(animState, constants17[6])
                                ? constants17[46]
                                : ((notEqualInt(animState, constants17[22])
                                && notEqualInt(animState, constants17[25])
                                && notEqualInt(animState, constants17[26])
                                && notEqualInt(animState, constants17[32])
                                && notEqualInt(animState, constants17[31])
                                && notEqualInt(animState, constants17[28])
                                && notEqualInt(animState, constants17[29])
                                && notEqualInt(animState, constants17[30])
                                && notEqualInt(animState, constants17[8]))
                                ? (isEqual4(animState, constants17[41])
                                ? constants17[45]
                                : ((notEqualInt(animState, constants17[40])
                                && notEqualInt(animState, constants17[4])
                                && notEqualInt(animState, constants17[6])
                                && notEqualInt(animState, constants17[21])
                                && notEqualInt(animState, constants17[5])
                                && notEqualInt(animState, constants17[42]))
                                ? (isGreaterThan(GameCanvas.frameCounter % constants17[45], constants17[0])
                                ? (isEqual4(animations[animState].type, constants17[18]) ? constants17[13] : constants17[1])
                                : constants17[0])
                                : cookieCode(GameCanvas.frameCounter)))
                                : constants17[13]))
                                : constants17[44])
                                : constants17[44];
                        if (isZero11(moveCounter)) {
                            int targetX = constants17[1];
                            int targetPosY = constants17[1];
                            if (isZero11(animRow)) {
                                targetX = anchor.posX;
                                targetPosY = anchor.posY;
                            } else if (isEqual4(animRow, constants17[0])) {
                                targetX = layerSet.level;
                                targetPosY = layerSet.tier;
                            }
                            // The frame is overridden when close or when the animation type is
                            // zero; otherwise the frame from the group choice above stays.
                            if (!isAtLeast(TrigMath.abs(targetX - posX), constants17[47])
                                    || !isAtLeast(TrigMath.abs(targetX - posX), constants17[18])
                                    || isZero11(animations[animState].type)) {
                                frame = notEqualInt(animState, constants17[4])
                                        && notEqualInt(animState, constants17[21])
                                        && notEqualInt(animState, constants17[7])
                                        && notEqualInt(animState, constants17[5])
                                        ? (isEqual4(animState, constants17[6])
                                        ? constants17[46]
                                        : (notEqualInt(animState, constants17[22])
                                        && notEqualInt(animState, constants17[25])
                                        && notEqualInt(animState, constants17[26])
                                        && notEqualInt(animState, constants17[32])
                                        && notEqualInt(animState, constants17[31])
                                        && notEqualInt(animState, constants17[8])
                                        ? (!notEqualInt(animState, constants17[40])
                                        || !notEqualInt(animState, constants17[4])
                                        || !notEqualInt(animState, constants17[5])
                                        || isEqual4(animState, constants17[42])
                                        ? cookieCode(GameCanvas.frameCounter)
                                        : (isEqual4(animations[animState].images.length, constants17[13])
                                        ? constants17[1]
                                        : constants17[13]))
                                        : constants17[13]))
                                        : constants17[44];
                            }
                            if (animating && (!isAtLeast(
                                    TrigMath.abs(targetX - posX), constants17[51]) ||
                                    !isAtLeast(TrigMath.abs(targetX - posX),
                                            constants17[43])
                                    || isZero11(animations[animState].type))) {
                                frame = isEqual4(animations[animState].images.length,
                                        constants17[13]) ? constants17[1] : constants17[13];
                            }
                            // When animating here, animState is at most constants17[20], because
                            // larger values broke out above. The frames of that animation must
                            // then be non-null, since no null check guards this use. frameCounter
                            // advances every tick here, not every constants17[2] frames as in the
                            // branch above.
                            if (animating) {
                                frameCounter += constants17[0];
                                if (isAtLeast(TrigMath.abs(targetX - posX),
                                        constants17[51]) && isAtLeast(
                                        TrigMath.abs(targetPosY - posY), constants17[43])) {
                                    if (isAtLeast(frameCounter, animations[animState].frames[constants17[0]].length)) {
                                        frameCounter = constants17[1];
                                    }
                                    frame = animations[animState].frames[constants17[0]][frameCounter];
                                } else {
                                    if (isAtLeast(frameCounter, animations[animState].frames[constants17[1]].length)) {
                                        frameCounter = constants17[1];
                                    }
                                    frame = animations[animState].frames[constants17[1]][frameCounter];
                                }
                            }
                            // Reaching one of these frame values ends the approach. Because the
                            // hit test below also checks for moveCounter at constants17[0], the
                            // hit resolves on this same tick.
                            if (!notEqualInt(frame, constants17[13])
                                    || !notEqualInt(frame, constants17[44])
                                    || isEqual4(frame, constants17[46])) {
                                moveCounter = constants17[0];
                            }
                            // Horizontal chase runs only while active is false and both active2
                            // and blocked2 are true. Each tick it covers 1/constants17[13] of the
                            // gap.
                            if (isNonZero7(animations[animState].type) && isZero11(active ? 1 : 0)
                                    && isNonZero7(active2 ? 1 : 0)
                                    && isNonZero7(blocked2 ? 1 : 0)) {
                                posX += (targetX - posX) / constants17[13];
                            }
                            // The approach is leashed to defaultX ± the animation's kind. Drifting
                            // past either side ends the approach through moveCounter.
                            if (isGreaterThan(posX, defaultX + animations[animState].kind)) {
                                moveCounter = constants17[0];
                            }
                            if (isLess3(posX, defaultX - animations[animState].kind)) {
                                moveCounter = constants17[0];
                            }
                            // Vertical tracking applies only to two animation types and only while
                            // active is false.
                            if (!notEqualInt(animations[animState].type, constants17[45])
                                    || isEqual4(animations[animState].type, constants17[18])) {
                                if (isZero11(active ? 1 : 0)) {
                                    posY += (targetPosY - posY) / constants17[52];
                                }
                            }
                            // stepCounter counts approach ticks. Once it passes constants17[54],
                            // the hit test below fires regardless of distance, which bounds how
                            // long an approach can last.
                            stepCounter += constants17[0];
                            // The && groups bind tighter than the ||, so this fires when any one
                            // of five things holds: animating and near the target on both axes
                            // (constants17[51] and constants17[53]), near on both axes by
                            // constants17[54], stepCounter past constants17[54], moveCounter
                            // already at constants17[0], or the frame row at its
                            // second-to-last-by-constants17[2] index for two sheet counts. Add
                            // parentheses before changing any single term.
                            if (animating && isLess3(
                                    TrigMath.abs(targetX - posX),
                                    constants17[51]) && !isAtLeast(TrigMath.abs(targetPosY - posY), constants17[53])
                                    || isLess3(TrigMath.abs(targetX - posX), constants17[54])
                                    && !isAtLeast(TrigMath.abs(targetPosY - posY), constants17[54])
                                    || !isAtMost(stepCounter, constants17[54])
                                    || !notEqualInt(moveCounter, constants17[0])
                                    || isNotNull12(animations) && isNotNull12(
                                    animations[animState].frames)
                                    && isEqual4(frameCounter,
                                    animations[animState].frames[constants17[1]].length
                                            - constants17[2]) &&
                                    (!notEqualInt(getSheet().count, constants17[55])
                                            || isEqual4(getSheet().count, constants17[56]))) {
                                moveCounter = constants17[0];
                                if (isZero11(animRow)) {
                                    // Close enough to hit directly: showDamage is called now and
                                    // dirty is reset, so the flush at the top of update will not
                                    // repeat the damage next tick. The effect spawned depends on
                                    // getSheet().count.
                                    if (animating && isLess3(TrigMath.abs(targetX - posX),
                                            constants17[51]) && isLess3(
                                            TrigMath.abs(targetPosY - posY), constants17[53])) {
                                        anchor.showDamage(level, multiplier, animating,
                                                getSheet().count);
                                        dirty = constants17[1] != 0;
                                        if (isEqual4(getSheet().count, constants17[20])) {
                                            if (isGreaterThan(anchor.posX, posX)) {
                                                AnimationEffect.addAtPosition(constants17[57],
                                                        posX, posY, constants17[0]);
                                            } else {
                                                AnimationEffect.addAtPositionWithDirection(
                                                        constants17[57], posX, posY,
                                                        constants17[0], (byte) constants17[3]);
                                            }
                                        } else if (isEqual4(getSheet().count, constants17[19])) {
                                            if (isGreaterThan(anchor.posX, posX)) {
                                                AnimationEffect.addAtPosition(constants17[58],
                                                        posX, posY, constants17[0]);
                                            } else {
                                                AnimationEffect.addAtPositionWithDirection(
                                                        constants17[58], posX, posY,
                                                        constants17[0], (byte) constants17[3]);
                                            }
                                        } else if (isEqual4(getSheet().count, constants17[59])) {
                                            AnimationEffect.addOnTarget(constants17[60], anchor,
                                                    constants17[13]);
                                        } else if (isEqual4(getSheet().count, constants17[61])) {
                                            // The player singleton gets playerHealth set only when
                                            // it is the anchor. In this branch sessionFlag is set
                                            // whatever the anchor is, unlike the branches that set
                                            // both values inside the check.
                                            if (isSameRef(anchor, Player.getInstance())) {
                                                Game.playerHealth = constants17[0];
                                            }
                                            Game.sessionFlag = constants17[1];
                                            // The three effects are spaced constants17[63] apart
                                            // around the anchor's x. Their y comes from this
                                            // object's targetY plus GameState.baseOffset, not from
                                            // the anchor's posY.
                                            AnimationEffect.addAtPosition(constants17[62],
                                                    anchor.posX, targetY + GameState.baseOffset,
                                                    constants17[2]);
                                            AnimationEffect.addAtPosition(constants17[62],
                                                    anchor.posX - constants17[63],
                                                    targetY + GameState.baseOffset,
                                                    constants17[2]);
                                            AnimationEffect.addAtPosition(constants17[62],
                                                    anchor.posX + constants17[63],
                                                    targetY + GameState.baseOffset,
                                                    constants17[2]);
                                        } else if (isEqual4(getSheet().count, constants17[64])) {
                                            if (isSameRef(anchor, Player.getInstance())) {
                                                Game.playerHealth = constants17[0];
                                                Game.sessionFlag = constants17[1];
                                            }
                                            if (isGreaterThan(anchor.posX, posX)) {
                                                AnimationEffect.addAtPosition(constants17[65],
                                                        posX, posY - offsetY / constants17[2]
                                                                + constants17[18], constants17[0]);
                                            } else {
                                                AnimationEffect.addAtPosition(constants17[66],
                                                        posX, posY - offsetY / constants17[2]
                                                                + constants17[18], constants17[0]);
                                            }
                                            AnimationEffect.addAtPosition(constants17[67],
                                                    anchor.posX, anchor.posY
                                                            - anchor.halfHeight / constants17[2],
                                                    constants17[2]);
                                            AnimationEffect.addAtPosition(constants17[67],
                                                    anchor.posX - constants17[63], anchor.posY
                                                            - anchor.halfHeight / constants17[2],
                                                    constants17[2]);
                                            AnimationEffect.addAtPosition(constants17[67],
                                                    anchor.posX + constants17[63], anchor.posY
                                                            - anchor.halfHeight / constants17[2],
                                                    constants17[2]);
                                        } else if (isEqual4(getSheet().count, constants17[68])) {
                                            if (isGreaterThan(anchor.posX, posX)) {
                                                AnimationEffect.addAtPosition(constants17[69],
                                                        posX + this.cooldown2 / constants17[2],
                                                        posY - offsetY / constants17[2] - constants17[18], constants17[0]);
                                            } else {
                                                AnimationEffect.addAtPositionWithDirection(
                                                        constants17[69],
                                                        posX - this.cooldown2 / constants17[2],
                                                        posY - offsetY / constants17[2] - constants17[18], constants17[0], (byte) constants17[3]);
                                            }
                                            AnimationEffect.addOnTarget(constants17[70], anchor,
                                                    constants17[2]);
                                        } else if (isEqual4(getSheet().count, constants17[71])) {
                                            if (isSameRef(anchor, Player.getInstance())) {
                                                Game.playerHealth = constants17[0];
                                                Game.sessionFlag = constants17[1];
                                            }
                                            AnimationEffect.addOnTarget(constants17[72], anchor,
                                                    constants17[2]);
                                        } else if (notEqualInt(getSheet().count, constants17[73])
                                                && notEqualInt(getSheet().count, constants17[74])) {
                                            if (notEqualInt(getSheet().count, constants17[75])
                                                    && notEqualInt(getSheet().count, constants17[76])) {
                                                if (notEqualInt(getSheet().count, constants17[77])
                                                        && notEqualInt(getSheet().count, constants17[78])) {
                                                    if (isEqual4(getSheet().count, constants17[79])) {
                                                        if (isGreaterThan(anchor.posX, posX)) {
                                                            AnimationEffect.addAtPosition(constants17[80],
                                                                    posX + this.cooldown2 / constants17[2],
                                                                    posY - constants17[18], constants17[0]);
                                                        } else {
                                                            AnimationEffect.addAtPositionWithDirection(
                                                                    constants17[80],
                                                                    posX - this.cooldown2 / constants17[2],
                                                                    posY - constants17[18], constants17[0],
                                                                    (byte) constants17[3]);
                                                        }
                                                        AnimationEffect.addOnTarget(constants17[72], anchor,
                                                                constants17[0]);
                                                    } else if (notEqualInt(getSheet().count, constants17[81])
                                                            && notEqualInt(getSheet().count, constants17[82])) {
                                                        if (isEqual4(getSheet().count, constants17[56])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants17[83],
                                                                        posX + this.cooldown2 / constants17[2],
                                                                        posY, constants17[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants17[83],
                                                                        posX - this.cooldown2 / constants17[2],
                                                                        posY, constants17[0], (byte) constants17[3]);
                                                            }
                                                        } else if (isEqual4(getSheet().count, constants17[55])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants17[58],
                                                                        posX + this.cooldown2 / constants17[2],
                                                                        posY, constants17[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants17[58],
                                                                        posX - this.cooldown2 / constants17[2],
                                                                        posY, constants17[0], (byte) constants17[3]);
                                                            }
                                                        } else if (isEqual4(getSheet().count, constants17[84])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants17[85],
                                                                        posX + this.cooldown2 / constants17[2],
                                                                        posY, constants17[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants17[85],
                                                                        posX - this.cooldown2 / constants17[2],
                                                                        posY, constants17[0], (byte) constants17[3]);
                                                            }
                                                        } else if (isEqual4(getSheet().count, constants17[86])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants17[77],
                                                                        posX + this.cooldown2 / constants17[2],
                                                                        posY, constants17[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants17[77],
                                                                        posX - this.cooldown2 / constants17[2],
                                                                        posY, constants17[0], (byte) constants17[3]);
                                                            }
                                                        } else if (isEqual4(getSheet().count, constants17[87])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants17[57],
                                                                        posX + this.cooldown2 / constants17[2],
                                                                        posY, constants17[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants17[57],
                                                                        posX - this.cooldown2 / constants17[2],
                                                                        posY, constants17[0], (byte) constants17[3]);
                                                            }
                                                        } else if (isEqual4(getSheet().count, constants17[88])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants17[77],
                                                                        posX + this.cooldown2 / constants17[2],
                                                                        posY, constants17[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants17[77],
                                                                        posX - this.cooldown2 / constants17[2],
                                                                        posY, constants17[0], (byte) constants17[3]);
                                                            }
                                                        } else if (isEqual4(getSheet().count, constants17[89])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants17[90],
                                                                        posX + this.cooldown2 / constants17[2],
                                                                        posY, constants17[0]);
                                                                AnimationEffect.addAtPosition(constants17[91],
                                                                        anchor.posX, anchor.posY, constants17[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants17[90],
                                                                        posX - this.cooldown2 / constants17[2],
                                                                        posY, constants17[0], (byte) constants17[3]);
                                                                AnimationEffect.addAtPosition(constants17[91],
                                                                        anchor.posX, anchor.posY, constants17[3]);
                                                            }
                                                        } else if (isEqual4(getSheet().count, constants17[92])) {
                                                            if (isGreaterThan(anchor.posX, posX)) {
                                                                AnimationEffect.addAtPosition(constants17[90],
                                                                        posX + this.cooldown2 / constants17[2],
                                                                        posY, constants17[0]);
                                                                AnimationEffect.addAtPosition(constants17[31],
                                                                        anchor.posX, anchor.posY, constants17[0]);
                                                            } else {
                                                                AnimationEffect.addAtPositionWithDirection(
                                                                        constants17[90],
                                                                        posX - this.cooldown2 / constants17[2],
                                                                        posY, constants17[0], (byte) constants17[3]);
                                                                AnimationEffect.addAtPosition(constants17[31],
                                                                        anchor.posX, anchor.posY, constants17[3]);
                                                            }
                                                        }
                                                    } else {
                                                        if (isGreaterThan(anchor.posX, posX)) {
                                                            AnimationEffect.addAtPosition(constants17[83],
                                                                    posX + this.cooldown2 / constants17[2],
                                                                    posY, constants17[0]);
                                                        } else {
                                                            AnimationEffect.addAtPositionWithDirection(
                                                                    constants17[83],
                                                                    posX - this.cooldown2 / constants17[2],
                                                                    posY, constants17[0], (byte) constants17[3]);
                                                        }
                                                        AnimationEffect.addOnTarget(constants17[70], anchor,
                                                                constants17[0]);
                                                    }
                                                } else {
                                                    if (isSameRef(anchor, Player.getInstance())) {
                                                        Game.playerHealth = constants17[0];
                                                        Game.sessionFlag = constants17[1];
                                                    }
                                                    AnimationEffect.addOnTarget(constants17[93], anchor,
                                                            constants17[2]);
                                                    AnimationEffect.addAtPosition(constants17[94],
                                                            anchor.posX - constants17[63], anchor.posY
                                                                    - constants17[63], constants17[0]);
                                                    AnimationEffect.addAtPosition(constants17[94],
                                                            anchor.posX + constants17[63], anchor.posY
                                                                    - constants17[63], constants17[0]);
                                                    AnimationEffect.addAtPosition(constants17[94],
                                                            anchor.posX - constants17[52], anchor.posY,
                                                            constants17[2]);
                                                    AnimationEffect.addAtPosition(constants17[94],
                                                            anchor.posX + constants17[52], anchor.posY,
                                                            constants17[2]);
                                                }
                                            } else {
                                                if (isGreaterThan(anchor.posX, posX)) {
                                                    AnimationEffect.addAtPosition(constants17[58],
                                                            posX + this.cooldown2 / constants17[2],
                                                            posY, constants17[0]);
                                                } else {
                                                    AnimationEffect.addAtPositionWithDirection(
                                                            constants17[58],
                                                            posX - this.cooldown2 / constants17[2],
                                                            posY, constants17[0], (byte) constants17[3]);
                                                }
                                                // baseSpeed is cast to the direction byte here. It
                                                // only takes constants17[0] or constants17[3] (see
                                                // the end of this block), matching the direction
                                                // bytes passed elsewhere.
                                                AnimationEffect.addAtPositionWithDirection(
                                                        constants17[95], posX, posY, constants17[0],
                                                        (byte) baseSpeed);
                                                AnimationEffect.addOnTarget(constants17[72], anchor,
                                                        constants17[0]);
                                            }
                                        } else {
                                            if (isSameRef(anchor, Player.getInstance())) {
                                                Game.playerHealth = constants17[0];
                                                Game.sessionFlag = constants17[1];
                                            }
                                            AnimationEffect.addOnTarget(constants17[93], anchor,
                                                    constants17[2]);
                                            AnimationEffect.addAtPosition(constants17[94],
                                                    anchor.posX - constants17[63], anchor.posY
                                                            - constants17[63], constants17[0]);
                                            AnimationEffect.addAtPosition(constants17[94],
                                                    anchor.posX + constants17[63], anchor.posY
                                                            - constants17[63], constants17[0]);
                                            AnimationEffect.addAtPosition(constants17[94],
                                                    anchor.posX - constants17[52], anchor.posY,
                                                    constants17[2]);
                                            AnimationEffect.addAtPosition(constants17[94],
                                                    anchor.posX + constants17[52], anchor.posY,
                                                    constants17[2]);
                                        }
                                    } else if (!isLess3(TrigMath.abs(targetX - posX), constants17[47])
                                            || isAtLeast(TrigMath.abs(targetPosY - posY), constants17[53])) {
                                        // A non-animating object always spawns a missile from its
                                        // own position, passing code instead of hitTimer.
                                        if (animating) {
                                            if (isEqual4(getSheet().count, constants17[20])) {
                                                if (isGreaterThan(anchor.posX, posX)) {
                                                    AnimationEffect.addAtPosition(constants17[24],
                                                            anchor.posX, anchor.posY,
                                                            constants17[0]);
                                                } else {
                                                    AnimationEffect.addAtPositionWithDirection(
                                                            constants17[24], anchor.posX,
                                                            anchor.posY, constants17[0],
                                                            (byte) constants17[3]);
                                                }
                                            } else if (isEqual4(getSheet().count, constants17[19])) {
                                                if (isGreaterThan(anchor.posX, posX)) {
                                                    AnimationEffect.addAtPosition(constants17[5],
                                                            anchor.posX, anchor.posY,
                                                            constants17[0]);
                                                } else {
                                                    AnimationEffect.addAtPositionWithDirection(
                                                            constants17[5], anchor.posX,
                                                            anchor.posY, constants17[0],
                                                            (byte) constants17[3]);
                                                }
                                            } else if (notEqualInt(getSheet().count, constants17[59])
                                                    && notEqualInt(getSheet().count, constants17[61])) {
                                                if (isEqual4(getSheet().count, constants17[64])) {
                                                    AnimationEffect.addOnTarget(constants17[96],
                                                            anchor, constants17[2]);
                                                    dirty = constants17[1] != 0;
                                                    anchor.showDamage(level, multiplier, animating,
                                                            getSheet().count);
                                                } else if (isEqual4(getSheet().count, constants17[68])) {
                                                    if (isSameRef(anchor, Player.getInstance())) {
                                                        Game.playerHealth = constants17[0];
                                                        Game.sessionFlag = constants17[1];
                                                    }
                                                    AnimationEffect.addOnTarget(constants17[97],
                                                            anchor, constants17[2]);
                                                    dirty = constants17[1] != 0;
                                                    anchor.showDamage(level, multiplier, animating,
                                                            getSheet().count);
                                                } else if (isEqual4(getSheet().count, constants17[71])) {
                                                    // The x offset is (baseSpeed − constants17[0]) ×
                                                    // constants17[98]. It is zero when baseSpeed equals
                                                    // constants17[0] and shifts by (constants17[3] −
                                                    // constants17[0]) × constants17[98] otherwise, so
                                                    // the spawn point follows the facing set at the end
                                                    // of this block.
                                                    Missile.spawnFromShip(posX + (baseSpeed - constants17[0]) * constants17[98],
                                                            posY - constants17[98], animating, hitTimer,
                                                            getSheet().count, level, multiplier, anchor);
                                                } else if (notEqualInt(getSheet().count, constants17[73])
                                                        && notEqualInt(getSheet().count, constants17[74])) {
                                                    if (notEqualInt(getSheet().count, constants17[75])
                                                            && notEqualInt(getSheet().count, constants17[76])) {
                                                        if (notEqualInt(getSheet().count, constants17[77])
                                                                && notEqualInt(getSheet().count, constants17[78])) {
                                                            if (isEqual4(getSheet().count, constants17[79])) {
                                                                AnimationEffect.addOnTarget(constants17[99],
                                                                        anchor, constants17[2]);
                                                                dirty = constants17[1] != 0;
                                                                anchor.showDamage(level, multiplier, animating,
                                                                        getSheet().count);
                                                            } else if (notEqualInt(getSheet().count, constants17[81])
                                                                    && notEqualInt(getSheet().count, constants17[82])) {
                                                                if (isEqual4(getSheet().count, constants17[56])) {
                                                                    AnimationEffect.addAtPosition(constants17[93],
                                                                            anchor.posX + constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addAtPosition(constants17[93],
                                                                            anchor.posX - constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addOnTarget(constants17[93],
                                                                            anchor, constants17[0]);
                                                                    dirty = constants17[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual4(getSheet().count, constants17[55])) {
                                                                    AnimationEffect.addAtPosition(constants17[100],
                                                                            anchor.posX + constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addAtPosition(constants17[100],
                                                                            anchor.posX - constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addOnTarget(constants17[100],
                                                                            anchor, constants17[0]);
                                                                    dirty = constants17[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual4(getSheet().count, constants17[84])) {
                                                                    AnimationEffect.addAtPosition(constants17[57],
                                                                            anchor.posX + constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addAtPosition(constants17[57],
                                                                            anchor.posX - constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addOnTarget(constants17[57],
                                                                            anchor, constants17[0]);
                                                                    dirty = constants17[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual4(getSheet().count, constants17[86])) {
                                                                    AnimationEffect.addAtPosition(constants17[85],
                                                                            anchor.posX + constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addAtPosition(constants17[85],
                                                                            anchor.posX - constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addOnTarget(constants17[85],
                                                                            anchor, constants17[0]);
                                                                    dirty = constants17[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual4(getSheet().count, constants17[87])) {
                                                                    AnimationEffect.addAtPosition(constants17[77],
                                                                            anchor.posX + constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addAtPosition(constants17[77],
                                                                            anchor.posX - constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addOnTarget(constants17[77],
                                                                            anchor, constants17[0]);
                                                                    dirty = constants17[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual4(getSheet().count, constants17[88])) {
                                                                    AnimationEffect.addAtPosition(constants17[58],
                                                                            anchor.posX + constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addAtPosition(constants17[58],
                                                                            anchor.posX - constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addOnTarget(constants17[58],
                                                                            anchor, constants17[0]);
                                                                    dirty = constants17[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual4(getSheet().count, constants17[89])) {
                                                                    AnimationEffect.addAtPosition(constants17[101],
                                                                            anchor.posX + constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addAtPosition(constants17[101],
                                                                            anchor.posX - constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addOnTarget(constants17[101],
                                                                            anchor, constants17[0]);
                                                                    AnimationEffect.addOnTarget(constants17[91],
                                                                            anchor, constants17[0]);
                                                                    dirty = constants17[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                } else if (isEqual4(getSheet().count, constants17[92])) {
                                                                    AnimationEffect.addAtPosition(constants17[102],
                                                                            anchor.posX + constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addAtPosition(constants17[102],
                                                                            anchor.posX - constants17[18], anchor.posY,
                                                                            constants17[0]);
                                                                    AnimationEffect.addOnTarget(constants17[102],
                                                                            anchor, constants17[0]);
                                                                    AnimationEffect.addOnTarget(constants17[31],
                                                                            anchor, constants17[0]);
                                                                    dirty = constants17[1] != 0;
                                                                    anchor.showDamage(level, multiplier, animating,
                                                                            getSheet().count);
                                                                }
                                                            } else {
                                                                AnimationEffect.addOnTarget(constants17[103],
                                                                        anchor, constants17[0]);
                                                                dirty = constants17[1] != 0;
                                                                anchor.showDamage(level, multiplier, animating,
                                                                        getSheet().count);
                                                            }
                                                        } else {
                                                            Missile.spawnFromShip(posX + (baseSpeed - constants17[0]) * constants17[53],
                                                                    posY - constants17[52], animating, hitTimer,
                                                                    getSheet().count, level, multiplier, anchor);
                                                        }
                                                    } else {
                                                        if (isSameRef(anchor, Player.getInstance())) {
                                                            Game.playerHealth = constants17[0];
                                                            Game.sessionFlag = constants17[1];
                                                        }
                                                        AnimationEffect.addOnTarget(constants17[104],
                                                                anchor, constants17[0]);
                                                        dirty = constants17[1] != 0;
                                                        anchor.showDamage(level, multiplier, animating,
                                                                getSheet().count);
                                                    }
                                                } else {
                                                    if (isSameRef(anchor, Player.getInstance())) {
                                                        Game.playerHealth = constants17[0];
                                                        Game.sessionFlag = constants17[1];
                                                    }
                                                    AnimationEffect.addOnTarget(constants17[105],
                                                            anchor, constants17[2]);
                                                    AnimationEffect.addAtPosition(constants17[106],
                                                            anchor.posX - constants17[52], anchor.posY,
                                                            constants17[2]);
                                                    AnimationEffect.addAtPosition(constants17[106],
                                                            anchor.posX + constants17[52], anchor.posY,
                                                            constants17[2]);
                                                    dirty = constants17[1] != 0;
                                                    anchor.showDamage(level, multiplier, animating,
                                                            getSheet().count);
                                                }
                                            } else {
                                                Missile.spawnFromShip(posX + (baseSpeed - constants17[0]) * constants17[53],
                                                        posY - constants17[52], animating, hitTimer,
                                                        getSheet().count, level, multiplier, anchor);
                                            }
                                        } else {
                                            Missile.spawnFromShip(posX - constants17[18],
                                                    posY + baseSpeed * constants17[43], animating,
                                                    code, getSheet().count, level, multiplier, anchor);
                                        }
                                        // dirty is reset after every far outcome, including
                                        // missile spawns, so the top-of-update flush never adds a
                                        // second showDamage.
                                        dirty = constants17[1] != 0;
                                    } else {
                                        // This is neither close by the melee test nor far by the
                                        // ranged test, so damage is applied directly.
                                        anchor.showDamage(level, multiplier, animating, getSheet().count);
                                        dirty = constants17[1] != 0;
                                    }
                                } else if (isEqual4(animRow, constants17[0])) {
                                    if (isLess3(TrigMath.abs(targetX - posX), constants17[47])
                                            && isLess3(TrigMath.abs(targetPosY - posY),
                                            constants17[53])) {
                                        layerSet.enabled = constants17[0] != 0;
                                    } else if (animating) {
                                        Missile.spawnFromStation(posX - constants17[18], posY
                                                + baseSpeed * constants17[43] - constants17[52],
                                                layerSet);
                                    } else {
                                        Missile.spawnFromStation(posX - constants17[18], posY
                                                + baseSpeed * constants17[43], layerSet);
                                    }
                                    dirty = constants17[1] != 0;
                                }
                            }
                            // Facing is refreshed from the target side after each approach tick.
                            // The missile offsets and the direction byte above depend on it.
                            baseSpeed = isLess3(posX, targetX) ? constants17[0] : constants17[3];
                        } else if (isEqual4(moveCounter, constants17[0])) {
                            if (isNonZero7(animations[animState].type) && isZero11(active ? 1 : 0)
                                    && isZero11(active2 ? 1 : 0)
                                    && isZero11(blocked2 ? 1 : 0)) {
                                posX += (defaultX - posX) / constants17[45];
                                posY += (targetY - posY) / constants17[45];
                            }
                            if (isLess3(TrigMath.abs(defaultX - posX),
                                    constants17[18]) && isLess3(
                                    TrigMath.abs(targetY - posY), constants17[18])) {
                                phase = constants17[2];
                                moveCounter = constants17[1];
                                stepCounter = constants17[1];
                            }
                        }
                        break;
                    }
                    updateMovement2();
                    break;
                }
                updateDetached();
                break;
            }
            case 4: {
                delay = constants17[1];
                frame = constants17[1];
                moveCounter += constants17[0];
                // The hit reaction waits constants17[63] + frameDelay % constants17[18] ticks,
                // then nudges posY by constants17[2] and moves on, resetting moveCounter.
                if (isGreaterThan(moveCounter, constants17[63] + frameDelay % constants17[18])) {
                    posY -= constants17[2];
                    phase = constants17[18];
                    moveCounter = constants17[1];
                }
                break;
            }
            case 5: {
                // The catch takes any Exception, so absent data or an absent animation entry is
                // absorbed here, and updateState still runs this tick.
                try {
                    if (isZero11(GameCanvas.frameCounter % constants17[45]) && animating) {
                        frameCounter += constants17[0];
                        if (isGreaterThan(frameCounter,
                                animations[animState].data.length - constants17[0])) {
                            frameCounter = constants17[1];
                        }
                    }
                } catch (Exception e) {
                    // missing frame data leaves the counter unchanged
                }
                delay = constants17[1];
                updateState();
                break;
            }
            case 6: {
                delay = constants17[1];
                moveCounter += constants17[0];
                posY += moveCounter;
                // posY is clamped to targetY so the accelerating drop never ends past it.
                if (isAtLeast(posY, targetY)) {
                    posY = targetY;
                    moveCounter = constants17[1];
                    phase = constants17[18];
                }
                break;
            }
            case 7: {
                updateMovement();
                break;
            }
            case 8: {
                frame = constants17[1];
                break;
            }
            case 9: {
                // When the looked-up frame equals constants17[0], the phase is set to
                // constants17[9], the same entry forced at the top of update.
                frame = lookupTable(GameCanvas.frameCounter);
                if (isEqual4(frame, constants17[0])) {
                    phase = constants17[9];
                    break;
                }
                break;
            }
        }
        // updateFollow runs on every tick that leaves the switch normally, but not after the early
        // returns.
        updateFollow();
        // Removal happens mid-update while the object is still being processed; prune below still
        // runs on it. Task.discard is only called when hitTimer is positive.
        if (isNonZero7(canRespawn ? 1 : 0) && isNotPositive(currentValue)) {
            Game.objectList.removeElement(this);
            if (isPositive(hitTimer)) {
                Task.discard(this);
            }
        }
        // prune receives the phase after all transitions made this tick.
        prune((byte) constants17[0], phase);
    }


}
