/**
 * Builds jagged polylines from a start point towards a list of target points and draws them a
 * bounded number of segments per frame. start() drops targets too far from the start point, calls
 * layout() in looping mode and queues the walker in Updatable.pendingQueue. process() then runs on
 * odd frames: it clears the targets' marks, may move the start point onto the first target, and
 * rebuilds all geometry with layout(). draw() walks every bucket and joins each point to the point
 * at index z in the same bucket. pending holds the targets and buckets holds one chain per target,
 * so both must have the same length. layout() keeps them matched by building buckets from the list
 * it stores as pending.
 */
public final class PathWalker extends Updatable {
    /**
     * Caps how many linked segments draw() handles per frame in looping, active mode. It starts at
     * constants[5], grows by that amount each time draw() reaches it, and is reset to it when
     * process() dequeues the walker.
     */
    private int stepLimit;
    /**
     * True chains the targets one after another in list order and lets process() advance current.
     * False sorts the targets by x and fans a chain from current to each target in random order.
     */
    private boolean looping;
    /**
     * Per-frame segment counter, compared with stepLimit and restarted at the top of every draw()
     * call.
     */
    private int stepCount;
    /**
     * Two colours: slot constants[1] is used for every segment, and slot 1, which start()
     * overwrites, for the offset strokes of kind -1 points.
     */
    private int[] colours;
    /**
     * Target points, one per bucket; draw() also cycles each target's flags counter here.
     */
    private SyncVector pending;
    private static int[] constants;
    /**
     * One point list per target; each point's z is the index of its parent in the same list, and a
     * negative z means it has no parent.
     */
    private SyncVector[] buckets;
    /**
     * Counts the process() calls that pass the odd-frame filter; once it exceeds 3 the walker
     * leaves pendingQueue.
     */
    private int ticks;
    private boolean active;
    /**
     * Root point of the chains; it stays null until layout() runs with a non-empty list.
     */
    private Vertex2 current;
    /**
     * Advanced by one on each draw() call and wrapped back to constants[1] on reaching
     * constants[15].
     */
    private int timer;
    /**
     * Time of the last advance in 10 ms units; it starts at 0, so the first eligible process()
     * call advances.
     */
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

