/*
 * Runs the bot's tasks end to end against a GameServerStub socket server started once for the
 * class. Each test logs a fresh character in, starts a task the way the program does, and polls
 * the stub's hero and monster records until the expected move, hit, talk or trade shows. A daemon
 * thread ticks the world screen every 30 ms, and those ticks are what make the player walk where
 * the tasks send it. Peer opens further raw socket clients that act as other players who chat,
 * trade, duel or lead a party. Task, schedule, spot and price-list state is static, so the After
 * hook stops all tasks and several tests reset in finally blocks the fields they change.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The automation's tasks, started as the program starts them, running on the bot thread against the stand-in. */
public class BotStandInTest {
    /**
     * Shared by all tests; its heroes and monsters are read while it runs, and its monsters are
     * read under its monitor.
     */
    private static GameServerStub stub;
    /**
     * Counts logins so that each enter gets a new character name and each Peer a matching suffix.
     */
    private static int logins;
    /** The world screen's frame tick, as the canvas loop runs it (walking to where the tasks send the player). */
    private static Thread frames;

    /**
     * Device and game state come first, and the text input and message box are set on GameCanvas
     * before any handler uses them; only then do the stub and the frame thread start.
     */
    @BeforeClass
    public static void startStub() throws Exception {
        UiDevice.start();
        GameState.init();
        GameCanvas.textInput = new TextInputPanel();
        GameCanvas.dialogs = new MessageBox();
        // Created on port 0, and tests always ask getPort for the port rather than assuming a
        // fixed one.
        stub = new GameServerStub(0);
        stub.start();
        frames = new Thread() {
            public void run() {
                while (true) {
                    try {
                        // gameScreen stays null until the client enters the world, so early ticks
                        // do nothing.
                        if (Game.gameScreen != null) Game.gameScreen.onShow();
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        // An interrupt during sleep ends the loop; one that lands during onShow
                        // leaves the flag set, so the next sleep throws at once.
                        return;
                    } catch (RuntimeException e) {
                        // a frame that failed; the next one goes on
                    }
                }
            }
        };
        // Daemon, so the endless loop cannot keep the JVM alive if stopStub is never reached.
        frames.setDaemon(true);
        frames.start();
    }

    @AfterClass
    public static void stopStub() throws Exception {
        // The frame thread is stopped and joined before gameScreen is cleared and the connection
        // closed, so no tick runs against a half torn-down client.
        frames.interrupt();
        frames.join();
        Game.gameScreen = null;
        Connection2.getInstance().close();
        stub.stop();
    }

    @After
    public void stopBot() {
        // Tasks live in static CommandHandler fields; without this, one test's task would keep
        // driving the bot in the next test.
        CommandHandler.stopAll();
    }

    private interface Check {
        boolean ok();
    }

