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
    private static GameServerStub stub;
    private static int logins;

    @BeforeClass
    public static void startStub() throws Exception {
        UiDevice.start();
        GameState.init();
        GameCanvas.textInput = new SingleChoiceMenu();
        GameCanvas.dialogs = new MessageBox();
        stub = new GameServerStub(0);
        stub.start();
        Thread frames = new Thread() {
            public void run() {
                while (true) {
                    try {
                        if (Game.gameScreen != null) Game.gameScreen.onShow();
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        return;
                    } catch (RuntimeException e) {
                        // a frame that failed; the next one goes on
                    }
                }
            }
        };
        frames.setDaemon(true);
        frames.start();
    }

    @AfterClass
    public static void stopStub() throws Exception {
        Connection2.getInstance().close();
        stub.stop();
    }

    @After
    public void stopBot() {
        CommandHandler.releaseResources();
    }

    private interface Check {
        boolean ok();
    }

    private static void await(String what, Check check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.ok(); i++) {
            Thread.sleep(50);
        }
        assertTrue(what, check.ok());
    }

    /** Logs a fresh character in and waits till the world and its monsters are there. */
    private static GameServerStub.Hero enter() throws Exception {
        final String name = "Bot" + (++logins);
        Connection2.getInstance().close();
        Connection2.getInstance().connect("127.0.0.1", stub.getPort());
        Controller.getInstance().login("acc" + name, "pw", "");
        Controller.getInstance().start(name, 0, 11);
        await("character", new Check() { public boolean ok() { return stub.heroes.containsKey(name); } });
        Controller.getInstance().select(name);
        await("entered", new Check() { public boolean ok() { return name.equals(Player.getInstance().label) && Game.definitions.size() > 0; } });
        return stub.heroes.get(name);
    }

    private static int monsterHp(int map, int zone) {
        int hp = 0;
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
        final int before = monsterHp(hero.map, hero.zone);
        Game.getInstance().handleCommand(1100091, null);
        assertTrue(CommandHandler.activeScreen instanceof PassiveTask);
        await("monsters hit", new Check() { public boolean ok() { return monsterHp(hero.map, hero.zone) < before; } });
    }

    @Test
    public void shopSendsItsPriceListAndInvitesABuyerToTrade() throws Exception {
        final GameServerStub.Hero hero = enter();
        // All record stores share one (hidden, blank) name: once the price list is stored, Bot's static
        // init reads it back and splits it with a blank separator, which never ends. Bot is loaded first.
        Bot.getInstance();
        Game.selectedSlot = 0;
        MainCommandHandler handler = new MainCommandHandler();
        // 874 (the bag item's menu entry) fills this field and needs the whole canvas (GameCanvas.getInstance)
        GameCanvas.textInput.button.setText("pot 7");
        handler.handleCommand(875, Player.getInstance().activeSlots[0].info);
        assertEquals(7, AutoController.findEntry((short) 0).count);
        Game.getInstance().handleCommand(19875, null);
        assertSame(AutoController.getInstance(), CommandHandler.activeScreen);
        final Peer buyer = new Peer("Buyer" + logins);
        try {
            await("buyer seen", new Check() { public boolean ok() { return Game.findPlayerByName("Buyer" + logins) != null; } });
            buyer.send(11, "hello", hero.name, -1);
            await("price list", new Check() { public boolean ok() { return buyer.lines.size() >= 3; } });
            buyer.send(11, "buy 2 pot", hero.name, -1);
            await("stack split", new Check() { public boolean ok() { return hero.bag[0].count == 3; } });
            for (int i = 0; i < 100 && !buyer.trades.contains(new Integer(1)); i++) Thread.sleep(50);
            assertTrue("trade opened " + buyer.lines, buyer.trades.contains(new Integer(1)));
        } finally {
            buyer.close();
            AutoController.entryMap.clear();
        }
    }

    @Test
    public void scheduledArenaTaskGoesToTheLobbyAndStakesItsWayIntoTheArena() throws Exception {
        final GameServerStub.Hero hero = enter();
        SettingsForm.scaleValue = 1;
        SettingsForm.maxValue = 0;
        SettingsForm.delayValue = 50;
        SettingsForm.kindValue = 0;
        SettingsForm.autoStart = true;
        try {
            for (int i = 0; i < 100 && !(CommandHandler.activeScreen instanceof BotTask); i++) {
                java.util.Calendar now = TrigMath.getUtcCalendar();
                SettingsForm.widthValue = now.get(java.util.Calendar.HOUR_OF_DAY);
                SettingsForm.offsetY = now.get(java.util.Calendar.MINUTE);
                Thread.sleep(50);
            }
            assertTrue(CommandHandler.activeScreen instanceof BotTask);
            await("at the spot", new Check() { public boolean ok() { return hero.map == 1 || hero.map == 110; } });
            await("in the lobby", new Check() { public boolean ok() { return hero.map == 110; } });
            await("in the arena", new Check() { public boolean ok() { return hero.map == 111; } });
        } finally {
            SettingsForm.autoStart = false;
        }
    }

    /** Another player: a plain socket client of the stand-in (framing, key, login, enter); notes the chat lines and trade states it gets. */
    static final class Peer implements Runnable {
        final Socket socket;
        final DataInputStream in;
        final OutputStream out;
        byte[] key;
        int readIndex, writeIndex;
        final Vector lines = new Vector();
        final Vector trades = new Vector();

        Peer(String name) throws IOException {
            socket = new Socket("127.0.0.1", stub.getPort());
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            out.write(new byte[] {-27, 0, 0});
            in.readByte();
            in.readUnsignedShort();
            byte[] k = new byte[in.readByte()];
            for (int i = 0; i < k.length; i++) {
                k[i] = (byte) (in.readByte() ^ (i == 0 ? 0 : k[i - 1]));
            }
            key = k;
            new Thread(this).start();
            send(1, name, "pw", -1);
            send(3, name, null, 0);
            send(2, name, null, -1);
            send(9, null, null, -1);
        }

        int read() throws IOException {
            int b = (in.readByte() ^ key[readIndex]) & 0xff;
            readIndex = (readIndex + 1) % key.length;
            return b;
        }

        /** A request: the UTFs a and b (if given), then the byte c (if not -1). */
        synchronized void send(int type, String a, String b, int c) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(bytes);
            if (a != null) d.writeUTF(a);
            if (b != null) d.writeUTF(b);
            if (c != -1) { d.writeByte(c); d.writeShort(11); }
            byte[] data = bytes.toByteArray();
            byte[] frame = new byte[data.length + 3];
            frame[0] = (byte) type;
            frame[1] = (byte) (data.length >> 8);
            frame[2] = (byte) data.length;
            System.arraycopy(data, 0, frame, 3, data.length);
            for (int i = 0; i < frame.length; i++) {
                frame[i] ^= key[writeIndex];
                writeIndex = (writeIndex + 1) % key.length;
            }
            out.write(frame);
            out.flush();
        }

        public void run() {
            try {
                while (true) {
                    int type = (byte) read();
                    byte[] data = new byte[read() << 8 | read()];
                    for (int i = 0; i < data.length; i++) data[i] = (byte) read();
                    DataInputStream d = new DataInputStream(new java.io.ByteArrayInputStream(data));
                    if (type == 116) { d.readByte(); lines.addElement(d.readUTF() + ": " + d.readUTF()); }
                    if (type == 118) trades.addElement(new Integer(d.readByte()));
                }
            } catch (IOException e) {
                // closed
            }
        }

        void close() throws IOException {
            socket.close();
        }
    }
}
