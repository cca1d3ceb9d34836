/**
 * Runs a trade routine for whitelisted players. A qualifying chat line from a listed sender
 * configures the shared instance with a map, zone, item count and item ids, and pushes it as the
 * active task. update() then travels to that map and zone, looks for the sender among visible
 * players (sending a command naming them until they appear), selects them, and steps through
 * numbered trade states, offering matching inventory slots in rounds of at most twelve. The
 * whitelist is the static entries vector, loaded from record storage in the static initializer and
 * written back by saveEntries().
 */
public final class Bot extends Task {

    /**
     * RESPONSE_TIMEOUT spaces out resends of the lookup command while the target is not visible.
     * ACTION_TIMEOUT bounds how long a trade state may wait before the trade is closed and the
     * state reset.
     */
    private static final long RESPONSE_TIMEOUT = 6000, ACTION_TIMEOUT = 35000;
    /**
     * The walk thresholds are the horizontal and vertical distances beyond which the bot scrolls
     * toward the target before selecting it. MAX_ITEMS caps the slots offered in one round, and
     * MAX_RETRIES caps unanswered lookup sends.
     */
    private static final int MAX_RETRIES = 10, WALK_THRESHOLD_X = 60, WALK_THRESHOLD_Y = 40, MAX_ITEMS = 12;

    /**
     * handleLine ignores any sender whose name is not held here.
     */
    public static SyncVector entries = new SyncVector();
    private static Bot instance;

    private String targetName;
    public Player target;
    private String[] itemIds;
    public int state;
    public long lastAttempt = 0, lastRetry = 0;
    private long lastSend;
    private int retries;
    public long lastActionTime;
    public int remaining;
    public int limit = -1;
    /**
     * Number of slots offered in the last round, so that state 58 can subtract it from remaining.
     */
    private int used = 0;
    public int mode = 0;

    static {
        String stored;
        if (isNotNull((stored = RmsStore.readString(HexXorDecoder.decodeHexXor(""))))
                && isPositive(stored.length())) {
            // Each stored token is added once, so duplicates in the stored value collapse to a
            // single entry.
            String[] tokens = Utils.split(stored, "");
            int i = 0;
            while (isLess(i, tokens.length)) {
                if (isZero(entries.contains(tokens[i]) ? 1 : 0)) {
                    entries.addElement(tokens[i]);
                }
                i++;
            }
        }
    }

