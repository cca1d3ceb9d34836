/*
 * Runs a trading routine inside a game Task: a static table of priced entries, loaded from
 * RmsStore when the class initialises and written back by saveEntries, lists what can be handed
 * over. handleCommand turns a chat request into a target name, an entry and a quantity, then sets
 * state 1. update is called repeatedly and drives a numeric state machine that finds the partner,
 * prepares stacks, offers and confirms the trade, and falls back to reset when the partner is lost
 * or a wait times out. While idle, update returns to the saved position, messages each rotation
 * name once per cycle and broadcasts the playlist strings.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Extends Task and uses its onStart, moveTo, targetMap and targetZone; getInstance keeps one
 * shared instance, while most of the configuration lives in static fields.
 */
public final class AutoController extends Task {
    /**
     * Filled by initConstants. Index 1 (-1) marks "none", indexes 2 and 0 act as true and false
     * through != 0, and indexes 14 to 18 hold the negative waiting states.
     */
    private static int[] constants;
    /**
     * Created lazily and returned by getInstance.
     */
    private static AutoController instance;

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Entries keyed by their label. Each ItemStack's count is multiplied by the requested quantity
     * to give the price checked against the session balance. update stops every command while this
     * table is empty.
     */
    public static Hashtable entryMap;

    /**
     * Compared by isOwner after stripPrefix has been applied to both names; a matching partner
     * skips the balance and cargo checks.
     */
    public static String ownerName;
    /**
     * Next position in playlistNames for the periodic broadcast; it wraps to 0 when it reaches the
     * array length.
     */
    private int stringIndex;
    /**
     * Set when a request reaches the trade step; handleCommand refuses new requests for about 35
     * seconds after it.
     */
    private long lastAttempt;
    /**
     * Names stored without their bracketed prefix by parseList; isIgnored only tests membership.
     */
    public static SyncVector ignoreList;
    /**
     * Names that the idle cycle in update messages in turn. Membership, tested through isQueued,
     * also exempts a partner from the trade checks and changes several replies.
     */
    public static SyncVector rotation;
    public static String[] playlistNames;
    public static boolean autoEnabled;
    /**
     * Time of the last rotation message; the idle cycle waits more than 60 s after it before
     * sending the next one.
     */
    private long lastMessageTime;
    public static boolean playlistEnabled;
    /**
     * The broadcast fires once more than playlistIntervalMs has passed since this time.
     */
    public static long lastPlaylistTime;
    /**
     * Minutes between rotation cycles. The default is 30; the first int of the saved settings
     * record replaces it.
     */
    public static int intervalMinutes;
    /**
     * Start of the current rotation wait. A cycle begins once more than intervalMinutes × 60000 ms
     * have passed since it, so setting it to 0 lets the next check pass at once.
     */
    public long lastCycleTime;
    /**
     * Rotation index where the current pass began, or -1 between passes; the pass ends when
     * playlistIndex comes back round to it.
     */
    private int lastPlayedIndex;
    /**
     * Settings string that the static initialiser splits into playlistNames.
     */
    public static String serverLabel;
    /**
     * Entry chosen by the current request; set in handleCommand and cleared by reset.
     */
    private ItemStack currentEntry;
    /**
     * Units the current request asks for; capped at 12 for items that are not stackable.
     */
    private int quantity;
    /**
     * Player id stored by setTarget, or -1. When it is not -1, update looks the player up by this
     * id instead of by targetName.
     */
    private int targetId;
    /**
     * Looked up again on every update tick; null means the partner is gone, and most states then
     * reset.
     */
    public Player target;
    private String targetName;
    public static long playlistIntervalMs;
    /**
     * Set when a stack was split for the current trade; reset then calls restackItems once and
     * clears the flag.
     */
    private boolean pendingStop;
    /**
     * Next rotation index to message; it wraps to 0 at rotation.size().
     */
    public int playlistIndex;
    /**
     * Time when state 57 moved to -57; state -57 resets 2 s after it.
     */
    private long lastSwitchTime;
    /**
     * Current step in update. 0 is idle. 1, 37, 43, 45, 46 and 57 are each handled once and
     * replaced by their negatives, which wait for a timeout; 58 resets directly.
     */
    public int state;
    /**
     * Set together with actionStartTime when 45 moves to -45. State 46 waits 6 s after it, and -46
     * gives up 16 s after it.
     */
    private long lastActionTime;
    /**
     * Start of the current waiting step; most negative states measure their timeout from this
     * time.
     */
    public long actionStartTime;
    /**
     * Position recorded in onStart, -1 until then; while idle, update walks back when the player
     * drifts more than 24 units away on either axis.
     */
    private int savedX;
    private int savedY;

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    // Lookup table of the numeric constants used throughout this class
    private static void initConstants() {
        // Index 4 is 93, the code of ']' used by stripPrefix. Index 5 is the state set by
        // setTarget, 6 and 7 bound the random value, 8 is the countdown base, 10 caps
        // non-stackable quantities, 11 is the walk-back distance, 12 and 13 are the horizontal and
        // vertical trade ranges, and 19 is the default interval.
        constants = new int[20];
        constants[0] = 0;
        constants[1] = -1;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 93;
        constants[5] = 43;
        constants[6] = 10;
        constants[7] = 99;
        constants[8] = 35;
        constants[9] = 3;
        constants[10] = 12;
        constants[11] = 24;
        constants[12] = 60;
        constants[13] = 40;
        constants[14] = -37;
        constants[15] = -43;
        constants[16] = -45;
        constants[17] = -46;
        constants[18] = -57;
        constants[19] = 30;
        return;
    }

    public final String toString() {
        return HexXorDecoder.decodeHexXor("");
    }