    public final void draw(ScaledGraphics g) {
        // Restarting the counter here makes the stepLimit cap apply to each frame separately.
        stepCount = constants[1];
        timer += constants[3];
        if (isAtLeast(timer, constants[15])) {
            timer = constants[1];
        }
        // buckets stays null while layout() has only seen an empty list, and then nothing is
        // drawn.
        if (isNotNull(buckets)) {
            int bucket = constants[1];
            while (isLess(bucket, buckets.length)) {
                int j = constants[1];
                while (isLess(j, buckets[bucket].size())) {
                    Vertex2 p;
                    // Points with a negative or out-of-range z, such as the start point and the
                    // first point of most chains, get no segment and do not count towards the cap.
                    if (isNonNegative((p = (Vertex2) buckets[bucket].elementAt(j)).z)
                            && isLess(p.z, buckets[bucket].size())) {
                        Vertex2 parent = (Vertex2) buckets[bucket].elementAt(p.z);
                        // A segment with either end outside the arena is not drawn, but it still
                        // counts towards the cap further down.
                        if (isNonZero(GameCanvas.isInArena(p.x, p.y) ? 1 : 0)
                                && isNonZero(GameCanvas.isInArena(parent.x, parent.y) ? 1 : 0)) {
                            g.setColor(colours[constants[1]]);
                            g.drawLine(p.x, p.y, parent.x, parent.y);
                            // Points of kind -1, the tail copies that layout() appends at each
                            // target, get a second stroke one unit to the left; in looping, active
                            // mode they also get a third stroke one unit to the right, which
                            // thickens the last segment into a target.
                            if (isEqual(p.kind, constants[8])) {
                                g.setColor(colours[constants[3]]);
                                g.drawLine(p.x - constants[3], p.y, parent.x - constants[3], parent.y);
                                if (isNonZero(looping ? 1 : 0) && isNonZero(active ? 1 : 0)) {
                                    g.drawLine(p.x + constants[3], p.y, parent.x + constants[3], parent.y);
                                }
                            }
                        }
                        // The segment that brings stepCount up to stepLimit is still drawn. The
                        // return then skips the rest of the frame, including the flags updates
                        // below, and raising stepLimit lets the next frame reveal constants[5]
                        // more segments.
                        if (isNonZero(looping ? 1 : 0) && isNonZero(active ? 1 : 0)) {
                            stepCount += constants[3];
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
                // After each bucket, the matching target's flags counter advances by one and wraps
                // to constants[1] at constants[15]. This relies on pending having an element at
                // every bucket index.
                Vertex2 p = (Vertex2) pending.elementAt(bucket);
                p.flags += constants[3];
                if (isAtLeast(p.flags, constants[15])) {
                    p.flags = (byte) constants[1];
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
     * Filters and lays out list in place, on the caller's own vector, which becomes the walker's
     * pending list. colour goes into colours[1], the stroke used on target tails.
     */
    public static void start(SyncVector list, Vertex2 start, int colour) {
        PathWalker walker;
        (walker = new PathWalker()).colours[constants[3]] = colour;
        int index = constants[1];
        while (isLess(index, list.size())) {
            Vertex2 target;
            // After a removal index stays, so the element that shifts into index is checked next.
            if (isNotNull(target = (Vertex2) list.elementAt(index))
                    && (!isLess(TrigMath.abs(target.x - start.x), constants[6])
                    || isAtLeast(TrigMath.abs(target.y - start.y), constants[7]))) {
                // A non-null target is kept only when both |dx| < constants[6] and |dy| <
                // constants[7]; null entries are never removed here.
                list.removeElementAt(index);
                continue;
            }
            index++;
            "".length();
            if (null != null) {
                return;
            }
        }
        // constants[3] is 1, so the loop argument is true and start() always lays out in looping
        // mode.
        walker.layout(list, start, constants[3] != 0);
        // process() later removes the walker from this queue once ticks exceeds 3.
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

    public PathWalker() {
        // Two colour slots, at index constants[1] and index 1; start() replaces slot 1.
        int[] lineColours = new int[constants[0]];
        lineColours[constants[1]] = constants[2];
        lineColours[constants[3]] = constants[4];
        colours = lineColours;
        pending = new SyncVector();
        lastTime = 0L;
        looping = constants[1] != 0;
        active = constants[3] != 0;
        ticks = constants[1];
        timer = constants[1];
        stepCount = constants[1];
        // The initial cap equals the amount draw() adds to it, so each frame reveals constants[5]
        // more segments than the last.
        stepLimit = constants[5];
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    // Builds a jagged chain of points from the start towards each target, plus random side branches.
    private void layout(SyncVector list, Vertex2 start, boolean loop) {
        // With an empty list nothing changes: buckets, current and pending keep their previous
        // values.
        if (isNonZero(list.size())) {
            this.looping = loop;
            // In-place ascending sort on x. p tracks the smallest value found so far, so after a
            // swap the later comparisons use the smaller point. Example: xs [5,3,4] become [3,5,4]
            // after i=0 and [3,4,5] after i=1; equal x values are never swapped.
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
            // pending is the same vector object, so the sort above and later removals in process()
            // act on it directly.
            this.pending = list;
            this.current = start;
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
            // The start point is the root: a z of -1 means draw() never links it upward. Stored in
            // buckets[constants[1]], it becomes the parent of the first point added to that
            // bucket.
            start.z = (byte) constants[8];
            this.buckets[constants[1]].addElement(start);
            // A bucket value of -1 marks that no target has been reached yet.
            bucket = constants[8];
            int i = constants[1];
            nextTarget:
            while (isLess(i, list.size())) {
                int startX = start.x;
                int startY = start.y;
                // In looping mode, every chain after the first starts at the previous target,
                // forming one path through the targets in list order. Otherwise every chain starts
                // at the start point.
                if (isNonZero(loop ? 1 : 0) && isNotEqual(bucket, constants[8])) {
                    Vertex2 p;
                    startX = (p = (Vertex2) list.elementAt(bucket)).x;
                    startY = p.y;
                }
                if (isZero(loop ? 1 : 0)) {
                    // Counts the targets still marked kind -1, then takes the pick-th of them in
                    // list order and marks it so it is not chosen again. Example: kinds [-1, 0,
                    // -1] with pick 1 selects index 2.
                    int unvisited = constants[1];
                    int j = constants[1];
                    while (isLess(j, list.size())) {
                        if (isEqual(((Vertex2) list.elementAt(j)).kind, constants[8])) {
                            unvisited++;
                        }
                        j++;
                        "".length();
                        if (" ".length() <= 0) {
                            return;
                        }
                    }
                    int picked;
                    found:
                    {
                        if (isNonZero(unvisited)) {
                            int pick = TrigMath.randomBelow(unvisited);
                            int seen = constants[1];
                            int index = constants[1];
                            while (isLess(index, list.size())) {
                                Vertex2 p;
                                if (isEqual((p = (Vertex2) list.elementAt(index)).kind, constants[8])) {
                                    if (isEqual(pick, seen)) {
                                        p.kind = (byte) constants[1];
                                        picked = index;
                                        "".length();
                                        if ((93 + 127 - 153 + 97 ^ 127 + 143 - 140 + 31) == 0) {
                                            return;
                                        }
                                        break found;
                                    }
                                    seen++;
                                }
                                index++;
                                "".length();
                                if (-" ".length() > (0x16 ^ 7 ^ (0x27 ^ 0x32))) {
                                    return;
                                }
                            }
                        }
                        picked = constants[8];
                    }
                    bucket = picked;
                    "".length();
                    if ("   ".length() < "  ".length()) {
                        return;
                    }
                } else {
                    // Looping mode takes buckets in order, so the first pass moves from -1 to 0.
                    bucket++;
                }
                // The first new point links to the last point already in the bucket. In an empty
                // bucket that index is -1, so the chain's first point has no parent; in the bucket
                // holding the start point it links to that point.
                int parentIndex = this.buckets[bucket].size() - constants[3];
                Vertex2 p;
                // The y difference is negated, matching the negated sine used for dy below.
                int angle = TrigMath.atan2((p = (Vertex2) list.elementAt(bucket)).x - startX, -(p.y - startY));
                // One random step length per chain.
                int spacing = TrigMath.randomBelow(constants[9]) + constants[10];
                int k = constants[1];
                do {
                    int stepAngle = constants[1];
                    if (isNonZero(k)) {
                        // Point k=0 lies at the chain start whatever its angle, since k multiplies
                        // the offset. Later points use the chain angle shifted by -constants[11]
                        // plus a random value, which makes the line jagged.
                        stepAngle = angle - constants[11] + TrigMath.randomBelow(constants[10]);
                    }
                    int dir = TrigMath.normalizeAngle(stepAngle);
                    // The trig values are scaled back down by shifting right constants[10] bits.
                    // Each point is placed spacing*k from the chain start, not from the previous
                    // point.
                    int dx = spacing * k * TrigMath.cos(dir) >> constants[10];
                    int dy = -(spacing * k * TrigMath.sin(dir)) >> constants[10];
                    // parentIndex++ makes each new point the child of the point added just before
                    // it.
                    Vertex2 np = new Vertex2(startX + dx, startY + dy, parentIndex++);
                    this.buckets[bucket].addElement(np);
                    // The chain ends once a point is at least as far from the chain start as the
                    // target, minus constants[12]. This continue is the only way out of the
                    // do-while.
                    if (isAtLeast(TrigMath.distance(startX, startY, startX + dx, startY + dy),
                            TrigMath.distance(startX, startY, p.x, p.y) - constants[12])) {
                        i++;
                        "".length();
                        if (((0x6e ^ 0x59) & ~(0x19 ^ 0x2e)) != ((0x1b ^ 0x48) & ~(0xd4 ^ 0x87))) {
                            return;
                        }
                        continue nextTarget;
                    }
                    k++;
                    "".length();
                } while ((0x2b ^ 0x2f) >= -" ".length());
                return;
            }
            // size is read before the tail and twigs are appended, so twigs hang only from
            // original chain points at index 1 and up.
            int chain = constants[1];
            while (isLess(chain, this.buckets.length)) {
                int size = this.buckets[chain].size();
                Vertex2 p;
                (p = (Vertex2) list.elementAt(chain)).z = (byte) (this.buckets[chain].size() - constants[3]);
                p.kind = (byte) constants[8];
                Vertex2 tail;
                (tail = new Vertex2(p.x, p.y, p.z)).kind = (byte) constants[8];
                this.buckets[chain].addElement(tail);
                int j = constants[3];
                while (isLess(j, size)) {
                    Vertex2 node = (Vertex2) this.buckets[chain].elementAt(j);
                    // Random twig count for this chain point.
                    int branches = TrigMath.randomBelow(constants[0]);
                    int branch = constants[1];
                    while (isLess(branch, branches)) {
                        // The twig direction is constants[13] plus a random amount, independent of
                        // the chain's own angle. Its length is constants[11] plus a random amount,
                        // using the same fixed-point shift as the chain.
                        int branchAngle = constants[13] + TrigMath.randomBelow(constants[13]);
                        int length;
                        int dx = (length = constants[11] + TrigMath.randomBelow(constants[10])) * TrigMath.cos(TrigMath.normalizeAngle(branchAngle)) >> constants[10];
                        int dy = -(length * TrigMath.sin(TrigMath.normalizeAngle(branchAngle))) >> constants[10];
                        Vertex2 twig;
                        (twig = new Vertex2(node.x + dx, node.y + dy, j)).kind = (byte) constants[1];
                        this.buckets[chain].addElement(twig);
                        branch++;
                        "".length();
                        if ((0x3f ^ 0x3a) <= 0) {
                            return;
                        }
                    }
                    j++;
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
                chain++;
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
     * Refreshes the walker on every other frame, advancing and rebuilding its geometry, and
     * dequeues it after enough calls.
     */
    public final void process() {
        // With no current point there is nothing to rebuild; the walker is added to readyQueue
        // instead.
        if (isNull(current)) {
            Updatable.readyQueue.addElement(this);
            return;
        }
        try {
            // Proceeds only when frameCounter % 2 equals 1. For example, frame 7 proceeds and
            // frame 6 returns.
            if (!isEqual(GameCanvas.frameCounter % constants[0], constants[3])) {
                return;
            }
            // Marking every point kind -1 makes all targets unvisited again for the random pick in
            // layout(). Setting z to -1 clears the old parent links until layout() sets them.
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
            // An advance needs looping, active, at least two targets, and strictly more than 30
            // units of 10 ms since the last advance. Example: with lastTime 100, a time of 131
            // advances and 130 does not. On an advance the first target becomes the new root and
            // is removed, shortening the path from the front.
            if (isNonZero(looping ? 1 : 0) && isNonZero(active ? 1 : 0) && isGreater(this.pending.size(), constants[3])
                    && isPositive(compareLong(System.currentTimeMillis() / 10L - lastTime, 30L))) {
                lastTime = System.currentTimeMillis() / 10L;
                current = (Vertex2) this.pending.elementAt(constants[1]);
                this.pending.removeElementAt(constants[1]);
            }
            // The geometry is rebuilt with fresh random offsets on every processed frame. If
            // pending is now empty, layout() changes nothing.
            layout(this.pending, current, looping);
            // ticks passes through 0 to 3 untouched; on the fifth processed call, with ticks at 4,
            // the cap resets and the walker leaves pendingQueue, while ticks keeps counting.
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

    /**
     * Returns the sign of the comparison: -1, 0 or 1.
     */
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