    // Task interface
    protected final void update() {
        // Trade progress is dropped before reviving, so the tick after revival starts again with a
        // fresh lookup.
        if (isNonZero(Task.isDead() ? 1 : 0)) {
            resetState();
            Task.revive(true);
            return;
        }
        // Map and zone must both match exactly here; anyZone is not consulted.
        if (!isEqual(targetMap, GameState.mapId) || !isEqual(targetZone, GameState.zoneId)) {
            moveTo(targetMap, targetZone, -1, -1);
            return;
        }
        if (!isNull(target)) {
            switch (state) {
                case 0:
                    // State 0 acts at most once per ACTION_TIMEOUT. Because resetState zeroes
                    // lastActionTime, the first pass after a reset acts at once.
                    if (isPositive(compareLong(System.currentTimeMillis() - lastActionTime, ACTION_TIMEOUT))) {
                        lastActionTime = System.currentTimeMillis();
                        target = findTarget(targetName);
                        // If the sender has left view, target is now null, so the next tick falls
                        // through to the lookup branch.
                        if (!isNotNull(target)) {
                            break;
                        }
                        // Walk over when the target is out of range, then select it
                        if (!isLessOrEqual(Math.abs(target.posX - Player.getInstance().posX), WALK_THRESHOLD_X)
                                || isGreater(Math.abs(target.posY - Player.getInstance().posY), WALK_THRESHOLD_Y)) {
                            Player.scrollTo(target.posX, target.posY);
                            Task.sleep(2000L);
                        }
                        Controller.getInstance().selectTarget(target.id);
                        break;
                    }
                    break;
                case 45:
                    // This waits until the session has something queued and at least six seconds
                    // have passed since the last action, then accepts and moves to -45.
                    if (isPositive(Game.getSession().queueSize)
                            && isNotNegative(compareLong(System.currentTimeMillis() - lastActionTime, 6000L))) {
                        lastActionTime = System.currentTimeMillis();
                        state = -45;
                        Game.getSession().acceptTrade();
                        break;
                    }
                    if (isPositive(compareLong(System.currentTimeMillis() - lastActionTime, ACTION_TIMEOUT))) {
                        GameCanvas.resetUi();
                        Game.getSession().closeTrade();
                        resetState();
                        break;
                    }
                    break;
                case -45:
                // These are waiting states in which only the timeout acts, closing the trade and
                // resetting.
                case -37:
                    if (isPositive(compareLong(System.currentTimeMillis() - lastActionTime, ACTION_TIMEOUT))) {
                        GameCanvas.resetUi();
                        Game.getSession().closeTrade();
                        resetState();
                    }
                    break;
                case 37:
                    // A count of zero or below means nothing is left to hand over, so the task
                    // ends.
                    if (isNonPositive(remaining)) {
                        resetState();
                        cleanup();
                        return;
                    }
                    if (isNonZero(Game.loggedIn ? 1 : 0) && isNotNull(Game.playerSlots)) {
                        int selected = 0;
                        int i = 0;
                        // Every unselected slot whose id is listed is offered, stopping once the
                        // offered count reaches remaining or MAX_ITEMS. With remaining 5, the
                        // fifth offer makes selected 5 and the loop breaks; with remaining 30 it
                        // stops at 12.
                        while (isLess(i, Player.getInstance().activeSlots.length)) {
                            TimedItem item = Player.getInstance().activeSlots[i];
                            if (isNonZero(matchesSlot(item, itemIds) ? 1 : 0)) {
                                Game.selectedSlot = item.slot;
                                Game.getSession().offerSelected();
                                if (isLess(++selected, remaining)
                                        && isLess(selected, MAX_ITEMS)) {
                                    i++;
                                    continue;
                                }
                                break;
                            }
                            i++;
                        }
                        used = selected;
                        // The one-second pause comes between the last offer and the confirm call.
                        Task.sleep(1000L);
                        lastActionTime = System.currentTimeMillis();
                        state = -37;
                        Game.getSession().confirmTrade();
                        break;
                    }
                    if (isPositive(compareLong(System.currentTimeMillis() - lastActionTime, ACTION_TIMEOUT))) {
                        GameCanvas.resetUi();
                        Game.getSession().closeTrade();
                        resetState();
                    }
                    break;
                case 57:
                    // State 57 holds for two seconds, then returns to state 0.
                    if (isPositive(compareLong(System.currentTimeMillis() - lastActionTime, 2000L))) {
                        resetState();
                        break;
                    }
                    break;
                case 58:
                    // With remaining 30 and used 12, and a listed item still held, remaining
                    // becomes 18 and a new round starts. Otherwise the task ends.
                    if (isGreater(remaining, used)
                            && isNonZero(allIdsValid(itemIds) ? 1 : 0)) {
                        int left = remaining - used;
                        // resetState sets remaining to -1, so the leftover count is computed
                        // before the reset and restored after it.
                        resetState();
                        remaining = left;
                        Task.sleep(2000L);
                    } else {
                        resetState();
                        cleanup();
                    }
                    break;
            }
            return;
        }
        // With no target, any open trade is closed and leftover state cleared.
        if (isNonZero(Game.loggedIn ? 1 : 0)) {
            Game.getSession().closeTrade();
            if (isNonZero(state)) {
                resetState();
            }
        }
        // Once the sender is visible, the retry count is cleared and the next tick enters the
        // state switch.
        if (isNotNull(target = findTarget(targetName))) {
            retries = 0;
            return;
        }
        // lastSend is 0 after a reset, so the first send is immediate. Later sends come at least
        // six seconds apart, and the task ends once ten have gone unanswered.
        if (isPositive(compareLong(System.currentTimeMillis() - lastSend, RESPONSE_TIMEOUT))) {
            if (isGreaterOrEqual(retries, MAX_RETRIES)) {
                resetState();
                cleanup();
                return;
            }
            retries++;
            lastSend = System.currentTimeMillis();
            Game.sendCommand(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(targetName).toString());
        }
    }