    private static boolean isIgnored(String name) {
        // True only when the ignore list is non-empty and contains the name once stripPrefix has
        // removed any bracketed prefix.
        return isPositive(ignoreList.size()) && (isNonZero(ignoreList.contains(stripPrefix(name)) ? 1 : 0) ? constants[2] != 0 : constants[0] != 0);
    }

    public static void sendMessage(String name) {
        // Schedules a RetryTask for the name only when entries exist, and skips it while
        // RetryTask.running is set.
        if (isZero(entryMap.isEmpty() ? 1 : 0) && isZero(RetryTask.running ? 1 : 0)) {
            RetryTask task = new RetryTask(name);
            task.schedule();
        }

        return;
    }

    public void reset() {
        // Closes whatever is open. An overlay is cleared, and its dialog dismissed if the state
        // was 43; otherwise a logged-in session is cancelled; otherwise the trade is closed.
        if (isNotNull(GameCanvas.overlay)) {
            GameCanvas.resetUi();
            if (isEqual(this.state, constants[5])) {
                Controller.getInstance().dismissDialog();
            }
        } else if (isNonZero(Game.loggedIn ? 1 : 0)) {
            Controller.getInstance().cancelSession();
        } else {
            Game.getSession().closeTrade();
        }

        // A targetId of -1 and a null targetName are exactly what update checks before running its
        // idle branch.
        this.quantity = constants[0];
        this.state = constants[0];
        this.targetId = constants[1];
        this.targetName = null;
        this.target = null;
        this.actionStartTime = 0L;
        // Because reset clears lastAttempt, the handleCommand throttle only lasts until the
        // current trade is reset.
        this.lastAttempt = 0L;
        this.lastSwitchTime = 0L;
        this.currentEntry = null;
        // Restacks only after a split made for this trade; the flag is cleared first so the
        // restack runs once.
        if (isNonZero(this.pendingStop ? 1 : 0)) {
            this.pendingStop = constants[0] != 0;
            Controller.getInstance().restackItems();
        }

        return;
    }

    private static boolean isQueued(String name) {
        // True only when the rotation is non-empty and contains the name once its bracketed prefix
        // has been removed.
        return isPositive(rotation.size()) && (isNonZero(rotation.contains(stripPrefix(name)) ? 1 : 0) ? constants[2] != 0 : constants[0] != 0);
    }

    private static boolean isOwner(String name) {
        // Both sides are stripped, so "[x]Bob" and "Bob" count as the same owner; a null ownerName
        // never matches.
        if (isNotNull(ownerName) && isNonZero(stripPrefix(ownerName).equals(stripPrefix(name)) ? 1 : 0)) {
            return constants[2] != 0;
        }
        return constants[0] != 0;
    }

    private static int countEmptySlots() {
        // Counts null active slots. Callers treat a result above 2 as room to trade and report the
        // count minus 2.
        int emptyCount = constants[0];
        int slotIndex = constants[0];

        while (isLess(slotIndex, Player.getInstance().activeSlots.length)) {
            if (isNull(Player.getInstance().activeSlots[slotIndex])) {
                ++emptyCount;
            }

            ++slotIndex;
        }

        return emptyCount;
    }

    public static void saveEntries() {
        // Writes one record per non-null entry from its key, item id and count, with a separator
        // before every record except the first; the order follows the Hashtable enumeration.
        String data = "";
        if (isZero(entryMap.isEmpty() ? 1 : 0)) {
            int written = constants[0];
            Enumeration keys = entryMap.keys();

            while (isNonZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                ItemStack entry = (ItemStack) entryMap.get(key);
                if (isNotNull(entry)) {
                    if (isPositive(written)) {
                        data = new StringBuffer().append(data).append("").toString();
                    }

                    data = new StringBuffer().append(data).append(key).append("").append(entry.item.id).append("").append(entry.count).toString();
                    ++written;
                }
            }
        }

        // An empty table deletes the store instead of writing an empty record.
        if (isPositive(data.length())) {
            RmsStore.writeText(HexXorDecoder.decodeHexXor(""), data);
        } else {
            RmsStore.deleteStore(HexXorDecoder.decodeHexXor(""));
        }

        return;
    }

