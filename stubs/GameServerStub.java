// Stand-in game server for local runs and tests (not the game's server): speaks the client's framing and key exchange, keeps accounts, characters, positions, monsters, items and chat in memory.

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

/**
 * Start: java -cp target/test-classes GameServerStub [port]   (default 14444, or -Dstub.port=...).
 * Frames both ways: type i8, length u16 (or 0xE0, type, length u32 for big ones), payload. The
 * first client frame (-27, empty) is plain; the reply -27 carries the key, chained by XOR; from
 * then on every byte is XORed with the key, one running index per direction. Message codes and
 * payloads are the ones listed in the client's Controller (requests) and Session (replies).
 */
public class GameServerStub {
    static final int W = 30 * 24, H = 20 * 24;
    static final String[] MAPS = {"Town", "Meadow", "Forest", "Cave", "Harbor", "Hilltown", "Village"};
    /** The named maps' kind bits, as the client's GameState reads them (1 town, 4 village, 8 home); others 0. */
    static final int[] KINDS = {1 | 8, 0, 0, 0, 1, 1, 4};
    /** Maps beyond the named ones exist too (the bot's tasks go to maps 38, 110, 111, 160 ...). */
    static final int MAP_COUNT = 170;
    static final String[] ITEM_NAMES = {"Potion", "Ether", "Sword", "Shield", "Gem"};

    static class Item {
        int id, count;
        Item(int id, int count) { this.id = id; this.count = count; }
    }

    static class Hero {
        String name; int type, style, id, level = 1, hp = 100, maxHp = 100, mp = 50, maxMp = 50;
        int map, zone, x = 120, y = 120, skill, gold = 100; long exp;
        int talkedTo = -1;
        String said;
        int quest, step = -1;
        Item[] bag = new Item[20];
        Client client;
    }

    static class Account {
        String name, pass; List<Hero> heroes = new ArrayList<Hero>();
    }

    static class Monster {
        int id, type, map, zone, x, y, hp, maxHp = 60; long deadSince; boolean boss;
    }

    static class Ground {
        int id, itemId, map, zone, x, y;
    }

    final Map<String, Account> accounts = new HashMap<String, Account>();
    final Map<String, Hero> heroes = new HashMap<String, Hero>();
    final List<Client> online = new ArrayList<Client>();
    final List<Monster> monsters = new ArrayList<Monster>();
    final List<Ground> ground = new ArrayList<Ground>();
    final Random random = new Random();
    int nextId = 1000, guests;
    final ServerSocket server;

    public GameServerStub(int port) throws IOException {
        server = new ServerSocket(port);
    }

