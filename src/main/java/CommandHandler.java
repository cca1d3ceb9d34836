/**
 * The automation's hub: the stack of tasks and the bot thread that ticks the task on top, chat
 * out and in, the owner/whitelist checks, the bot options and the auto-walk spot.
 */
public final class CommandHandler implements Runnable {

    public static CommandHandler instance = new CommandHandler();
    /** The task on top of the stack (the one the bot thread ticks). */
    public static volatile Task activeTask;
    public static AutoPlayer2 questTask = new AutoPlayer2();
    private static Thread thread;
    private static final SyncVector chatIn = new SyncVector();

    /** Frame period of the GameCanvas loop in ms (edited from the options menu). */
    public static long framePeriod = 50L;
    /** Frames received so far (Cooldown waits on it). */
    public static volatile int framesReceived;

    /** The bot's owner, the party leader (Session, message 122), and the names it obeys besides (Bot.entries). */
    public static String userName;
    /** Bot options. */
    public static boolean isAudible, isFrozen, drawn, dirty;
    public static SyncVector completed = new SyncVector();
    public static int pendingIndex = -1;
    public static int lastIndex = -1;

    /** The auto-walk spot (SaveSettingsForm): map, zone, second zone, x, y. */
    public static short spotMap = -1;
    public static byte spotZone = -1;
    public static byte spotSecondZone = -1;
    public static int spotX = -1;
    public static int spotY = -1;
    public static long accumulatedTicks;
    public static boolean hasPending;