    public static ItemStack findEntry(short itemId) {
        // Linear scan that returns the first entry with a matching item id, or null; if several
        // entries share an id, the one found depends on Hashtable enumeration order.
        if (isZero(entryMap.isEmpty() ? 1 : 0)) {
            Enumeration keys = entryMap.keys();

            while (isNonZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                ItemStack entry = (ItemStack) entryMap.get(key);
                if (isNotNull(entry) && isEqual(entry.item.id, itemId)) {
                    return entry;
                }
            }
        }

        return null;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    private static void loadEntries() {
        // Reverse of saveEntries: each record splits into a label, an item id and a count.
        String data = RmsStore.readString(HexXorDecoder.decodeHexXor(""));
        if (isNotNull(data) && isPositive(data.length())) {
            String[] records = Utils.split(data, "");
            int recordIndex = constants[0];

            while (isLess(recordIndex, records.length)) {
                String[] fields = Utils.split(records[recordIndex], "");

                try {
                    // The id is parsed as a short and resolved through ItemRegistry; a record with
                    // a bad number throws NumberFormatException and is skipped.
                    ItemDef item = ItemRegistry.findById(Short.parseShort(fields[constants[2]]));
                    int count = Integer.parseInt(fields[constants[3]]);
                    // A record is kept only with a non-empty label, a known item and a positive
                    // count; the label becomes both the key and the ItemStack's label.
                    if (isPositive(fields[constants[0]].length()) && isNotNull(item) && isPositive(count)) {
                        entryMap.put(fields[constants[0]], new ItemStack(item, count, fields[constants[0]]));
                    }
                } catch (NumberFormatException e) {
                }

                ++recordIndex;
            }
        }

        return;
    }

    /**
     * Handles a chat message from name, only while entries exist. Queued names can bring the next
     * rotation message forward or get a stock reply. Other messages must start with one of two
     * prefixes. When no partner is active, the message is split on spaces and needs at least three
     * words: the second gives the quantity and the third the entry key. Malformed or unknown
     * requests go to sendMessage.
     */
    public final void handleCommand(String name, String message) {
        if (isZero(entryMap.isEmpty() ? 1 : 0)) {
            if (isNonZero(message.equals(HexXorDecoder.decodeHexXor("")) ? 1 : 0)) {
                if (isNonZero(isQueued(name) ? 1 : 0)) {
                    // Moves lastMessageTime 55 s into the past, so the 60 s gap check in update
                    // passes about 5 s later.
                    this.lastMessageTime = System.currentTimeMillis() - 55000L;
                    return;
                }
            } else {
                if (isNotEqual(message.indexOf(HexXorDecoder.decodeHexXor("")), constants[1]) && isNonZero(isQueued(name) ? 1 : 0)) {
                    // With more than 2 free slots the reply carries the map, the zone, free slots
                    // minus 2, the entry id list and a value from TrigMath.randomInRange(10, 99);
                    // otherwise a different reply is sent.
                    if (isGreater(countEmptySlots(), constants[3])) {
                        CommandHandler.publish(name, new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(GameState.mapId).append("").append(GameState.zoneId).append("").append(countEmptySlots() - constants[3]).append(" ").append(buildEntryList()).append("").append(TrigMath.randomInRange(constants[6], constants[7])).toString());
                        return;
                    }
                    CommandHandler.publishWithPrefix(name, HexXorDecoder.decodeHexXor(""));
                    return;
                }
                if (isNotEqual(message.indexOf(HexXorDecoder.decodeHexXor("")), constants[1]) && isNonZero(isQueued(name) ? 1 : 0)) {
                    this.lastMessageTime = System.currentTimeMillis() - 55000L;
                    return;
                }
                if (isZero(message.startsWith(HexXorDecoder.decodeHexXor("")) ? 1 : 0) && isZero(message.startsWith(HexXorDecoder.decodeHexXor("")) ? 1 : 0)) {
                    sendMessage(name);
                    return;
                }
                // While a partner is active, requests from anyone else get a reply and change
                // nothing.
                if (isNotNull(this.target)) {
                    if (isZero(this.target.label.equals(name) ? 1 : 0)) {
                        CommandHandler.publishWithPrefix(name, HexXorDecoder.decodeHexXor(""));
                        return;
                    }
                } else {
                    long elapsed = System.currentTimeMillis() - this.lastAttempt;
                    // Within 34 s of lastAttempt the reply carries 35 minus the whole seconds
                    // elapsed; for example, 12,500 ms elapsed gives 35 - 12 = 23.
                    if (isNegativeOrZero(compareLongs(elapsed, 34000L))) {
                        CommandHandler.publishWithPrefix(name, new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(constants[8] - (int) (elapsed / 1000L)).append(HexXorDecoder.decodeHexXor("")).toString());
                        return;
                    }
                    String[] parts = Utils.split(message, " ");
                    if (isAtLeast(parts.length, constants[9])) {
                        // The third word must be an existing entry key.
                        if (isZero(entryMap.containsKey(parts[constants[3]]) ? 1 : 0)) {
                            sendMessage(name);
                            return;
                        }
                        try {
                            int requested = Integer.parseInt(parts[constants[2]]);
                            // Zero or negative quantities go to sendMessage; non-numeric ones
                            // reach the catch and then the sendMessage call below it.
                            if (isNegativeOrZero(requested)) {
                                sendMessage(name);
                                return;
                            }

                            this.currentEntry = (ItemStack) entryMap.get(parts[constants[3]]);
                            if (isNotNull(this.currentEntry)) {
                                // Stackable items keep the requested amount, and other items are
                                // capped at 12: a request for 20 becomes 12, while a request for 5
                                // stays 5.
                                this.quantity = isNonZero(this.currentEntry.item.stackable ? 1 : 0) ? requested : (isLess(requested, constants[10]) ? requested : constants[10]);
                                this.targetName = name;
                                // State 1 makes the next update find the sender by name and begin
                                // the trade.
                                this.state = constants[2];
                                return;
                            }

                            // A key whose value is null is removed, and the table is saved again.
                            entryMap.remove(parts[constants[3]]);
                            saveEntries();
                            System.out.println(HexXorDecoder.decodeHexXor(""));
                            return;
                        } catch (NumberFormatException e) {
                        }
                    }

                    sendMessage(name);
                }
            }
        }

        return;
    }

    private static boolean isNegativeOrZero(int value) {
        return value <= 0;
    }

    /**
     * Records the current map, zone, title and player position as home, starts the rotation wait
     * from now, and clears any trade state.
     */
    public final void onStart() {
        super.onStart();
        super.targetMap = GameState.mapId;
        super.targetZone = GameState.zoneId;
        super.title = GameState.formatState(GameState.mapId);
        this.savedX = Player.getInstance().posX;
        this.savedY = Player.getInstance().posY;
        this.lastCycleTime = System.currentTimeMillis();
        this.reset();
        return;
    }

    public final void update() {
        // On death the trade is abandoned and Task.revive is called with true.
        if (isNonZero(Task.isDead() ? 1 : 0)) {
            this.reset();
            Task.revive(constants[2] != 0);
            return;
        }

        // With no entries there is nothing to trade, so every command is stopped.
        if (isNonZero(entryMap.isEmpty() ? 1 : 0)) {
            Game.showMessage(HexXorDecoder.decodeHexXor(""));
            CommandHandler.stopAll();
            return;
        }

        // Trading only happens on the recorded map and zone; elsewhere the final moveTo heads
        // back.
        if (isEqual(super.targetMap, GameState.mapId) && isEqual(super.targetZone, GameState.zoneId)) {
            // Idle branch: there is no target id and no target name.
            if (isEqual(this.targetId, constants[1]) && (!isNotNull(this.targetName) || isNonZero(this.targetName.equals("") ? 1 : 0))) {
                if (isNotNull(GameCanvas.overlay)) {
                    GameCanvas.resetUi();
                    if (isEqual(this.state, constants[5])) {
                        Controller.getInstance().dismissDialog();
                    }
                }

                if (isNonZero(Game.loggedIn ? 1 : 0)) {
                    Game.getSession().closeTrade();
                }

                // Walk back to the saved spot when too far away from it
                if (isNotEqual(this.savedX, constants[1]) && isNotEqual(this.savedY, constants[1]) && (!isAtMost(Math.abs(this.savedX - Player.getInstance().posX), constants[11]) || isGreater(Math.abs(this.savedY - Player.getInstance().posY), constants[11]))) {
                    // For example, with a saved x of 100 and a current x of 130 the gap is 30,
                    // which is over 24, so the player scrolls back and the rest of the idle work
                    // waits for a later tick.
                    Player.scrollTo(this.savedX, this.savedY);
                    return;
                }

                CommandHandler.instance.periodicCheck();
                // The rotation needs a non-empty list, more than intervalMinutes × 60000 ms since
                // lastCycleTime and more than 60 s since the last message; at most one name is
                // messaged per tick.
                if (isNotNull(rotation) && isPositive(rotation.size()) && isPositive(compareLongs(System.currentTimeMillis() - this.lastCycleTime, intervalMinutes * 60000L)) && isPositive(compareLongs(System.currentTimeMillis() - this.lastMessageTime, 60000L))) {
                    // With 2 or fewer free slots the cycle is skipped and its timer restarted.
                    if (isGreater(countEmptySlots(), constants[3])) {
                        if (isAtLeast(this.playlistIndex, rotation.size())) {
                            this.playlistIndex = constants[0];
                        }

                        String recipient = (String) rotation.elementAt(this.playlistIndex);
                        if (!isNotNull(recipient) || isNegativeOrZero(recipient.length())) {
                            return;
                        }

                        // Example with three names, starting at index 0: names 0, 1 and 2 are
                        // messaged on separate ticks. Index 3 then wraps to 0, which equals
                        // lastPlayedIndex, so the pass ends: lastPlayedIndex becomes -1 and
                        // lastCycleTime restarts.
                        if (isNotEqual(this.lastPlayedIndex, this.playlistIndex)) {
                            this.lastMessageTime = System.currentTimeMillis();
                            // A starting point is recorded only when none is set, or when the old
                            // one is out of range for the current list size.
                            if (!isNotEqual(this.lastPlayedIndex, constants[1]) || isGreater(this.lastPlayedIndex, rotation.size() - constants[2])) {
                                this.lastPlayedIndex = this.playlistIndex;
                            }

                            this.playlistIndex += constants[2];
                            CommandHandler.publish(recipient, new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(GameState.mapId).append("").append(GameState.zoneId).append("").append(countEmptySlots() - constants[3]).append(" ").append(buildEntryList()).append("").append(TrigMath.randomInRange(constants[6], constants[7])).toString());
                            return;
                        }

                        this.lastPlayedIndex = constants[1];
                    }

                    this.lastCycleTime = System.currentTimeMillis();
                    return;
                }

                // Separate from the rotation: every playlistIntervalMs the next playlist string is
                // broadcast, wrapping at the end of the array.
                if (isNonZero(playlistEnabled ? 1 : 0) && isNotNull(playlistNames) && isPositive(compareLongs(System.currentTimeMillis() - lastPlaylistTime, playlistIntervalMs))) {
                    if (isAtLeast(this.stringIndex, playlistNames.length)) {
                        this.stringIndex = constants[0];
                    }

                    CommandHandler.broadcast(playlistNames[this.stringIndex]);
                    this.stringIndex += constants[2];
                    lastPlaylistTime = System.currentTimeMillis();
                }

                return;
            }

            // The partner is looked up again on every tick, and an id from setTarget is used
            // before a name from handleCommand.
            if (isNotEqual(this.targetId, constants[1])) {
                this.target = Game.findPlayerById(this.targetId);
            } else if (isNotNull(this.targetName) && isPositive(this.targetName.length())) {
                this.target = Game.findPlayerByName(this.targetName);
            } else {
                this.target = null;
            }

            // Any exception inside a step is swallowed, and the state stays as far as that step
            // got.
            try {
                switch (this.state) {
                    case -57: {
                        // -57 follows 57 and only waits 2 s before resetting.
                        if (isPositive(compareLongs(System.currentTimeMillis() - this.lastSwitchTime, 2000L))) {
                            this.reset();
                        }

                        break;
                    }
                    case -46: {
                        // -46 follows 46 and gives up 16 s after lastActionTime.
                        if (isNull(this.target)) {
                            this.reset();
                        } else if (isPositive(compareLongs(System.currentTimeMillis() - this.lastActionTime, 16000L))) {
                            this.reset();
                        }

                        break;
                    }
                    case -45: {
                        // -45 follows 45; after 30 s it sends a message and resets.
                        if (isNull(this.target)) {
                            this.reset();
                        } else if (isPositive(compareLongs(System.currentTimeMillis() - this.actionStartTime, 30000L))) {
                            CommandHandler.publishWithPrefix(this.target.label, HexXorDecoder.decodeHexXor(""));
                            this.reset();
                        }

                        break;
                    }
                    case -43: {
                        // -43 follows 43 and resets after 10 s.
                        if (isNull(this.target)) {
                            this.reset();
                        } else if (isPositive(compareLongs(System.currentTimeMillis() - this.actionStartTime, 10000L))) {
                            this.reset();
                        }

                        break;
                    }
                    case -37: {
                        // -37 follows 37; at 60 s or more it sends a message and resets.
                        if (isNull(this.target)) {
                            this.reset();
                        } else if (isNonNegative(compareLongs(System.currentTimeMillis() - this.actionStartTime, 60000L))) {
                            CommandHandler.publish(this.target.label, HexXorDecoder.decodeHexXor(""));
                            this.reset();
                        }

                        break;
                    }
                    case -1: {
                        // -1 follows 1; at 35 s or more it messages the partner and resets.
                        if (isNull(this.target)) {
                            this.reset();
                        } else if (isNonNegative(compareLongs(System.currentTimeMillis() - this.actionStartTime, 35000L))) {
                            CommandHandler.publishWithPrefix(this.target.label, HexXorDecoder.decodeHexXor(""));
                            this.reset();
                        }

                        break;
                    }
                    case 1: {
                        if (isNull(this.target)) {
                            // The requester is not found nearby: they are told the map and zone,
                            // and the request is dropped.
                            if (isNotNull(this.targetName) && isPositive(this.targetName.length())) {
                                CommandHandler.publishWithPrefix(this.targetName, new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(GameState.mapId).append(HexXorDecoder.decodeHexXor("")).append(GameState.zoneId).append(HexXorDecoder.decodeHexXor("")).toString());
                            }

                            this.reset();
                            return;
                        }

                        // Counts the item's unselected units; stackable slots add their count, and
                        // other slots add 1 each.
                        int available = countItems(this.currentEntry.item.id);
                        if (isZero(available)) {
                            // When every entry is out of stock and there is room, the rotation
                            // wait is shortened so that the next cycle starts 5 minutes after
                            // lastCycleTime, or at once if 5 minutes have already passed.
                            if (isZero(hasAvailableItems() ? 1 : 0) && isGreater(countEmptySlots(), constants[3])) {
                                long elapsed = System.currentTimeMillis() - this.lastCycleTime;
                                if (isNonNegative(compareLongs(elapsed, 300000L))) {
                                    this.lastCycleTime = 0L;
                                } else {
                                    // Example: with a 30 min interval and 2 min elapsed,
                                    // lastCycleTime becomes now - (1,800,000 - 180,000). The check
                                    // needs more than 1,800,000 ms, so it passes after another
                                    // 180,000 ms, which is 5 minutes after the old start.
                                    this.lastCycleTime = System.currentTimeMillis() - (intervalMinutes * 60000L - (300000L - elapsed));
                                }
                            }

                            CommandHandler.publishWithPrefix(this.target.label, HexXorDecoder.decodeHexXor(""));
                            this.reset();
                            return;
                        }

                        // Not enough stock: the reply includes the available amount and the entry
                        // label, and the request is dropped.
                        if (isGreater(this.quantity, available)) {
                            CommandHandler.publishWithPrefix(this.target.label, new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(available).append(HexXorDecoder.decodeHexXor("")).append(available).append(" ").append(this.currentEntry.label).toString());
                            this.reset();
                            return;
                        }

                        // A stackable item without an exact-size stack gets split first
                        if (isNonZero(this.currentEntry.item.stackable ? 1 : 0) && isEqual(findItemSlot(this.currentEntry.item.id, this.quantity), constants[1])) {
                            // Picks the first unselected stack of the item holding more than the
                            // quantity; asking for 5 with stacks of 3 and 8 picks the 8.
                            TimedItem source = null;
                            int slotIndex = constants[0];

                            while (isLess(slotIndex, Player.getInstance().activeSlots.length)) {
                                TimedItem slot = Player.getInstance().activeSlots[slotIndex];
                                if (isNotNull(slot) && isZero(slot.selected ? 1 : 0) && isEqual(slot.info.id, this.currentEntry.item.id) && isGreater(slot.count, this.quantity)) {
                                    source = slot;
                                    break;
                                }

                                ++slotIndex;
                            }

                            if (isNull(source)) {
                                CommandHandler.publish(this.target.label, HexXorDecoder.decodeHexXor(""));
                                // The flag is set before reset, so reset restacks at once.
                                this.pendingStop = constants[2] != 0;
                                this.reset();
                                return;
                            }

                            // Splits quantity units off that stack. If there is still no
                            // exact-size stack afterwards, the trade is abandoned; otherwise
                            // pendingStop makes reset restack later.
                            Controller.getInstance().assignSlot(source.slot, this.quantity);
                            Cooldown.start();
                            if (isEqual(findItemSlot(this.currentEntry.item.id, this.quantity), constants[1])) {
                                CommandHandler.publish(this.target.label, HexXorDecoder.decodeHexXor(""));
                                this.reset();
                                return;
                            }

                            this.pendingStop = constants[2] != 0;
                        }

                        // The trade proceeds when the partner is within 60 units horizontally and
                        // 40 vertically, or when Player.canReach reports the position as
                        // reachable.
                        if (isAtMost(Math.abs(Player.getInstance().posX - this.target.posX), constants[12]) && !isGreater(Math.abs(Player.getInstance().posY - this.target.posY), constants[13]) || !isZero(Player.canReach(this.target.posX, this.target.posY) ? 1 : 0)) {
                            // The message carries the quantity, the item name, and the total of
                            // quantity × entry count passed through Utils.reverse.
                            CommandHandler.publishWithPrefix(this.target.label, new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(this.quantity).append("").append(this.currentEntry.item.name).append(HexXorDecoder.decodeHexXor("")).append(Utils.reverse(String.valueOf(this.quantity * this.currentEntry.count))).append(HexXorDecoder.decodeHexXor("")).toString());
                            // After a 3 s pause, lastAttempt is set so that handleCommand
                            // throttles other requests; then the partner is selected and the state
                            // waits in -1.
                            Task.sleep(3000L);
                            this.state = constants[1];
                            this.actionStartTime = System.currentTimeMillis();
                            this.lastAttempt = System.currentTimeMillis();
                            Controller.getInstance().selectTarget(this.target.id);
                            return;
                        }

                        CommandHandler.publishWithPrefix(this.target.label, HexXorDecoder.decodeHexXor(""));
                        this.reset();
                        return;
                    }
                    case 37: {
                        if (isNull(this.target)) {
                            this.reset();
                        } else if (isNonZero(Game.loggedIn ? 1 : 0) && isNotNull(Game.playerSlots)) {
                            // Ordinary partners get the items offered and the trade confirmed;
                            // queued, owner and ignored names skip the offer.
                            if (isZero(isQueued(this.target.label) ? 1 : 0) && isZero(isOwner(this.target.label) ? 1 : 0) && isZero(isIgnored(this.target.label) ? 1 : 0)) {
                                if (isNonZero(this.currentEntry.item.stackable ? 1 : 0)) {
                                    // A stackable item is offered as one stack of exactly
                                    // quantity, prepared in state 1.
                                    int stackSlot = findItemSlot(this.currentEntry.item.id, this.quantity);
                                    if (isNotEqual(stackSlot, constants[1])) {
                                        Game.selectedSlot = stackSlot;
                                        Game.getSession().offerSelected();
                                    } else {
                                        CommandHandler.publish(this.target.label, HexXorDecoder.decodeHexXor(""));
                                        this.reset();
                                        return;
                                    }
                                } else {
                                    // Items that are not stackable are offered slot by slot, until
                                    // quantity or 12 slots have been offered, whichever comes
                                    // first.
                                    int offered = constants[0];
                                    int slotIndex = constants[0];

                                    while (isLess(slotIndex, Player.getInstance().activeSlots.length)) {
                                        TimedItem slot = Player.getInstance().activeSlots[slotIndex];
                                        if (isNotNull(slot) && isZero(slot.selected ? 1 : 0) && isEqual(slot.info.id, this.currentEntry.item.id)) {
                                            Game.selectedSlot = slotIndex;
                                            Game.getSession().offerSelected();
                                            ++offered;
                                            if (!isLess(offered, this.quantity) || !isLess(offered, constants[10])) {
                                                break;
                                            }
                                        }

                                        ++slotIndex;
                                    }
                                }

                                Task.sleep(1000L);
                                this.state = constants[14];
                                this.actionStartTime = System.currentTimeMillis();
                                Game.getSession().confirmTrade();
                            } else {
                                if (isNonZero(isOwner(this.target.label) ? 1 : 0)) {
                                    // For the owner, the player's scrollX is saved into the
                                    // session and set to 0.
                                    Game.getSession().savedScroll = Player.getInstance().scrollX;
                                    Player.getInstance().scrollX = constants[0];
                                }

                                this.state = constants[14];
                                this.actionStartTime = System.currentTimeMillis();
                            }
                        } else if (isPositive(compareLongs(System.currentTimeMillis() - this.actionStartTime, 35000L))) {
                            this.reset();
                        }

                        break;
                    }
                    case 43: {
                        if (isNull(this.target)) {
                            this.reset();
                        } else {
                            // 43 comes from setTarget. An ordinary partner gets sendMessage and is
                            // dropped, while queued, owner and ignored names go on.
                            if (isZero(isQueued(this.target.label) ? 1 : 0) && isZero(isOwner(this.target.label) ? 1 : 0) && isZero(isIgnored(this.target.label) ? 1 : 0)) {
                                Task.sleep(1000L);
                                sendMessage(this.target.label);
                                this.reset();
                                return;
                            }

                            if (isNonZero(isQueued(this.target.label) ? 1 : 0)) {
                                // Queued names also get the free slot count minus 2 and a value
                                // from TrigMath.randomInRange(10, 99).
                                CommandHandler.publish(this.target.label, new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(countEmptySlots() - constants[3]).append("").append(TrigMath.randomInRange(constants[6], constants[7])).toString());
                            }

                            Task.sleep(1000L);
                            this.state = constants[15];
                            this.actionStartTime = System.currentTimeMillis();
                            Controller.getInstance().selectTarget(this.target.id);
                        }

                        break;
                    }
                    case 45: {
                        if (isNull(this.target)) {
                            this.reset();
                        } else if (isPositive(Game.getSession().queueSize)) {
                            if (isZero(isQueued(this.target.label) ? 1 : 0) && isZero(isOwner(this.target.label) ? 1 : 0) && isZero(isIgnored(this.target.label) ? 1 : 0)) {
                                // The price is quantity × entry count. A balance below it, or any
                                // occupied playerSlots entry, ends the trade with a reply.
                                int price = this.quantity * this.currentEntry.count;
                                if (isLess(Game.getSession().balance, price)) {
                                    CommandHandler.publishWithPrefix(this.target.label, new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(Utils.reverse(String.valueOf(this.quantity * this.currentEntry.count))).append(HexXorDecoder.decodeHexXor("")).toString());
                                    this.reset();
                                    return;
                                }

                                if (isNonZero(hasCargo() ? 1 : 0)) {
                                    CommandHandler.publishWithPrefix(this.target.label, HexXorDecoder.decodeHexXor(""));
                                    this.reset();
                                    return;
                                }
                            }

                            // Confirms only if the session is not already ready.
                            if (isZero(Game.getSession().ready)) {
                                Task.sleep(1000L);
                                Game.getSession().confirmTrade();
                            }

                            this.state = constants[16];
                            this.actionStartTime = System.currentTimeMillis();
                            this.lastActionTime = System.currentTimeMillis();
                        } else if (isPositive(compareLongs(System.currentTimeMillis() - this.actionStartTime, 10000L))) {
                            this.reset();
                        }

                        break;
                    }
                    case 46: {
                        if (isNull(this.target)) {
                            this.reset();
                        } else if (isAtLeast(Game.getSession().queueSize, constants[3]) && isNonNegative(compareLongs(System.currentTimeMillis() - this.lastActionTime, 6000L))) {
                            if (isZero(isQueued(this.target.label) ? 1 : 0) && isZero(isOwner(this.target.label) ? 1 : 0) && isZero(isIgnored(this.target.label) ? 1 : 0)) {
                                int price = this.quantity * this.currentEntry.count;
                                if (isLess(Game.getSession().balance, price)) {
                                    CommandHandler.publishWithPrefix(this.target.label, HexXorDecoder.decodeHexXor(""));
                                    this.reset();
                                    return;
                                }

                                if (isNonZero(hasCargo() ? 1 : 0)) {
                                    CommandHandler.publishWithPrefix(this.target.label, HexXorDecoder.decodeHexXor(""));
                                    this.reset();
                                    return;
                                }
                            }

                            this.state = constants[17];
                            this.actionStartTime = System.currentTimeMillis();
                            Game.getSession().acceptTrade();
                        } else if (isPositive(compareLongs(System.currentTimeMillis() - this.actionStartTime, 16000L))) {
                            this.reset();
                        }

                        break;
                    }
                    case 57: {
                        // 57 only records the time and then waits in -57.
                        this.lastSwitchTime = System.currentTimeMillis();
                        this.state = constants[18];
                        break;
                    }
                    case 58: {
                        // 58 closes the trade. Queued names restart the 60 s message gap. Other
                        // partners who are neither owner nor ignored may shorten the rotation wait
                        // and get a reply. Every case then resets.
                        this.pendingStop = constants[0] != 0;
                        if (isNull(this.target)) {
                            this.reset();
                            return;
                        }

                        if (isNonZero(isQueued(this.target.label) ? 1 : 0)) {
                            this.lastMessageTime = System.currentTimeMillis();
                        } else if (isZero(isOwner(this.target.label) ? 1 : 0) && isZero(isIgnored(this.target.label) ? 1 : 0)) {
                            if (isZero(hasAvailableItems() ? 1 : 0) && isGreater(countEmptySlots(), constants[3])) {
                                long elapsed = System.currentTimeMillis() - this.lastCycleTime;
                                if (isNonNegative(compareLongs(elapsed, 300000L))) {
                                    this.lastCycleTime = 0L;
                                } else {
                                    this.lastCycleTime = System.currentTimeMillis() - (intervalMinutes * 60000L - (300000L - elapsed));
                                }
                            }

                            CommandHandler.publishWithPrefix(this.target.label, HexXorDecoder.decodeHexXor(""));
                        }

                        this.reset();
                        break;
                    }
                    // Idle state 0 and any unlisted state do nothing.
                    default:
                        return;
                }
            } catch (Exception e) {
            }

            return;
        }

        // Off the recorded map or zone, the task travels back to the saved map, zone and position.
        super.moveTo(super.targetMap, super.targetZone, this.savedX, this.savedY);
    }

    /**
     * Joins the item ids of all non-null entries with a separator, in Hashtable enumeration order;
     * the result is empty when there are no entries.
     */
    private static String buildEntryList() {
        String result = "";
        if (isZero(entryMap.isEmpty() ? 1 : 0)) {
            int written = constants[0];
            Enumeration keys = entryMap.keys();

            while (isNonZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                ItemStack entry = (ItemStack) entryMap.get(key);
                if (isNotNull(entry)) {
                    if (isPositive(written)) {
                        result = new StringBuffer().append(result).append("").toString();
                    }

                    result = new StringBuffer().append(result).append(String.valueOf(entry.item.id)).toString();
                    ++written;
                }
            }
        }

        return result;
    }

    /**
     * Example: unselected stackable slots of 5 and 7 give 12, and three non-stackable slots give
     * 3; selected slots are ignored.
     */
    public static int countItems(short itemId) {
        int total = constants[0];
        int slotIndex = constants[0];

        while (isLess(slotIndex, Player.getInstance().activeSlots.length)) {
            TimedItem slot = Player.getInstance().activeSlots[slotIndex];
            if (isNotNull(slot) && isZero(slot.selected ? 1 : 0) && isEqual(slot.info.id, itemId)) {
                if (!isNonZero(slot.info.stackable ? 1 : 0)) {
                    ++total;
                } else {
                    total += slot.count;
                }
            }

            ++slotIndex;
        }

        return total;
    }

    /**
     * Returns -1, 0 or 1, so the int helpers can be applied to long time differences.
     */
    private static int compareLongs(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean hasCargo() {
        // True when any entry of Game.playerSlots is non-null; false when the array is null or
        // every entry is empty.
        if (isNotNull(Game.playerSlots)) {
            int slotIndex = constants[0];

            while (isLess(slotIndex, Game.playerSlots.length)) {
                if (isNotNull(Game.playerSlots[slotIndex])) {
                    return constants[2] != 0;
                }

                ++slotIndex;
            }
        }

        return constants[0] != 0;
    }

    // Drops everything up to and including the last ']'
    public static String stripPrefix(String name) {
        // For example, "[ab]Bob" becomes "Bob", and a name without ']' comes back unchanged.
        int bracketIndex = name.lastIndexOf(constants[4]);
        if (isNotEqual(bracketIndex, constants[1])) {
            name = name.substring(bracketIndex + constants[2]);
        }

        return name;
    }

    /**
     * Returns the slot field (not the array index) of the first unselected slot holding exactly
     * stackSize of the item, or -1; with stacks of 5 and 12 and a stackSize of 12 it finds the
     * second stack.
     */
    private static int findItemSlot(short itemId, int stackSize) {
        int slotIndex = constants[0];

        while (isLess(slotIndex, Player.getInstance().activeSlots.length)) {
            TimedItem slot = Player.getInstance().activeSlots[slotIndex];
            if (isNotNull(slot) && isZero(slot.selected ? 1 : 0) && isEqual(slot.info.id, itemId) && isEqual(slot.count, stackSize)) {
                return slot.slot;
            }

            ++slotIndex;
        }

        return constants[1];
    }

    /**
     * Starts an exchange led by the partner: stores the id and name and sets state 43 for the next
     * update.
     */
    public final void setTarget(int targetId, String targetName) {
        this.targetId = targetId;
        this.targetName = targetName;
        this.state = constants[5];
    }

    /**
     * Splits the text on a separator, trims each part, drops empty parts and stores the rest
     * without their bracketed prefix; null or empty text gives an empty list.
     */
    private static SyncVector parseList(String text) {
        SyncVector result = new SyncVector();
        if (isNotNull(text) && isPositive(text.length())) {
            String[] items = Utils.split(text, "");
            int itemIndex = constants[0];

            while (isLess(itemIndex, items.length)) {
                String item = items[itemIndex].trim();
                if (isPositive(item.length())) {
                    result.addElement(stripPrefix(item));
                }

                ++itemIndex;
            }
        }

        return result;
    }

    /**
     * True as soon as any entry has at least one unselected unit in the active slots.
     */
    private static boolean hasAvailableItems() {
        if (isZero(entryMap.isEmpty() ? 1 : 0)) {
            Enumeration keys = entryMap.keys();

            while (isNonZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                ItemStack entry = (ItemStack) entryMap.get(key);
                if (isNotNull(entry) && isPositive(countItems(entry.item.id))) {
                    return constants[2] != 0;
                }
            }
        }

        return constants[0] != 0;
    }

    /**
     * Builds two lines per entry, numbered from 1: the first holds the position, label and item
     * name, and the second holds the count passed through Utils.reverse.
     */
    public static SyncVector buildReport() {
        SyncVector report = new SyncVector();
        if (isZero(entryMap.isEmpty() ? 1 : 0)) {
            int position = constants[2];
            Enumeration keys = entryMap.keys();

            while (isNonZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                ItemStack entry = (ItemStack) entryMap.get(key);
                if (isNotNull(entry)) {
                    report.addElement(new StringBuffer().append(position).append(HexXorDecoder.decodeHexXor("")).append(entry.label).append("").append(entry.item.name).append("").toString());
                    report.addElement(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(Utils.reverse(String.valueOf(entry.count))).append(HexXorDecoder.decodeHexXor("")).toString());
                    ++position;
                }
            }
        }

        return report;
    }

    // Loads the saved settings and the entry list
    static {
        // The constants must be filled first, because every helper below reads them.
        initConstants();
        entryMap = new Hashtable();
        ignoreList = new SyncVector();
        rotation = new SyncVector();
        playlistNames = null;
        serverLabel = "";
        playlistIntervalMs = 6000L;
        lastPlaylistTime = 0L;
        intervalMinutes = constants[19];
        // The settings record is read in a fixed order: interval, rotation list, owner, ignore
        // list, server label, playlist flag, playlist interval, auto flag. Any writer of this
        // record must use the same order.
        byte[] data = RmsStore.readRecord(HexXorDecoder.decodeHexXor(""));
        if (isNotNull(data)) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataStream = new DataInputStream(byteStream);

            try {
                intervalMinutes = dataStream.readInt();
                rotation = parseList(dataStream.readUTF());
                ownerName = dataStream.readUTF();
                ignoreList = parseList(dataStream.readUTF());
                serverLabel = dataStream.readUTF();
                playlistEnabled = dataStream.readBoolean();
                playlistIntervalMs = dataStream.readLong();
                autoEnabled = dataStream.readBoolean();
            } catch (IOException e) {
                // A short or damaged record deletes the store; fields read before the failure keep
                // their new values, and the rest keep their defaults.
                RmsStore.deleteStore(HexXorDecoder.decodeHexXor(""));
            } finally {
                try {
                    dataStream.close();
                    byteStream.close();
                } catch (IOException e) {
                }
            }
        }

        // playlistNames stays null unless a non-empty serverLabel was saved, and while it is null
        // the broadcast in update does not run.
        if (isNotNull(serverLabel) && isPositive(serverLabel.length())) {
            playlistNames = Utils.split(serverLabel, HexXorDecoder.decodeHexXor(""));
        }

        // The entries are loaded last, after the other settings.
        loadEntries();
    }

    /**
     * savedX and savedY start at -1, so the idle walk-back is skipped until onStart records a
     * position; a lastPlayedIndex of -1 means no pass is in progress.
     */
    public AutoController() {
        this.stringIndex = constants[0];
        this.playlistIndex = constants[0];
        this.lastAttempt = 0L;
        this.lastCycleTime = 0L;
        this.lastMessageTime = 0L;
        this.lastActionTime = 0L;
        this.lastSwitchTime = 0L;
        this.savedX = constants[1];
        this.savedY = constants[1];
        this.state = constants[0];
        this.targetId = constants[1];
        this.targetName = null;
        this.pendingStop = constants[0] != 0;
        this.lastPlayedIndex = constants[1];
    }

    public static AutoController getInstance() {
        // Creates the single instance on the first call, without synchronisation.
        if (isNull(instance)) {
            instance = new AutoController();
        }

        return instance;
    }
}
