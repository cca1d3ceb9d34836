/**
 * Animated branching path drawn as line segments between particles; one bucket of particles per
 * target in the pending list, each particle linking to its parent through kind.
 */
public final class PathWalker extends Updatable {
    private int stepLimit;
    private boolean looping;
    private int stepCount;
    private int[] offsets;
    private SyncVector pending;
    private static int[] constants;
    private SyncVector[] buckets;
    private int ticks;
    private boolean active;
    private Vertex2 current;
    private int timer;
    private long lastTime;

    static {
        initConstants();
    }

    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    /**
     * Redraws every link whose both ends are in the arena; a particle whose kind is negative or
     * not below its bucket's size has no parent and draws nothing.
     */
    public final void draw(ScaledGraphics g) {
        // Restarts the per-frame reveal counter, so a looping, active walker shows at most
        // stepLimit links in this frame and stepLimit grows between frames.
        stepCount = constants[1];
        timer += constants[3];
        // Timer wraps back to the start value once it reaches the constants[15] bound, so it stays
        // in range.
        if (isAtLeast(timer, constants[15])) {
            timer = constants[1];
        }
        if (isNotNull(buckets)) {
            int bucket = constants[1];
            while (isLess(bucket, buckets.length)) {
                int j = constants[1];
                while (isLess(j, buckets[bucket].size())) {
                    Vertex2 p;
                    if (isNonNegative((p = (Vertex2) buckets[bucket].elementAt(j)).z)
                            && isLess(p.z, buckets[bucket].size())) {
                        Vertex2 p1 = (Vertex2) buckets[bucket].elementAt(p.z);
                        if (isNonZero(GameCanvas.isInArena(p.x, p.y) ? 1 : 0)
                                && isNonZero(GameCanvas.isInArena(p1.x, p1.y) ? 1 : 0)) {
                            g.setColor(offsets[constants[1]]);
                            g.drawLine(p.x, p.y, p1.x, p1.y);
                            // Particles with angle equal to constants[8] are on the main chain;
                            // they get a second colour line offset one pixel left, and a third one
                            // right while looping and active.
                            if (isEqual(p.kind, constants[8])) {
                                g.setColor(offsets[constants[3]]);
                                g.drawLine(p.x - constants[3], p.y, p1.x - constants[3], p1.y);
                                if (isNonZero(looping ? 1 : 0) && isNonZero(active ? 1 : 0)) {
                                    g.drawLine(p.x + constants[3], p.y, p1.x + constants[3], p1.y);
                                }
                            }
                        }
                        if (isNonZero(looping ? 1 : 0) && isNonZero(active ? 1 : 0)) {
                            stepCount += constants[3];
                            // Once the reveal budget is spent, the budget grows by constants[5]
                            // and the frame stops early, so later buckets and the flag counters
                            // below are not updated this frame.
                            if (isAtLeast(stepCount, stepLimit)) {
                                stepLimit += constants[5];
                                return;
                            }
                        }
                    }
                    j++;
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
                // Each target in pending steps its flags counter once per drawn frame, wrapping at
                // the same bound as the timer.
                Vertex2 p = (Vertex2) pending.elementAt(bucket);
                Vertex2 p1 = p;
                p.flags += constants[3];
                if (isAtLeast(p1.flags, constants[15])) {
                    p1.flags = (byte) constants[1];
                }
                bucket++;
                "".length();
                if (((0x9a ^ 0x9d ^ (0x9a ^ 0x8d)) & (0x70 ^ 0x2f ^ (0x36 ^ 0x79) ^ -" ".length())) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Creates a walker, keeps only targets close enough to the start on both axes, lays out the
     * path and queues the walker for updates.
     */
    public static void start(SyncVector list, Vertex2 start, int i) {
        PathWalker walker;
        (walker = new PathWalker()).offsets[constants[3]] = i;
        int i1 = constants[1];
        while (isLess(i1, list.size())) {
            Vertex2 p1;
            // After a removal i1 stays, so the element that shifts into i1 is checked next.
            if (isNotNull(p1 = (Vertex2) list.elementAt(i1))
                    && (!isLess(TrigMath.abs(p1.x - start.x), constants[6])
                    || isAtLeast(TrigMath.abs(p1.y - start.y), constants[7]))) {
                list.removeElementAt(i1);
                continue;
            }
            i1++;
            "".length();
            if (null != null) {
                return;
            }
        }
        // Always laid out as looping here, since constants[3] is nonzero.
        walker.layout(list, start, constants[3] != 0);
        Updatable.pendingQueue.addElement(walker);
    }

    private static void initConstants() {
        constants = new int[16];
        constants[0] = "  ".length();
        constants[1] = (0xa9 ^ 0x83) & ~(0x9b ^ 0xb1);
        constants[2] = -(~0x30fc & 0x32ff) & (~0x100 & 0xfcffff);
        constants[3] = " ".length();
        constants[4] = -" ".length() & (~0x4002 & 0xaaf7fe);
        constants[5] = 0x29 ^ 0x2e;
        constants[6] = 0x7f ^ 0x6d ^ (0x2c ^ 0x5a);
        constants[7] = 0x43 ^ 5 ^ (0x29 ^ 0x5d);
        constants[8] = -" ".length();
        constants[9] = 0xc8 ^ 0x83 ^ (0x60 ^ 0x24);
        constants[10] = 0x4a ^ 0x40;
        constants[11] = 115 + 25 - 24 + 21 ^ 52 + 64 - 52 + 76;
        constants[12] = 0x6c ^ 0x7b ^ "   ".length();
        constants[13] = (0x4e ^ 0x24) + (8 ^ 0x3a) - -(0x1d ^ 8) + "   ".length();
        constants[14] = "   ".length();
        constants[15] = 33 + 128 - 95 + 88 ^ 110 + 86 - 120 + 74;
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    /**
     * Line colours and counters start fixed; active is on, looping off until layout sets it.
     */
    public PathWalker() {
        int[] offs = new int[constants[0]];
        offs[constants[1]] = constants[2];
        offs[constants[3]] = constants[4];
        offsets = offs;
        pending = new SyncVector();
        lastTime = 0L;
        looping = constants[1] != 0;
        active = constants[3] != 0;
        ticks = constants[1];
        timer = constants[1];
        stepCount = constants[1];
        stepLimit = constants[5];
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    // Builds a jagged chain of points from the start towards each target, plus random side branches.
    private void layout(SyncVector list, Vertex2 start, boolean loop) {
        if (isNonZero(list.size())) {
            this.looping = loop;
            if (isZero(loop ? 1 : 0)) {
                SyncVector sorted = list;
                int size = list.size();
                int i = constants[1];
                while (isLess(i, size - constants[3])) {
                    Vertex2 p = (Vertex2) sorted.elementAt(i);
                    int j = i + constants[3];
                    while (isLess(j, size)) {
                        Vertex2 q = (Vertex2) sorted.elementAt(j);
                        if (isGreater(p.x, q.x)) {
                            sorted.setElementAt(p, j);
                            sorted.setElementAt(q, i);
                            p = q;
                        }
                        j++;
                        "".length();
                        if (-"   ".length() >= 0) {
                            return;
                        }
                    }
                    i++;
                    "".length();
                    if (-" ".length() == "   ".length()) {
                        return;
                    }
                }
            }
            this.pending = list;
            this.current = start;
            // One bucket per target; the start particle sits alone at the head of bucket 0 with no
            // parent.
            this.buckets = new SyncVector[list.size()];
            int bucket = constants[1];
            while (isLess(bucket, this.buckets.length)) {
                this.buckets[bucket] = new SyncVector();
                bucket++;
                "".length();
                if ("  ".length() == 0) {
                    return;
                }
            }
            start.z = (byte) constants[8];
            this.buckets[constants[1]].addElement(start);
            bucket = constants[8];
            int i = constants[1];
            l1:
            while (isLess(i, list.size())) {
                int startX = start.x;
                int startY = start.y;
                // When looping, each chain after the first begins at the previous target instead
                // of the start point.
                if (isNonZero(loop ? 1 : 0) && isNotEqual(bucket, constants[8])) {
                    Vertex2 p;
                    startX = (p = (Vertex2) list.elementAt(bucket)).x;
                    startY = p.y;
                }
                // Without looping a random still-unvisited target (angle equal to constants[8]) is
                // picked and marked visited by setting its angle to zero; if none is left the
                // bucket becomes constants[8].
                if (isZero(loop ? 1 : 0)) {
                    SyncVector list2 = list;
                    int i1 = constants[1];
                    int i2 = constants[1];
                    while (isLess(i2, list2.size())) {
                        if (isEqual(((Vertex2) list2.elementAt(i2)).kind, constants[8])) {
                            i1++;
                        }
                        i2++;
                        "".length();
                        if (" ".length() <= 0) {
                            return;
                        }
                    }
                    int i3;
                    l2:
                    {
                        if (isNonZero(i1)) {
                            int e1 = TrigMath.randomBelow(i1);
                            int i4 = constants[1];
                            int i5 = constants[1];
                            while (isLess(i5, list2.size())) {
                                Vertex2 p;
                                if (isEqual((p = (Vertex2) list2.elementAt(i5)).kind, constants[8])) {
                                    if (isEqual(e1, i4)) {
                                        p.kind = (byte) constants[1];
                                        i3 = i5;
                                        "".length();
                                        if ((93 + 127 - 153 + 97 ^ 127 + 143 - 140 + 31) == 0) {
                                            return;
                                        }
                                        break l2;
                                    }
                                    i4++;
                                }
                                i5++;
                                "".length();
                                if (-" ".length() > (0x16 ^ 7 ^ (0x27 ^ 0x32))) {
                                    return;
                                }
                            }
                        }
                        i3 = constants[8];
                    }
                    bucket = i3;
                    "".length();
                    if ("   ".length() < "  ".length()) {
                        return;
                    }
                } else {
                    bucket++;
                }
                // New particles in this bucket chain to the previous last particle, so each step
                // links back one index.
                int i1 = this.buckets[bucket].size() - constants[3];
                Vertex2 p;
                int angle = TrigMath.atan2((p = (Vertex2) list.elementAt(bucket)).x - startX, -(p.y - startY));
                // Steps are a random spacing apart; after the first step the direction is jittered
                // around the target angle, and the point list ends once it gets within
                // constants[12] of the target.
                int spacing = TrigMath.randomBelow(constants[9]) + constants[10];
                int k = constants[1];
                do {
                    int i4 = constants[1];
                    if (isNonZero(k)) {
                        i4 = angle - constants[11] + TrigMath.randomBelow(constants[10]);
                    }
                    int dir = TrigMath.normalizeAngle(i4);
                    // Shift by constants[10] rescales the fixed-point sine and cosine results back
                    // to pixels.
                    int dx = spacing * k * TrigMath.cos(dir) >> constants[10];
                    int dy = -(spacing * k * TrigMath.sin(dir)) >> constants[10];
                    Vertex2 np = new Vertex2(startX + dx, startY + dy, i1++);
                    this.buckets[bucket].addElement(np);
                    if (isAtLeast(TrigMath.distance(startX, startY, startX + dx, startY + dy),
                            TrigMath.distance(startX, startY, p.x, p.y) - constants[12])) {
                        i++;
                        "".length();
                        if (((0x6e ^ 0x59) & ~(0x19 ^ 0x2e)) != ((0x1b ^ 0x48) & ~(0xd4 ^ 0x87))) {
                            return;
                        }
                        continue l1;
                    }
                    k++;
                    "".length();
                } while ((0x2b ^ 0x2f) >= -" ".length());
                // Reached only if the step loop ever stops; it returns before the branch pass
                // below.
                return;
            }
            // Each bucket ends with a copy of its target, marked as main chain, and each chain
            // particle gets a random count of short side branches below constants[0].
            int i1 = constants[1];
            while (isLess(i1, this.buckets.length)) {
                int size = this.buckets[i1].size();
                Vertex2 p;
                (p = (Vertex2) list.elementAt(i1)).z = (byte) (this.buckets[i1].size() - constants[3]);
                p.kind = (byte) constants[8];
                Vertex2 p1;
                (p1 = new Vertex2(p.x, p.y, p.z)).kind = (byte) constants[8];
                this.buckets[i1].addElement(p1);
                int i2 = constants[3];
                while (isLess(i2, size)) {
                    Vertex2 p2 = (Vertex2) this.buckets[i1].elementAt(i2);
                    int e1 = TrigMath.randomBelow(constants[0]);
                    int i3 = constants[1];
                    while (isLess(i3, e1)) {
                        int i4 = constants[13] + TrigMath.randomBelow(constants[13]);
                        int i5;
                        int i6 = (i5 = constants[11] + TrigMath.randomBelow(constants[10])) * TrigMath.cos(TrigMath.normalizeAngle(i4)) >> constants[10];
                        int i7 = -(i5 * TrigMath.sin(TrigMath.normalizeAngle(i4))) >> constants[10];
                        Vertex2 p3;
                        (p3 = new Vertex2(p2.x + i6, p2.y + i7, i2)).kind = (byte) constants[1];
                        this.buckets[i1].addElement(p3);
                        i3++;
                        "".length();
                        if ((0x3f ^ 0x3a) <= 0) {
                            return;
                        }
                    }
                    i2++;
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
                i1++;
                "".length();
                if ("  ".length() == 0) {
                    return;
                }
            }
        }
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * A walker with no current point moves itself to the ready queue. Otherwise it rebuilds only
     * on frames where frameCounter modulo constants[0] equals constants[3].
     */
    public final void process() {
        if (isNull(current)) {
            Updatable.readyQueue.addElement(this);
            return;
        }
        try {
            if (!isEqual(GameCanvas.frameCounter % constants[0], constants[3])) {
                return;
            }
            // All points are reset to main-chain, parentless state before the layout rebuilds the
            // buckets.
            current.z = (byte) constants[8];
            current.kind = (byte) constants[8];
            int i = constants[1];
            while (isLess(i, this.pending.size())) {
                Vertex2 p;
                (p = (Vertex2) this.pending.elementAt(i)).kind = (byte) constants[8];
                p.z = (byte) constants[8];
                i++;
                "".length();
                if (-" ".length() > 0) {
                    return;
                }
            }
            // While looping, the head target becomes the new start at most once every 300 ms (time
            // kept in tens of milliseconds), and only while more than one target remains.
            if (isNonZero(looping ? 1 : 0) && isNonZero(active ? 1 : 0) && isGreater(this.pending.size(), constants[3])
                    && isPositive(compareLong(System.currentTimeMillis() / 10L - lastTime, 30L))) {
                lastTime = System.currentTimeMillis() / 10L;
                current = (Vertex2) this.pending.elementAt(constants[1]);
                this.pending.removeElementAt(constants[1]);
            }
            layout(this.pending, current, looping);
            // After more than constants[14] rebuilds the walker leaves the pending queue and its
            // reveal budget resets.
            if (isGreater(ticks, constants[14])) {
                stepLimit = constants[5];
                Updatable.pendingQueue.removeElement(this);
                "".length();
            }
            ticks += constants[3];
            return;
        } catch (Exception err) {
            Exception error = err;
            err.printStackTrace();
            return;
        }
    }

    private static int compareLong(long l, long l1) {
        return l < l1 ? -1 : l == l1 ? 0 : 1;
    }

    private static boolean isGreater(int i, int i1) {
        return i > i1;
    }

    private static boolean isLess(int i, int i1) {
        return i < i1;
    }

    private static boolean isNotEqual(int i, int i1) {
        return i != i1;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }
}