    static {
        try {
            // Any failure here, no record or not a number, leaves framePeriod at 50.
            framePeriod = Long.parseLong(RmsStore.readString(HexXorDecoder.decodeHexXor("")));
        } catch (Exception e) {
            // none saved (or not a number): the default stays
        }
        // Pending only when the stored byte is exactly 1.
        hasPending = RmsStore.readByte(HexXorDecoder.decodeHexXor("")) == 1;
        byte[] spot = RmsStore.readRecord(HexXorDecoder.decodeHexXor(""));
        if (spot != null) {
            try {
                // Record layout, 20 bytes: zone i8, second zone i8, map i16, x i32, y i32, ticks
                // i64. The writer must use this order.
                java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(spot));
                spotZone = in.readByte();
                spotSecondZone = in.readByte();
                spotMap = in.readShort();
                spotX = in.readInt();
                spotY = in.readInt();
                accumulatedTicks = in.readLong();
            } catch (java.io.IOException e) {
                // a short record keeps the defaults it has not reached
            }
        }
    }

    public static boolean hasPending() {
        return hasPending;
    }

    /** Puts a task on top of the stack and starts the bot thread if it is not running. */
    public static synchronized void pushTask(Task task) {
        // Pushing the active task again keeps its old link; linking it to itself would make
        // popTask loop on it.
        if (task != activeTask) {
            task.previousTask = activeTask;
        }
        activeTask = task;
        // onStart runs with the task already on top.
        task.onStart();
        // A live thread just picks up the new top task, so only one bot thread runs.
        if (thread == null || !thread.isAlive()) {
            (thread = new Thread(instance)).start();
        }
    }

    /** Ends the current task; the one below goes on. */
    public static synchronized void popTask() {
        if (activeTask != null) {
            // Popping the last task leaves null, which ends the bot thread on its next loop.
            activeTask = activeTask.previousTask;
        }
    }

    /** Stops the bot: drops every task. */
    public static synchronized void stopAll() {
        activeTask = null;
    }

    /** A fresh start for the shared task state. */
    public static void refresh() {
        Task.currentSkill = null;
        Task.mobTargets.removeAllElements();
        Task.playerTargets.removeAllElements();
    }

    public final void run() {
        while (true) {
            // The null check and clearing thread share pushTask's lock. A push either lands before
            // this check or sees thread null and starts a new one.
            synchronized (CommandHandler.class) {
                if (activeTask == null) {
                    thread = null;
                    return;
                }
            }
            periodicCheck();
            // Read once, so a pop during the tick does not change which task is updated.
            Task task = activeTask;
            try {
                if (task != null && Game.gameScreen != null) {
                    // The first known skill is chosen while none is set.
                    if (Task.currentSkill == null && Player.getInstance().skills != null
                            && Player.getInstance().skills.size() > 0) {
                        Task.currentSkill = (Unit) Player.getInstance().skills.elementAt(0);
                    }
                    task.update();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 200 ms between ticks, about five a second.
            MainCommandHandler.pause(200L);
        }
    }

    /** Handles the chat lines received since the last call. */
    public final synchronized void periodicCheck() {
        while (chatIn.size() > 0) {
            String[] line = (String[]) chatIn.elementAt(0);
            chatIn.removeElementAt(0);
            // A line Bot handles goes no further. Otherwise the top AutoController gets it, and
            // every RoutineController in the stack queues it.
            if (Bot.getInstance().handleLine(line[0], line[1])) {
                continue;
            }
            if (activeTask instanceof AutoController) {
                ((AutoController) activeTask).handleCommand(line[0], line[1]);
            }
            for (Task t = activeTask; t != null; t = t.previousTask) {
                if (t instanceof RoutineController) {
                    ((RoutineController) t).queueFromMessage(line[1]);
                }
            }
        }
    }

    /** A chat line came in; handled on the bot thread, or at once while no task runs. */
    public static void onChat(String sender, String text) {
        // Null lines and the player's own lines are ignored.
        if (sender == null || text == null || sender.equals(Player.getInstance().label)) {
            return;
        }
        chatIn.addElement(new String[] {sender, text});
        // With no bot thread nothing would drain the queue, so the line is handled at once on the
        // caller's thread.
        if (thread == null) {
            instance.periodicCheck();
        }
    }

    /** Receive hook: every frame from the server passes here before it is handled. */
    public static void onFrame(byte type, byte[] data) {
        framesReceived++;
        long now = System.currentTimeMillis();
        // Checked at most every 30 s, and only with autoStart on and no task running.
        if (SettingsForm.autoStart && activeTask == null && now - lastScheduleCheck >= 30000L) {
            lastScheduleCheck = now;
            // wait is the ms until startHour:startMinute. 0, or over 86,340,000 (the last minute
            // of the day's cycle), means that minute is now.
            long wait = Schedule.calendarDelta(SettingsForm.startHour, SettingsForm.startMinute);
            if ((wait == 0L || wait > 86400000L - 60000L) // the saved minute: once, unless saved again
                    && (now - scheduledStart >= 60000L || Schedule.calendarOffset != scheduledOffset)) {
                scheduledStart = now;
                scheduledOffset = Schedule.calendarOffset;
                // kindValue 1 gives SecondaryBotTask, 2 ReturnHomeTask, anything else BotTask.
                start(SettingsForm.kindValue == 1 ? new SecondaryBotTask()
                        : SettingsForm.kindValue == 2 ? (Task) new ReturnHomeTask() : new BotTask());
            }
        }
    }

    private static long lastScheduleCheck;
    private static long scheduledStart;
    private static long scheduledOffset;
    private static boolean autoStarted;

    /** Starts a root task: the stack is dropped and the task reset and pushed. */
    public static void start(Task root) {
        // stopAll first, so pushTask links the root to nothing. reset comes before pushTask
        // because the push calls onStart.
        stopAll();
        root.reset();
        pushTask(root);
    }

    /** The options strip's bot entries (MenuItems without a listener go through Game). */
    public static void startFromMenu(int id) {
        if (id == 1100091) {
            start(new PassiveTask());
        } else if (id == 19875) {
            start(AutoController.getInstance());
        } else if (id == 110007912) {
            stopAll();
        }
    }

    /** On entering the world: the shop starts itself once when SettingsForm3 says so. */
    public static void autoStart() {
        // autoStarted limits this to once per run of the program.
        if (!autoStarted && activeTask == null && AutoController.autoEnabled
                && AutoController.entryMap != null && !AutoController.entryMap.isEmpty()) {
            autoStarted = true;
            start(AutoController.getInstance());
        }
    }

    /** Private message. */
    public static void publish(String to, String text) {
        Controller.getInstance().sendMessage(text, to);
    }

    /** Private message with the bot's tag in front. */
    public static void publishWithPrefix(String to, String text) {
        Controller.getInstance().sendMessage(HexXorDecoder.decodeHexXor("") + text, to);
    }

    /** Public chat line. */
    public static void broadcast(String text) {
        Controller.getInstance().sendMessage(text);
    }

    public static void logDebugMessage(String text) {
        Controller.getInstance().sendMessage(text);
    }

    /** The owner or a name on the whitelist. */
    public static boolean isRegistered(String name) {
        // null is never registered; the owner passes even with an empty whitelist.
        return name != null && (name.equals(userName) || Bot.entries.contains(name));
    }

    /** A name the shop ignores. */
    public static boolean isIgnored(String name) {
        return AutoController.ignoreList != null && AutoController.ignoreList.contains(name);
    }

    /** The text between the command's opening and closing marks, or null. */
    public static String extractBetween(String line) {
        String open = HexXorDecoder.decodeHexXor("");
        String close = HexXorDecoder.decodeHexXor("");
        int from = line.indexOf(open);
        if (from < 0) {
            return null;
        }
        from += open.length();
        // An empty closing mark takes the rest of the line. With marks [ and ], "x [ go ] y" gives
        // "go".
        int to = close.length() == 0 ? line.length() : line.indexOf(close, from);
        // A missing closing mark gives -1, below from, so null.
        return to < from ? null : line.substring(from, to).trim();
    }
}
