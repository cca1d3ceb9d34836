public final class Definition extends SpriteGroup {

    private int frame;
    public boolean animating;
    public int animState;
    private int pathStep;
    private static byte[][] rawTables;
    public boolean blocked2;
    public int cooldown2;
    public static SpriteData[] animations;
    public int phase;
    private int stepCounter;
    public boolean hasTarget;
    public int defaultX;
    private static int[] constants17;
    private int moveCounter;
    public Player target2;
    private int delay;
    /**
     * The static constants17 table must be filled before any instance is constructed, because this
     * field initializer reads from it.
     */
    public int baseSpeed = constants17[0];
    public int currentValue;
    public int posX;

    // Picks the frame for the current sheet, then counts the delay down and settles the movement once it runs out.
    private void updateMovement() {
        // While CommandHandler.isFrozen is set, nothing here runs, so the frame, the delay and the
        // target all stay as they were.
        if (isZero11(CommandHandler.isFrozen ? 1 : 0)) {
            int animFrame;
            // The sheet count picks the frame only while animating; any count not listed falls
            // back to constants17[43].
            if (isNonZero7(this.animating ? 1 : 0)) {
                if (isEqual4(this.getSheet().count, constants17[92])) {
                    animFrame = constants17[17];
                    "".length();
                    if (-" ".length() != -" ".length()) {
                        return;
                    }
                } else if (isEqual4(this.getSheet().count, constants17[89])) {
                    animFrame = constants17[17];
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else if (isEqual4(this.getSheet().count, constants17[71])) {
                    animFrame = constants17[45];
                    "".length();
                    if (((0xda ^ 0xc7) & ~(0x35 ^ 0x28)) < ((0xb ^ 0x12) & ~(0x5f ^ 0x46))) {
                        return;
                    }
                } else if (isEqual4(this.getSheet().count, constants17[79])) {
                    animFrame = constants17[54];
                    "".length();
                    if (((0xbc ^ 0x8a) & ~(0x8b ^ 0xbd)) != 0) {
                        return;
                    }
                } else {
                    animFrame = constants17[43];
                    "".length();
                    if (" ".length() == ((0x5e ^ 0x57 ^ (0x42 ^ 0x4f))
                            & (71 + 133 - 107 + 37 ^ 4 + 108 - 93 + 111 ^ -" ".length()))) {
                        return;
                    }
                }
            } else {
                animFrame = constants17[2];
            }
            // This value holds only for sheet counts that the chain below does not list; a listed
            // count overwrites it.
            this.frame = animFrame;
            if (notEqualInt(this.getSheet().count, constants17[19]) && notEqualInt(this.getSheet().count, constants17[20])) {
                if (isEqual4(this.getSheet().count, constants17[75])) {
                    this.frame = constants17[111];
                    "".length();
                    if (-" ".length() > -" ".length()) {
                        return;
                    }
                } else if (notEqualInt(this.getSheet().count, constants17[107]) && notEqualInt(this.getSheet().count, constants17[33]) && notEqualInt(this.getSheet().count, constants17[108]) && notEqualInt(this.getSheet().count, constants17[109]) && notEqualInt(this.getSheet().count, constants17[110])) {
                    if (notEqualInt(this.getSheet().count, constants17[4]) && notEqualInt(this.getSheet().count, constants17[21]) && notEqualInt(this.getSheet().count, constants17[7]) && notEqualInt(this.getSheet().count, constants17[5]) && notEqualInt(this.getSheet().count, constants17[22])) {
                        if (notEqualInt(this.getSheet().count, constants17[31]) && notEqualInt(this.getSheet().count, constants17[32])) {
                            if (notEqualInt(this.getSheet().count, constants17[25]) && notEqualInt(this.getSheet().count, constants17[24]) && notEqualInt(this.getSheet().count, constants17[27]) && notEqualInt(this.getSheet().count, constants17[8])) {
                                if (isEqual4(this.getSheet().count, constants17[42])) {
                                    this.frame = constants17[43];
                                    "".length();
                                    if (null != null) {
                                        return;
                                    }
                                } else if (isEqual4(this.getSheet().count, constants17[26])) {
                                    this.frame = constants17[18];
                                    "".length();
                                    if (null != null) {
                                        return;
                                    }
                                } else if (isEqual4(this.getSheet().count, constants17[6])) {
                                    this.frame = constants17[9];
                                    "".length();
                                    if ("   ".length() <= 0) {
                                        return;
                                    }
                                }
                            } else {
                                this.frame = constants17[45];
                                "".length();
                                if (" ".length() > "  ".length()) {
                                    return;
                                }
                            }
                        } else {
                            this.frame = constants17[44];
                            "".length();
                            if (-(0x8b ^ 0x86 ^ (0x27 ^ 0x2e)) >= 0) {
                                return;
                            }
                        }
                    } else {
                        this.frame = constants17[46];
                        "".length();
                        if ("  ".length() != "  ".length()) {
                            return;
                        }
                    }
                } else {
                    this.frame = constants17[13];
                    "".length();
                    if (-"  ".length() >= 0) {
                        return;
                    }
                }
            } else {
                this.frame = constants17[13];
            }
            // The delay drops by constants17[0] on every call that is not frozen, so it measures
            // updates, not time.
            this.delay -= constants17[0];
            if (isPositive(this.delay)) {
                if (isNonZero7(Definition.animations[this.animState].type) && isGreaterThan(this.posX, this.defaultX - Definition.animations[this.animState].kind)) {
                    "".length();
                    return;
                }
            } else {
                // This reads as (target2 set and hasTarget) or currentValue == 0. When
                // currentValue is zero, the next lines still read target2.facing2, so target2 has
                // to be non-null then.
                if (isNotNull12(this.target2) && !isZero11(this.hasTarget ? 1 : 0) || !isNonZero7(this.currentValue)) {
                    this.phase = constants17[0];
                    // The step counter is derived from the target's facing, shifted left by
                    // constants17[13].
                    this.stepCounter = this.target2.facing2 << constants17[13];
                    this.moveCounter = constants17[112];
                    this.pathStep = constants17[1];
                } else {
                    // Without an engaged target, phase starts at constants17[18] and can be
                    // replaced below.
                    this.phase = constants17[18];
                    if (isNotNull12(this.target2)) {
                        // The speed takes the sign opposite to the target's facing.
                        this.baseSpeed = -this.target2.facing2;
                        // A target closer than constants17[47] on the x axis switches the phase to
                        // constants17[2].
                        if (isLess3(TrigMath.abs(this.posX - this.target2.posX), constants17[47])) {
                            this.phase = constants17[2];
                        }
                    }
                    // All three counters and the delay restart from the same value, so the next
                    // settle waits a full delay again.
                    int resetValue = constants17[1];
                    this.pathStep = resetValue;
                    this.stepCounter = resetValue;
                    this.moveCounter = resetValue;
                    this.delay = constants17[1];
                    "".length();
                    if (((44 + 116 - 59 + 53 ^ 49 + 63 - -19 + 12)
                            & (103 + 131 - 154 + 66 ^ 122 + 92 - 128 + 49 ^ -" ".length())) > "  ".length()) {
                        return;
                    }
                }
                // The target is dropped on both paths, so each target is handled only once after
                // the delay runs out.
                this.target2 = null;
            }
        }
    }

}