    private static void await(String what, Check check) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 s; the check runs once more inside the
        // assertion, so a condition met during the last sleep still passes.
        for (int i = 0; i < 200 && !check.ok(); i++) {
            Thread.sleep(50);
        }
        assertTrue(what, check.ok());
    }

    /** Logs a fresh character in and waits till the world, its monsters and the zone keeper are there. */
    private static GameServerStub.Hero enter() throws Exception {
        // A new character on every call, for example the third login makes Bot3 on account
        // accBot3, so the stub never meets a name already in use.
        final String name = "Bot" + (++logins);
        Thread reader = Connection2.getInstance().readerThread;
        // The reader thread is taken before close, because close does not wait for that thread to
        // end.
        Connection2.getInstance().close();
        if (reader != null) {
            reader.join(5000); // the old reader ends first: finding a connection up, it would close it
        }
        Connection2.getInstance().connect("127.0.0.1", stub.getPort());
        // The stub must know the character before select, hence the wait between start and select.
        Controller.getInstance().login("acc" + name, "pw", "");
        Controller.getInstance().start(name, 0, 11);
        await("character", new Check() { public boolean ok() { return stub.heroes.containsKey(name); } });
        Controller.getInstance().select(name);
        // The client counts as in the world once its player carries the new name, definitions have
        // arrived and NPC 13 is known.
        await("entered", new Check() { public boolean ok() { return name.equals(Player.getInstance().label) && Game.definitions.size() > 0 && Game.getNpc(13) != null; } });
        // The stub's live record; tests poll its map, zone, coordinates, client and talkedTo
        // fields.
        return stub.heroes.get(name);
    }

    private static int monsterHp(int map, int zone) {
        // Sums hp over every monster on one map and zone; a lower sum between two calls shows a
        // hit, for example 150 for three monsters at 50 dropping to 138.
        int hp = 0;
        // Held on the stub's monitor so that the list is read consistently with any code locking
        // the same object.
        synchronized (stub) {
            for (GameServerStub.Monster m : stub.monsters) {
                if (m.map == map && m.zone == zone) hp += m.hp;
            }
        }
        return hp;
    }

    @Test
    public void optionsStripStartsTheSpotKeeperThatHuntsWhereItStands() throws Exception {
        final GameServerStub.Hero hero = enter();
        // Taken before the command, so any drop can only come after the task starts.
        final int before = monsterHp(hero.map, hero.zone);
        Game.getInstance().handleCommand(1100091, null);
        assertTrue(CommandHandler.activeTask instanceof PassiveTask);
        await("monsters hit", new Check() { public boolean ok() { return monsterHp(hero.map, hero.zone) < before; } });
    }

    @Test
    public void shopSendsItsPriceListAndInvitesABuyerToTrade() throws Exception {
        final GameServerStub.Hero hero = enter();
        // All record stores share one (hidden, blank) name: once the price list is stored, Bot's static
        // init reads it back and splits it with a blank separator, which never ends. Bot is loaded first.
        Bot.getInstance();
        // Slot 0 is the slot whose info is passed to entry 875 below.
        Game.selectedSlot = 0;
        MainCommandHandler handler = new MainCommandHandler();
        // 874 (the bag item's menu entry) fills this field and needs the whole canvas (GameCanvas.getInstance)
        GameCanvas.textInput.field.setText("pot 7");
        handler.handleCommand(875, Player.getInstance().activeSlots[0].info);
        // The text "pot 7" in the field becomes a price-list entry for item id 0 with a count of
        // 7.
        assertEquals(7, AutoController.findEntry((short) 0).count);
        Game.getInstance().handleCommand(19875, null);
        assertSame(AutoController.getInstance(), CommandHandler.activeTask);
        final Peer buyer = new Peer("Buyer" + logins);
        try {
            // Chat is sent only after the client lists the buyer among the players it sees.
            await("buyer seen", new Check() { public boolean ok() { return Game.findPlayerByName("Buyer" + logins) != null; } });
            buyer.send(11, "hello", hero.name, -1);
            // Three or more chat lines back count as the price list.
            await("price list", new Check() { public boolean ok() { return buyer.lines.size() >= 3; } });
            // Asking for 9 of the 7 stocked pots must bring back a smaller offer and no trade
            // state 1.
            buyer.send(11, "buy 9 pot", hero.name, -1);
            await("only 5 offered", new Check() { public boolean ok() { return buyer.lines.contains(hero.name + ": 55 pot"); } });
            assertFalse(buyer.trades.contains(new Integer(1)));
            buyer.send(11, "buy 5 pot", hero.name, -1);
            // Polls up to 5 s; the assertion message then shows the buyer's chat lines.
            for (int i = 0; i < 100 && !buyer.trades.contains(new Integer(1)); i++) Thread.sleep(50);
            assertTrue("trade opened " + buyer.lines, buyer.trades.contains(new Integer(1)));
        } finally {
            buyer.close();
            // The price list is static; clearing it keeps these entries out of later tests.
            AutoController.entryMap.clear();
        }
    }

    /** SettingsForm's arena settings, scheduled for this minute; waits till the receive hook starts the task. */
    private static void scheduleArena(int kind, Class task) throws Exception {
        SettingsForm.mapValue = 4; // a stand-in town (the form takes towns only)
        SettingsForm.zoneValue = 0;
        SettingsForm.delayValue = 50;
        SettingsForm.kindValue = (byte) kind;
        // Retries for up to about 5 s, and each round reads the UTC hour and minute afresh, so a
        // minute that turns over while waiting is still the scheduled minute.
        for (int i = 0; i < 100 && !task.isInstance(CommandHandler.activeTask); i++) {
            java.util.Calendar now = TrigMath.getUtcCalendar();
            SettingsForm.startHour = now.get(java.util.Calendar.HOUR_OF_DAY);
            SettingsForm.startMinute = now.get(java.util.Calendar.MINUTE);
            Schedule.calendarOffset = Schedule.calendarDelta(SettingsForm.startHour, SettingsForm.startMinute); // as the form's save
            // autoStart together with a zeroed check time makes the hook of the next received
            // frame compare the schedule with the clock.
            SettingsForm.autoStart = true;
            checkScheduleAtNextFrame();
            Thread.sleep(50);
        }
        // Turned off again so that the schedule cannot restart a task after this test stops it.
        SettingsForm.autoStart = false;
        assertTrue("started " + CommandHandler.activeTask, task.isInstance(CommandHandler.activeTask));
    }

    private static void checkScheduleAtNextFrame() throws Exception {
        // lastScheduleCheck is private, so it is set through reflection; a wrong name throws
        // NoSuchFieldException and fails the test.
        java.lang.reflect.Field last = CommandHandler.class.getDeclaredField("lastScheduleCheck");
        last.setAccessible(true);
        last.setLong(null, 0L); // the hook looks at the schedule every 30 s
    }

    @Test
    public void scheduledArenaTaskGoesToTheLobbyAndStakesItsWayIntoTheArena() throws Exception {
        final GameServerStub.Hero hero = enter();
        scheduleArena(0, BotTask.class);
        // Map 110 is accepted here too, since the hero can pass through the town between two
        // polls.
        await("at the town", new Check() { public boolean ok() { return hero.map == 4 || hero.map == 110; } });
        await("in the lobby", new Check() { public boolean ok() { return hero.map == 110; } });
        await("in the arena", new Check() { public boolean ok() { return hero.map == 111; } });
    }

    @Test
    public void secondArenaTaskAsksForTheOtherArena() throws Exception {
        final GameServerStub.Hero hero = enter();
        // Kind 1 starts a SecondaryBotTask; the steps below check that a stopped task is not
        // restarted within its saved minute.
        scheduleArena(1, SecondaryBotTask.class);
        Game.getInstance().handleCommand(110007912, null); // the strip's stop, within the saved minute
        assertNull(CommandHandler.activeTask);
        SettingsForm.autoStart = true;
        checkScheduleAtNextFrame();
        final int seen = CommandHandler.framesReceived;
        // Waiting for two more frames rather than one makes sure that a frame handled wholly after
        // the reset ran the schedule hook.
        await("schedule checked", new Check() { public boolean ok() { return CommandHandler.framesReceived > seen + 1; } });
        SettingsForm.autoStart = false;
        assertNull("started again in its minute", CommandHandler.activeTask);
        scheduleArena(1, SecondaryBotTask.class); // saved again: starts
        await("in the lobby", new Check() { public boolean ok() { return hero.map == 110; } });
        // This arena kind ends on map 160, where kind 0 ends on 111.
        await("in the arena", new Check() { public boolean ok() { return hero.map == 160; } });
    }

    @Test
    public void duelTaskChallengesTheNamedPlayerAndStakesItsWayIntoTheArena() throws Exception {
        final GameServerStub.Hero hero = enter();
        // The rival logs in before the schedule, so the duel has a named player to challenge.
        final Peer rival = new Peer("Rival" + logins);
        try {
            rival.ints(23, 4, -1); // the rival waits in the town
            // The duel's opponent comes from nameValue, which must be set before the schedule
            // starts a kind 2 task, a ReturnHomeTask.
            SettingsForm.nameValue = "Rival" + logins;
            scheduleArena(2, ReturnHomeTask.class);
            await("in the lobby", new Check() { public boolean ok() { return hero.map == 110; } });
            await("in the arena", new Check() { public boolean ok() { return hero.map == 111; } });
        } finally {
            rival.close();
        }
    }

    @Test
    public void hunterGoesToItsMapAndHuntsItsMobType() throws Exception {
        final GameServerStub.Hero hero = enter();
        IdleTask hunter = new IdleTask();
        // The mob type comes first and the map second, as the awaits show with type 1 on map 1.
        hunter.start(1, 1, 0);
        CommandHandler.pushTask(hunter);
        await("on map 1", new Check() { public boolean ok() { return hero.map == 1 && Game.definitions.size() > 0; } });
        // Read after arrival, so only damage done on map 1 is counted.
        final int before = monsterHp(1, 0);
        await("mobs of type 1 hit", new Check() { public boolean ok() { return monsterHp(1, 0) < before; } });
        synchronized (stub) {
            for (GameServerStub.Monster m : stub.monsters) {
                // Every monster of another type on map 1, in any zone, must still be at full hp.
                if (m.map == 1 && m.type != 1) assertEquals(m.maxHp, m.hp);
            }
        }
    }

    @Test
    public void keeperGoesToTheMapAndZoneOfItsSettings() throws Exception {
        final GameServerStub.Hero hero = enter();
        // IdleTask2 takes its target from these two static settings.
        SettingsScreen.idleMap = 2;
        SettingsScreen.idleZone = 1;
        CommandHandler.pushTask(new IdleTask2());
        await("map 2 zone 1", new Check() { public boolean ok() { return hero.map == 2 && hero.zone == 1; } });
    }

    @Test
    public void levellingSpotTakesItsPlaceAndAttacksThePlayersNearIt() throws Exception {
        final GameServerStub.Hero hero = enter();
        final Peer other = new Peer("Near" + logins);
        try {
            // Like the rival's request, this puts the other player on map 1, where the spot is.
            other.ints(23, 1, -1);
            CommandHandler.spotMap = 1;
            CommandHandler.spotZone = 0;
            CommandHandler.spotX = 140;
            CommandHandler.spotY = 150;
            CommandHandler.pushTask(new AutoWalkTask());
            // The coordinates must match exactly, so the walker has to reach the spot itself, not
            // just its map.
            await("at the spot", new Check() { public boolean ok() { return hero.map == 1 && hero.x == 140 && hero.y == 150; } });
            final GameServerStub.Hero near = stub.heroes.get("Near" + logins);
            await("player hit", new Check() { public boolean ok() { return near.hp < near.maxHp; } });
        } finally {
            other.close();
            // -1 is the unset value; if left set, a later AutoWalkTask would walk to this spot.
            CommandHandler.spotMap = -1;
            CommandHandler.spotZone = -1;
            CommandHandler.spotX = CommandHandler.spotY = -1;
        }
    }

    @Test
    public void bossVisitWaitsAtTheMeetingPointThenScansTheAnnouncedBossMap() throws Exception {
        final GameServerStub.Hero hero = enter();
        SyncVector bosses = new SyncVector();
        SyncVector maps = new SyncVector();
        // One boss id of 2 and one map id of 3; the last argument is passed as 0.
        bosses.addElement(new Integer(2));
        maps.addElement(new Integer(3));
        CommandHandler.pushTask(new NavigationTask(bosses, maps, 0));
        await("meeting point", new Check() { public boolean ok() { return hero.map == 38 && hero.zone == 21; } });
        // Map 110 is accepted as well as map 3, since the hero can move through 110 on the way.
        await("boss map asked", new Check() { public boolean ok() { return hero.map == 3 || hero.map == 110; } });
        await("hunt pushed", new Check() { public boolean ok() { return CommandHandler.activeTask instanceof AutoPlayer; } });
        await("on the boss map", new Check() { public boolean ok() { return hero.map == 2; } });
        // the hunt scans the boss zones for a boss (message 108's boss flag, Definition.animating)
        await("boss zones scanned", new Check() { public boolean ok() { return hero.map == 2 && hero.zone >= 15 && hero.zone <= 29; } });
    }

    @Test
    public void reloginTimerLogsTheCharacterBackIn() throws Exception {
        final GameServerStub.Hero hero = enter();
        // Points RemoteTable and MainMenuScreen at the stub with the account and password enter
        // used, so the relogin brings this same hero back.
        RemoteTable.host = "127.0.0.1";
        RemoteTable.port = stub.getPort();
        MainMenuScreen.currentName = "acc" + hero.name;
        MainMenuScreen.currentPath = "pw";
        RemoteTable.hosts = new String[] {"127.0.0.1"};
        RemoteTable.ports = new int[] {stub.getPort()};
        RemoteTable.indexes = new int[] {0};
        RemoteTable.flags = new byte[] {0};
        RemoteTable.names = new String[] {"stand-in"};
        MainMenuScreen menu = new MainMenuScreen();
        // With the timer active and its timeout 31 s in the past, the first onShow finds it
        // expired.
        menu.timerActive = true;
        menu.timeoutMillis = System.currentTimeMillis() - 31000L;
        menu.onShow();
        // The hero's client goes null once the stub sees the logout; then up to 30 s are allowed
        // for the login to return.
        await("logged out", new Check() { public boolean ok() { return hero.client == null; } });
        for (int i = 0; i < 600 && hero.client == null; i++) Thread.sleep(50);
        assertNotNull("back in the world", hero.client);
    }

    @Test
    public void questTaskWithoutAQuestGoesToTheQuestGiverAndTalksToIt() throws Exception {
        final GameServerStub.Hero hero = enter();
        // Moves the hero to map 1 first, so the task has to travel to its quest giver.
        Controller.getInstance().submit(1, -1);
        await("away from the quest giver", new Check() { public boolean ok() { return hero.map == 1 && GameState.mapId == 1; } });
        CommandHandler.pushTask(new StageController());
        // Both values are read on the stub: the hero's map must equal Game.getNebuX() and the NPC
        // it talked to must equal Game.getNebuY().
        await("quest giver asked", new Check() { public boolean ok() { return hero.map == Game.getNebuX() && hero.talkedTo == Game.getNebuY(); } });
    }

    @Test
    public void bossHuntFindsTheFlaggedBossAndHitsIt() throws Exception {
        final GameServerStub.Hero hero = enter();
        // Zone 15 is the lowest of the boss zones 15 to 29 that the scan tests expect.
        Controller.getInstance().changeZone(15);
        await("boss in sight", new Check() { public boolean ok() { return hero.zone == 15 && GameState.zoneId == 15 && Game.definitions.size() > 0; } });
        Thread.sleep(1000); // the zone's monsters are in
        CommandHandler.pushTask(new AutoPlayer(hero.map));
        await("boss hit", new Check() { public boolean ok() {
            synchronized (stub) {
                // Only a boss monster in zone 15 of this map counts as hit.
                for (GameServerStub.Monster m : stub.monsters) if (m.boss && m.zone == 15 && m.map == hero.map && m.hp < m.maxHp) return true;
            }
            return false;
        } });
    }

    @Test
    public void bossHuntOfAPartyMemberLeavesTheZoneScanToTheLeader() throws Exception {
        final GameServerStub.Hero hero = enter();
        Peer leader = new Peer("Lead" + logins);
        try {
            await("leader in", new Check() { public boolean ok() { return stub.heroes.containsKey("Lead" + logins); } });
            // Request 75 from the leader carries the hero's id; the party counts as formed once
            // the client's listEntries holds two members.
            leader.ints(75, hero.id, 0);
            await("in the party", new Check() { public boolean ok() { return Game.listEntries.size() == 2; } });
            CommandHandler.pushTask(new AutoPlayer(hero.map));
            // Four seconds gives a member time to move; still being in zone 0 shows it left the
            // scan to the leader.
            Thread.sleep(4000);
            assertEquals("the follower waits for the leader's zone", 0, hero.zone);
        } finally {
            leader.close();
            // Party state is static and is cleared so that the next hunt does not run as a
            // follower.
            CommandHandler.userName = null;
            Game.listEntries.removeAllElements();
        }
    }

    @Test
    public void questTaskTakesTheQuestDoesItsStepsAndReportsBack() throws Exception {
        final GameServerStub.Hero hero = enter();
        CommandHandler.pushTask(new StageController());
        await("quest 0 done, quest 1 taken", new Check() { public boolean ok() {
            Player me = Player.getInstance();
            // The quest counts as done and the next one taken when the index is 1, a current quest
            // is set and quest 0 has an entry in the player's list.
            return me.questIndex == 1 && me.quest != null && Player.findEntryById(0) != null;
        } });
        // The stub must agree that quest 1 is now the hero's.
        assertEquals(1, hero.quest);
    }

    @Test
    public void bossChannelScanSwitchesToTheBossZones() throws Exception {
        final GameServerStub.Hero hero = enter();
        // run is called directly on the test thread, not through the bot thread.
        new ScanLoop().run();
        await("a boss zone", new Check() { public boolean ok() { return hero.zone >= 15 && hero.zone <= 29; } });
    }

    @Test
    public void pollingTaskWorksOnlyOnMap72AndTalksToItsNpcThere() throws Exception {
        final GameServerStub.Hero hero = enter();
        new PollingTask(2).run();
        // Off map 72 the task talks to nobody, so talkedTo stays at -1.
        assertEquals(-1, hero.talkedTo);
        Controller.getInstance().submit(72, -1);
        await("on map 72", new Check() { public boolean ok() { return GameState.mapId == 72; } });
        new PollingTask(2).run();
        await("NPC 30 asked", new Check() { public boolean ok() { return hero.talkedTo == 30; } });
    }

    @Test
    public void enteringTheWorldStartsTheShopWhenItsFormSaysSo() throws Exception {
        // Drops the previous connection so that enter below logs in afresh with the shop setting
        // already on.
        Connection2.getInstance().close();
        Thread.sleep(500); // map loads (CleanupTask) of earlier tests are over
        // The setting must be on, and the price list filled, before enter, since entering the
        // world is what starts the shop.
        AutoController.autoEnabled = true;
        // A single price-list entry under the key "gem" holding 9 of item 4.
        AutoController.entryMap.put("gem", new ItemStack(new ItemDef((short) 4, (byte) 0, (byte) 0, "Gem", "", (byte) 0, (short) 1, (short) 50, false), 9, "gem"));
        try {
            final GameServerStub.Hero hero = enter();
            await("shop started", new Check() { public boolean ok() { return CommandHandler.activeTask == AutoController.getInstance(); } });
            // The shop's target map is the map the hero entered on.
            assertEquals(hero.map, AutoController.getInstance().targetMap);
        } finally {
            AutoController.autoEnabled = false;
            AutoController.entryMap.clear();
        }
    }

    /** Another player: a plain socket client of the stand-in (framing, key, login, enter); notes the chat lines and trade states it gets. */
    static final class Peer implements Runnable {
        final Socket socket;
        final DataInputStream in;
        final OutputStream out;
        /**
         * Session key from the handshake; every byte is XORed with it in both directions.
         */
        byte[] key;
        /**
         * Separate positions into the key for reading and for writing, each wrapping at the key
         * length, so with a 4-byte key the fifth byte read uses key[0].
         */
        int readIndex, writeIndex;
        /**
         * Vectors are synchronized; the reader thread adds to them while the test thread polls.
         */
        final Vector lines = new Vector();
        final Vector trades = new Vector();

        /**
         * Connects to the shared stub's port.
         */
        Peer(String name) throws IOException {
            this(name, stub.getPort());
        }

        Peer(String name, int port) throws IOException {
            socket = new Socket("127.0.0.1", port);
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            // Handshake: three bytes out, then a byte and a short that are skipped, then the key
            // length and the key bytes.
            out.write(new byte[] {-27, 0, 0});
            in.readByte();
            in.readUnsignedShort();
            byte[] k = new byte[in.readByte()];
            for (int i = 0; i < k.length; i++) {
                // Each key byte arrives XORed with the key byte decoded before it, so received
                // bytes 5 then 3 give a key of 5 and 6.
                k[i] = (byte) (in.readByte() ^ (i == 0 ? 0 : k[i - 1]));
            }
            key = k;
            // The reader starts before the requests are sent, so replies are drained as they come.
            new Thread(this).start();
            // The requests that take the peer from login into the world, in the order the stub
            // expects them.
            send(1, name, "pw", -1);
            send(3, name, null, 0);
            send(2, name, null, -1);
            send(9, null, null, -1);
        }

        int read() throws IOException {
            // Masked to 0..255 after the XOR, so callers get an unsigned byte.
            int b = (in.readByte() ^ key[readIndex]) & 0xff;
            readIndex = (readIndex + 1) % key.length;
            return b;
        }

        /** A request: the UTFs a and b (if given), then the byte c (if not -1). */
        void send(int type, String a, String b, int c) throws IOException {
            send(type, a, b, c, new int[0]);
        }

        /**
         * Synchronized so that two senders cannot interleave frames or skew writeIndex.
         */
        synchronized void send(int type, String a, String b, int c, int[] ints) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(bytes);
            // Payload: optional UTFs a and b, then, when c is given, its byte plus a fixed short
            // 11, then any ints at 4 big-endian bytes each.
            if (a != null) d.writeUTF(a);
            if (b != null) d.writeUTF(b);
            if (c != -1) { d.writeByte(c); d.writeShort(11); }
            for (int i = 0; i < ints.length; i++) d.writeInt(ints[i]);
            byte[] data = bytes.toByteArray();
            byte[] frame = new byte[data.length + 3];
            frame[0] = (byte) type;
            // The length is a big-endian 16-bit count, so 300 bytes give 1 and 44; only the low 16
            // bits of a longer payload's length are kept.
            frame[1] = (byte) (data.length >> 8);
            frame[2] = (byte) data.length;
            System.arraycopy(data, 0, frame, 3, data.length);
            // The whole frame, header included, is XORed with the running write key.
            for (int i = 0; i < frame.length; i++) {
                frame[i] ^= key[writeIndex];
                writeIndex = (writeIndex + 1) % key.length;
            }
            out.write(frame);
            out.flush();
        }

        /** A request of two ints. */
        void ints(int type, int a, int b) throws IOException {
            send(type, null, null, -1, new int[] {a, b});
        }

        public void run() {
            try {
                while (true) {
                    // The cast to byte makes types above 127 negative, so they match a signed byte
                    // type; 116 and 118 are unaffected.
                    int type = (byte) read();
                    // Java evaluates operands left to right, so the first read is the high length
                    // byte.
                    byte[] data = new byte[read() << 8 | read()];
                    for (int i = 0; i < data.length; i++) data[i] = (byte) read();
                    DataInputStream d = new DataInputStream(new java.io.ByteArrayInputStream(data));
                    // Type 116 carries a byte, then a sender and a text, kept as "sender: text";
                    // type 118 carries a trade state byte; other types are read and dropped.
                    if (type == 116) { d.readByte(); lines.addElement(d.readUTF() + ": " + d.readUTF()); }
                    if (type == 118) trades.addElement(new Integer(d.readByte()));
                }
            } catch (IOException e) {
                // closed
            }
        }

        void close() throws IOException {
            // Closing the socket makes the reader's next read throw, which ends its thread.
            socket.close();
        }
    }
}