    public int getPort() { return server.getLocalPort(); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 14444).intValue();
        final GameServerStub stub = new GameServerStub(port);
        System.out.println("GameServerStub listening on " + stub.getPort());
        daemon(new Runnable() { public void run() { stub.tick(); } });
        stub.accept();
    }

    /** Accepts clients and moves the monsters, each on its own daemon thread. */
    public void start() {
        daemon(new Runnable() { public void run() { accept(); } });
        daemon(new Runnable() { public void run() { tick(); } });
    }

    public void stop() throws IOException { server.close(); }

    static void daemon(Runnable r) { Thread t = new Thread(r); t.setDaemon(true); t.start(); }

    void accept() {
        while (!server.isClosed()) {
            try {
                final Client c = new Client(server.accept());
                daemon(new Runnable() { public void run() { c.run(); } });
            } catch (IOException e) {
                return;
            }
        }
    }

    void tick() {
        while (!server.isClosed()) {
            try { Thread.sleep(1000); } catch (InterruptedException e) { return; }
            synchronized (this) {
                for (Monster m : monsters) {
                    if (m.hp <= 0) {
                        if (System.currentTimeMillis() - m.deadSince > 5000) {
                            m.hp = m.maxHp;
                            toMap(m.map, m.zone, null, monsterIn(m));
                        }
                    } else if (random.nextInt(3) == 0) {
                        m.x = clamp(m.x + random.nextInt(49) - 24, 0, W);
                        m.y = clamp(m.y + random.nextInt(49) - 24, 0, H);
                        toMap(m.map, m.zone, null, msg(109).s(m.id).s(m.x).s(m.y));
                    }
                }
            }
        }
    }

    static int clamp(int v, int lo, int hi) { return v < lo ? lo : v > hi ? hi : v; }

    /** A message under construction. */
    static class Msg {
        final int type; final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        Msg(int type) { this.type = type; }
        Msg b(int v) { try { out.writeByte(v); } catch (IOException e) { } return this; }
        Msg s(int v) { try { out.writeShort(v); } catch (IOException e) { } return this; }
        Msg i(int v) { try { out.writeInt(v); } catch (IOException e) { } return this; }
        Msg l(long v) { try { out.writeLong(v); } catch (IOException e) { } return this; }
        Msg u(String v) { try { out.writeUTF(v == null ? "" : v); } catch (IOException e) { } return this; }
        Msg raw(byte[] v) { i(v.length); try { out.write(v); } catch (IOException e) { } return this; }
    }

    static Msg msg(int type) { return new Msg(type); }

    synchronized void toMap(int map, int zone, Client except, Msg m) {
        for (Client c : online) {
            if (c != except && c.hero != null && c.hero.map == map && c.hero.zone == zone) c.send(m);
        }
    }

    Msg monsterIn(Monster m) {
        return msg(108).s(m.id).s(m.type).s(m.x).s(m.y).i(m.hp).b(0).i(m.maxHp).b(m.boss ? 1 : 0);
    }

    Msg playerIn(Hero h) {
        return looks(msg(105).i(h.id).u(h.name), h).s(h.x).s(h.y).s(h.level).i(h.hp).i(h.maxHp);
    }

    static Msg looks(Msg m, Hero h) {
        int base = h.type == 0 ? 9 : 0;
        return m.b(h.type).s(h.style).s(base).s(base);
    }

    static Msg item(Msg m, int slot, Item it) {
        return m.b(slot).s(it.count).s(it.id).b(0).b(it.id).u(ITEM_NAMES[it.id]).u(ITEM_NAMES[it.id]).b(0).s(1).s(10 * (it.id + 1)).b(it.id < 2 ? 1 : 0);
    }

    static Msg bag(Hero h) {
        int n = 0;
        for (Item it : h.bag) if (it != null) n++;
        Msg m = msg(114).b(h.bag.length).b(n);
        for (int i = 0; i < h.bag.length; i++) if (h.bag[i] != null) item(m, i, h.bag[i]);
        return m;
    }

    /** Part tables, effect animations, NPC types and the rank and colour tables (message 100). */
    static Msg gameData() {
        Msg m = msg(100).s(40);
        for (int i = 0; i < 40; i++) {
            m.b(0).b(8);
            for (int j = 0; j < 8; j++) m.b(j).s(200 + i * 8 + j).b(0).b(-8 * (j % 3));
        }
        m.s(70);
        for (int i = 0; i < 70; i++) m.b(3).s(600 + i * 3).b(0).b(0).s(601 + i * 3).b(0).b(0).s(602 + i * 3).b(0).b(0);
        m.s(10);
        for (int i = 0; i < 10; i++) m.s(i);
        m.s(14).u("Keeper").s(0).s(11).s(9).s(9).u("Trader").s(0).s(2).s(0).s(0).u("Guard").s(0).s(26).s(9).s(9);
        for (int i = 3; i < 14; i++) m.u("NPC " + i).s(0).s(i).s(9).s(9);
        m.s(1).u("stand-in").s(1).s(0);
        for (int t = 0; t < 13; t++) {
            m.s(30);
            for (int i = 0; i < 30; i++) m.i(t < 6 ? 8 + i : (t < 12 ? 0x203040 * (t - 5) + i : i % 4));
        }
        return m.b(0).b(0).i(0);
    }

    /** Quest steps as StageController's per-quest steps take them: talk to NPC n; the last is reporting back to the giver, NPC 0 (Game.nebuY). */
    static final int[][] QUESTS = {{3, 4, 6, 24, 5, 7, 0}, {0, 0}};

    static Msg quest(Hero h) {
        int[] steps = h.quest < QUESTS.length ? QUESTS[h.quest] : new int[0];
        Msg m = msg(128).s(h.quest).b(h.step).u("Quest " + h.quest).u("").b(steps.length);
        for (int s : steps) m.s(s);
        return m.b(1).b(0).s(Math.max(0, h.step)).s(steps.length).u("Quest " + h.quest).u("").s(0).s(0);
    }

    static Msg hp(Hero h) { return msg(112).i(h.id).i(h.hp).i(h.maxHp).i(h.mp).i(h.maxMp); }

    static void addItem(Hero h, int id, int count) {
        for (int i = 0; i < h.bag.length; i++) if (h.bag[i] != null && h.bag[i].id == id) { h.bag[i].count += count; return; }
        for (int i = 0; i < h.bag.length; i++) if (h.bag[i] == null) { h.bag[i] = new Item(id, count); return; }
    }

    /** A plain square PNG standing in for the art of image id. */
    static byte[] image(int id) {
        BufferedImage img = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) for (int y = 0; y < 24; y++) img.setRGB(x, y, (id * 0x3a5f17) & 0xffffff | (x == 0 || y == 0 ? 0x404040 : 0));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { }
        return out.toByteArray();
    }

    class Client {
        final Socket socket; final InputStream in; final OutputStream out;
        byte[] key; int readIndex, writeIndex;
        Account account; Hero hero; Hero partner; List<Integer> offer = new ArrayList<Integer>(); boolean accepted;
        List<Integer> party = new ArrayList<Integer>();

        Client(Socket socket) throws IOException {
            this.socket = socket; in = socket.getInputStream(); out = socket.getOutputStream();
        }

        int read() throws IOException {
            int b = in.read();
            if (b < 0) throw new IOException("closed");
            if (key != null) { b = (b ^ key[readIndex]) & 0xff; readIndex = (readIndex + 1) % key.length; }
            return b;
        }

        byte enc(int b) {
            if (key == null) return (byte) b;
            byte r = (byte) (b ^ key[writeIndex]); writeIndex = (writeIndex + 1) % key.length; return r;
        }

        synchronized void send(Msg m) {
            byte[] data = m.bytes.toByteArray();
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            if (data.length > 0xffff && key != null) {
                f.write(enc(0xE0)); f.write(enc(m.type));
                for (int s = 24; s >= 0; s -= 8) f.write(enc(data.length >> s));
            } else {
                f.write(enc(m.type)); f.write(enc(data.length >> 8)); f.write(enc(data.length));
            }
            for (int i = 0; i < data.length; i++) f.write(enc(data[i]));
            try { out.write(f.toByteArray()); out.flush(); } catch (IOException e) { close(); }
        }

        void close() { try { socket.close(); } catch (IOException e) { } }

        void run() {
            try {
                while (true) {
                    int type = (byte) read();
                    int len = read() << 8 | read();
                    byte[] data = new byte[len];
                    for (int i = 0; i < len; i++) data[i] = (byte) read();
                    if (type == -27) { keyExchange(); continue; }
                    synchronized (GameServerStub.this) { handle(type, new DataInputStream(new java.io.ByteArrayInputStream(data))); }
                }
            } catch (IOException e) {
                synchronized (GameServerStub.this) { leave(); online.remove(this); }
                close();
            }
        }

        void keyExchange() {
            byte[] k = new byte[8];
            random.nextBytes(k);
            Msg m = msg(-27).b(k.length);
            for (int i = 0; i < k.length; i++) m.b(i == 0 ? k[0] : k[i] ^ k[i - 1]);
            send(m);
            key = k;
        }

        void leave() {
            if (hero != null) { toMap(hero.map, hero.zone, this, msg(107).i(hero.id)); hero.client = null; }
        }

        void charList() {
            Msg m = msg(103).b(account.heroes.size());
            for (Hero h : account.heroes) {
                int base = h.type == 0 ? 9 : 0;
                m.u(h.name).u("Lv " + h.level).b(h.type).s(h.style).s(base).s(base).s(base).i(h.level);
            }
            send(m);
        }

        void enter(int map, int zone, int x, int y) {
            leave();
            hero.map = map; hero.zone = zone; hero.x = x; hero.y = y; hero.client = this;
            byte[] tiles = new byte[30 * 20];
            for (int i = 0; i < tiles.length; i++) tiles[i] = (byte) ((i * 7 + map) % 5);
            send(looks(msg(104).s(map).b(zone).s(0).s(0).s(20).s(30).i(hero.id).u(hero.name), hero).s(x).s(y).s(hero.level)
                .i(hero.hp).i(hero.maxHp).i(hero.mp).i(hero.maxMp).l(hero.exp).i(hero.gold).raw(tiles));
            send(bag(hero));
            send(msg(119).b(3).s(0).b(0).s(60).s(40).b(3).i(1000).s(1).b(1).s(0).s(0).b(1).i(3000).s(2).b(2).s(60).s(40).b(1).i(2000));
            send(msg(113).s(hero.level).l(hero.exp));
            send(quest(hero));
        }

        /** The map's contents, once the client has loaded it (request 9). */
        void mapContents() {
            boolean any = false;
            for (Monster m : monsters) any |= m.map == hero.map && m.zone == hero.zone;
            for (int i = 0; !any && i < 5; i++) {
                Monster m = new Monster();
                m.id = -(nextId++ & 0x7fff); m.type = i % 3; m.map = hero.map; m.zone = hero.zone; // negative ids: Definition's own monster attack
                m.x = 60 + random.nextInt(W - 120); m.y = 60 + random.nextInt(H - 120);
                m.boss = m.type == 2 && hero.zone >= 15 && hero.zone <= 29; // the boss zones ScanLoop/NavigationTask visit
                m.hp = m.maxHp = m.boss ? 300 : 60;
                monsters.add(m);
            }
            for (Monster m : monsters) if (m.map == hero.map && m.zone == hero.zone && m.hp > 0) send(monsterIn(m));
            for (Ground g : ground) if (g.map == hero.map && g.zone == hero.zone) send(msg(115).b(1).s(g.id).s(g.itemId).s(g.x).s(g.y));
            for (Client c : online) if (c != this && c.hero != null && c.hero.map == hero.map && c.hero.zone == hero.zone) send(playerIn(c.hero));
            send(msg(121).s(0).s(96).s(96));
            send(msg(121).s(13).s(200).s(120));
            toMap(hero.map, hero.zone, this, playerIn(hero));
        }

        Client byId(int id) {
            for (Client c : online) if (c.hero != null && c.hero.id == id) return c;
            return null;
        }

        Client byName(String name) {
            for (Client c : online) if (c.hero != null && c.hero.name.equals(name)) return c;
            return null;
        }

        void info(String text) { send(msg(116).b(0).u("").u(text)); }

        void handle(int type, DataInputStream d) throws IOException {
            if (type == 1) { login(d.readUTF(), d.readUTF()); return; }
            if (account == null) { send(msg(102).u("Not logged in")); return; }
            switch (type) {
            case 2: {
                String name = d.readUTF();
                for (Hero h : account.heroes) if (h.name.equals(name)) { leave(); hero = h; enter(h.map, h.zone, h.x, h.y); return; }
                send(msg(102).u("No such character"));
                return;
            }
            case 3: {
                String name = d.readUTF();
                if (name.trim().length() == 0 || heroes.containsKey(name) || account.heroes.size() >= 3) { send(msg(102).u("Name taken or no free slot")); return; }
                Hero h = new Hero();
                h.name = name; h.type = d.readByte(); h.style = d.readShort(); h.id = nextId++;
                h.bag[0] = new Item(0, 5); h.bag[1] = new Item(1, 3); h.bag[2] = new Item(2, 1);
                heroes.put(name, h); account.heroes.add(h);
                charList();
                return;
            }
            case 4: { int id = d.readInt(); send(msg(120).s(id).raw(image(id))); return; }
            case 82: {
                int t = d.readInt();
                Msg m = msg(124).s(t).b(1).raw(image(t + 50)).b(1).s(0).s(0).s(24).s(24);
                m.b(1).b(1).b(0).s(12).s(-24).b(0).b(1);
                m.b(2).b(0).b(0).b(2).b(1).b(0).b(1).b(0);
                send(m);
                return;
            }
            case 76: close(); return;
            }
            if (hero == null) { send(msg(102).u("No character")); return; }
            handleInWorld(type, d);
        }

        void login(String user, String pass) {
            if (user.length() == 0) {
                user = "guest" + (++guests); pass = Integer.toString(random.nextInt(1000000));
            }
            Account a = accounts.get(user);
            if (a == null) { a = new Account(); a.name = user; a.pass = pass; accounts.put(user, a); }
            if (!a.pass.equals(pass)) { send(msg(102).u("Wrong password")); return; }
            account = a;
            if (!online.contains(this)) online.add(this);
            send(msg(101).u(a.name).u(a.pass).u(Integer.toString(a.hashCode() & 0xffff)).u(Long.toString(System.currentTimeMillis())));
            send(gameData());
            send(msg(126).b(0).b(0).b(0).b(0));
            Msg exp = msg(127).b(100);
            for (int i = 0; i < 100; i++) exp.i(i * 100);
            send(exp);
            Msg mobs = msg(125).s(3);
            for (int i = 0; i < 3; i++) mobs.u("Slime " + i).b(1 + i).b(0).b(0);
            send(mobs);
            Msg maps = msg(123).s(MAP_COUNT);
            for (int i = 0; i < MAP_COUNT; i++) maps.u(i < MAPS.length ? MAPS[i] : "Map " + i).b(i < KINDS.length ? KINDS[i] : 0);
            send(maps);
            charList();
        }

        void damageMonster(int id, int dmg) {
            for (Monster m : monsters) {
                if (m.id != id || m.hp <= 0 || m.map != hero.map || m.zone != hero.zone) continue;
                m.hp = Math.max(0, m.hp - dmg);
                toMap(m.map, m.zone, null, msg(111).s(m.id).i(m.hp).i(3).i(hero.id));
                hero.hp = Math.max(0, hero.hp - 3);
                send(hp(hero));
                if (m.hp == 0) {
                    m.deadSince = System.currentTimeMillis();
                    toMap(m.map, m.zone, null, msg(110).s(m.id));
                    hero.exp += 20;
                    if (hero.exp >= hero.level * 100L) { hero.exp = 0; hero.level++; hero.maxHp += 10; hero.hp = hero.maxHp; send(hp(hero)); }
                    send(msg(113).s(hero.level).l(hero.exp));
                    Ground g = new Ground();
                    g.id = nextId++ & 0x7fff; g.itemId = random.nextInt(ITEM_NAMES.length); g.map = m.map; g.zone = m.zone; g.x = m.x; g.y = m.y;
                    ground.add(g);
                    toMap(g.map, g.zone, null, msg(115).b(1).s(g.id).s(g.itemId).s(g.x).s(g.y));
                }
            }
        }

        void useItem(int slot) {
            if (slot < 0 || slot >= hero.bag.length || hero.bag[slot] == null) return;
            Item it = hero.bag[slot];
            if (it.id == 0) hero.hp = Math.min(hero.maxHp, hero.hp + 30);
            if (it.id == 1) hero.mp = Math.min(hero.maxMp, hero.mp + 20);
            if (--it.count <= 0) hero.bag[slot] = null;
            send(bag(hero));
            send(hp(hero));
        }

        void tradeState(Client c, int state) {
            if (c == null) return;
            Msg m = msg(118).b(state).u(c.partner == null ? "" : c.partner.name);
            if (state == 2) {
                Client other = c.partner == null ? null : c.partner.client;
                m.b(other == null ? 0 : other.offer.size());
                for (int i = 0; other != null && i < other.offer.size(); i++) item(m, i, other.hero.bag[other.offer.get(i)]);
            }
            c.send(m);
        }

        void handleInWorld(int type, DataInputStream d) throws IOException {
            switch (type) {
            case 5:
                hero.x = clamp(d.readShort(), 0, W); hero.y = clamp(d.readShort(), 0, H);
                toMap(hero.map, hero.zone, this, msg(106).i(hero.id).s(hero.x).s(hero.y));
                return;
            case 7: {
                int npc = d.readInt(), menu = d.readInt();
                hero.talkedTo = npc;
                if (hero.quest < QUESTS.length && npc == (hero.step < 0 ? 0 : QUESTS[hero.quest][hero.step])) {
                    if (hero.step == QUESTS[hero.quest].length - 1) { hero.quest++; hero.step = -1; } else hero.step++;
                    send(quest(hero));
                }
                if (npc == 5 && menu == 1) { enter(110, 0, 120, 120); return; }
                send(msg(117).b(4).u("NPC").i(8887).b(1).i(0).b(2).u("Talk").i(8887).b(1).i(1).u("Leave").i(8880).b(0));
                return;
            }
            case 12: {
                int sub = d.readShort(); String arg = d.readUTF();
                Client rival = sub == 2 ? byName(arg) : null;
                if (rival != null && rival.hero.map == hero.map) { enter(110, 0, 120, 120); rival.enter(110, 0, 140, 120); return; }
                if (hero.map == 110 && (sub == 3 || sub == 11212)) enter(sub == 3 ? 111 : 160, 0, 120, 120); else info("request 12/" + sub + " " + arg + " done");
                return;
            }
            case 33: {
                int slot = d.readInt(), qty = d.readInt();
                Item it = slot >= 0 && slot < hero.bag.length ? hero.bag[slot] : null;
                for (int i = 0; it != null && qty > 0 && it.count > qty && i < hero.bag.length; i++) {
                    if (hero.bag[i] == null) { hero.bag[i] = new Item(it.id, qty); it.count -= qty; break; }
                }
                send(bag(hero));
                return;
            }
            case 6: case 8: case 24: case 28: case 29: case 30: case 31:
                send(msg(117).b(4).u("NPC").i(8887).b(1).i(0).b(2).u("Talk").i(8887).b(1).i(1).u("Leave").i(8880).b(0));
                return;
            case 9: mapContents(); return;
            case 10: {
                String text = hero.said = d.readUTF();
                toMap(hero.map, hero.zone, null, msg(116).b(0).u(hero.name).u(text));
                return;
            }
            case 11: case 51: {
                if (type == 51) d.readShort();
                String text = d.readUTF(), to = d.readUTF();
                Client c = byName(to);
                if (c == null) { info(to + " is not online"); return; }
                c.send(msg(116).b(-1).u(hero.name).u(text));
                return;
            }
            case 13: hero.skill = d.readInt(); return;
            case 14: case 16: {
                Client c = type == 16 ? byId(d.readInt()) : this;
                if (c == null || hero.mp < 5) return;
                hero.mp -= 5; c.hero.hp = Math.min(c.hero.maxHp, c.hero.hp + 15);
                send(hp(hero));
                if (c != this) c.send(hp(c.hero));
                return;
            }
            case 15: {
                int n = d.readByte();
                for (int i = 0; i < n; i++) damageMonster(d.readShort(), 10 + hero.level * 2);
                n = d.readByte();
                for (int i = 0; i < n; i++) {
                    Client c = byId(d.readInt());
                    if (c != null && c.hero.map == hero.map) { c.hero.hp = Math.max(0, c.hero.hp - 10); toMap(hero.map, hero.zone, null, hp(c.hero)); }
                }
                return;
            }
            case 17: {
                Client c = byId(d.readInt());
                if (c == null) return;
                partner = c.hero; c.partner = hero; offer.clear(); c.offer.clear(); accepted = c.accepted = false;
                tradeState(this, 1); tradeState(c, 1);
                return;
            }
            case 18: {
                int action = d.readInt(), slot = d.readInt();
                Client c = partner == null ? null : partner.client;
                if (action == 0 || c == null) { tradeState(this, 0); tradeState(c, 0); partner = null; if (c != null) c.partner = null; return; }
                if (action == 1 && hero.bag[slot] != null && !offer.contains(slot)) { offer.add(slot); tradeState(c, 2); }
                if (action == 2) tradeState(c, 3);
                if (action == 3) {
                    accepted = true;
                    if (c.accepted) {
                        for (int s : offer) { addItem(c.hero, hero.bag[s].id, hero.bag[s].count); hero.bag[s] = null; }
                        for (int s : c.offer) { addItem(hero, c.hero.bag[s].id, c.hero.bag[s].count); c.hero.bag[s] = null; }
                        send(bag(hero)); c.send(bag(c.hero));
                        tradeState(this, 0); tradeState(c, 0); partner = null; c.partner = null;
                    }
                }
                return;
            }
            case 19: case 20: case 45: {
                int v = d.readInt();
                if (type == 20) d.readInt();
                if (type == 45) enter(Math.abs(v) % MAP_COUNT, 0, 120, 120); else enter(hero.map, v, hero.x, hero.y);
                return;
            }
            case 21: {
                d.readInt(); int id = d.readInt(), qty = d.readInt();
                int price = 10 * (id + 1) * qty;
                if (id < 0 || id >= ITEM_NAMES.length || qty <= 0 || price > hero.gold) { info("Cannot buy"); return; }
                hero.gold -= price; addItem(hero, id, qty); send(bag(hero));
                return;
            }
            case 22: {
                int id = d.readInt();
                for (int i = 0; i < ground.size(); i++) {
                    Ground g = ground.get(i);
                    if (g.id == id && g.map == hero.map && g.zone == hero.zone) {
                        ground.remove(i); addItem(hero, g.itemId, 1); send(bag(hero));
                        toMap(g.map, g.zone, null, msg(115).b(0).s(g.id).s(0).s(0).s(0));
                        return;
                    }
                }
                return;
            }
            case 23: {
                int index = d.readInt(), slot = d.readInt();
                if (slot >= 0) useItem(slot);
                enter(Math.abs(index) % MAP_COUNT, 0, 120, 120);
                return;
            }
            case 25: case 40: case 53: useItem(d.readInt()); return;
            case 42: {
                int a = d.readInt(), b = d.readInt();
                if (a >= 0 && b >= 0 && a < hero.bag.length && b < hero.bag.length) { Item t = hero.bag[a]; hero.bag[a] = hero.bag[b]; hero.bag[b] = t; }
                send(bag(hero));
                return;
            }
            case 57: send(bag(hero)); send(hp(hero)); send(msg(113).s(hero.level).l(hero.exp)); return;
            case 74: case 75: {
                int id = d.readInt();
                Client c = byId(id);
                if (type == 74) party.remove((Integer) id); else if (c != null && !party.contains(id)) party.add(id);
                Msg m = msg(122).b(party.size() + 1).i(hero.id).u(hero.name); // the inviter leads
                for (int p : party) { Client pc = byId(p); m.i(p).u(pc == null ? "" : pc.hero.name); }
                send(m);
                for (int p : party) { Client pc = byId(p); if (pc != null) pc.send(m); }
                return;
            }
            case 81: {
                boolean home = d.readInt() != 0;
                hero.hp = hero.maxHp;
                if (home) enter(0, 0, 120, 120); else send(hp(hero));
                return;
            }
            default:
                info("request " + type + " done");
            }
        }
    }
}