    /**
     * Returns true when the line was acted on. Lines from senders not on the whitelist are always
     * rejected.
     */
    public final boolean handleLine(String sender, String line) {
        if (isZero(isListed(sender) ? 1 : 0)) {
            return false;
        }
        if (isNonZero(line.startsWith(HexXorDecoder.decodeHexXor("")) ? 1 : 0)) {
            String payload;
            if (!isNotNull((payload = CommandHandler.extractBetween(line)))
                    || !isPositive(payload.length())) {
                return false;
            }
            String[] words;
            // At least two words are required: the first carries map, zone and total, and the
            // second carries the item ids.
            if (!isGreaterOrEqual((words = Utils.split(payload, " ")).length, 2)) {
                return false;
            }
            String[] idParts;
            // The request is refused, with a reply to the sender, unless at least one id matches
            // an unselected slot the player currently holds.
            if (!isNonZero(allIdsValid(idParts = Utils.split(words[1], "")) ? 1 : 0)) {
                CommandHandler.publishWithPrefix(sender, HexXorDecoder.decodeHexXor(""));
                return false;
            }
            // A non-numeric field or fewer than three fields throws, and the exception is caught,
            // so the line is rejected.
            try {
                String[] counts = Utils.split(words[0], "");
                int map = Integer.parseInt(counts[0]);
                int zone = Integer.parseInt(counts[1]);
                int total = Integer.parseInt(counts[2]);
                Bot bot = Bot.getInstance();
                // resetState runs before the fields are set because it overwrites remaining with
                // -1.
                bot.onStart();
                bot.resetState();
                bot.targetName = sender;
                bot.targetMap = map;
                bot.targetZone = zone;
                bot.anyZone = GameState.anyZone(map);
                bot.remaining = total;
                bot.itemIds = idParts;
                CommandHandler.pushTask(bot);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        if (isNonZero(line.equals(HexXorDecoder.decodeHexXor("")) ? 1 : 0)
                || isNotEqual(line.indexOf(HexXorDecoder.decodeHexXor("")), -1)) {
            // lastRetry is set to 55 seconds before now.
            lastRetry = System.currentTimeMillis() - 55000;
            return true;
        }
        return false;
    }

    public final String toString() {
        return HexXorDecoder.decodeHexXor("");
    }

    // Singleton
    public static Bot getInstance() {
        // Created on the first call; handleLine configures and pushes this same instance.
        if (isNull(instance)) {
            instance = new Bot();
        }
        return instance;
    }

    // Whitelist management
    public static boolean addEntry(String entry) {
        // Duplicates are refused. The change stays in memory until saveEntries is called.
        if (isZero(isListed(entry) ? 1 : 0)) {
            entries.addElement(entry);
            return true;
        }
        return false;
    }

    public static boolean removeEntry(String entry) {
        if (isNonZero(isListed(entry) ? 1 : 0)) {
            entries.removeElement(entry);
            return true;
        }
        return false;
    }

    private static boolean isListed(String name) {
        // An empty whitelist makes every name unlisted.
        return isZero(entries.isEmpty() ? 1 : 0) && isNonZero(entries.contains(name) ? 1 : 0);
    }

    public static SyncVector listNumbered() {
        SyncVector result = new SyncVector();
        int i = 0;
        while (isLess(i, entries.size())) {
            String entry = (String) entries.elementAt(i);
            // Numbering is 1-based, so the first entry is shown as 1.
            result.addElement(new StringBuffer().append(i + 1).append("").append(entry).toString());
            i++;
        }
        return result;
    }

    /**
     * Null and empty entries are skipped. If nothing remains, the store is deleted rather than
     * written empty.
     */
    public static void saveEntries() {
        String buf = "";
        int i = 0;
        while (isLess(i, entries.size())) {
            String entry;
            if (isNotNull(entry = (String) entries.elementAt(i))
                    && isPositive(entry.length())) {
                if (isPositive(buf.length())) {
                    buf = new StringBuffer().append(buf).append("").toString();
                }
                buf = new StringBuffer().append(buf).append(entry).toString();
            }
            i++;
        }
        if (isPositive(buf.length())) {
            RmsStore.writeText(HexXorDecoder.decodeHexXor(""), buf);
        } else {
            RmsStore.deleteStore(HexXorDecoder.decodeHexXor(""));
        }
    }

    // Player lookup
    private static Player findTarget(String name) {
        // Returns the first visible player whose label equals the name exactly, or null for a null
        // or empty name.
        if (isNotNull(name) && isPositive(name.length())) {
            int i = 0;
            while (isLess(i, Game.players.size())) {
                Player p = (Player) Game.players.elementAt(i);
                if (isNonZero(p.label.equals(name) ? 1 : 0)) {
                    return p;
                }
                i++;
            }
        }
        return null;
    }

    // Item slot matching
    private static boolean matchesSlot(TimedItem slot, String[] targetIds) {
        // Slots whose selected flag is set never match. Ids that do not parse as a short are
        // ignored.
        if (!isNotNull(targetIds)
                || !isNotNull(slot)
                || !isZero(slot.selected ? 1 : 0)) {
            return false;
        }
        int i = 0;
        while (isLess(i, targetIds.length)) {
            try {
                short requiredId = Short.parseShort(targetIds[i]);
                if (isEqual(requiredId, slot.info.id)) {
                    return true;
                }
            } catch (NumberFormatException ex) {
                // skip
            }
            i++;
        }
        return false;
    }

    /**
     * Despite the name, this returns true as soon as any one id matches an unselected held slot;
     * it is false for a null or empty array.
     */
    private static boolean allIdsValid(String[] ids) {
        if (!isNotNull(ids) || !isPositive(ids.length)) {
            return false;
        }
        int i = 0;
        while (isLess(i, ids.length)) {
            try {
                short targetId = Short.parseShort(ids[i]);
                int j = 0;
                while (isLess(j, Player.getInstance().activeSlots.length)) {
                    TimedItem slot = Player.getInstance().activeSlots[j];
                    if (isNotNull(slot)
                            && isZero(slot.selected ? 1 : 0)
                            && isEqual(slot.info.id, targetId)) {
                        return true;
                    }
                    j++;
                }
            } catch (NumberFormatException ex) {
                // skip
            }
            i++;
        }
        return false;
    }

    // State helpers
    private void resetState() {
        target = null;
        state = 0;
        lastSend = 0;
        retries = 0;
        // -1 marks no count; the callers that need a count assign it after this call.
        remaining = -1;
        used = 0;
        lastActionTime = 0;
    }

    /**
     * Control returns to the previous task when there is one that is not a Bot; otherwise all
     * tasks stop.
     */
    private void cleanup() {
        itemIds = null;
        targetName = null;
        if (isNotNull(previousTask)
                && isZero(previousTask instanceof Bot ? 1 : 0)) {
            CommandHandler.popTask();
        } else {
            CommandHandler.stopAll();
        }
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isZero(int v) {
        return v == 0;
    }

    private static boolean isLessOrEqual(int a, int b) {
        return a <= b;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isPositive(int v) {
        return v > 0;
    }

    private static boolean isNonPositive(int v) {
        return v <= 0;
    }

    private static boolean isNotNegative(int v) {
        return v >= 0;
    }

    private static boolean isNonZero(int v) {
        return v != 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Returns -1, 0 or 1 for less, equal or greater; callers compare elapsed milliseconds with it.
     */
    private static int compareLong(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }
}
